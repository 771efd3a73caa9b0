/*
 * Tests the delco command by driving the stub server and reading what it prints, since console
 * messages and broadcasts both go to System.out, which is redirected into the shared buffer out.
 * The server is built once, and its task loop runs on a daemon thread. Before each test, the
 * threads of commands placed by earlier tests are joined and the buffer is cleared, so each test
 * sees only its own output.
 */
package at.quanevan.delaycommand;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class DelayCommandPluginTest {

	static final String PLACED = "[DELAY-CMD]  Command placed sucessfull";
	static final String USAGE = "/delco <seconds> <cmd...> or /delco <seconds> -cd <cmd...>";
	static Server server;
	static ByteArrayOutputStream out = new ByteArrayOutputStream();

	static class TestPlayer implements Player {
		boolean allowed;
		List<String> messages = new ArrayList<>();

		public void sendMessage(String message) {
			messages.add(message);
		}

		public boolean hasPermission(String permission) {
			// Grants only the delco.delco node, and only when allowed is set.
			return allowed && permission.equals("delco.delco");
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		// Autoflush makes output from any thread reach the buffer at once.
		System.setOut(new PrintStream(out, true));
		server = new Server();
		Thread thread = new Thread(server::run);
		// run loops until a stop command, so a daemon thread lets the JVM exit after the tests.
		thread.setDaemon(true);
		thread.start();
	}

	@Before
	public void waitForPlacedCommands() throws Exception {
		for (DelayedCommand command : DelayCommandPlugin.commands) {
			command.t.join();
		}
		out.reset();
	}

	List<String> lines() {
		return Arrays.asList(out.toString().split("\\R"));
	}

	void console(String command) {
		server.dispatchCommand(server.getConsoleSender(), command);
	}

	@Test
	public void runsCommandsAfterTheirDelays() throws Exception {
		// dispatchCommand runs on the test thread, so both PLACED lines are printed before the
		// assertion below.
		console("delco 1 say a");
		console("delco 2 say b");
		assertEquals(Arrays.asList(PLACED, PLACED), lines());
		// 1500 ms falls between the 1 s and 2 s delays, so only "a" has run.
		Thread.sleep(1500);
		assertEquals(Arrays.asList(PLACED, PLACED, "a"), lines());
		Thread.sleep(1000);
		assertEquals(Arrays.asList(PLACED, PLACED, "a", "b"), lines());
	}

	@Test
	public void countsDownBeforeTheCommand() throws Exception {
		console("delco 2 -cd say go");
		// 2500 ms leaves time for both countdown ticks and the command.
		Thread.sleep(2500);
		assertEquals(Arrays.asList(PLACED, "[DELAY-CMD] Countdown : 2", "[DELAY-CMD] Countdown : 1", "go"), lines());
	}

	@Test
	public void placesCommandsOnlyForPlayersWithThePermission() {
		int placed = DelayCommandPlugin.commands.size();
		TestPlayer allowed = new TestPlayer();
		TestPlayer refused = new TestPlayer();
		allowed.allowed = true;
		server.dispatchCommand(allowed, "delco 1 say p");
		server.dispatchCommand(refused, "delco 1 say q");
		assertEquals(Arrays.asList(PLACED), allowed.messages);
		assertEquals(Arrays.asList(USAGE), refused.messages);
		// Only the allowed player's command is added; the refused one gets the usage text instead.
		assertEquals(placed + 1, DelayCommandPlugin.commands.size());
	}

	@Test
	public void refusesTooFewArgumentsWithTheUsage() {
		int placed = DelayCommandPlugin.commands.size();
		// One argument, or a delay and -cd with no command after it, is too few.
		console("delco 5");
		console("delco 5 -cd");
		assertEquals(Arrays.asList(USAGE, USAGE), lines());
		assertEquals(placed, DelayCommandPlugin.commands.size());
	}

	@Test
	public void broadcastsMessagesBeforeAndAfterTheCommand() throws Exception {
		// Started directly, so no PLACED line; the "before" broadcast is expected to be printed
		// immediately.
		new CountDownDelayedCommand("say x", 1, "before", "after").start();
		assertEquals("[DELAY-CMD] before", lines().get(0));
		Thread.sleep(1500);
		assertEquals(Arrays.asList("[DELAY-CMD] before", "[DELAY-CMD] Countdown : 1", "x", "[DELAY-CMD] after"), lines());
	}
}
