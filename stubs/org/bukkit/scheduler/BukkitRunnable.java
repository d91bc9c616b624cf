// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /** Runs this after delay ticks (20 a second). */
    public BukkitTask runTaskLater(Plugin plugin, long delay) {
        // Unlike Bukkit, scheduling the same runnable twice does not throw here.
        return Bukkit.getServer().getScheduler().runTaskLater(plugin, this, delay);
    }
}
