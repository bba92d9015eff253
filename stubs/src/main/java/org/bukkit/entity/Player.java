// Stand-in for the Bukkit API: an online player.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;
    private volatile String playerListName;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory openInventory = inventory;

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
        this.playerListName = name;
    }

    public String getName() {
        return name;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String name) {
        playerListName = name;
    }

    /**
     * Only permissions listed at join count; Bukkit also grants ops and defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        // Prints to stdout as [name] message, for tests.
        System.out.println("[" + name + "] " + message);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("opened " + inventory);
    }
}
