// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {

	Material getType();

	void setType(Material type);
}
