/*
 * Plugin entry point. On enable it prepares the groups, players and inventory configs plus the
 * main config, then starts a repeating async task and registers the listeners and both command
 * executors. The task reloads every config each run and rewrites online players' tab list names.
 * Group rules are applied first, then players' own entries whose tab flag is true, so a player's
 * own entry is written last and wins.
 */
package me.eltedex.superprefix;

import me.eltedex.superprefix.config.InventoryConfig;
import me.eltedex.superprefix.config.groupsConfig;
import me.eltedex.superprefix.config.playersConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {
	
    private groupsConfig groupsCfgm;
    private InventoryConfig invcfgm;
    private playersConfig playersCfgm;
	
	@Override
	public void onEnable() {
		
        // The configs are loaded before the task starts, because the task reads the groups,
        // players and inventory config fields and would otherwise find them unset.
        loadGroups();
        loadPlayers();
        loadInventory();
		loadConfig();
		runnable();
        getServer().getPluginManager().registerEvents(new Events(), this);
        getServer().getPluginManager().registerEvents(new prefixInventory(), this);
        getCommand("superprefix").setExecutor(new Commands());
        getCommand("sp").setExecutor(new Commands());
        System.out.println("SuperPrefix has been enabled");
	
	}
	
	@Override
	public void onDisable() {
            System.out.println("SuperPrefix has been disabled");
	}
	
    public void loadInventory() {
    	
        invcfgm = new InventoryConfig();
        invcfgm.setup();
        invcfgm.get().options().copyDefaults(true);
        invcfgm.get().addDefault("Items.l", null);
        // Creating the Items section here lets prefixInventory call
        // getConfigurationSection("Items") without it being null on a fresh file.
        if (invcfgm.get().getConfigurationSection("Items") == null) {
        	invcfgm.get().createSection("Items");
        }
        invcfgm.save();
        
    }
    
	public void loadPlayers() {
		
        playersCfgm = new playersConfig();
        playersCfgm.setup();
        playersCfgm.get().options().copyDefaults(true);
        playersCfgm.get().addDefault("Players.dsd", null);
        playersCfgm.save();
        
	}

	public void loadGroups() {
		
        groupsCfgm = new groupsConfig();
        groupsCfgm.setup();
        groupsCfgm.get().options().copyDefaults(true);
        groupsCfgm.get().addDefault("Groups.d", null);
        // Events and the timer task iterate over the Groups section, so it is created when the
        // file has none.
        if (groupsCfgm.get().getConfigurationSection("Groups") == null) {
        	groupsCfgm.get().createSection("Groups");
        }
        groupsCfgm.save();
        
	}

	public void loadConfig() {
		
        this.getConfig().options().copyDefaults(true);
        // This first save happens before any defaults are added; the second save, after the
        // addDefault calls, is the one that writes missing default keys, because copyDefaults is
        // on.
        this.saveConfig();
        this.getConfig().addDefault("Chat.format", "{PREFIX} {NAME} {SUFFIX} ›› {MSG}");
		this.getConfig().addDefault("Settings.Inventory.Enabled", true);
		this.getConfig().addDefault("Settings.Inventory.Name", "&b&lPrefix Changer");
		// 54 is the largest chest size Bukkit accepts, and chest sizes must be multiples of 9.
		this.getConfig().addDefault("Settings.Inventory.Size", 54);
        this.saveConfig();
		
	}
	
	public void runnable() {
		
        // The task starts with no delay and repeats every 20 ticks, about once a second, off the
        // main server thread.
        new BukkitRunnable() {
        	
            @Override
            public void run() {
                
                // Reloading from disk each run picks up edits made by commands, the menu or by
                // hand without a restart.
                groupsCfgm.reload();
                playersCfgm.reload();
                invcfgm.reload();
                reloadConfig();
                
                for (String group : groupsCfgm.get().getConfigurationSection("Groups").getKeys(false)) {
                    String permission = groupsCfgm.get().getString("Groups." + group + ".permission");
                    String prefix = groupsCfgm.get().getString("Groups." + group + ".prefix");
                    String suffix = groupsCfgm.get().getString("Groups." + group + ".suffix");
                	
                	// A player who holds several group permissions ends with the tab name of the
                	// last matching group in the section's key order.
                	for (Player player : Bukkit.getOnlinePlayers()) {
                		if (player.hasPermission(permission)) {
                            if (prefix != null && suffix != null) {
                                prefix = ChatColor.translateAlternateColorCodes('&', prefix);
                                suffix = ChatColor.translateAlternateColorCodes('&', suffix);
                    			player.setPlayerListName(prefix + player.getName() + suffix);
                            }
                    	}
            		}
                	
            	}
                
                for (Player player : Bukkit.getOnlinePlayers()) {
                	if (playersCfgm.get().getString("Players." + player.getName()) != null) {
                		
                		// A missing tab key reads as false, so such entries never override the
                		// group-based tab name.
                		if (playersCfgm.get().getBoolean("Players." + player.getName() + ".tab")) {
                    		String prefix = playersCfgm.get().getString("Players." + player.getName() + ".prefix");
                    		String suffix = playersCfgm.get().getString("Players." + player.getName() + ".suffix");
                    		
                            prefix = ChatColor.translateAlternateColorCodes('&', prefix);
                            suffix = ChatColor.translateAlternateColorCodes('&', suffix);
                    		player.setPlayerListName(prefix + player.getName() + suffix);
                    	}
                    	
                	}
                }
                
            }
            
        }.runTaskTimerAsynchronously(this, 0L, 20L);
		
	}

}
