// Stand-in for the Bukkit API: a few materials.
package org.bukkit;

public enum Material {
    DIAMOND, EMERALD, GOLD_INGOT, NAME_TAG, PAPER, STONE;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
