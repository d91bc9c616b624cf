/*
 * Plays hits, shots and deaths through the test server and checks the elo that moves, the replies,
 * the RankUpEvent and the rank stored in the SQLite file.
 */
package io.github.RentaVel.RRanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.RentaVel.RRanks.events.RankUpEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class PvpTest extends PluginTest {

	@Test
	void aTaggedDeathMovesEloAndTagsEndAfterTagSecondsOrOutsideTheWorlds() throws Exception {
		start(false);
		Player alice = server.join("Alice", "world", false);
		Player bob = server.join("Bob", "world", false);
		Player carl = server.join("Carl", "nether", false);
		// Bob dies tagged by Alice: under the default settings he loses 5 and she gains 10.
		server.hit(alice, bob);
		server.die(bob);
		assertEquals(-5, RRanksAPI.getElo(bob));
		assertEquals(10, RRanksAPI.getElo(alice));
		assertTrue(got("Bob", PREFIX + "\u00a7cHas perdido 5 de elo."));
		assertTrue(got("Alice", PREFIX + "\u00a7aHas ganado 10 de elo."));

		// A shot tags like a hit, so Alice's death credits Bob: -5 + 10 = 5.
		server.shoot(bob, alice);
		server.die(alice);
		assertEquals(5, RRanksAPI.getElo(bob));

		// The old tag has expired, Carl's hit from the nether counts for nothing, and Bob's tag
		// runs out over the next 200 ticks, so Alice's death credits no one and only takes her
		// from 5 to 0.
		server.tick(200);
		server.hit(carl, alice);
		server.hit(bob, alice);
		server.tick(200);
		server.die(alice);
		assertEquals(5, RRanksAPI.getElo(bob));
		assertEquals(0, RRanksAPI.getElo(carl));
		assertEquals(0, RRanksAPI.getElo(alice));
	}

	@Test
	void aKillThatLiftsTheKillerIntoANewRankRanksHimUpInASecondWorld() throws Exception {
		// arena is added to the worlds, so kills there count.
		write("config.yml", "settings:\n  worlds: [world, arena]\n");
		start(false);
		List<RankUpEvent> events = new ArrayList<>();
		server.registerEvents(new Listener() {
			@EventHandler
			public void on(RankUpEvent event) {
				events.add(event);
			}
		}, Main.get());
		Player alice = server.join("Alice", "arena", false);
		Player bob = server.join("Bob", "arena", false);
		// 95 + 10 = 105 reaches Guerrero at 100, so one RankUpEvent, both messages and the stored
		// rank follow.
		RRanksAPI.setElo(alice, 95);
		server.hit(alice, bob);
		server.die(bob);
		assertEquals(105, RRanksAPI.getElo(alice));
		assertEquals(1, events.size());
		assertEquals(alice, events.get(0).getPlayer());
		assertEquals("\u00a7aGuerrero", events.get(0).getRank());
		assertTrue(got("Alice", PREFIX + "\u00a7aHas subido al rango \u00a7aGuerrero\u00a7a."));
		assertTrue(got("broadcast", PREFIX + "\u00a7bAlice \u00a77ha subido al rango \u00a7aGuerrero \u00a77con 105 de elo."));
		assertEquals("\u00a7aGuerrero", cell("SELECT Rank FROM RRanks WHERE Name = 'Alice'"));

		// 105 + 10 = 115 stays in Guerrero, so there is no new event and no rank-up line.
		server.log.clear();
		server.die(bob);
		assertEquals(115, RRanksAPI.getElo(alice));
		assertEquals(1, events.size());
		assertFalse(server.log.stream().anyMatch(line -> line.contains("subido")));
	}
}
