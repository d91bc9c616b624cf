/*
 * Opens one JDBC connection, to MySQL when config MySQL.enabled is true and otherwise to an SQLite
 * file RRanks.db in the plugin folder. The connection is kept in a static field that the static
 * row helpers use. Table RRanks holds one row per player keyed by UUID text, with Name, Elo and
 * Rank columns. hasRRanksPlayer and newRRanksPlayer check for and create that row, and the get,
 * set and add helpers only read or update it, so the constructor must run before any static call.
 */
package io.github.RentaVel.RRanks.data;

import io.github.RentaVel.RRanks.Main;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SQL {

	/**
	 * Null until the constructor connects; replaced whenever another SQL object is built.
	 */
	private static Connection connection;

	public SQL(String ip, String userName, String password, String db) {
		if (Main.get().getConfig().getBoolean("MySQL.enabled")) {
			try {
				// Loads the driver class; if it is absent, or the connection fails, the stack
				// trace is printed and the plugin is disabled.
				Class.forName("com.mysql.jdbc.Driver");
				connection = DriverManager.getConnection("jdbc:mysql://" + ip + "/" + db + "?user=" + userName + "&password=" + password);
				Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "MySQL conectada.");
				newTables();
			} catch (Exception e) {
				e.printStackTrace();
				Bukkit.getPluginManager().disablePlugin(Main.get());
			}
		} else {
			File dataFile = new File(Main.get().getDataFolder(), "/RRanks.db");
			if (!dataFile.exists()) {
				try {
					dataFile.createNewFile();
				} catch (IOException ex) {
					ex.printStackTrace();
					Bukkit.getPluginManager().disablePlugin(Main.get());
				}
			}
			try {
				Class.forName("org.sqlite.JDBC");
				try {
					connection = DriverManager.getConnection("jdbc:sqlite:" + dataFile);
					Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "SQLLite conectado.");
					newTables();
				} catch (SQLException ex) {
					ex.printStackTrace();
					Bukkit.getPluginManager().disablePlugin(Main.get());
				}
			} catch (ClassNotFoundException ex) {
				ex.printStackTrace();
				Bukkit.getPluginManager().disablePlugin(Main.get());
			}
		}
	}

	//Elo stats
	
	public static int get(Player p, String type) {
		// type is spliced in as the column name, since JDBC cannot bind identifiers, so callers
		// must pass an existing column such as Elo. Try-with-resources closes the statement and
		// with it the result set.
		try (PreparedStatement statement = connection.prepareStatement("SELECT " + type + " FROM RRanks WHERE UUID='" + p.getUniqueId() + "'")) {
			ResultSet result = statement.executeQuery();

			// With no row, or on any error, the result is 0, which looks the same as a stored 0.
			if (result.next()) {
				return result.getInt(type);
			} else {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void set(Player p, String type, int value) {
		try {
			// Updates only an existing row; for a player without one nothing changes, so
			// newRRanksPlayer must have run.
			PreparedStatement statement = connection.prepareStatement("UPDATE RRanks SET " + type + " ='" + value + "' WHERE UUID='" + p.getUniqueId() + "'");
			statement.executeUpdate();
			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void add(Player p, String type, int value) {
		try {
			// Reads the current value through get and writes the sum, e.g. stored 40 plus 15
			// writes 55; a missing row reads as 0 but the update still matches nothing.
			PreparedStatement statement = connection.prepareStatement("UPDATE RRanks SET " + type + " ='" + (get(p, type) + value) + "' WHERE UUID='" + p.getUniqueId() + "'");
			statement.executeUpdate();
			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	//Rank stats
	public static String getRank(Player p, String type) {
		try (PreparedStatement statement = connection.prepareStatement("SELECT " + type + " FROM RRanks WHERE UUID='" + p.getUniqueId() + "'")) {
			ResultSet result = statement.executeQuery();

			if (result.next()) {
				return result.getString(type);
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public static void setRank(Player p, String type, String value) {
		
		try {
			// Unlike set, the value is bound as a parameter, so text containing quotes is stored
			// as is.
			PreparedStatement statement = connection.prepareStatement("UPDATE RRanks SET " + type + " =? WHERE UUID='" + p.getUniqueId() + "'");
			statement.setString(1, value);
			statement.executeUpdate();
			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean hasRRanksPlayer(Player p) {
		// Only SQLException is caught; when it occurs the player is reported as absent.
		try (PreparedStatement statement = connection.prepareStatement("SELECT UUID FROM RRanks WHERE UUID ='" + p.getUniqueId() + "'")) {
			ResultSet result = statement.executeQuery();

			if (result.next()) {
				return true;
			} else {
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void newRRanksPlayer(Player p) {
		try {
			// New rows start with Elo 0; Rank is not listed, so it stays unset until setRank
			// writes it.
			PreparedStatement statement = connection.prepareStatement("INSERT INTO RRanks (UUID, Name, Elo)\n" + "values (?, ?, ?);");
			statement.setString(1, p.getUniqueId().toString());
			statement.setString(2, p.getName());
			statement.setInt(3, 0);
			statement.executeUpdate();
			statement.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Connection getConnection() {
		return connection;
	}

	/**
	 * Creates the table, and its Rank column, only if missing; every SQLException here is ignored.
	 */
	public void newTables() {
		try {
			Statement statement = connection.createStatement();
			try {
				statement.executeUpdate("CREATE TABLE IF NOT EXISTS RRanks (UUID VARCHAR(60), Name VARCHAR(60), Elo INT)");
				// Fails, and is ignored, once the table has the column.
				statement.executeUpdate("ALTER TABLE RRanks ADD COLUMN Rank VARCHAR(60)");
			} catch (SQLException ex) {
			} finally {
				try {
					if (statement != null)
						statement.close();
				} catch (SQLException ex) {
				}
			}
		} catch (SQLException ex) {
		}
	}
}
