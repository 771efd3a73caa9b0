// Stand-in for the Minecraft server (Bukkit API): loads the plug-in in plugin.yml
// and runs console lines and scheduled tasks on one server thread.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server implements BukkitScheduler {

	private final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;
	private boolean running = true;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server() throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile((String) description.get("name")));
		Bukkit.server = this;
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine()) {
				String line = in.nextLine();
				server.tasks.add(() -> server.dispatchCommand(server.console, line));
			}
			server.tasks.add(() -> server.dispatchCommand(server.console, "stop"));
		}).start();
		server.run();
		System.exit(0);
	}

	public void run() {
		while (running) {
			try {
				tasks.take().run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public <T> Future<T> callSyncMethod(JavaPlugin plugin, Callable<T> task) {
		FutureTask<T> future = new FutureTask<>(task);
		tasks.add(future);
		return future;
	}

	/**
	 * Only prints to stdout and returns nothing, unlike Bukkit, which sends the message to every
	 * player and returns how many received it.
	 */
	public void broadcastMessage(String message) {
		System.out.println(message);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0];
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		// Any permission set for the command in plugin.yml is ignored here, unlike Bukkit, which
		// checks it before calling onCommand.
		if (commands.containsKey(label)) {
			if (!plugin.onCommand(sender, new Command(), label, args)) {
				sender.sendMessage(commands.get(label).get("usage").replace("<command>", label));
			}
		} else if (label.equals("say")) {
			broadcastMessage(String.join(" ", args));
		} else if (label.equals("stop")) {
			plugin.onDisable();
			running = false;
		} else {
			sender.sendMessage("Unknown command: " + label);
			return false;
		}
		return true;
	}

	public CommandSender getConsoleSender() {
		return console;
	}
}
