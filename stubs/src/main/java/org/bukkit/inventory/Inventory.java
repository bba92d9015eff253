// Stand-in for the Bukkit API: slots of items under a title.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * Lists the title, size and each filled slot; openInventory prints this.
     */
    @Override
    public String toString() {
        String text = title + " (" + items.length + " slots)";
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text += "\n  " + slot + ": " + items[slot];
            }
        }
        return text;
    }
}
