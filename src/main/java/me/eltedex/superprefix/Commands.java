/*
 * Handles the superprefix and sp commands by choosing a branch from the argument count, the first
 * argument and, for edits, the third argument. Group branches read and write entries under Groups
 * in the groups config, player branches do the same under Players in the players config, and the
 * inv branch opens the prefix menu. Each write is followed at once by save(), and each edit first
 * checks whether the named entry exists. Both configs get setup() at the start of every call,
 * before any branch runs.
 */
package me.eltedex.superprefix;

import me.eltedex.superprefix.config.groupsConfig;
import me.eltedex.superprefix.config.playersConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * One instance is registered as executor for each of the two command names, so each holds its own
 * config objects.
 */
public class Commands implements Listener, CommandExecutor {

	private Main plugin = Main.getPlugin(Main.class);
    private groupsConfig gr = new groupsConfig();
    private playersConfig pc = new playersConfig();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	
    	// Both configs are set up on every call, so each branch works on whatever setup() provides
    	// at that moment rather than on state from an earlier call.
    	pc.setup();
    	gr.setup();
		
		if (cmd.getName().equalsIgnoreCase("superprefix") || cmd.getName().equalsIgnoreCase("sp")) {
			// The help branch comes first, so every later branch can read args[0] without a length
			// check.
			if (args.length == 0) {
				
				// Help
				sender.sendMessage(ChatColor.DARK_GRAY + "Help:");
				sender.sendMessage(ChatColor.DARK_GRAY + "/superprefix create [name]");
				sender.sendMessage(ChatColor.DARK_GRAY + "/superprefix delete [name]");
				sender.sendMessage(ChatColor.DARK_GRAY + "/superprefix set [name] prefix [prefix]");
				sender.sendMessage(ChatColor.DARK_GRAY + "/superprefix set [name] suffix [suffix]");
				sender.sendMessage(ChatColor.DARK_GRAY + "/superprefix set [name] permission [permission]");
				sender.sendMessage(ChatColor.DARK_GRAY + "/superprefix set [name] chat [true/false]");
				sender.sendMessage(ChatColor.DARK_GRAY + "/superprefix player [player]");
				sender.sendMessage(ChatColor.DARK_GRAY + "/superprefix player [player] prefix [prefix]");
				sender.sendMessage(ChatColor.DARK_GRAY + "/superprefix player [player] suffix [suffix]");

			} else // Create a prefix
			if (args.length == 2 && args[0].equalsIgnoreCase("create")) {
				
				// The name is used verbatim as a path segment, so "VIP" and "vip" are separate
				// groups; a non-null value here counts as "exists".
				if (gr.get().getString("Groups." + args[1]) == null) {
				
					// New groups get a fixed starting prefix of the name after &b&l, a fixed
					// suffix, chat enabled and a default permission, all changeable with the set
					// branches.
					gr.get().set("Groups." + args[1] + ".prefix", "&b&l" + args[1]);
					gr.get().set("Groups." + args[1] + ".suffix", "&7(&6Donor&7)");
					gr.get().set("Groups." + args[1] + ".chat", true);
					gr.get().set("Groups." + args[1] + ".permission", "superprefix.prefix.default");
					gr.save();
					sender.sendMessage(ChatColor.GREEN + "Successfully created new prefix");
				
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "Could not create new: " + ChatColor.RED + "Prefix already exists");
				}
				
			} else // Delete a prefix
			if (args.length == 2 && args[0].equalsIgnoreCase("delete")) {
				
				if (gr.get().getString("Groups." + args[1]) != null) {
					
					// Setting the group's path to null removes the whole entry with all its keys.
					gr.get().set("Groups." + args[1], null);
					gr.save();
					sender.sendMessage(ChatColor.GREEN + "Successfully deleted this prefix");
				
				} else {
					sender.sendMessage(ChatColor.DARK_RED + "Could not delete this prefix: " + ChatColor.RED + "This prefix does not exist");
				}
				
			} else // Set the prefix
			if (args.length > 2 && args[0].equalsIgnoreCase("set") && args[2].equalsIgnoreCase("prefix")) {
				
				String prefix = "";
				
				// Words from index 3 on are joined with single spaces; for "set vip prefix &a VIP"
				// this builds "&a VIP " and the trim below gives "&a VIP".
				for (int i = 3; i < args.length; i++) {
					prefix = prefix + args[i] + " ";
				}
				
				prefix = prefix.trim();
				
				if (gr.get().getString("Groups." + args[1]) != null) {
					
					gr.get().set("Groups." + args[1] + ".prefix", prefix);
					gr.save();
					sender.sendMessage(ChatColor.GREEN + "Successfully changed the prefix of " + args[1]);
					
				} else {
					sender.sendMessage(ChatColor.RED + "This name does not exist");
				}
				
			} else // Set the suffix
			if (args.length > 2 && args[0].equalsIgnoreCase("set") && args[2].equalsIgnoreCase("suffix")) {
				
				String suffix = "";
				
				for (int i = 3; i < args.length; i++) {
					suffix = suffix + args[i] + " ";
				}
				
				suffix = suffix.trim();
				
				if (gr.get().getString("Groups." + args[1]) != null) {
					
					gr.get().set("Groups." + args[1] + ".suffix", suffix);
					gr.save();
					sender.sendMessage(ChatColor.GREEN + "Successfully changed the suffix of " + args[1]);
					
				} else {
					sender.sendMessage(ChatColor.RED + "This name does not exist");
				}
				
			} else // Set the permission
			if (args.length > 3 && args[0].equalsIgnoreCase("set") && args[2].equalsIgnoreCase("permission")) {
				
				if (gr.get().getString("Groups." + args[1]) != null) {
					
					gr.get().set("Groups." + args[1] + ".permission", args[3]);
					gr.save();
					sender.sendMessage(ChatColor.GREEN + "Successfully changed the permission of " + args[1]);
					
				} else {
					sender.sendMessage(ChatColor.RED + "This name does not exist");
				}
				
			} else // Set the chat
			if (args.length > 3 && args[0].equalsIgnoreCase("set") && args[2].equalsIgnoreCase("chat")) {
				
				if (gr.get().getString("Groups." + args[1]) != null) {
					
					// Only "true" or "false" in any letter case is accepted; other text leaves the
					// stored value unchanged.
					if (args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("false")) {
						
						if (args[3].equalsIgnoreCase("true")) {
							gr.get().set("Groups." + args[1] + ".chat", true);
							gr.save();
						} else {
							gr.get().set("Groups." + args[1] + ".chat", false);
							gr.save();
						}
						
						sender.sendMessage(ChatColor.GREEN + "Successfully changed the chat value of " + args[1]);
						
					} else {
						sender.sendMessage(ChatColor.RED + "This value must be either true or false");
					}
					
				} else {
					sender.sendMessage(ChatColor.RED + "This name does not exist");
				}
				
			} else // Add a player to the config
			if (args.length == 2 && args[0].equalsIgnoreCase("player")) {
				
				if (pc.get().getString("Players." + args[1]) == null) {
					
					// Bukkit.getPlayer matches online players by name, so the stored key can be
					// the online player's exact name while the existence check above used the
					// typed text.
					Player target = Bukkit.getPlayer(args[1]);
					String name = target != null ? target.getName() : args[1];
					
					// Registered players start with a fixed prefix and an empty suffix.
					pc.get().set("Players." + name + ".prefix", "&bSUPER &3");
					pc.get().set("Players." + name + ".suffix", "");
					pc.save();
					sender.sendMessage(ChatColor.GREEN + "Successfully added the player to the config");
					
				} else {
					sender.sendMessage(ChatColor.RED + "This player already exists in the config");
				}
				
			} else // Set a player prefix
			if (args.length > 3 && args[0].equalsIgnoreCase("player") && args[2].equalsIgnoreCase("prefix")) {
				
				if (pc.get().getString("Players." + args[1]) != null) {
					
					String prefix = "";
					
					// A space goes before each word and trim() removes the leading one, giving the
					// same result as the group loop.
					for (int i = 3; i < args.length; i++) {
						prefix = prefix + " " + args[i];						
					}
					
					prefix = prefix.trim();
					pc.get().set("Players." + args[1] + ".prefix", prefix);
					pc.save();
					sender.sendMessage(ChatColor.GREEN + "Successfully changed the prefix of " + args[1]);
					
				} else {
					sender.sendMessage(ChatColor.RED + "The player is not registered in the config");
				}
				
			} else // Set a player suffix
			if (args.length > 3 && args[0].equalsIgnoreCase("player") && args[2].equalsIgnoreCase("suffix")) {
				
				if (pc.get().getString("Players." + args[1]) != null) {
					
					String suffix = "";
					
					for (int i = 3; i < args.length; i++) {
						suffix = suffix + " " + args[i];						
					}
					
					suffix = suffix.trim();
					pc.get().set("Players." + args[1] + ".suffix", suffix);
					pc.save();
					sender.sendMessage(ChatColor.GREEN + "Successfully changed the suffix of " + args[1]);
					
				} else {
					sender.sendMessage(ChatColor.RED + "The player is not registered in the config");
				}
				
			} else // Opens preset inventory
			
			if (sender instanceof Player && (args[0].equalsIgnoreCase("inv") || args[0].equalsIgnoreCase("inventory"))) {
				
				prefixInventory inv = new prefixInventory();
				Player player = (Player) sender;
				// The Settings.Inventory.Enabled flag in the main config gates the menu; a missing
				// key reads as false.
				if (plugin.getConfig().getBoolean("Settings.Inventory.Enabled")) {
					inv.prefixInventory(player);
				} else {
					player.sendMessage(ChatColor.RED + "This menu is disabled");
				}
				
			} else {
				sender.sendMessage(ChatColor.RED + "Invalid arguments!");
			}
			
		}
		
		// Returning true in every case stops Bukkit from printing the command's usage text.
		return true;
	}

}
