// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    Player getPlayer(String name);

    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();

    int broadcastMessage(String message);

    BukkitScheduler getScheduler();

    PluginCommand getPluginCommand(String name);
}
