/*
 * JUnit tests that load the compiled plug-in into the Server class in org.bukkit, drive it with
 * console lines, and check both the text printed to a captured UTF-8 stream and the players'
 * state. Before each test, start deletes the saved config and then joins Alex. The run helper
 * clears the capture first, so it returns only what its own lines printed.
 */
package me.MelroRio.JoinEffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

/** Runs the plug-in from the module's build output on the stand-in server, as its console does. */
public class JoinEffectsTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private Player alex;

	@Before
	public void start() throws Exception {
		// Deleting the file first makes onEnable start with no config, so the first test checks
		// exactly what copyDefaults writes.
		new File("plugins/JoinEffects/config.yml").delete();
		server = new Server(new PrintStream(printed, true, "UTF-8"));
		// Loading also enables the plug-in, so onEnable's console line is already in printed when
		// a test begins.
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

	@Test
	public void enableWritesTheDefaultsAndStopDisables() throws Exception {
		// The capture still holds onEnable's output here, because only run resets it.
		assertTrue(printed.toString("UTF-8").contains("§aEnable!\n"));
		Object defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		assertEquals(defaults, new Yaml().load(new FileInputStream("plugins/JoinEffects/config.yml")));
		printed.reset();
		server.stop();
		assertTrue(printed.toString("UTF-8").contains("§cDesable!\n"));
	}

	@Test
	public void joinSendsTheFiveJoinMessageLines() throws Exception {
		String[] lines = run("join Bob").split("\n");
		// One printed line for each of the five joinmessage keys.
		assertEquals(5, lines.length);
		assertEquals("[Bob] §aWelcome!", lines[1]);
		assertEquals("[Bob] §8§m------------------------------", lines[4]);
	}

	@Test
	public void gamemodeCommandsSetTheModeAndGmListsThem() throws Exception {
		// Being op lets Alex pass each permission check.
		run("op Alex");
		assertEquals("[Alex] §aGame mode set to creative.\n", run("Alex /gmc"));
		assertEquals(GameMode.CREATIVE, alex.gameMode);
		run("Alex /gma");
		assertEquals(GameMode.ADVENTURE, alex.gameMode);
		run("Alex /gms");
		assertEquals(GameMode.SURVIVAL, alex.gameMode);
		assertTrue(run("Alex /gm").startsWith("[Alex] §5/gms §0| §dSet gamemode: Survival!\n[Alex] §5/gmc"));
	}

	@Test
	public void consoleGetsTheListButNoGameMode() throws Exception {
		assertTrue(run("console /gm").startsWith("§5/gms §0| §dSet gamemode: Survival!\n§5/gmc"));
		// The console's /gms is refused before any mode is set, since p would be null there.
		assertEquals("§cOnly players can use this command!\n", run("console /gms"));
	}

	@Test
	public void withoutPermissionGamemodeCommandsRefuse() throws Exception {
		String said = run("Alex /gmc", "Alex /gma", "Alex /gms");
		// Builds the expected text as three copies of the refusal line: three NUL chars, each
		// replaced by that line.
		assertEquals(new String(new char[3]).replace("\0", "[Alex] §cYou do not have permission!\n"), said);
		assertEquals(GameMode.SURVIVAL, alex.gameMode);
	}
}
