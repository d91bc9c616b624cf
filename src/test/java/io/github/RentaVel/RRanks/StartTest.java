/*
 * Checks that a first start creates the data files and an empty SQLite table, then that a restart
 * keeps an edited message and restores a removed key.
 */
package io.github.RentaVel.RRanks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

	@Test
	void startWritesTheFilesOpensSqliteAndKeepsTheValuesOfAnExistingFile() throws Exception {
		start(false);
		for (String name : new String[] {"config.yml", "lang.yml", "ranks.yml", "RRanks.db"}) {
			assertTrue(file(name).exists(), name);
		}
		assertTrue(server.log.contains("[console] \u00a7aSQLLite conectado."));
		assertEquals("0", cell("SELECT COUNT(*) FROM RRanks"));
		server.stop();

		String lang = new String(Files.readAllBytes(file("lang.yml").toPath()), StandardCharsets.UTF_8);
		// youElo is edited and noPlayer removed. isSet sees only loaded values here, so noPlayer
		// must be written back for the last check to pass.
		write("lang.yml", lang.replace("Tu elo: &b<elo>", "Elo: <elo>").replaceAll("\n  noPlayer: .*", ""));
		start(false);
		assertEquals("\u00a78[\u00a7bRRanks\u00a78] \u00a77Elo: <elo>", Main.lang.get("messages.youElo"));
		assertTrue(Main.lang.isSet("commands.noPlayer"));
	}
}
