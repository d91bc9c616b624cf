/*
 * Wraps one YAML file in the plugin's data folder, filled in from the jar's resource of the same
 * name. Its string getters turn & colour codes into § and expand the <error> and <prefix> tokens.
 * The player-aware getters also run PlaceholderAPI when the plugin reports it is available.
 * Changes made with set stay in memory until save writes the file.
 */
package io.github.RentaVel.RRanks;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Settings {

    public FileConfiguration config;
    public File file;
    public Main plugin;

    public Settings(Main plugin, String fileName) {
        this.plugin = plugin;
        this.file = new File(this.plugin.getDataFolder(), fileName + ".yml");
        this.config = YamlConfiguration.loadConfiguration(this.file);
        // Keys present in the bundled resource but absent from the file are copied in by
        // copyDefaults and written out by save, so user edits survive and new keys appear. IO and
        // parse errors are dropped, leaving whatever loadConfiguration read.
        YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(this.plugin.getResource(fileName + ".yml"));
        try {
            if (!file.exists()) {
                this.config.addDefaults(defaultConfig);
                this.config.options().copyDefaults(true);
                this.config.save(file);
            } else {
                this.config.addDefaults(defaultConfig);
                this.config.options().copyDefaults(true);
                this.config.save(file);
                this.config.load(file);
            }
        } catch(IOException | InvalidConfigurationException e) {}
    }
    
    /**
     * Writes data only when the path is absent and saves at once, so an existing value is never
     * overwritten.
     */
    public void sDefault(String value, String data) {
        if(!this.config.contains(value)) {
            this.config.set(value, data);
            save();
        }
    }
    
    public void save() {
        try {
            this.config.save(this.file);
        } catch(IOException e) {}
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public File getFile() {
        return file;
    }

    /**
     * Turns & into § colour codes, then replaces <error> and <prefix> with the coloured "error"
     * and "prefix" entries.
     */
    public String get(String name) {
        return config.getString(name).replace("&", "§").replace("<error>", config.getString("error").replace("&", "§")).replace("<prefix>", config.getString("prefix").replace("&", "§"));
    }

    /**
     * Applies the same colouring as get(name), then PlaceholderAPI fills %...% placeholders for p;
     * e.g. "&a<prefix> hi" with prefix "&7[R]" gives "§a§7[R] hi".
     */
    public String get(Player p, String name) {
    	if(Main.get().hasPlaceholdersAPI) {
    		return PlaceholderAPI.setPlaceholders(p, config.getString(name).replace("&", "§").replace("<error>", config.getString("error").replace("&", "§")).replace("<prefix>", config.getString("prefix").replace("&", "§")));
    	}else {
    		return config.getString(name).replace("&", "§").replace("<error>", config.getString("error").replace("&", "§")).replace("<prefix>", config.getString("prefix").replace("&", "§"));
    	}
    }
    public int getint(String path) {
        return this.config.getInt(path);
    }
    
    public List<String> getList(String path) {
        return this.config.getStringList(path);
    }
    /**
     * Unlike get, list lines get no & or <prefix> translation, only PlaceholderAPI replacement.
     */
    public List<String> getList(Player p, String path) {
    	if(Main.get().hasPlaceholdersAPI) {
    		return PlaceholderAPI.setPlaceholders(p, this.config.getStringList(path));
    	}else {
    		return this.config.getStringList(path);
    	}
    }

    public boolean isSet(String path) {
        return this.config.isSet(path);
    }
    public void set(String path, Object data) {
        this.config.set(path, data);
    }
    public boolean getBoolean(String path) {
        return this.config.getBoolean(path);
    }

}
