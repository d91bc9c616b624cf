package io.github.RentaVel.RRanks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Starts the stand-in server with the plugin on an empty folder of its own. */
abstract class PluginTest {

	/**
	 * Prefix of the normal replies; errors carry a red RRanks tag instead.
	 */
	static final String PREFIX = "\u00a78[\u00a7bRRanks\u00a78] ";

	/**
	 * A fresh folder per test, so no file or database is left over from another test.
	 */
	@TempDir
	File dir;
	StandInServer server;

	void start(boolean placeholderApi) throws ReflectiveOperationException {
		server = new StandInServer(dir, placeholderApi);
	}

	boolean got(String receiver, String message) {
		return server.log.contains("[" + receiver + "] " + message);
	}

	File file(String name) {
		return new File(dir, "plugins/RRanks/" + name);
	}

	/** Writes a file of the data folder, such as a config.yml, before the start. */
	void write(String name, String text) throws IOException {
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** The first column of the first row, read over a connection of the test's own. */
	static String cell(String url, String sql) throws SQLException {
		try (Connection connection = DriverManager.getConnection(url);
				ResultSet result = connection.createStatement().executeQuery(sql)) {
			// Null when the query returns no row.
			return result.next() ? result.getString(1) : null;
		}
	}

	String cell(String sql) throws SQLException {
		return cell("jdbc:sqlite:" + file("RRanks.db"), sql);
	}
}
