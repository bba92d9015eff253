/*
 * Keeps Inventory.yml in the plugin's data folder as a FileConfiguration held in public fields.
 * setup must run before get, save or reload: it makes the folder if needed, creates the file only
 * when absent, and loads it. Create and save failures print a red console line instead of
 * throwing.
 */
package me.eltedex.superprefix.config;

import java.io.File;
import java.io.IOException;

import me.eltedex.superprefix.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class InventoryConfig {

    private Main plugin = Main.getPlugin(Main.class);

    public FileConfiguration invCfg;
    public File invFile;

    public void setup() {
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        invFile = new File(plugin.getDataFolder(), "Inventory.yml");

        try {
            invFile.createNewFile();
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not create Inventory.yml");
        }
        invCfg = YamlConfiguration.loadConfiguration(invFile);
    }

    public FileConfiguration get() {
        return invCfg;
    }

    public void save() {
        try {
            invCfg.save(invFile);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save Inventory.yml");
        }
    }

    public void reload() {
        // Replaces invCfg with a fresh load, so references taken earlier from get keep the old
        // contents.
        invCfg = YamlConfiguration.loadConfiguration(invFile);
    }

}
