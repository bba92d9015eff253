/*
 * Sets the chat line format for each player message from the main config's Chat.format, filling in
 * the player's prefix and suffix from the players config. Before building the format, it writes a
 * default prefix and an empty suffix for players who have none. The format is applied once for
 * each group whose chat flag is true. Groups come from the groups config, and both configs get
 * setup() on each message.
 */
package me.eltedex.superprefix;

import me.eltedex.superprefix.config.groupsConfig;
import me.eltedex.superprefix.config.playersConfig;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Events implements Listener {

	private groupsConfig gr = new groupsConfig();
	private Main plugin = Main.getPlugin(Main.class);
	private playersConfig pc = new playersConfig();

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        
        Player player = event.getPlayer();
        
        gr.setup();
        pc.setup();
        
        // With no groups the loop body never runs, so no defaults are written and the server's own
        // format stays in place.
        for (String group : gr.get().getConfigurationSection("Groups").getKeys(false)) {
        	
        	// After the first pass the defaults exist, so later groups in the loop find them and
        	// skip the writes.
        	if (pc.get().getString("Players." + player.getName() + ".prefix") == null) {
        		pc.get().set("Players." + player.getName() + ".prefix", "&e&lMember");
        		pc.save();
        	}
        	
        	if (pc.get().getString("Players." + player.getName() + ".suffix") == null) {
        		pc.get().set("Players." + player.getName() + ".suffix", "");
        		pc.save();
        	}
        	
            String prefix = pc.get().getString("Players." + player.getName() + ".prefix");
            String suffix = pc.get().getString("Players." + player.getName() + ".suffix");
            String format = plugin.getConfig().getString("Chat.format").replace("{PREFIX}", prefix);
            format = format.replace("{NAME}", player.getName()).replace("{SUFFIX}", suffix);
            format = format.replace("{TAB}", player.getPlayerListName());
            // {MSG} is replaced after colour translation with %2$s, the message argument of the
            // event's format string; with the default format, prefix "&e&lMember" and an empty
            // suffix, player Alex gets "§e§lMember Alex  ›› %2$s".
            String fixedFormat = ChatColor.translateAlternateColorCodes('&', format).replace("{MSG}", "%2$s");
            if (gr.get().getBoolean("Groups." + group + ".chat")) {
            	if (prefix != null && suffix != null) {
            		event.setFormat(fixedFormat);
            	}
            }
           
        }
    
    }
    
}
