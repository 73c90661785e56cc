/*
 * JUnit tests that load the compiled plug-in into the Server class in org.bukkit and drive it with
 * console lines such as "join Bob", "Alex /heal" or "Alex click 10". They then check the captured
 * output and the state of the players, menus and saved files. Before each test, start deletes
 * config.yml and spawn.yml so that every test begins from the defaults with no spawn set, then
 * enables the plug-in and joins Alex. The run helper resets the capture so it returns only its own
 * lines' output, and tick advances the server's task clock. Tests that need permissions make Alex
 * op first.
 */
package me.MelroRio.MiniEssentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

/** Runs the plug-in from the module's build output on the stand-in server, as its console does. */
public class MiniEssentialsTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private Player alex;

	@Before
	public void start() throws Exception {
		new File("plugins/MiniEssentials/config.yml").delete();
		new File("plugins/MiniEssentials/spawn.yml").delete();
		server = new Server(new PrintStream(printed, true, "UTF-8"));
		server.load(new File("classes"));
		server.console("join Alex");
		alex = server.players.get("Alex");
	}

	private String run(String... lines) throws Exception {
		printed.reset();
		for (String line : lines) {
			server.console(line);
		}
		return printed.toString("UTF-8");
	}

	/**
	 * Each server tick runs and removes the queued tasks whose due tick has been reached.
	 */
	private void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
	}

	@Test
	public void enableWritesEveryDefaultAndStopSaysDisable() throws Exception {
		assertTrue(printed.toString("UTF-8").startsWith("§8[§aMiniEssentials§8] §aEnable!\n"));
		Object defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		// Compares the parsed YAML, so order and layout don't matter: the saved file must hold
		// every default and nothing more.
		assertEquals(defaults, new Yaml().load(new FileInputStream("plugins/MiniEssentials/config.yml")));
		printed.reset();
		server.stop();
		assertEquals("§8[§aMiniEssentials§8] §cDisable!\n", printed.toString("UTF-8"));
	}

	@Test
	public void joinSendsTheJoinMessageThenTheMessageOfTheDay() throws Exception {
		String[] lines = run("join Bob").split("\n");
		// 13 lines: Main's blank line and seven joinmessage lines (0 to 7), then the five
		// JoinEvents lines (8 to 12).
		assertEquals(13, lines.length);
		assertEquals("[Bob] ", lines[0]);
		assertEquals("[Bob] §aWelcome to the server!", lines[2]);
		assertEquals("[Bob] §8§m------------------------------", lines[7]);
		assertEquals("[Bob] §6Message of the day:", lines[8]);
		assertEquals("[Bob] §eEnjoy your stay!", lines[12]);
	}

	@Test
	public void gamemodeCommandsSetTheModeAndNameThePlayer() throws Exception {
		run("op Alex");
		assertEquals("[Alex] §aGame mode of §2Alex §aset to creative.\n", run("Alex /gmc"));
		assertEquals(GameMode.CREATIVE, alex.gameMode);
		run("Alex /gma");
		assertEquals(GameMode.ADVENTURE, alex.gameMode);
		assertEquals("[Alex] §aGame mode of §2Alex §aset to survival.\n", run("Alex /gms"));
		assertEquals(GameMode.SURVIVAL, alex.gameMode);
	}

	@Test
	public void withoutPermissionEveryCommandRefusesAndChangesNothing() throws Exception {
		// Gives Alex TNT in slot 0 and takes health to 15, so the later asserts can show that
		// /clear and /heal changed nothing.
		run("Alex give TNT", "Alex hurt 5");
		String said = run("Alex /gmc", "Alex /gma", "Alex /gms", "Alex /mgui", "Alex /heal", "Alex /clear",
				"Alex /fly", "Alex /setspawn");
		// Eight refusals, one for each command in order, including /setspawn from CmdSetSpawn.
		assertEquals(new String(new char[8]).replace("\0", "[Alex] §cYou do not have permission!\n"), said);
		assertEquals(GameMode.SURVIVAL, alex.gameMode);
		assertNull(alex.open);
		assertEquals(15, alex.health, 0);
		assertNotNull(alex.inventory.slots[0]);
		assertFalse(alex.allowFlight);
		// With no spawn.yml on disk, the refused /setspawn wrote nothing.
		assertFalse(new File("plugins/MiniEssentials/spawn.yml").exists());
	}

	@Test
	public void consoleCommandsAskForAPlayer() throws Exception {
		// /spawn, run by CmdSetSpawn, refuses the console with the same text that Main uses.
		assertEquals("§cOnly players can use this command!\n§cOnly players can use this command!\n",
				run("console /heal", "console /spawn"));
	}

	@Test
	public void mguiOpensTheMainMenu() throws Exception {
		String look = run("op Alex", "Alex /mgui", "Alex look");
		// The expected text lists the main menu's four buttons by slot, material and name: 10, 12,
		// 14 and 16.
		assertTrue(look, look.contains("menu: §5Main Menu 10 DIAMOND §aGamemode; 12 FEATHER §aFly; 14 APPLE §aHeal; 16 TNT §aClear;\n"));
	}

	@Test
	public void healRestoresHealthAndFood() throws Exception {
		run("op Alex", "Alex hurt 15");
		assertEquals("[Alex] §aAlex, you have been healed.\n", run("Alex /heal"));
		assertEquals(20, alex.health, 0);
		assertEquals(20, alex.food);
	}

	@Test
	public void clearEmptiesInventoryAndArmour() throws Exception {
		run("op Alex", "Alex give TNT");
		alex.inventory.setArmorContents(new ItemStack[] { new ItemStack(Material.DIAMOND), null, null, null });
		assertEquals("[Alex] §aAlex, your inventory has been cleared.\n", run("Alex /clear"));
		assertNull(alex.inventory.slots[0]);
		assertNull(alex.inventory.armor[0]);
	}

	@Test
	public void flyTurnsFlightOnThenOff() throws Exception {
		run("op Alex");
		assertEquals("[Alex] §aAlex, you can fly now.\n", run("Alex /fly"));
		assertTrue(alex.allowFlight);
		alex.flying = true;
		assertEquals("[Alex] §cAlex, you can no longer fly.\n", run("Alex /fly"));
		assertFalse(alex.allowFlight || alex.flying);
	}

	@Test
	public void mainMenuButtonsOpenTheirMenusOrClear() throws Exception {
		// Clicking slot 0, which holds no button, must leave the main menu open.
		run("op Alex", "Alex give TNT", "Alex hurt 15", "Alex /mgui", "Alex click 0");
		assertSame(MainGui.main, alex.open);
		run("Alex click 10");
		assertSame(GmGui.gm, alex.open);
		run("Alex /mgui", "Alex click 12");
		assertSame(FlyGui.fly, alex.open);
		run("Alex /mgui", "Alex click 14");
		assertSame(HealGui.heal, alex.open);
		// Health is 20 minus the 15 taken by hurt, so opening the heal menu from the main menu
		// healed nobody.
		assertEquals("the heal menu takes no click in the main menu", 5, alex.health, 0);
		assertNotNull(alex.inventory.slots[0]);
		// Slot 16 is the Clear button, which empties the inventory straight from the main menu.
		run("Alex /mgui", "Alex click 16");
		assertNull(alex.inventory.slots[0]);
	}

	@Test
	public void shiftClickedItemsStayOutOfEveryMenu() throws Exception {
		// Each "shift 0" tries to move Alex's TNT into the open menu, and the server moves it only
		// if the click is not cancelled. The run visits the main, game mode, fly and heal menus,
		// using slot 16 of each sub-menu to go back, and nothing may be printed.
		assertEquals("", run("op Alex", "Alex give TNT", "Alex /mgui", "Alex shift 0", "Alex click 10", "Alex shift 0",
				"Alex click 16", "Alex click 12", "Alex shift 0", "Alex click 16", "Alex click 14", "Alex shift 0"));
		assertNotNull(alex.inventory.slots[0]);
	}

	@Test
	public void gamemodeMenuSetsTheModeAndGoesBack() throws Exception {
		// Game mode menu: slot 12 sets creative, 14 adventure, 10 survival, and 16 goes back to
		// the main menu.
		run("op Alex", "Alex /mgui", "Alex click 10", "Alex click 12");
		assertEquals(GameMode.CREATIVE, alex.gameMode);
		run("Alex click 14");
		assertEquals(GameMode.ADVENTURE, alex.gameMode);
		run("Alex click 10");
		assertEquals(GameMode.SURVIVAL, alex.gameMode);
		run("Alex click 16");
		assertSame(MainGui.main, alex.open);
	}

	@Test
	public void flyMenuEnablesDisablesAndGoesBack() throws Exception {
		// Fly menu: slot 10 allows flight and starts flying, 13 turns both off, and 16 goes back.
		run("op Alex", "Alex /mgui", "Alex click 12", "Alex click 10");
		assertTrue(alex.allowFlight && alex.flying);
		run("Alex click 13");
		assertFalse(alex.allowFlight || alex.flying);
		run("Alex click 16");
		assertSame(MainGui.main, alex.open);
	}

	@Test
	public void healMenuHealsFeedsOrBothAndGoesBack() throws Exception {
		// Heal menu, traced: hurt 15 leaves health 5 and food 5, and slot 10 heals only, giving 20
		// and 5. Then hurt 10 gives 10 and 0, and slot 12 feeds only, giving 10 and 20. Then hurt
		// 5 gives 5 and 15, and slot 14 restores both to 20.
		run("op Alex", "Alex hurt 15", "Alex /mgui", "Alex click 14", "Alex click 10");
		assertEquals(20, alex.health, 0);
		assertEquals(5, alex.food);
		run("Alex hurt 10", "Alex click 12");
		assertEquals(10, alex.health, 0);
		assertEquals(20, alex.food);
		run("Alex hurt 5", "Alex click 14");
		assertEquals(20, alex.health, 0);
		assertEquals(20, alex.food);
		run("Alex click 16");
		assertSame(MainGui.main, alex.open);
	}

	@Test
	public void setspawnSavesTheSpawnAndTakesEveryoneThere() throws Exception {
		// /setspawn saves Alex's location and moves every online player there, so Bob, who joined
		// at 0 64 0, ends at z 7.
		run("join Bob", "op Alex", "Alex move 5 64 7", "Alex /setspawn");
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File("plugins/MiniEssentials/spawn.yml"));
		assertEquals("world", saved.getString(".spawn.World"));
		assertEquals(7, saved.getDouble(".spawn.Z"), 0);
		assertEquals(7, server.players.get("Bob").getLocation().getZ(), 0);
	}

	@Test
	public void spawnIsAtOnceWithPermissionElseAfterSixtyTicks() throws Exception {
		// Alex, as op, is sent to the spawn at once.
		run("op Alex", "Alex move 5 64 7", "Alex /setspawn", "Alex move 0 64 0", "Alex /spawn");
		assertEquals(7, alex.getLocation().getZ(), 0);
		run("join Bob", "Bob /spawn");
		Player bob = server.players.get("Bob");
		// Bob is not op, so he waits: after 59 ticks he is still at z 0, and the sixtieth tick
		// moves him and prints "Teported".
		tick(59);
		assertEquals(0, bob.getLocation().getZ(), 0);
		printed.reset();
		tick(1);
		assertEquals(7, bob.getLocation().getZ(), 0);
		assertEquals("[Bob] Teported\n", printed.toString("UTF-8"));
	}

	@Test
	public void spawnBeforeAnySetspawnSaysSo() throws Exception {
		run("join Bob", "op Alex");
		assertEquals("[Alex] §cThe spawn has not been set!\n[Bob] §cThe spawn has not been set!\n",
				run("Alex /spawn", "Bob /spawn"));
		// Without a spawn, no delayed teleport task was queued for Bob.
		assertEquals(0, server.tasks.size());
	}

	@Test
	public void spawnWaitEndsWhenThePlayerMoves() throws Exception {
		run("op Alex", "Alex move 5 64 7", "Alex /setspawn", "join Bob", "Bob /spawn", "Bob move 1 64 1");
		tick(60);
		// Moving during the wait cancels the teleport, so Bob is still at z 1 after sixty ticks.
		assertEquals(1, server.players.get("Bob").getLocation().getZ(), 0);
	}
}
