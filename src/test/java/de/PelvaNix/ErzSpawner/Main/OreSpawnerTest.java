/*
 * Runs the plug-in end to end through StandInServer.main and checks the lines it prints. Each run
 * feeds the given lines through a replaced System.in, collects everything printed through a
 * replaced System.out, and passes the player's permissions as the server's arguments. Each test
 * starts without plugins/OreSpawner/config.yml, so onEnable writes it afresh. Some tests edit that
 * file between runs or during a run to check which values are kept or read back. Blocks the
 * plug-in sets are checked through the "block x y z MATERIAL" lines the world prints.
 */
package de.PelvaNix.ErzSpawner.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server, as a user would, and reads what the server prints.
 */
class OreSpawnerTest {

	private static final Path CONFIG = Paths.get("plugins", "OreSpawner", "config.yml");
	/**
	 * Player chat starts with "[Player] " from StandInPlayer.sendMessage, then the plug-in's
	 * prefix with its & codes already turned into §.
	 */
	private static final String PREFIX = "[Player] §a[§bOreSpawner§a] ";
	/**
	 * The eye location as where formats it: feet at 0.5 64 0.5 plus 1.62 in height gives 0.50
	 * 65.62 0.50.
	 */
	private static final String EYES = " at 0.50 65.62 0.50";
	private static final String[] ALL = { "orespawner.spawnall", "orespawner.spawncoal", "orespawner.spawniron",
			"orespawner.spawngold", "orespawner.spawnlapis", "orespawner.spawnredstone", "orespawner.spawndiamond",
			"orespawner.reload" };

	// kind, material, blocks, least and most depth below the player
	static Object[][] ores() {
		// Depths are 64 minus the block's y, so coal's least depth of 6 means its highest block is
		// at y 58.
		return new Object[][] { { "coal", "COAL_ORE", 42, 6, 61 }, { "iron", "IRON_ORE", 48, 6, 56 },
				{ "gold", "GOLD_ORE", 16, 29, 33 }, { "lapis", "LAPIS_ORE", 16, 40, 43 },
				{ "redstone", "REDSTONE_ORE", 16, 42, 45 }, { "diamond", "DIAMOND_ORE", 16, 50, 52 } };
	}

	@BeforeEach
	void removeConfig() throws Exception {
		// Without the file, onEnable has to write it again from the defaults.
		Files.deleteIfExists(CONFIG);
	}

	// Runs the server on the input; afterEnable runs when the server first reads its input
	private static List<String> run(Runnable afterEnable, String input, String... permissions) throws Exception {
		InputStream in = new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				// pos stays 0 until bytes are first taken, so the hook runs after onEnable has
				// written the config and before any line is handled.
				if (pos == 0) {
					afterEnable.run();
				}
				return super.read(b, off, len);
			}
		};
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The old streams are restored in finally, so a failing run does not leave System.out
		// redirected for later tests.
		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		System.setIn(in);
		// UTF-8 on both ends keeps the § characters intact when the buffer is decoded.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			StandInServer.main(permissions);
		} finally {
			System.setIn(oldIn);
			System.setOut(oldOut);
		}
		return Arrays.asList(new String(buffer.toByteArray(), StandardCharsets.UTF_8).split("\n"));
	}

	private static List<String> run(String input, String... permissions) throws Exception {
		return run(() -> {
		}, input, permissions);
	}

	private static String readConfig() throws Exception {
		return new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8);
	}

	private static void replaceInConfig(String from, String to) {
		try {
			Files.write(CONFIG, readConfig().replace(from, to).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void assertOre(List<String> lines, String material, int blocks, int least, int most) {
		// The third field of a block line is y, and 64 is the y of the player's feet.
		List<Integer> depths = lines.stream().filter(line -> line.startsWith("block ") && line.endsWith(" " + material))
				.map(line -> 64 - Integer.parseInt(line.split(" ")[2])).collect(Collectors.toList());
		// The count is checked first, so min and max never see an empty list when at least one
		// block is expected.
		assertEquals(blocks, depths.size(), material);
		assertEquals(least, (int) depths.stream().min(Integer::compare).get(), material);
		assertEquals(most, (int) depths.stream().max(Integer::compare).get(), material);
	}

	@Test
	void enableWritesTheConfigAndKeepsEditedValues() throws Exception {
		List<String> lines = run("");
		// The first line is the spawn point that the server prints before onEnable, so it is
		// skipped.
		assertEquals(Arrays.asList("[Console] §a[§bOreSpawner§a] §aPlugin enabled.",
				"[Console] §a[§bOreSpawner§a] §cPlease visit my server: mc.server.example"), lines.subList(1, 3));
		String config = readConfig();
		for (String key : new String[] { "all", "coal", "iron", "gold", "lapis", "redstone", "diamond", "reload" }) {
			assertTrue(config.contains(key + "Message: "), key);
		}
		// The edit lands between two runs, so the second onEnable must keep the edited value and
		// not overwrite it with the default.
		replaceInConfig("&aSpawned coal ore.", "&eEdited coal");
		assertTrue(run("/orespawner coal", "orespawner.spawncoal").contains(PREFIX + "§eEdited coal"));
		assertTrue(readConfig().contains("&eEdited coal"));
	}

	@Test
	void disableAtEndOfInput() throws Exception {
		List<String> lines = run("");
		// onDisable runs only after the input ends, so its lines come last.
		assertEquals(Arrays.asList("[Console] §a[§bOreSpawner§a] §aPlugin disabled.",
				"[Console] §a[§bOreSpawner§a] §cPlease visit my server: mc.server.example"),
				lines.subList(lines.size() - 2, lines.size()));
	}

	@Test
	void helpWithoutArguments() throws Exception {
		// No permission is given, yet the help text and its sound still come out.
		List<String> lines = run("/orespawner");
		assertTrue(lines.contains("sound VILLAGER_HAGGLE" + EYES + " volume 10.0 pitch 10.0"));
		assertTrue(lines.contains("[Player]       §b§lORESPAWNER"));
		assertTrue(lines.contains("[Player] §a/orespawner reload §b| §eReloads the config.yml!"));
		assertTrue(lines.stream().noneMatch(line -> line.startsWith("block ")));
	}

	@ParameterizedTest
	@MethodSource("ores")
	void spawnsOneOre(String kind, String material, int blocks, int least, int most) throws Exception {
		List<String> lines = run("/orespawner " + kind, "orespawner.spawn" + kind);
		assertTrue(lines.contains(PREFIX + "§aSpawned " + kind + " ore."));
		assertTrue(lines.contains("sound ANVIL_LAND" + EYES + " volume 10.0 pitch 10.0"));
		// The total of all block lines equals this ore's count, so no other block is set.
		assertEquals(blocks, lines.stream().filter(line -> line.startsWith("block ")).count());
		assertOre(lines, material, blocks, least, most);
	}

	@Test
	void spawnsAllOresFromThePlayer() throws Exception {
		List<String> lines = run("/orespawner all", "orespawner.spawnall");
		assertTrue(lines.contains(PREFIX + "§aSpawned all ores."));
		for (Object[] ore : ores()) {
			assertOre(lines, (String) ore[1], (int) ore[2], (int) ore[3], (int) ore[4]);
		}
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		// The edit happens after onEnable wrote the file, so only the reload can bring the new
		// text into the coal message that follows.
		List<String> lines = run(() -> replaceInConfig("&aSpawned coal ore.", "&6Reloaded coal"),
				"/orespawner reload\n/orespawner coal", ALL);
		assertTrue(lines.contains(PREFIX + "§aReloaded the config.yml."));
		assertTrue(lines.contains("sound LEVEL_UP" + EYES + " volume 10.0 pitch 10.0"));
		assertTrue(lines.contains(PREFIX + "§6Reloaded coal"));
	}

	@Test
	void sendsNothingWithoutPermissionFromTheConsoleOrForOtherWords() throws Exception {
		List<String> quiet = run("");
		// Whole outputs are compared with a run that had no input, so no message, sound, block,
		// usage or unknown-command line may appear. The player holds only spawniron here.
		assertEquals(quiet, run("/orespawner coal\n/orespawner all\n/orespawner reload", "orespawner.spawniron"));
		// Without the slash the line goes to the console, which has every permission yet still
		// gets nothing. A printed "/orespawner" usage line would also break the match, so each of
		// these calls must return true.
		assertEquals(quiet, run("orespawner coal\n/orespawner stone\n/orespawner coal iron", ALL));
	}

	@Test
	void breakingEmeraldOreShowsParticlesAtTheEyes() throws Exception {
		// A block at y 60 is placed and broken. Only the emerald break shows particles, and they
		// come before the block turns to air.
		List<String> lines = run("place 3 60 3 EMERALD_ORE\nbreak 3 60 3\nplace 3 60 4 COAL_ORE\nbreak 3 60 4");
		int start = lines.indexOf("block 3 60 3 EMERALD_ORE");
		assertEquals(Arrays.asList("block 3 60 3 EMERALD_ORE",
				"effect HAPPY_VILLAGER" + EYES + " offsets 2.0 2.0 2.0 speed 1.0 count 50 radius 32",
				"block 3 60 3 AIR", "block 3 60 4 COAL_ORE", "block 3 60 4 AIR"), lines.subList(start, start + 5));
	}
}
