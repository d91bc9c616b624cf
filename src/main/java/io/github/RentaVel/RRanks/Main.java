/*
 * Starts the plugin: onEnable keeps this instance for the static get(), writes config.yml if it is
 * absent, loads the lang and ranks settings, builds SQL from the MySQL section, registers the
 * player listener and the rranks executor, and hooks placeholders when PlaceholderAPI is enabled.
 * elo and playerRanks are public maps keyed by Player.
 */
package io.github.RentaVel.RRanks;

import io.github.RentaVel.RRanks.cmds.RRanksCMD;
import io.github.RentaVel.RRanks.data.SQL;
import io.github.RentaVel.RRanks.listeners.PlayerListener;
import io.github.RentaVel.RRanks.nms.NMS;
import io.github.RentaVel.RRanks.nms.handlers.V1_7_R4;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;
	private static NMS nms;

	public HashMap<Player, Integer> elo = new HashMap<>();
	public HashMap<Player, String> playerRanks = new HashMap<>();
	public static Settings lang;
	public static Settings ranks;
	public boolean hasPlaceholdersAPI;
	public boolean broadcastRankUp;

	public static Main get() {
		return instance;
	}

	public static NMS getNMS() {
		return nms;
	}

	@Override
	public void onEnable() {
		// Set before the rest of the start, so get() already returns this plugin while onEnable
		// runs.
		instance = this;
		saveDefaultConfig();
		lang = new Settings(this, "lang");
		ranks = new Settings(this, "ranks");
		broadcastRankUp = getConfig().getBoolean("settings.broadcastRankUp");
		new SQL(getConfig().getString("MySQL.host"), getConfig().getString("MySQL.user"), getConfig().getString("MySQL.password"), getConfig().getString("MySQL.database"));
		getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		getCommand("rranks").setExecutor(new RRanksCMD());
		if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			hasPlaceholdersAPI = true;
			new Placeholders(this).hook();
		}
		// Assigned last, so getNMS() gives null to any code that runs earlier in onEnable.
		nms = new V1_7_R4();
	}
}
