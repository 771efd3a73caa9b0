// Stand-in for the Minecraft server (Bukkit API).
package org.bukkit.command;

public class Command {
}
