// Stand-in for the Bukkit 1.8 API (stubs/, not the real one): only the members this plug-in calls.
package org.bukkit.command;

public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
