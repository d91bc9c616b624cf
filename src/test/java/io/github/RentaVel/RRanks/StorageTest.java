/*
 * Checks that elo reaches the database on first join, quit and kick and comes back after a
 * restart, first with SQLite, then with MySQL.
 */
package io.github.RentaVel.RRanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StorageTest extends PluginTest {

	@Test
	void aFirstJoinInsertsEloZeroQuitAndKickWriteItBackAndARestartLoadsIt() throws Exception {
		start(false);
		Player alice = server.join("Alice", "world", false);
		Player bob = server.join("Bob", "world", false);
		// A first join inserts a row at 0 at once, before any quit.
		assertEquals("0", cell("SELECT Elo FROM RRanks WHERE Name = 'Alice'"));
		RRanksAPI.setElo(alice, 42);
		RRanksAPI.setElo(bob, -7);
		server.quit(alice);
		server.kick(bob);
		// The kick alone wrote Bob's -7 back, so negative values are stored as well.
		assertEquals("-7", cell("SELECT Elo FROM RRanks WHERE Name = 'Bob'"));
		server.stop();

		start(false);
		assertEquals(42, RRanksAPI.getElo(server.join("Alice", "world", false)));
		// After the restart Alice's join loads 42 and adds no second row.
		assertEquals("1", cell("SELECT COUNT(*) FROM RRanks WHERE Name = 'Alice'"));
	}

	/** Runs against the MariaDB that .ci/test starts, with its database and user. */
	@Test
	void withMysqlEnabledTheEloIsKeptInMysql() throws Exception {
		write("config.yml", "MySQL:\n  enabled: true\n  user: rranks\n  password: rranks\n  database: rranks_test\n");
		start(false);
		assertTrue(got("console", "\u00a7aMySQL conectada."));
		Player alice = server.join("Alice", "world", false);
		RRanksAPI.addElo(alice, 33);
		server.quit(alice);
		// Reads over the test's own JDBC connection, by UUID rather than by name.
		String url = "jdbc:mysql://" + Main.get().getConfig().getString("MySQL.host") + "/rranks_test?user=rranks&password=rranks";
		assertEquals("33", cell(url, "SELECT Elo FROM RRanks WHERE UUID = '" + alice.getUniqueId() + "'"));
	}
}
