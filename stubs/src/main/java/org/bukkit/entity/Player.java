// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	Location getLocation();

	Location getEyeLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);
}
