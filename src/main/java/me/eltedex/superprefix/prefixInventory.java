/*
 * Builds and handles a chest menu for choosing a prefix and suffix. The Items section of the
 * inventory config drives it: each key is a material name, and its slot, data, enchanted, amount,
 * name, prefix and suffix settings describe one menu item. The prefixInventory method fills and
 * opens the menu. onClick treats any open view whose title equals the configured name as the menu
 * and copies the matching item's prefix and suffix into the clicker's entry in the players config.
 */
package me.eltedex.superprefix;

import me.eltedex.superprefix.config.InventoryConfig;
import me.eltedex.superprefix.config.playersConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class prefixInventory implements Listener {
	
	private playersConfig pc = new playersConfig();
	private InventoryConfig inv = new InventoryConfig();
	private Main plugin = Main.getPlugin(Main.class);
	
	/**
	 * A plain method, not a constructor, since it declares a void return type; Commands calls it
	 * on a new instance.
	 */
	public void prefixInventory(Player player) {
		
		inv.setup();
		pc.setup();
		
		int invSize = plugin.getConfig().getInt("Settings.Inventory.Size");
		String invName = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Settings.Inventory.Name"));
		
		Inventory prefixInv = Bukkit.createInventory(null, invSize, invName);
		
        for (String item : inv.get().getConfigurationSection("Items").getKeys(false)) {
        	
        	int slot = inv.get().getInt("Items." + item + ".slot");
        	int data = inv.get().getInt("Items." + item + ".data");
        	Boolean ench = inv.get().getBoolean("Items." + item + ".enchanted");
        	
        	// The key is upper-cased to find the Material, so "diamond" gives DIAMOND, and the
        	// data value is cast to a byte and used as the item's damage value.
        	ItemStack invItem = new ItemStack(Material.getMaterial(item.toUpperCase()), 1, (byte) data);
        	// The enchantment's only visible effect is the glint, since the flags below hide the
        	// enchantment line.
        	if (ench) {
        		invItem.addUnsafeEnchantment(Enchantment.DURABILITY, 1);
        	}
        	
        	ItemMeta meta = invItem.getItemMeta();
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
			
        	int amount = inv.get().getInt("Items." + item + ".amount");
        	String name = inv.get().getString("Items." + item + ".name");
        	
        	if (name != null) {
	        	meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
	        }
        	
        	// The configured amount replaces the count of 1 passed to the constructor; a missing
        	// amount key reads as 0.
        	invItem.setAmount(amount);
			invItem.setItemMeta(meta);
			
			prefixInv.setItem(slot, invItem);
		
        }
        
        player.openInventory(prefixInv);
		
	}
	
	@EventHandler
    public void onClick(InventoryClickEvent event) {
		
		inv.setup();
		pc.setup();
		
		Player player = (Player) event.getWhoClicked();
		ItemStack clickedItem = event.getCurrentItem();
		String invName = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Settings.Inventory.Name"));
		
		// The menu is recognised only by its title, compared without regard to case against the
		// translated configured name.
		if (player.getOpenInventory().getTitle().equalsIgnoreCase(invName)) {
        
			for (String itemName : inv.get().getConfigurationSection("Items").getKeys(false)) {
				// Clicks outside the inventory have no current item
				if (clickedItem != null && event.getInventory().equals(event.getClickedInventory()) && clickedItem.getType().equals(Material.getMaterial(itemName.toUpperCase()))) {
					
					String prefix = inv.get().getString("Items." + itemName + ".prefix");
					String suffix = inv.get().getString("Items." + itemName + ".suffix");
					
					pc.get().set("Players." + player.getName() + ".prefix", prefix);
					pc.get().set("Players." + player.getName() + ".suffix", suffix);
					pc.save();
					player.sendMessage(ChatColor.GREEN + "Successfully changed your prefix and suffix");
					
				}
			}
			
			// Every click in a view with the menu's title is cancelled, including clicks in the
			// player's own inventory, so no items can be moved in or out.
			event.setCancelled(true);
			
		}
		
	}

}
