/*
 * Waits the whole delay in a single sleep and then dispatches the command. A negative delay is
 * clamped to zero, so -5 runs it at once.
 */
package at.quanevan.delaycommand;

import java.util.concurrent.ExecutionException;

public class SleepingDelayedCommand extends DelayedCommand{

	protected SleepingDelayedCommand(String Command, long sekunden) {
		super(Command, sekunden,"","");
	}
	
	protected SleepingDelayedCommand(String Command, long sekunden,String message_before,String message_after) {
		super(Command, sekunden,message_before,message_after);
	}

	@Override
	void startDelayCommand() throws InterruptedException, ExecutionException {
		 Thread.sleep(Math.max(seconds, 0)*1000);
		 executeCommandFromThread();
	}

}
