/*
 * Checks the rank lookup around each threshold and the placeholder expansion of messages sent to
 * players.
 */
package io.github.RentaVel.RRanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.RentaVel.RRanks.data.Ranks;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class RanksTest extends PluginTest {

	@Test
	void theRankIsTheFirstEntryAboveTheEloElseDefault() throws Exception {
		start(false);
		Player alice = server.join("Alice", "world", false);
		// Thresholds are inclusive: 99 stays Novato while 100 is Guerrero. The need is the next
		// threshold, and it is empty from 500, the top rank.
		int[] elo = {99, 100, 101, 250, 499, 500, 501};
		String[] rank = {"\u00a77Novato", "\u00a7aGuerrero", "\u00a7aGuerrero", "\u00a7bCampeon", "\u00a7bCampeon", "\u00a76Leyenda", "\u00a76Leyenda"};
		String[] need = {"100", "250", "250", "500", "500", "", ""};
		for (int i = 0; i < elo.length; i++) {
			RRanksAPI.setElo(alice, elo[i]);
			assertEquals(rank[i], Ranks.getRank(alice), "elo " + elo[i]);
			assertEquals(need[i], Ranks.getPointsNeed(alice), "elo " + elo[i]);
		}
	}

	@Test
	void withPlaceholderApiMessagesToPlayersHaveThePlaceholdersExpanded() throws Exception {
		// youElo becomes four placeholders. At elo 120 the three hooked ones expand, and the
		// unknown rranks_other stays as written.
		write("lang.yml", "messages:\n  youElo: '%rranks_elo% %rranks_rank% %rranks_eloneed% %rranks_other%'\n");
		start(true);
		Player alice = server.join("Alice", "world", false);
		RRanksAPI.setElo(alice, 120);
		server.command(alice, "rranks");
		assertTrue(got("Alice", "120 \u00a7aGuerrero 250 %rranks_other%"));
	}
}
