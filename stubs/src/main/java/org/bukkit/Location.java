// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	// Moves this location and returns it
	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
