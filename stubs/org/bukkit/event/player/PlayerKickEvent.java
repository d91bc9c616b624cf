// Stand-in of the Bukkit API (1.7.10) for builds here; not in the jar.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerKickEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;

    public PlayerKickEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
