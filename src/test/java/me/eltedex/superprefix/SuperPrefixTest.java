/*
 * Runs the plugin end to end in the stub server and checks both printed output and saved YAML.
 * Each test builds a Server on a temporary folder, and its constructor enables the plugin while
 * System.out is captured. The test then feeds console lines: commands, join with permissions,
 * "Name: text" chat and list. Files are reloaded from disk, so checks see only saved state; stop
 * then restores stdout.
 */
package me.eltedex.superprefix;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SuperPrefixTest {

	/**
	 * One enchanted diamond item in slot 10, with the prefix and suffix that a menu click should
	 * copy.
	 */
	private static final String MENU = "Items:\n  diamond: {slot: 10, amount: 2, name: '&bVIP', enchanted: true, prefix: '&b&lVIP &3', suffix: '&7*'}\n";

	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Capture first, because the constructor enables the plugin and prints the enable message.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(folder);
	}

	@AfterEach
	void stop() {
		// Disable while output is still captured, so the disable message reaches the buffer before
		// stdout goes back.
		server.stop();
		System.setOut(console);
	}

	/**
	 * Sends each line as if typed at the console and returns only what those lines printed.
	 */
	private String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString(UTF_8);
	}

	/**
	 * Loads from disk each time, so it shows only what the plugin has saved.
	 */
	private FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(server.dataFolder, name));
	}

	private void write(String name, String text) throws IOException {
		Files.writeString(new File(server.dataFolder, name).toPath(), text);
	}

	/**
	 * Retries list up to 50 times, 100 ms apart (about 5 s), for tab names that change later; the
	 * final assert fails the test on timeout.
	 */
	private void waitForList(String expected) throws InterruptedException {
		for (int i = 0; i < 50 && !type("list").contains(expected); i++) {
			Thread.sleep(100);
		}
		assertTrue(type("list").contains(expected));
	}

	@Test
	void enableWritesTheFilesAndDisableSaysSo() {
		assertTrue(out.toString(UTF_8).contains("SuperPrefix has been enabled"));
		assertNotNull(file("Prefix.yml").getConfigurationSection("Groups"));
		assertTrue(new File(server.dataFolder, "Players.yml").exists());
		assertNotNull(file("Inventory.yml").getConfigurationSection("Items"));
		FileConfiguration config = file("config.yml");
		assertEquals("{PREFIX} {NAME} {SUFFIX} ›› {MSG}", config.getString("Chat.format"));
		assertTrue(config.getBoolean("Settings.Inventory.Enabled"));
		assertEquals("&b&lPrefix Changer", config.getString("Settings.Inventory.Name"));
		assertEquals(54, config.getInt("Settings.Inventory.Size"));
		server.stop();
		assertTrue(out.toString(UTF_8).contains("SuperPrefix has been disabled"));
	}

	@Test
	void helpListsTheUsagesForBothCommands() {
		// The 18 is counted over both help outputs together, so each alias must print lines naming
		// /superprefix.
		assertEquals(18, type("sp", "superprefix").lines().filter(line -> line.contains("/superprefix ")).count());
	}

	@Test
	void createWritesTheGroupOnce() {
		assertTrue(type("sp create vip").contains("Successfully created new prefix"));
		FileConfiguration groups = file("Prefix.yml");
		assertEquals("&b&lvip", groups.getString("Groups.vip.prefix"));
		assertEquals("&7(&6Donor&7)", groups.getString("Groups.vip.suffix"));
		assertTrue(groups.getBoolean("Groups.vip.chat"));
		assertEquals("superprefix.prefix.default", groups.getString("Groups.vip.permission"));
		assertTrue(type("sp create vip").contains("Prefix already exists"));
	}

	@Test
	void deleteRemovesTheGroup() {
		type("sp create vip");
		assertTrue(type("sp delete vip").contains("Successfully deleted this prefix"));
		// getString turns any stored value into text, so null means the key is gone.
		assertNull(file("Prefix.yml").getString("Groups.vip"));
		assertTrue(type("sp delete vip").contains("This prefix does not exist"));
	}

	@Test
	void setPrefixAndSuffixJoinTheWords() {
		// The value words are joined with single spaces, and colour codes stay untranslated in the
		// file.
		type("sp create vip", "sp set vip prefix &c Big Boss", "sp set vip suffix &7 the end");
		assertEquals("&c Big Boss", file("Prefix.yml").getString("Groups.vip.prefix"));
		assertEquals("&7 the end", file("Prefix.yml").getString("Groups.vip.suffix"));
		assertTrue(type("sp set nope prefix x").contains("This name does not exist"));
	}

	@Test
	void setPermission() {
		type("sp create vip", "sp set vip permission vip.tag");
		assertEquals("vip.tag", file("Prefix.yml").getString("Groups.vip.permission"));
	}

	@Test
	void setChatTakesOnlyTrueOrFalse() {
		type("sp create vip", "sp set vip chat false");
		assertFalse(file("Prefix.yml").getBoolean("Groups.vip.chat"));
		assertTrue(type("sp set vip chat yes").contains("This value must be either true or false"));
	}

	@Test
	void registerPlayerOnce() {
		assertTrue(type("join Steve", "sp player Steve").contains("Successfully added the player to the config"));
		assertEquals("&bSUPER &3", file("Players.yml").getString("Players.Steve.prefix"));
		assertTrue(type("sp player Steve").contains("This player already exists in the config"));
		// Alex never joined, yet he is registered with the same default prefix, so registration
		// goes by name.
		type("sp player Alex");
		assertEquals("&bSUPER &3", file("Players.yml").getString("Players.Alex.prefix"));
	}

	@Test
	void setPlayerPrefixAndSuffix() {
		type("join Steve", "sp player Steve", "sp player Steve prefix &c Boss", "sp player Steve suffix &7 ok");
		assertEquals("&c Boss", file("Players.yml").getString("Players.Steve.prefix"));
		assertEquals("&7 ok", file("Players.yml").getString("Players.Steve.suffix"));
		assertTrue(type("sp player Alex prefix x").contains("The player is not registered in the config"));
	}

	@Test
	void unknownArgumentsAreRefused() {
		assertTrue(type("sp foo").contains("Invalid arguments!"));
		// split gives one more piece than there are matches, so length - 1 counts four refusals,
		// one per short set command.
		assertEquals(4, type("sp set", "sp set vip", "sp set vip permission", "sp set vip chat").split("Invalid arguments!").length - 1);
	}

	@Test
	void menuOpensWithTheItemsUnlessDisabled() throws IOException {
		write("Inventory.yml", MENU);
		// A slash in chat runs the command as Steve; the title and item name show the & codes
		// translated.
		String menu = type("join Steve", "Steve: /sp inv");
		assertTrue(menu.contains("[Steve] opened §b§lPrefix Changer (54 slots)\n  10: DIAMOND x2 §bVIP enchanted"));
		assertTrue(type("sp inv").contains("Invalid arguments!"));
		Path config = new File(server.dataFolder, "config.yml").toPath();
		Files.writeString(config, Files.readString(config).replace("Enabled: true", "Enabled: false"));
		server.plugin.reloadConfig();
		assertTrue(type("Steve: /sp inv").contains("This menu is disabled"));
	}

	@Test
	void pickFromTheMenuOnly() throws IOException {
		write("Inventory.yml", MENU);
		type("join Steve", "join Alex", "Steve: /sp inv");
		// Alex has no menu open, so slot 10 falls in his own empty 36-slot inventory and nothing
		// cancels the click.
		assertFalse(server.click("Alex", 10).isCancelled());
		assertTrue(server.click("Steve", 11).isCancelled());
		server.getPlayer("Steve").getInventory().setItem(0, new ItemStack(Material.DIAMOND, 1, (short) 0));
		// Slot 54 is one past the 54-slot menu, so it maps to slot 0 of Steve's own inventory;
		// that click is cancelled but grants nothing.
		assertTrue(server.click("Steve", 54).isCancelled());
		assertNull(file("Players.yml").getString("Players.Steve"));
		assertNull(file("Players.yml").getString("Players.Alex"));
		out.reset();
		assertTrue(server.click("Steve", 10).isCancelled());
		assertTrue(out.toString(UTF_8).contains("[Steve] §aSuccessfully changed your prefix and suffix"));
		assertEquals("&b&lVIP &3", file("Players.yml").getString("Players.Steve.prefix"));
		assertEquals("&7*", file("Players.yml").getString("Players.Steve.suffix"));
	}

	@Test
	void chatUsesTheFormatWhenTheGroupSaysSo() {
		// The empty suffix leaves two spaces before ››.
		assertTrue(type("sp create vip", "join Steve", "Steve: hello").contains("§e§lMember Steve  ›› hello"));
		assertTrue(type("sp set vip chat false", "Steve: hi").contains("<Steve> hi"));
	}

	@Test
	void tabListShowsGroupAndOwnPrefixes() throws Exception {
		type("join Alex");
		// This is written straight to disk with no command, so the wait shows that the plugin
		// rereads Players.yml.
		write("Players.yml", "Players:\n  Alex: {prefix: '&cBoss ', suffix: '', tab: true}\n");
		waitForList("Alex: §cBoss Alex");
		// Steve holds the permission that vip got at create, so his tab name uses vip's prefix and
		// suffix; Bob keeps his plain name.
		type("sp create vip", "join Steve superprefix.prefix.default", "join Bob");
		waitForList("Steve: §b§lvipSteve§7(§6Donor§7)");
		assertTrue(type("list").contains("Bob: Bob"));
	}

}
