// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private File configFile;
	private FileConfiguration config;

	// Called by the server that loads the plug-in, before onEnable
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public final Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	// Reads config.yml from the data folder, with the jar's config.yml as its defaults
	public void reloadConfig() {
		config = new FileConfiguration();
		try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			config.load(defaults, true);
			if (configFile.exists()) {
				try (InputStream in = new FileInputStream(configFile)) {
					config.load(in, false);
				}
			}
		} catch (IOException e) {
			System.out.println("Could not load " + configFile + ": " + e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			System.out.println("Could not save " + configFile + ": " + e);
		}
	}
}
