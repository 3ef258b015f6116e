// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit;

public enum Sound {
	VILLAGER_HAGGLE, ANVIL_LAND, LEVEL_UP
}
