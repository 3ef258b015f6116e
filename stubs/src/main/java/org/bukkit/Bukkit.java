// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {

	private static Server server;

	// Called by the server that loads the plug-in
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
