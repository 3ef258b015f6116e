// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private boolean copyDefaults;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
