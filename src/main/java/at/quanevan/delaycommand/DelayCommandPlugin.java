/*
 * Bukkit plugin entry point that turns a chat or console command into a delayed console command.
 * onCommand parses the arguments, builds a sleeping or countdown variant, starts its worker thread
 * and records it in the static list. onEnable must run first because it publishes the instance in
 * DCP, which the delayed commands use to broadcast and dispatch. onDisable interrupts every
 * recorded worker and empties the list.
 */
package at.quanevan.delaycommand;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class DelayCommandPlugin extends JavaPlugin {
	
	public static String ChatPrefix = "[DELAY-CMD] ";
	public static DelayCommandPlugin DCP;
	public static ArrayList<DelayedCommand> commands = new ArrayList<DelayedCommand>();
	
    @Override
    public void onEnable() {
        getLogger().info(String.format("[%s] wurde aktiviert!", getDescription().getName()));   
        DCP = this;
        super.onEnable();
    }

    @Override
    public void onDisable() {
        getLogger().info(String.format("[%s] wurde deaktiviert!", getDescription().getName()));
        for(DelayedCommand command : commands){
        	command.t.interrupt();
        }
        commands.clear();
    }
   
    
    
    @Override
    public boolean onCommand(CommandSender sender, Command command,String label,String[] args){
    	boolean isPlayer = sender instanceof Player;
    	//check permissions
    	if(isPlayer && !sender.hasPermission("delco.delco")){
    		return false;
    	}
    
    	//argument check
    	
    	//check length
    	if(args.length <= 1){
    		return false;
    	}
    	
    	// args[0] is always the seconds value; args[1] is either the -cd flag or the first word of
    	// the command.
    	boolean cd = args[1].equalsIgnoreCase("-cd");
    	// check length 
    	if(cd && args.length == 2){
    		return false;
    	}
    	
    	// blank out the seconds (and the -cd flag) so only the command remains after joining
    	DelayedCommand toadd;
    	try{
    		if(cd){
    			// Example: 30 -cd say hi becomes "", "", say, hi, which is joined and trimmed to
    			// say hi with a delay of 30.
    			args[1] = "";
    			String seconds = args[0];
    			args[0] = "";
    			toadd = new CountDownDelayedCommand(String.join(" ", args).trim(), Integer.parseInt(seconds));
    		}else{
    			String seconds = args[0];
    			args[0] = "";
    			toadd = new SleepingDelayedCommand(String.join(" ", args).trim(), Integer.parseInt(seconds));
    		}
    	}catch(NumberFormatException e){
    		return false;
    	}
    	if(isPlayer){
    		sender.sendMessage(ChatPrefix+ " Command placed sucessfull");
    	}else{
    		System.out.println(ChatPrefix+" Command placed sucessfull");
    	}		
    	toadd.start();
    	commands.add(toadd);
    	
    	return true;
    }
}
