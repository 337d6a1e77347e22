/*
 * Starts the 3DItems plug-in in a test server, drives it with console-style lines such as join,
 * move, drop, tick and pickup, and checks what each player is sent by reading the printed output,
 * where a packet shows as "alice <- PacketPlayOutEntityDestroy a=[12]". setUp swaps standard
 * output for a buffer and hooks a handler onto the Bukkit logger, and tearDown undoes both, so the
 * two must stay paired. The config file is deleted before every test, so start writes it afresh
 * unless a test writes it first. Helpers take the real item's id after "item " and its display's
 * id after "SpawnEntityLiving a=", and tests look for those ids in later packets.
 */
package me.classified.realitems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plug-in in the stand-in server as its console does, and reads what the players are sent.
 */
class JobsTest {
	static final File config = new File("plugins/3DItems/config.yml");
	/**
	 * Each test method gets a fresh instance and so a fresh server; tests that start twice assign
	 * a new one.
	 */
	CraftServer server = new CraftServer();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so tearDown can put the real output back.
	 */
	PrintStream stdout = System.out;
	List<String> log = new ArrayList<>();
	/**
	 * Collects the text of each log message so start-up lines can be asserted by exact match.
	 */
	Handler handler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@BeforeEach
	void setUp() {
		// With no file present, start lets the plug-in write its own default config.
		config.delete();
		System.setOut(new PrintStream(out, true));
		Bukkit.getLogger().addHandler(handler);
	}

	@AfterEach
	void tearDown() {
		System.setOut(stdout);
		Bukkit.getLogger().removeHandler(handler);
	}

	/** Writes the default config with the given lines after it (a later key wins), then starts. */
	void start(String... settings) throws Exception {
		if (settings.length > 0) {
			config.getParentFile().mkdirs();
			// The default is read from the test class path; the folder is made first because it
			// may not exist yet.
			Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Files.write(config.toPath(), Arrays.asList(settings), StandardOpenOption.APPEND);
		}
		server.start();
	}

	String run(String... lines) throws Exception {
		// Clearing first means the result, and out.toString() until the next call, holds only the
		// output of these lines.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString();
	}

	static int count(String output, String part) {
		// Quoting makes characters such as [ and < literal, and limit -1 keeps trailing empty
		// pieces so a match at the very end counts: "ab ab" split on "ab" gives three pieces, so
		// 2.
		return output.split(Pattern.quote(part), -1).length - 1;
	}

	static int id(String output, String before) {
		// Takes the digits right after the first occurrence of before, so "item 7 at" with "item "
		// gives 7; with no match the assertion fails and shows the whole output.
		Matcher m = Pattern.compile(Pattern.quote(before) + "(\\d+)").matcher(output);
		assertTrue(m.find(), output);
		return Integer.parseInt(m.group(1));
	}

	/** Drops an item near alice, who has joined, and returns its id and its display's id. */
	int[] shown(String material) throws Exception {
		// The five ticks let the join delay pass, since a newly joined player is sent no display
		// for the first four.
		String output = run("join alice", "tick 5", "drop " + material + " 2 64 0");
		return new int[] {id(output, "item "), id(output, "SpawnEntityLiving a=")};
	}

	@Test
	void startWritesTheConfigAndSetsUp() throws Exception {
		start();
		assertTrue(log.contains("[3DItems] Initialized Fields and Methods"));
		// The written file must equal the build's copy of the bundled config exactly.
		assertEquals(new String(Files.readAllBytes(new File("classes/config.yml").toPath())), new String(Files.readAllBytes(config.toPath())));
		assertEquals(1, server.getPluginManager().listeners.size());
	}

	@Test
	void startAddsMissingKeysAndLeavesAWholeFile() throws Exception {
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), Arrays.asList("use-smooth-landing: false", "max-visible-items: 5"));
		start();
		// The two given keys keep their values and come first, followed by the three missing keys
		// that were added.
		assertEquals("{use-smooth-landing=false, max-visible-items=5, enabled=true, luminescent-items=false, use-manual-pickup=false}",
				new org.yaml.snakeyaml.Yaml().load(Files.newInputStream(config.toPath())).toString());
		tearDown();
		setUp();
		server = new CraftServer();
		// This time the file has every key plus a comment, and the comment surviving shows that a
		// complete file is not rewritten.
		start("# mine");
		assertTrue(new String(Files.readAllBytes(config.toPath())).contains("# mine"));
	}

	@Test
	void startParsesTheVersionAndFailsSafeWithoutServerClasses() throws Exception {
		server.version = "git-Stand-in (MC: 1.16)";
		start();
		assertEquals(1, server.getPluginManager().listeners.size());
		tearDown();
		setUp();
		// 1.17 is read as 1170, whose classes stand under net.minecraft.* and are not there
		server = new CraftServer();
		server.version = "git-Stand-in (MC: 1.17)";
		start();
		// On fail-safe no listener is registered and the config is never written.
		assertTrue(log.contains("\u00a7c[3DItems] Failed to load properly! Fail-safe protocol"));
		assertTrue(server.getPluginManager().listeners.isEmpty());
		assertFalse(config.exists());
	}

	@Test
	void reloadChecksPermissionAndFileAndRevertsWhenDisabled() throws Exception {
		start();
		int item = shown("DIAMOND")[0];
		assertTrue(run("cmd alice itemsreload").contains("alice is told: \u00a7cNo permission"));
		// Turns the plug-in off by hand, so the reload has to revert the shown item.
		Files.write(config.toPath(), Arrays.asList("enabled: false"), StandardOpenOption.APPEND);
		String output = run("perm alice 3ditems.command.reload", "cmd alice itemsreload");
		assertTrue(output.contains("Config reloaded"));
		// Reverting spawns the real item again by its own id; the trailing space keeps a longer id
		// such as 123 from matching 12.
		assertTrue(output.contains("alice <- PacketPlayOutSpawnEntity a=" + item + " "));
		// While disabled, twenty ticks of refresh spawn no display.
		assertFalse(run("tick 20").contains("SpawnEntityLiving"));
		config.delete();
		assertTrue(run("cmd alice itemsreload").contains("\u00a7cError, config does not exist!"));
	}

	@Test
	void dropShowsADisplayToNearPlayersThatFollowsTheFall() throws Exception {
		start();
		// bob stands 40 blocks away and carol is a spectator, so neither should get packets;
		// dropping at y 70 makes the item fall.
		String output = run("join alice", "join bob", "join carol", "move bob 40 64 0", "gamemode carol spectator", "tick 5", "drop STONE 2 70 0");
		int item = id(output, "item ");
		assertTrue(output.contains("alice <- PacketPlayOutEntityDestroy a=[" + item + "]"));
		assertEquals(1, count(output, "alice <- PacketPlayOutSpawnEntityLiving"));
		// A block kind such as stone is worn in the head slot.
		assertTrue(output.contains("alice <- PacketPlayOutEntityEquipment a=" + id(output, "SpawnEntityLiving a=") + " b=[HEAD=STONE x1]"));
		output = run("tick 30");
		// A teleport goes out tick by tick while the item falls, hence at least 24 over 30 ticks.
		assertTrue(count(output, "alice <- PacketPlayOutEntityTeleport") >= 24);
		// 62.56 is the landed y of 64 less stone's head offset of 1.44, so the display reached the
		// ground with the item.
		assertTrue(output.contains("c=62.56"));
		assertFalse(out.toString().contains("bob <-") || out.toString().contains("carol <-"));
	}

	@Test
	void dropHidesUnthrownItemsPastMaxVisibleAndNothingInDisabledWorlds() throws Exception {
		start("max-visible-items: 1", "disabled-worlds: [nether]");
		// The last drop lands in the disabled nether, where bob is.
		String output = run("join alice", "join bob nether", "tick 5", "drop STONE 2 64 0", "drop STONE 3 64 0", "drop STONE 4 64 0", "drop STONE 5 64 0 world alice", "drop STONE 0 64 0 nether");
		assertEquals(3, count(output, "alice <- PacketPlayOutSpawnEntityLiving"));
		output = run("tick");
		assertEquals(1, count(output, "alice <- PacketPlayOutEntityDestroy"));
		assertFalse(output.contains("SpawnEntityLiving") || out.toString().contains("bob <-"));
	}

	@Test
	void displayIsAnInvisibleMarkerHoldingTheItemAndGlowsWhenLuminescent() throws Exception {
		start("luminescent-items: true");
		String output = run("join alice", "tick 5", "drop DIAMOND 2 64 0");
		int display = id(output, "SpawnEntityLiving a=");
		// 0=96 is 0x60, the invisible bit 0x20 plus the glowing bit 0x40 from luminescent-items;
		// 14=16 is the marker bit 0x10; key 18 is the right-arm pose of -90 degrees used for plain
		// items such as diamonds.
		assertTrue(output.contains("alice <- PacketPlayOutEntityMetadata a=" + display + " b={0=96, 14=16, 18=(-90.0, 0.0, 0.0)}"));
		assertTrue(output.contains("alice <- PacketPlayOutEntityEquipment a=" + display + " b=[MAINHAND=DIAMOND x1]"));
	}

	@Test
	void refreshShowsFollowsForgetsAndShowsAnew() throws Exception {
		start();
		run("join alice", "tick 5", "drop STONE 40 64 0");
		String output = run("move alice 20 64 0", "tick 20");
		// Once alice is near, the refresh within 20 ticks shows the item once.
		assertEquals(1, count(output, "SpawnEntityLiving"));
		output = run("tick 20");
		// A later pass only moves the existing display instead of spawning another.
		assertTrue(output.contains("alice <- PacketPlayOutEntityTeleport") && !output.contains("SpawnEntityLiving"));
		// Out of range nothing is sent at all, not even a destroy.
		assertEquals("", run("move alice 80 64 0", "tick 20"));
		// Coming back spawns the display again rather than treating it as already seen.
		assertEquals(1, count(run("move alice 20 64 0", "tick 20"), "SpawnEntityLiving"));
	}

	@Test
	void refreshLimitsUnseenItemsAndSkipsSpectatorsBypassedAndDisabledWorlds() throws Exception {
		start("max-visible-items: 1", "use-bypass-permission: true", "disabled-worlds: [nether]");
		// bob has the bypass permission, carol is a spectator and dave is in the disabled nether,
		// so only alice may receive anything.
		run("join alice", "join bob", "join carol", "join dave nether", "perm bob 3ditems.bypass", "move carol 0 64 60", "gamemode carol spectator", "tick 5",
				"drop STONE 40 64 0", "drop STONE 40 64 1", "drop STONE 40 64 2", "drop STONE 0 64 0 nether");
		String output = run("move alice 30 64 0", "move bob 30 64 0", "move carol 30 64 0", "tick 20");
		assertEquals(2, count(output, "alice <- PacketPlayOutSpawnEntityLiving"));
		assertEquals(3, count(output, "alice <- PacketPlayOutEntityDestroy"));
		assertFalse(output.contains("bob <-") || output.contains("carol <-") || output.contains("dave <-"));
	}

	@Test
	void clickPicksTheNearestItemInSight() throws Exception {
		start("use-manual-pickup: true");
		// Alice at the origin faces +x (yaw -90) tilted down 38.3 degrees, so her line of sight
		// meets the diamond at x 2 before the stone at x 2.1.
		run("join alice", "tick 5", "drop STONE 2.1 64 0", "drop DIAMOND 2 64 0", "move alice 0 64 0 -90 38.3", "tick 10");
		assertEquals("", run("click alice right"));
		String output = run("perm alice 3ditems.pickup.right", "click alice right");
		assertTrue(output.contains("alice gets DIAMOND x1") && output.contains("alice hears ENTITY_ITEM_PICKUP"));
		// Looking level finds nothing for the left click, so even with pickup.left nothing
		// happens.
		assertEquals("", run("click alice left", "move alice 0 64 0 -90 0", "perm alice 3ditems.pickup.left", "click alice left"));
		for (int i = 0; i < 35; i++) {
			server.players.get("alice").getInventory().addItem(new ItemStack(Material.STICK, 1));
		}
		// After 35 more items are added, aiming at the stone again brings no pickup sound.
		assertFalse(run("move alice 0 64 0 -90 38.3", "click alice left").contains("hears"));
	}

	@Test
	void walkOverPickupFliesTheDisplayToTheCollectorThenRemovesIt() throws Exception {
		start();
		int[] ids = shown("DIAMOND");
		// The pickup and one tick are enough for the display to be sent flying to alice.
		String output = run("pickup alice " + ids[0], "tick");
		assertTrue(output.contains("alice gets DIAMOND x1"));
		assertTrue(output.contains("alice <- PacketPlayOutEntityTeleport a=" + ids[1] + " b=0.31 c=64.0 d=-0.6"));
		// Three more ticks, four in all, and the display is destroyed.
		assertTrue(run("tick 3").contains("alice <- PacketPlayOutEntityDestroy a=[" + ids[1] + "]"));
	}

	@Test
	void manualPickupCancelsWalkingOverWithoutPickupNormal() throws Exception {
		start("use-manual-pickup: true");
		int[] ids = shown("DIAMOND");
		// With manual pickup on and no pickup.normal, walking over the item is cancelled and
		// nothing is destroyed.
		assertFalse(run("pickup alice " + ids[0], "tick 4").contains("Destroy"));
		assertTrue(run("perm alice 3ditems.pickup.normal", "pickup alice " + ids[0]).contains("alice gets DIAMOND x1"));
	}

	@Test
	void hopperPickupRemovesTheDisplay() throws Exception {
		start();
		int[] ids = shown("DIAMOND");
		assertTrue(run("hopper " + ids[0], "tick 4").contains("alice <- PacketPlayOutEntityDestroy a=[" + ids[1] + "]"));
	}

	@Test
	void mergeRemovesTheMergedItemsDisplay() throws Exception {
		start();
		int[] ids = shown("DIAMOND");
		int target = id(run("drop DIAMOND 3 64 0"), "item ");
		// The first diamond is merged into the second, so it is the first item's display that
		// goes.
		assertTrue(run("merge " + ids[0] + " " + target, "tick 4").contains("alice <- PacketPlayOutEntityDestroy a=[" + ids[1] + "]"));
	}

	@Test
	void burningItemIsShownPlain() throws Exception {
		start();
		int[] ids = shown("DIAMOND");
		String output = run("burn " + ids[0]);
		// One destroy packet carries both ids, the real item's and its display's, and then the
		// plain item is spawned again.
		assertTrue(output.contains("alice <- PacketPlayOutEntityDestroy a=[" + ids[0] + ", " + ids[1] + "]"));
		assertTrue(output.contains("alice <- PacketPlayOutSpawnEntity a=" + ids[0] + " "));
	}

	@Test
	void spectatorSeesPlainItemsAndDisplaysComeBackAfter() throws Exception {
		start();
		int[] ids = shown("DIAMOND");
		assertTrue(run("gamemode alice spectator").contains("alice <- PacketPlayOutSpawnEntity a=" + ids[0] + " "));
		// Back in survival, nothing comes on the same tick; the next tick shows the display again.
		assertEquals("", run("gamemode alice survival", "tick"));
		assertEquals(1, count(run("tick"), "SpawnEntityLiving"));
	}

	@Test
	void teleportRebuildsFarJumpsAndLeavesShortOnesToTheRefresh() throws Exception {
		start();
		run("join alice", "tick 5", "drop STONE 42 64 0");
		// A 40-block jump next to the item rebuilds its display within two ticks.
		assertEquals(1, count(run("tp alice 40 64 0", "tick 2"), "SpawnEntityLiving"));
		// A 10-block jump sends nothing at once; the regular refresh spawns the display later.
		assertEquals("", run("tp alice 30 64 0", "tick 2"));
		assertEquals(1, count(run("tick 20"), "SpawnEntityLiving"));
	}

	@Test
	void respawnDestroysAndRebuildsDisplays() throws Exception {
		start();
		int[] ids = shown("DIAMOND");
		// Respawning sends exactly one packet, the destroy of the display.
		assertEquals("alice <- PacketPlayOutEntityDestroy a=[" + ids[1] + "]", run("respawn alice").trim());
		assertEquals(1, count(run("tick 5"), "SpawnEntityLiving"));
	}

	@Test
	void joinShowsDisplaysLaterAndQuitDropsState() throws Exception {
		start();
		run("drop DIAMOND 2 64 0");
		assertEquals("", run("join alice", "tick 4"));
		assertEquals(1, count(run("tick"), "SpawnEntityLiving"));
		run("quit alice");
		// Read through the plug-in's class loader so that the map is the one the running plug-in
		// fills.
		Map<?, ?> witness = (Map<?, ?>) server.plugin.getClass().getClassLoader().loadClass("me.classified.realitems.ItemManager").getField("witness").get(null);
		assertFalse(witness.containsKey("alice"));
	}

	@Test
	void stopRemovesEveryDisplay() throws Exception {
		start();
		int[] ids = shown("DIAMOND");
		server.stop();
		// The last packet for alice in the output is the display's destroy sent at stop.
		assertEquals("alice <- PacketPlayOutEntityDestroy a=[" + ids[1] + "]", out.toString().substring(out.toString().lastIndexOf("alice")).trim());
	}

	@Test
	void eachKindHasItsOwnPoseAndOffset() throws Exception {
		start("use-smooth-landing: false");
		run("join alice", "tick 5");
		// Each entry is kind, display y, slot and pose; y is the item's 64 less the kind's offset:
		// sword 1.38 gives 62.62, lantern 0.9 gives 63.1, carpet 1.62 gives 62.38, pane 1.1 gives
		// 62.9, head 1.5 gives 62.5, stone 1.44 gives 62.56, others 1.3 give 62.7; head-slot kinds
		// have no pose.
		String[] expected = {"DIAMOND_SWORD 62.62 MAINHAND (-10.0, 0.0, -90.0)", "STICK 62.62 MAINHAND (-10.0, 0.0, -90.0)",
				"LIGHTNING_ROD 62.62 MAINHAND (-10.0, 0.0, -90.0)", "LANTERN 63.1 MAINHAND (-15.0, 0.0, 0.0)",
				"OAK_TRAPDOOR 62.38 HEAD", "WHITE_CARPET 62.38 HEAD", "GLASS_PANE 62.9 MAINHAND (-45.0, 0.0, 0.0)",
				"BREWING_STAND 62.9 MAINHAND (-45.0, 0.0, 0.0)", "PLAYER_HEAD 62.5 HEAD", "STONE 62.56 HEAD",
				"AMETHYST_CLUSTER 62.7 MAINHAND (-90.0, 0.0, 0.0)", "DIAMOND 62.7 MAINHAND (-90.0, 0.0, 0.0)"};
		for (String kind : expected) {
			String output = run("drop " + kind.split(" ")[0] + " 2 64 0");
			// Takes the first y after c=, the right-arm pose at metadata key 18 when present, and
			// the slot name of the equipment pair; DOTALL lets the match run across output lines.
			Matcher m = Pattern.compile("c=([\\d.]+).*?(?:18=([^}]+))?}.*?b=\\[(\\w+)=", Pattern.DOTALL).matcher(output);
			assertTrue(m.find(), output);
			assertEquals(kind, (kind.split(" ")[0] + " " + m.group(1) + " " + m.group(3) + " " + (m.group(2) == null ? "" : m.group(2))).trim());
		}
	}

	@Test
	void timedClearRemovesDisplaysOfVanishedItems() throws Exception {
		start();
		int[] ids = shown("DIAMOND");
		// After the item is killed, the once-a-second clear removes its display within 20 ticks.
		assertTrue(run("kill " + ids[0], "tick 20").contains("alice <- PacketPlayOutEntityDestroy a=[" + ids[1] + "]"));
	}
}
