/*
 * Sends rranks commands as Alice, who joins with the third flag true, as Bob, who joins with it
 * false, and as the console, then checks the logged replies and the resulting elo.
 */
package io.github.RentaVel.RRanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

	@Test
	void playersAdminsAndTheConsoleGetOrChangeElo() throws Exception {
		start(false);
		Player alice = server.join("Alice", "world", true);
		Player bob = server.join("Bob", "world", false);
		server.command(bob, "rranks");
		assertTrue(got("Bob", PREFIX + "\u00a77Tu elo: \u00a7b0"));
		server.command(bob, "rranks rank");
		assertTrue(got("Bob", PREFIX + "\u00a77Tu rango: \u00a77Novato"));

		// Without a name the subcommands act on the sender: 50 + 5 - 10 leaves Alice at 45.
		server.command(alice, "rranks set 50");
		server.command(alice, "rranks add 5");
		server.command(alice, "rranks remove 10");
		server.command(alice, "rranks get me");
		assertTrue(got("Alice", PREFIX + "\u00a77Tu elo: \u00a7b45"));
		server.command(alice, "rranks set Bob 20");
		server.command(alice, "rranks add Bob 5");
		server.command(alice, "rranks remove Bob 3");
		assertTrue(got("Alice", PREFIX + "\u00a7bBob \u00a77ha perdido \u00a7b3 \u00a77de elo."));
		// Bob's set is not applied: he only sees his own elo, 20 + 5 - 3 = 22, and Alice keeps 45.
		server.command(bob, "rranks set Alice 9");
		assertTrue(got("Bob", PREFIX + "\u00a77Tu elo: \u00a7b22"));
		assertEquals(45, RRanksAPI.getElo(alice));

		server.command(server.console, "rranks add Bob 1");
		// With a third word the console gets Bob's elo, 22 + 1 = 23; without it, the console gets
		// the usage line.
		server.command(server.console, "rranks get Bob 0");
		assertTrue(got("console", PREFIX + "\u00a77Su elo: \u00a7b23"));
		server.command(server.console, "rranks get Bob");
		assertTrue(got("console", "\u00a78[\u00a7cRRanks\u00a78] \u00a7cUso: /rranks <set|add|remove|get> <jugador> <cantidad>"));
		server.command(alice, "rranks set Zed 1");
		assertTrue(got("Alice", "\u00a78[\u00a7cRRanks\u00a78] \u00a7cEse jugador no esta conectado."));
	}
}
