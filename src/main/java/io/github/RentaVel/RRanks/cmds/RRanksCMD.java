/*
 * Handles the rranks command. Players can see their rank or elo, and holders of rranks.admin can
 * set, add, remove or read elo for themselves or for an online player. The console may only use
 * the three-argument form on another player. Every change goes through RRanksAPI, and each reply
 * comes from the lang settings with <amount>, <player>, <rank> or <elo> filled in.
 */
package io.github.RentaVel.RRanks.cmds;

import io.github.RentaVel.RRanks.Main;
import io.github.RentaVel.RRanks.RRanksAPI;
import io.github.RentaVel.RRanks.data.Ranks;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RRanksCMD implements CommandExecutor {

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// With one argument only "rank" is answered; any other word falls through to return
			// false.
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("rank")) {
					sender.sendMessage(Main.lang.get(p, "messages.youRank").replaceAll("<rank>", Ranks.getRank(p)));
					return true;
				}
			}else if (args.length == 2 && p.hasPermission("rranks.admin")) {
				switch (args[0].toLowerCase()) {
				case "set":
					// A non-numeric amount makes Integer.parseInt throw NumberFormatException
					// before any elo change.
					int value2 = Integer.parseInt(args[1]);
					RRanksAPI.setElo(p, value2);
					sender.sendMessage(Main.lang.get(p, "commands.self.set").replaceAll("<amount>", value2 + ""));
					return true;
				case "add":
					int value = Integer.parseInt(args[1]);
					RRanksAPI.addElo(p, value);
					sender.sendMessage(Main.lang.get(p, "commands.self.add").replaceAll("<amount>", value + ""));
					return true;
				case "remove":
					// No lower bound is applied: with elo 10, "remove 30" stores -20.
					int value3 = Integer.parseInt(args[1]);
					RRanksAPI.setElo(p, RRanksAPI.getElo(p) - value3);
					sender.sendMessage(Main.lang.get(p, "commands.self.remove").replaceAll("<amount>", value3 + ""));
					return true;
				case "get":
					sender.sendMessage(Main.lang.get(p, "commands.self.get").replaceAll("<amount>", RRanksAPI.getElo(p) + ""));
					return true;
				default:
					break;
				}
			}else if (args.length == 3) {
				if(p.hasPermission("rranks.admin")) {
					// Bukkit.getPlayer searches online players by name; null means no match, so
					// offline players cannot be edited.
					if(Bukkit.getPlayer(args[1]) == null) {
						sender.sendMessage(Main.lang.get(p, "commands.noOnline"));
						return true;
					}
					Player t = Bukkit.getPlayer(args[1]);
					// Runs the same four actions as the self branch, applied to t while the reply
					// is still rendered for p.
					switch (args[0].toLowerCase()) {
					case "set":
						int value2 = Integer.parseInt(args[2]);
						RRanksAPI.setElo(t, value2);
						sender.sendMessage(Main.lang.get(p, "commands.others.set").replaceAll("<player>", t.getName()).replaceAll("<amount>", value2 + ""));
						return true;
					case "add":
						int value = Integer.parseInt(args[2]);
						RRanksAPI.addElo(t, value);
						sender.sendMessage(Main.lang.get(p, "commands.others.add").replaceAll("<player>", t.getName()).replaceAll("<amount>", value + ""));
						return true;
					case "remove":
						int value3 = Integer.parseInt(args[2]);
						RRanksAPI.setElo(t, RRanksAPI.getElo(t) - value3);
						sender.sendMessage(Main.lang.get(p, "commands.others.remove").replaceAll("<player>", t.getName()).replaceAll("<amount>", value3 + ""));
						return true;
					case "get":
						sender.sendMessage(Main.lang.get(p, "commands.others.get").replaceAll("<amount>", RRanksAPI.getElo(t) + ""));
						return true;
					default:
						break;
					}
				} else {
					// Non-admins giving three arguments just get their own elo shown.
					sender.sendMessage(Main.lang.get(p, "messages.youElo").replaceAll("<elo>", RRanksAPI.getElo(p) + ""));
					return true;
				}
			}else {
				sender.sendMessage(Main.lang.get(p, "messages.youElo").replaceAll("<elo>", RRanksAPI.getElo(p) + ""));
				return true;
			}
		}else {
			// The console has no elo of its own, so only the three-argument form on a named player
			// is accepted, with the player-less lang.get used for replies.
			if(args.length == 3) {
				if(Bukkit.getPlayer(args[1]) == null) {
					sender.sendMessage(Main.lang.get("commands.noOnline"));
					return true;
				}
				Player t = Bukkit.getPlayer(args[1]);
				switch (args[0].toLowerCase()) {
				case "set":
					int value2 = Integer.parseInt(args[2]);
					RRanksAPI.setElo(t, value2);
					sender.sendMessage(Main.lang.get("commands.others.set").replaceAll("<player>", t.getName()).replaceAll("<amount>", value2 + ""));
					return true;
				case "add":
					int value = Integer.parseInt(args[2]);
					RRanksAPI.addElo(t, value);
					sender.sendMessage(Main.lang.get("commands.others.add").replaceAll("<player>", t.getName()).replaceAll("<amount>", value + ""));
					return true;
				case "remove":
					int value3 = Integer.parseInt(args[2]);
					RRanksAPI.setElo(t, RRanksAPI.getElo(t) - value3);
					sender.sendMessage(Main.lang.get("commands.others.remove").replaceAll("<player>", t.getName()).replaceAll("<amount>", value3 + ""));
					return true;
				case "get":
					sender.sendMessage(Main.lang.get("commands.others.get").replaceAll("<amount>", RRanksAPI.getElo(t) + ""));
					return true;
				default:
					break;
				}
			} else {
				// No return follows, so console calls with another argument count get this message
				// plus the usage text.
				sender.sendMessage(Main.lang.get("commands.noPlayer"));
			}
		}
		// Reached after unmatched input. Returning false makes Bukkit also send the command's usage
		// text.
		return false;
	}

}
