// Stand-in for the Bukkit API: an item's name and flags.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private String displayName;

    /**
     * A flag given twice throws here; Bukkit allows it.
     */
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Set.of(itemFlags));
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }
}
