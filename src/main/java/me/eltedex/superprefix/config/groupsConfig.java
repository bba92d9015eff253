/*
 * Keeps Prefix.yml in the plugin's data folder: setup creates the folder and file if absent and
 * loads it, get exposes the loaded configuration, and save and reload write it to or reread it
 * from disk. setup must run first, since the other methods use the fields it assigns.
 */
package me.eltedex.superprefix.config;

import java.io.File;
import java.io.IOException;

import me.eltedex.superprefix.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class groupsConfig {

    private Main plugin = Main.getPlugin(Main.class);

    public FileConfiguration prefixCfg;
    public File prefixFile;

    public void setup() {
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        prefixFile = new File(plugin.getDataFolder(), "Prefix.yml");

        try {
            // Leaves an existing file untouched; if creation fails, the error is only reported and
            // loading still proceeds.
            prefixFile.createNewFile();
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not create Prefix.yml");
        }
        prefixCfg = YamlConfiguration.loadConfiguration(prefixFile);
    }

    public FileConfiguration get() {
        return prefixCfg;
    }

    public void save() {
        try {
            prefixCfg.save(prefixFile);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save Prefix.yml");
        }
    }

    public void reload() {
        // Replaces the object, so references previously returned by get keep the old values.
        prefixCfg = YamlConfiguration.loadConfiguration(prefixFile);
    }

}
