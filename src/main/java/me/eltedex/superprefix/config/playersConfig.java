/*
 * Keeps Players.yml in the plugin's data folder as a FileConfiguration in public fields. setup has
 * to run first: it creates the folder and an empty file when missing, then loads it. save writes
 * playersCfg back, and reload replaces it, so earlier references from get go stale. Errors only
 * print a red console line.
 */
package me.eltedex.superprefix.config;

import java.io.File;
import java.io.IOException;

import me.eltedex.superprefix.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class playersConfig {

    private Main plugin = Main.getPlugin(Main.class);

    public FileConfiguration playersCfg;
    public File playersFile;

    public void setup() {
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }

        playersFile = new File(plugin.getDataFolder(), "Players.yml");

        try {
            // Returns false without error when the file already exists, so its contents are kept.
            playersFile.createNewFile();
        } catch (IOException e) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not create Players.yml");
        }
        playersCfg = YamlConfiguration.loadConfiguration(playersFile);
    }

    public FileConfiguration get() {
        return playersCfg;
    }

    public void save() {
        try {
            playersCfg.save(playersFile);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save Players.yml");
        }
    }

    public void reload() {
        playersCfg = YamlConfiguration.loadConfiguration(playersFile);
    }

}
