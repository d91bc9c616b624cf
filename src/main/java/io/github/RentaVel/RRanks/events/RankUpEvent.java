package io.github.RentaVel.RRanks.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called when a kill lifts a player into a new rank, for other plugins to listen to.
 */
public class RankUpEvent extends Event {

	/**
	 * Shared by every RankUpEvent; getHandlers and getHandlerList must return this same list.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final String rank;

	public RankUpEvent(Player player, String rank) {
		this.player = player;
		this.rank = rank;
	}

	public Player getPlayer() {
		return player;
	}

	public String getRank() {
		return rank;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	/**
	 * Bukkit looks this static method up by reflection when a listener for the event is
	 * registered.
	 */
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
