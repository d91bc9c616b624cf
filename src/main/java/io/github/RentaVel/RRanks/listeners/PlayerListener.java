/*
 * Tags pairs of players who hurt each other in the configured worlds and moves elo when one of
 * them dies there. A melee hit, or a projectile shot by a player, records each player against the
 * other in tagged and schedules both entries to be cleared after settings.tagSeconds. On death the
 * victim loses elo, and a still-tagged opponent gains elo and may rank up. Join loads elo from SQL
 * into Main's elo map and caches the rank; quit and kick write the elo back, so they rely on join
 * having run first.
 */
package io.github.RentaVel.RRanks.listeners;

import io.github.RentaVel.RRanks.Main;
import io.github.RentaVel.RRanks.RRanksAPI;
import io.github.RentaVel.RRanks.data.Ranks;
import io.github.RentaVel.RRanks.data.SQL;
import io.github.RentaVel.RRanks.events.RankUpEvent;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerListener implements Listener {

	/**
	 * Maps each player to the opponent of their latest hit. Both directions are stored so
	 * whichever one dies can find the other.
	 */
	public HashMap<Player, Player> tagged = new HashMap<>();
	
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        // Direct hits between two players; projectile hits are handled by the second branch below.
        if ((e.getDamager() instanceof Player) && (e.getEntity() instanceof Player)) {
            Player d = (Player) e.getDamager();
            Player p = (Player) e.getEntity();
            List<String> worlds = Main.get().getConfig().getStringList("settings.worlds");
            // Both players must be in one of the configured worlds, otherwise nobody is tagged
            if (!worlds.contains(p.getLocation().getWorld().getName()) || !worlds.contains(d.getLocation().getWorld().getName())) {
                return;
            }
            // A later hit overwrites the earlier opponent, so the kill is credited to whoever
            // fought last.
            tagged.put(p, d);
            tagged.put(d, p);
            // The delay is in ticks at 20 per second, so tagSeconds 10 gives 200 ticks. Each hit
            // schedules its own task, and that task removes both keys whatever they point to by
            // then.
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (tagged.containsKey(d)) tagged.remove(d);
                    if (tagged.containsKey(p)) tagged.remove(p);
                }
            }.runTaskLater(Main.get(), 20*Main.get().getConfig().getInt("settings.tagSeconds"));
        }
        if ((e.getDamager() instanceof Projectile) && (e.getEntity() instanceof Player)) {
            Projectile proj = (Projectile) e.getDamager();
            // Projectiles from non-player shooters, such as mobs or dispensers, tag nobody.
            if (!(proj.getShooter() instanceof Player)) {
                return;
            }
            Player d = (Player) proj.getShooter();
            Player p = (Player) e.getEntity();
            List<String> worlds = Main.get().getConfig().getStringList("settings.worlds");
            // Both players must be in one of the configured worlds, otherwise nobody is tagged
            if (!worlds.contains(p.getLocation().getWorld().getName()) || !worlds.contains(d.getLocation().getWorld().getName())) {
                return;
            }
            tagged.put(p, d);
            tagged.put(d, p);
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (tagged.containsKey(d)) tagged.remove(d);
                    if (tagged.containsKey(p)) tagged.remove(p);
                }
            }.runTaskLater(Main.get(), 20*Main.get().getConfig().getInt("settings.tagSeconds"));
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        List<String> worlds = Main.get().getConfig().getStringList("settings.worlds");
        // The body runs once for each list entry equal to the victim's world name, so a name
        // listed twice would apply the loss and the reward twice.
        for (String name : worlds) {
            if (p.getLocation().getWorld().getName().equals(name)) {
                RRanksAPI.removeElo(p, Main.get().getConfig().getInt("settings.eloLose.perDeath"));
                p.sendMessage(Main.lang.get(p,"messages.loseElo").replaceAll("<elo>", Main.get().getConfig().getInt("settings.eloLose.perDeath") + ""));
                if (Main.get().getConfig().getBoolean("settings.actionbar")) {
                    Main.getNMS().sendActionBar(p, Main.lang.get(p,"action.loseElo").replaceAll("<elo>", Main.get().getConfig().getInt("settings.eloLose.perDeath") + ""));
                }
                // Only a victim who is still in tagged gives anyone a reward. A death with no
                // recent fight only costs the victim elo.
                if(tagged.containsKey(p)) {
                    Player k = tagged.get(p);
                    RRanksAPI.addElo(k, Main.get().getConfig().getInt("settings.eloWin.perKill"));
                    k.sendMessage(Main.lang.get(k,"messages.winElo").replaceAll("<elo>", Main.get().getConfig().getInt("settings.eloWin.perKill") + ""));
                    if (Main.get().getConfig().getBoolean("settings.actionbar")) {
                        Main.getNMS().sendActionBar(k, Main.lang.get(k,"action.winElo").replaceAll("<elo>", Main.get().getConfig().getInt("settings.eloWin.perKill") + ""));
                    }
                    // The killer ranks up when his rank now differs from the one he had.
                    if (!Ranks.getRank(k).equals(Main.get().playerRanks.get(k))) {
                        // The cache is updated first, so the next kill compares against the new
                        // rank.
                        Main.get().playerRanks.put(k, Ranks.getRank(k));
                        Bukkit.getServer().getPluginManager().callEvent(new RankUpEvent(k, Ranks.getRank(k)));
                        k.sendMessage(Main.lang.get(k,"messages.rankUp").replaceAll("<rank>", Ranks.getRank(k)));
                        SQL.setRank(k, "Rank", Ranks.getRank(k));
                        if (Main.get().getConfig().getBoolean("settings.titles")) {
                            Main.getNMS().sendTitle(k, 10, 20, 10, Main.lang.get(k,"titles.rankUp").replaceAll("<rank>", Ranks.getRank(k)), Main.lang.get(k,"subtitles.rankUp").replaceAll("<rank>", Ranks.getRank(k)));
                        }
                        if (Main.get().broadcastRankUp) {
                            // Uses the language lookup that takes no player, because the same
                            // broadcast text goes to everyone.
                            Bukkit.broadcastMessage(Main.lang.get("messages.broadcastRankUp").replaceAll("<player>", k.getName()).replaceAll("<rank>", Ranks.getRank(k)).replaceAll("<elo>", RRanksAPI.getElo(k) + ""));
                        }
                    }
                }
            }
        }
    }
    

	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// A player's first join creates the SQL row, so the Elo read below always finds a row.
		if (!SQL.hasRRanksPlayer(p)) {
			SQL.newRRanksPlayer(p);
		}
		Main.get().elo.put(p, SQL.get(p, "Elo"));
		// Gives onPlayerDeath its baseline rank for this session.
		Main.get().playerRanks.put(p, Ranks.getRank(p));
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Throws if onJoin stored no elo for this player, because get returns null and intValue is
		// then called on it.
		SQL.set(p, "Elo", Main.get().elo.get(p).intValue());
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onKick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		// Saves the elo the same way as on quit.
		SQL.set(p, "Elo", Main.get().elo.get(p).intValue());
	}
}
