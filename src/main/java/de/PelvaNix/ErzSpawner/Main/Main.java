/*
 * Runs a Bukkit plugin whose one command, used by a player, places fixed patterns of ore blocks
 * below where that player stands. onEnable writes the default config to disk before registering
 * the Events listener. onCommand picks a branch from the first argument and a permission, sends a
 * message read from the config with & colour codes translated, then calls one or all of the spawn
 * methods. Each spawn method walks a single Location through a hard-coded list of relative moves
 * and sets the block at every stop, replacing whatever block was there, air included. The reload
 * branch re-reads config.yml so later messages use the edited text.
 */
package de.PelvaNix.ErzSpawner.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Already written with § codes, so translating & codes later leaves it unchanged; every
	 * console and chat message from this class starts with it.
	 */
	private String prefix = "§a[§bOreSpawner§a] ";
	
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§aPlugin enabled.");
		Bukkit.getConsoleSender().sendMessage(prefix + "§cPlease visit my server: mc.server.example");
		
		// Runs before the listener is registered, so the defaults are merged and on disk before
		// any other part of the plugin reads the config.
		loadConfig();
		
		getServer().getPluginManager().registerEvents(new Events(), this);
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§aPlugin disabled.");
		Bukkit.getConsoleSender().sendMessage(prefix + "§cPlease visit my server: mc.server.example");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// Non-player senders skip everything and fall through to the return.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(cmd.getName().equalsIgnoreCase("orespawner")) {
				
				// The help screen needs no permission and is shown to any player who gives no
				// arguments.
				if(args.length == 0) {
					p.playSound(p.getEyeLocation(), Sound.VILLAGER_HAGGLE, 10, 10);
					p.sendMessage("§m§a---------------------");
					p.sendMessage("      §b§lORESPAWNER");
					p.sendMessage("§m§a---------------------");
					p.sendMessage("§aVersion: §e1.0");
					p.sendMessage("§aAuthor: §eOreSmith");
					p.sendMessage("§aWebsite: §ehttp://server.example/");
					p.sendMessage("§aBest mc-server: §emc.server.example    :P");
					p.sendMessage("");
					p.sendMessage("§a/orespawner all §b| §eSpawns all ores (coal, iron, gold, lapis, redstone, diamond)!");
					p.sendMessage("§a/orespawner coal §b| §eSpawns coal ore.!");
					p.sendMessage("§a/orespawner iron §b| §eSpawns iron ore.");
					p.sendMessage("§a/orespawner gold §b| §eSpawns gold ore.");
					p.sendMessage("§a/orespawner lapis §b| §eSpawns lapis ore.");
					p.sendMessage("§a/orespawner redstone §b| §eSpawns redstone ore.");
					p.sendMessage("§a/orespawner diamond §b| §eSpawns diamond ore.");
					p.sendMessage("§a/orespawner reload §b| §eReloads the config.yml!");
					p.sendMessage("§m§a---------------------");
				}
				
				// The branches are separate ifs rather than else-ifs, but each compares args[0] to
				// a different word, so at most one runs for a given call.
				if(args.length == 1 && args[0].equalsIgnoreCase("all") && p.hasPermission("orespawner.spawnall")) {
					// The message is looked up in the current config on each use, and the prefix
					// is prepended before & codes in it are turned into colour codes.
					String msg = getConfig().getString("allMessage");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + msg));
					// Each call reads p.getLocation() separately rather than reusing one Location
					// variable, because every spawn method shifts the Location it is handed.
					spawnCoal(p.getLocation());
					spawnIron(p.getLocation());
					spawnGold(p.getLocation());
					spawnLapis(p.getLocation());
					spawnRedstone(p.getLocation());
					spawnDia(p.getLocation());
					p.playSound(p.getEyeLocation(), Sound.ANVIL_LAND, 10, 10);
				}
				
				// Each single-ore branch keeps the same order as the all branch: the message
				// first, then the blocks, then the sound.
				if(args.length == 1 && args[0].equalsIgnoreCase("coal") && p.hasPermission("orespawner.spawncoal")) {
					String msg = getConfig().getString("coalMessage");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + msg));
					spawnCoal(p.getLocation());
					p.playSound(p.getEyeLocation(), Sound.ANVIL_LAND, 10, 10);
				}
				
				if(args.length == 1 && args[0].equalsIgnoreCase("iron") && p.hasPermission("orespawner.spawniron")) {
					String msg = getConfig().getString("ironMessage");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + msg));
					spawnIron(p.getLocation());
					p.playSound(p.getEyeLocation(), Sound.ANVIL_LAND, 10, 10);
				}
				
				if(args.length == 1 && args[0].equalsIgnoreCase("gold") && p.hasPermission("orespawner.spawngold")) {
					String msg = getConfig().getString("goldMessage");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + msg));
					spawnGold(p.getLocation());
					p.playSound(p.getEyeLocation(), Sound.ANVIL_LAND, 10, 10);
				}
				
				if(args.length == 1 && args[0].equalsIgnoreCase("lapis") && p.hasPermission("orespawner.spawnlapis")) {
					String msg = getConfig().getString("lapisMessage");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + msg));
					spawnLapis(p.getLocation());
					p.playSound(p.getEyeLocation(), Sound.ANVIL_LAND, 10, 10);
				}
				
				if(args.length == 1 && args[0].equalsIgnoreCase("redstone") && p.hasPermission("orespawner.spawnredstone")) {
					String msg = getConfig().getString("redstoneMessage");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + msg));
					spawnRedstone(p.getLocation());
					p.playSound(p.getEyeLocation(), Sound.ANVIL_LAND, 10, 10);
				}
				
				if(args.length == 1 && args[0].equalsIgnoreCase("diamond") && p.hasPermission("orespawner.spawndiamond")) {
					String msg = getConfig().getString("diamondMessage");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + msg));
					spawnDia(p.getLocation());
					p.playSound(p.getEyeLocation(), Sound.ANVIL_LAND, 10, 10);
				}
				
				if(args.length == 1 && args[0].equalsIgnoreCase("reload") && p.hasPermission("orespawner.reload")) {
					// The message is read before reloadConfig(), so it comes from the config as it
					// stood before this reload, and an edited reloadMessage first shows on the
					// next reload.
					String msg = getConfig().getString("reloadMessage");
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + msg));
					// Re-reads config.yml from disk. Message lookups after this point see the new
					// values.
					reloadConfig();
					p.playSound(p.getEyeLocation(), Sound.LEVEL_UP, 10, 10);
				}
				
			}
		}
		
		return true;
	}
	
	// Location.subtract mutates loc, so each offset is relative to the previously placed block
	private void spawnCoal(Location loc) {
		// Places 7 clusters of 6 blocks each, 42 in all. Each cluster has the same shape: from its
		// first block it steps z-1, x-1, z-1, x-1, then y-1. From a start at (0,-6,0) relative to
		// the player it fills (0,-6,0), (0,-6,-1), (-1,-6,-1), (-1,-6,-2), (-2,-6,-2) and
		// (-2,-7,-2). getBlock floors the coordinates, so the player's fractional position carries
		// through each step.
		loc.subtract(0, 6, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.COAL_ORE);
		
		// The jump to the next cluster starts from the last block of the previous one: (-2,-7,-2)
		// minus (17,8,10) gives (-19,-15,-12). Each jump drops 8 and each cluster drops 1, so
		// cluster starts are 9 apart: y-6, y-15, y-24 and so on down to y-60.
		loc.subtract(17, 8, 10).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.COAL_ORE);
		
		loc.subtract(18, 8, 20).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.COAL_ORE);
		
		// Subtracting negative values moves in the positive direction, here 18 along +x and 20
		// along +z, which brings this cluster back toward the player's column.
		loc.subtract(-18, 8, -20).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.COAL_ORE);
		
		loc.subtract(20, 8, 15).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.COAL_ORE);
		
		loc.subtract(26, 8, 10).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.COAL_ORE);
		
		// The last cluster starts at y-60 and ends at y-61, the lowest point of the coal pattern.
		loc.subtract(-10, 8, -10).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.COAL_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.COAL_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.COAL_ORE);
	}
	
	private void spawnIron(Location loc) {
		// Uses the same six-block cluster as spawnCoal, with 8 clusters for 48 blocks. The jumps
		// between clusters differ, so the clusters start at y-6, y-13, y-20, y-27, y-34, y-43,
		// y-50 and y-55.
		loc.subtract(0, 6, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.IRON_ORE);
		
		loc.subtract(18, 6, 18).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.IRON_ORE);
		
		// Moves 20 along +x and 30 along +z while dropping 6.
		loc.subtract(-20, 6, -30).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.IRON_ORE);
		
		loc.subtract(-10, 6, 2).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.IRON_ORE);

		loc.subtract(14, 6, 3).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.IRON_ORE);
		
		// With no x or z part, the jump puts this cluster straight below the end of the previous
		// one, with its first block 8 lower.
		loc.subtract(0, 8, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.IRON_ORE);
		
		loc.subtract(0, 6, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.IRON_ORE);
		
		// The negative z moves 12 along +z while x moves 32 along -x, and the smaller drop of 4
		// makes this the last cluster, ending at y-56.
		loc.subtract(32, 4, -12).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 0, 1).getBlock().setType(Material.IRON_ORE);
		loc.subtract(1, 0, 0).getBlock().setType(Material.IRON_ORE);
		loc.subtract(0, 1, 0).getBlock().setType(Material.IRON_ORE);
	}
	
	private void spawnGold(Location loc) {
		// Places 16 single blocks rather than clusters, stepping 10 or 20 blocks at a time in x or
		// z. y stays between y-29 and y-33. The first move puts a block at (-10,-30,-10) relative
		// to the player and the second at (-10,-31,-20).
		loc.subtract(10, 30, 10).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(10, 1, 0).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(0, 0, -20).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(0, 0, -20).getBlock().setType(Material.GOLD_ORE);
		// The negative y raises the walk by 4, from y-33 to y-29, while x moves 20 along +x.
		loc.subtract(-20, -4, 0).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.GOLD_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.GOLD_ORE);
	}
	
	private void spawnLapis(Location loc) {
		// Takes the same x and z steps as spawnGold after its first move, which has no x or z
		// part. Every lapis block therefore sits 10 further along +x and +z than the matching gold
		// block. y runs from y-40 down to y-43.
		loc.subtract(0, 40, 0).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(0, 0, -20).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(0, 0, -20).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.LAPIS_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.LAPIS_ORE);
	}
	
	private void spawnRedstone(Location loc) {
		// Repeats spawnLapis step for step, except that the first drop is 42. Under all, both
		// patterns share their x and z columns, and each redstone block lies 2 below its lapis
		// counterpart, between y-42 and y-45.
		loc.subtract(0, 42, 0).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(0, 0, -20).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(0, 0, -20).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.REDSTONE_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.REDSTONE_ORE);
	}
	
	private void spawnDia(Location loc) {
		// Takes exactly the x and z steps of spawnGold, so under all each diamond block shares a
		// column with the matching gold block. It starts 50 down, and its y moves keep it between
		// y-50 and y-52.
		loc.subtract(10, 50, 10).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(10, 1, 0).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(0, 0, -20).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.DIAMOND_ORE);
		// The negative y lifts the walk by 2, from y-52 back to y-50.
		loc.subtract(0, -2, 10).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(0, 0, -20).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(-20, 1, 0).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(-20, 0, 0).getBlock().setType(Material.DIAMOND_ORE);
		// The negative y lifts the walk by 1, from y-51 to y-50.
		loc.subtract(0, -1, 10).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(0, 0, 10).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(10, 0, 0).getBlock().setType(Material.DIAMOND_ORE);
		loc.subtract(0, 1, 10).getBlock().setType(Material.DIAMOND_ORE);
	}
	
	public void loadConfig() {
	    // copyDefaults(true) makes the defaults loaded from the plugin's bundled config.yml part
	    // of the live config. saveConfig then writes the result to the plugin's data folder, which
	    // creates the file on first start and adds any keys missing from an existing file.
	    getConfig().options().copyDefaults(true);
	    saveConfig();
	}

}
