/*
 * Static helpers over the plugin's shared elo map; add and remove read the stored value and write
 * back the result, so the player needs an entry first.
 */
package io.github.RentaVel.RRanks;

import org.bukkit.entity.Player;

public class RRanksAPI {

	public static void addElo(Player p, int value) {
		Main.get().elo.put(p, Main.get().elo.get(p) + value);
	}
	public static void setElo(Player p, int value) {
		Main.get().elo.put(p, value);
	}
	public static void removeElo(Player p, int value) {
		Main.get().elo.put(p, Main.get().elo.get(p) - value);
	}
	public static int getElo(Player p) {
		return Main.get().elo.get(p);
	}

}
