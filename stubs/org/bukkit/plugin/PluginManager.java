// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);

    void disablePlugin(Plugin plugin);

    boolean isPluginEnabled(String name);
}
