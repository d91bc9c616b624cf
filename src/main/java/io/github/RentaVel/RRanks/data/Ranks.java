/*
 * Maps an elo value onto the rank list stored under "ranks", whose entries split on ';' into a
 * name, an elo threshold and a numeric index. getPointsMax translates an index to its threshold,
 * and the other lookups scan the list in order and stop at the first matching entry.
 */
package io.github.RentaVel.RRanks.data;

import io.github.RentaVel.RRanks.Main;

import java.util.List;

import org.bukkit.entity.Player;

public class Ranks {

	public static String c(String text) {
		return text.replaceAll("&", "§");
	}
	
	/**
	 * With entries "&7Bronze;100;1" and "&fSilver;200;2", elo 150 skips Bronze (150 is not below
	 * 100) and returns "§fSilver"; elo 250 matches neither and gets the coloured "default" value.
	 */
	public static String getRank(Player p) {
		if (p == null) {
			return null;
		}
		int elo = Main.get().elo.get(p);
		List<String> rang = Main.ranks.getList("ranks");
		for (String r : rang) {
			String[] rango = r.split(";");
			if ((elo < Integer.parseInt(rango[1])) || (elo < Integer.parseInt(getPointsNeed2(p)))) {
				return c(rango[0]);
			}
		}
		return c(Main.ranks.get("default"));
	}
	
	public static int getPoints(Player p) {
		return Main.get().elo.get(p);
	}
	
	public static String getPointsNeed2(Player p)  {
		if (p == null) {
			return null;
		}
		int elo = Main.get().elo.get(p);
		List<String> rang = Main.ranks.getList("ranks");
		for (String r : rang) {
			String[] rango = r.split(";");
			if (elo >= Integer.parseInt(rango[1])) {
				return getPointsMax(Integer.parseInt(rango[2]));
			}
		}
		return "";
	}
	
	/**
	 * Returns the threshold itself, not the difference: with the entries above, elo 150 gives
	 * "200".
	 */
	public static String getPointsNeed(Player p) {
		if (p == null) {
			return null;
		}
		int elo = Main.get().elo.get(p);
		List<String> rang = Main.ranks.getList("ranks");
		for (String r : rang) {
			String[] rango = r.split(";");
			if ((elo < Integer.parseInt(rango[1])) || (elo < Integer.parseInt(getPointsMax(Integer.parseInt(rango[2]))))) {
				return getPointsMax(Integer.parseInt(rango[2]));
			}
		}
		return "";
	}
	/**
	 * Returns the second field of the first entry whose third field equals i, or an empty string
	 * when none does.
	 */
	public static String getPointsMax(int i) {
		List<String> rang = Main.ranks.getList("ranks");
		for (String r : rang) {
			String[] rango = r.split(";");
			if (i == Integer.parseInt(rango[2])) {
				return rango[1];
			}
		}
		return "";
	}
	
	public static String getPointsNeed3(Player p) {
		if (p == null) {
			return null;
		}
		int elo = Main.get().elo.get(p);
		List<String> rang = Main.ranks.getList("ranks");
		for (String r : rang) {
			String[] rango = r.split(";");
			if ((elo < Integer.parseInt(rango[1])) || (elo < Integer.parseInt(getPointsMax(Integer.parseInt(rango[2]) - 1)))) {
				return getPointsMax(Integer.parseInt(rango[2]));
			}
		}
		return "";
	}
	
}
