/*
 * Loads a YAML file of chat messages from the plugin's data folder into a key-to-text map,
 * creating the file from the bundled messages.yml when it is absent. It then hands out those texts
 * with '&' colour codes translated and the %pvp% and %time% placeholders filled in from
 * NightAttack. The constructor relies on create() leaving config loaded before it copies the keys.
 * save() writes config and rebuilds msg, so text added through set() reaches get() only after a
 * save.
 */
package info.daltaren.plugins.nightattack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Messages {
	HashMap<String, String> msg = new HashMap<String, String>();
	File f;
	FileConfiguration config;
	Plugin p;
	public Messages(Plugin plugin, String file) {
		f = new File(plugin.getDataFolder() + File.separator + file + ".yml");
		p = plugin;
		create();
		// Only top-level keys are copied; config is never null here because create() always ends
		// by loading it.
		for (String message : config.getConfigurationSection("").getKeys(false)) {
			msg.put(message, config.getString(message));
		}
	}
	
	public void create() {
		if (!f.exists()) {
			try {
				p.getLogger().info("Creating a new "+f.getName()+".");
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			p.getLogger().info("Copying over missing data.");
			// The defaults always come from the bundled messages.yml, whatever file name was
			// passed to the constructor.
			final InputStream defConfigStream = p.getResource("messages.yml");
	        if (defConfigStream != null) {
		        @SuppressWarnings("deprecation")
				final YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
		        try {
					defConfig.save(f);
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}

		// This runs whether or not the file was just created, so config always mirrors what is on
		// disk.
		config = YamlConfiguration.loadConfiguration(f);
	}
	
	public void save() {
		try {
			config.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
		msg.clear();
		for (String message : config.getConfigurationSection("").getKeys(false)) {
			msg.put(message, config.getString(message));
		}
	}
	
	public String get(String key, World world) {
		// '&' followed by a code character becomes a colour, e.g. "&c" turns the text after it
		// red.
		String replaceme = ChatColor.translateAlternateColorCodes('&', msg.get(key));
		replaceme = replaceme.replaceAll("%pvp%", NightAttack.pvpStateString(world));
		replaceme = replaceme.replaceAll("%time%", NightAttack.timeStateString(world));
		
		return replaceme;
	}
	
	public String get(String key) {
		
		return ChatColor.translateAlternateColorCodes('&', msg.get(key));
	}
	
	public void set(String id, String msg) {
		// Only absent keys are filled, so text the user already edited is kept; get() sees the new
		// value only after save() rebuilds msg.
		if (!config.isSet(id)) config.set(id, msg);
	}
}
