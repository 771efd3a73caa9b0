// Stand-in for the Minecraft server (Bukkit API).
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	static Server server;

	public static BukkitScheduler getScheduler() {
		return server;
	}
}
