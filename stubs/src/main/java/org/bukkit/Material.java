// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit;

public enum Material {
	AIR, COAL_ORE, IRON_ORE, GOLD_ORE, LAPIS_ORE, REDSTONE_ORE, DIAMOND_ORE, EMERALD_ORE
}
