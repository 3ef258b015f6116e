// Stand-in for the Minecraft server (stubs/, not the real one): it loads the plug-in that plugin.yml
// names, with one world and one player, and runs the lines typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

	private final Set<String> permissions;
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<List<Integer>, Material> blocks = new HashMap<>();
	private final World world = new StandInWorld();
	private final Player player = new StandInPlayer();
	private final ConsoleCommandSender console = new Console();

	private StandInServer(Set<String> permissions) {
		this.permissions = permissions;
	}

	// The arguments are the permissions the player holds
	public static void main(String[] args) throws Exception {
		new StandInServer(new HashSet<>(Arrays.asList(args))).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	private void run(BufferedReader in) throws Exception {
		ClassLoader loader = StandInServer.class.getClassLoader();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		Bukkit.setServer(this);
		plugin.init(this, new File("plugins", (String) description.get("name")));
		System.out.println("Spawn point: " + where(player.getLocation()));
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("place")) {
					blockAt(words).setType(Material.valueOf(words[4]));
				} else if (words[0].equals("break")) {
					breakBlock(blockAt(words));
				} else if (!words[0].isEmpty()) {
					CommandSender sender = words[0].startsWith("/") ? player : console;
					String label = words[0].substring(words[0].startsWith("/") ? 1 : 0);
					if (commands.containsKey(label)) {
						// Like the host, a command that returns false gets its usage text, here the default
						if (!plugin.onCommand(sender, new Command(label) {
						}, label, Arrays.copyOfRange(words, 1, words.length))) {
							sender.sendMessage("/" + label);
						}
					} else {
						System.out.println("Unknown command: " + label);
					}
				}
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		plugin.onDisable();
	}

	private Block blockAt(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}

	// Hands the event to each @EventHandler that takes it, then the block becomes air
	private void breakBlock(Block block) throws Exception {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		// The block always becomes air here, unlike Bukkit, where a handler that cancels the event
		// keeps the block.
		block.setType(Material.AIR);
	}

	private static String where(Location location) {
		return String.format(Locale.ROOT, "%.2f %.2f %.2f", location.getX(), location.getY(), location.getZ());
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// The plugin argument is ignored here, unlike Bukkit, which records the plugin with each
		// handler and refuses a plugin that is not enabled.
		listeners.add(listener);
	}

	private class Console implements ConsoleCommandSender {

		@Override
		public void sendMessage(String message) {
			System.out.println("[Console] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	}

	private class StandInPlayer implements Player {

		@Override
		public void sendMessage(String message) {
			System.out.println("[Player] " + message);
		}

		@Override
		public boolean hasPermission(String name) {
			return permissions.contains(name);
		}

		@Override
		public Location getLocation() {
			// The location is fixed here, unlike a real player, whose location follows their
			// movement.
			return new Location(world, 0.5, 64, 0.5);
		}

		@Override
		public Location getEyeLocation() {
			Location feet = getLocation();
			return new Location(world, feet.getX(), feet.getY() + 1.62, feet.getZ());
		}

		@Override
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			System.out.println("sound " + sound + " at " + where(location) + " volume " + volume + " pitch " + pitch);
		}
	}

	private class StandInWorld implements World {

		private final Spigot spigot = new Spigot() {
			@Override
			public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
					float offsetZ, float speed, int particleCount, int radius) {
				System.out.println("effect " + effect + " at " + where(location) + " offsets " + offsetX + " " + offsetY
						+ " " + offsetZ + " speed " + speed + " count " + particleCount + " radius " + radius);
			}
		};

		@Override
		public Block getBlockAt(int x, int y, int z) {
			List<Integer> key = Arrays.asList(x, y, z);
			return new Block() {
				@Override
				public Material getType() {
					return blocks.getOrDefault(key, Material.AIR);
				}

				@Override
				public void setType(Material type) {
					blocks.put(key, type);
					System.out.println("block " + x + " " + y + " " + z + " " + type);
				}
			};
		}

		@Override
		public Spigot spigot() {
			return spigot;
		}
	}
}
