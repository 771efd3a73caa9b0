package at.quanevan.delaycommand;

import java.util.Date;
import java.util.concurrent.ExecutionException;

public class CountDownDelayedCommand extends DelayedCommand{

	public CountDownDelayedCommand(String Command, long sekunden) {
		super(Command, sekunden,"","");
		
	}

	public CountDownDelayedCommand(String Command, long sekunden,String message_before,String message_after) {
		super(Command, sekunden, message_before, message_after);
	}

	@Override
	void startDelayCommand() throws InterruptedException, ExecutionException {
		//wait until only the last 10 seconds are left before starting the countdown
		if(this.seconds > 10){
			this.seconds -= 10 ;
			Thread.sleep(this.seconds*1000);
			this.seconds =  10;
			
		}
		// now count down second by second
		
		Date tickStart = new Date();
		for(long i = this.seconds;i > 0;i--){
			DelayCommandPlugin.DCP.getServer().broadcastMessage(DelayCommandPlugin.ChatPrefix+"Countdown : "+i);
			Thread.sleep(1000-(new Date().getTime()-tickStart.getTime())); // sleep the remainder of the current second
			tickStart = new Date();
		}
		
		// time elapsed
		
		executeCommandFromThread();
	}

}
