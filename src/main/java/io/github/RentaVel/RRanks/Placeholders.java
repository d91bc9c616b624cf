/*
 * Answers PlaceholderAPI requests with a player's elo, rank name or next-rank elo threshold.
 */
package io.github.RentaVel.RRanks;

import io.github.RentaVel.RRanks.data.Ranks;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Placeholders extends EZPlaceholderHook {
	
    public Placeholders(Plugin plugin) {
        // Registers the identifier prefix, so the placeholders are written %rranks_elo%,
        // %rranks_rank% and %rranks_eloneed%.
        super(plugin, "rranks");
    }
    public String onPlaceholderRequest(Player p, String identifier){
    	if (identifier.equals("elo")) return String.valueOf(Main.get().elo.get(p));
    	if (identifier.equals("rank")) return Ranks.getRank(p);
    	if (identifier.equals("eloneed")) return Ranks.getPointsNeed(p);
        return null;
    }
}
