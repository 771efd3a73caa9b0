// Stand-in for the Minecraft server (Bukkit API).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
