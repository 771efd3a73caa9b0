/*
 * Base class for delayed console commands. start broadcasts the optional before-message and then
 * runs the subclass's startDelayCommand on a new thread, which waits in its own way and calls
 * executeCommandFromThread. That method hands the dispatch to the server's main thread, broadcasts
 * the optional after-message there, and blocks the worker until it finishes. Interrupting t, as
 * the plugin does on disable, ends the wait with an InterruptedException that is only printed.
 */
package at.quanevan.delaycommand;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.bukkit.Bukkit;

public abstract class DelayedCommand {
		
		
		protected String command;
		protected long seconds;
		private String message_before = "";
		private String message_after = "";
		/**
		 * Assigned by start and null until then.
		 */
		protected Thread t;
		
		protected DelayedCommand(String command,long seconds,String message_before,String message_after){
			this.command = command;
			this.seconds = seconds;
			this.message_after = message_after;
			this.message_before = message_before;
		}
		
		public void start(){
			if(!message_before.isEmpty()){
				DelayCommandPlugin.DCP.getServer().broadcastMessage(DelayCommandPlugin.ChatPrefix+message_before);
			}
			t = new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
							DelayedCommand.this.startDelayCommand();
						} catch (InterruptedException | ExecutionException e) {
							e.printStackTrace();
						}
				}
			});
			t.start();
		}
		
		abstract void startDelayCommand() throws InterruptedException, ExecutionException;
		
		
		// runs the command on the server thread and waits for it to finish
		protected void executeCommandFromThread() throws InterruptedException, ExecutionException{
			Bukkit.getScheduler().callSyncMethod(DelayCommandPlugin.DCP, new Callable<Boolean>() {
				
				@Override
				public Boolean call() {
					// The command runs as the console sender, whoever placed it.
					boolean ok = DelayCommandPlugin.DCP.getServer().dispatchCommand(DelayCommandPlugin.DCP.getServer().getConsoleSender(),DelayedCommand.this.command);
					if(!DelayedCommand.this.message_after.isEmpty()){
						DelayCommandPlugin.DCP.getServer().broadcastMessage(DelayCommandPlugin.ChatPrefix+DelayedCommand.this.message_after);
					}
					return ok;
				}
			}).get();
			
		}
}
