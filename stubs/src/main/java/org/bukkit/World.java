// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

	Block getBlockAt(int x, int y, int z);

	Spigot spigot();

	class Spigot {

		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			throw new UnsupportedOperationException();
		}
	}
}
