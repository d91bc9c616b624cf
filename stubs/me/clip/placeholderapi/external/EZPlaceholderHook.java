// Stand-in of PlaceholderAPI for builds here; not in the jar.
package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class EZPlaceholderHook {
    private final String identifier;

    public EZPlaceholderHook(Plugin plugin, String identifier) {
        this.identifier = identifier;
    }

    /** Registers this hook under its identifier. */
    public boolean hook() {
        return PlaceholderAPI.registerPlaceholderHook(identifier, this);
    }

    public abstract String onPlaceholderRequest(Player player, String params);
}
