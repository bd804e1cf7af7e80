// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    STONE_SWORD, FISHING_ROD, BOW, FIRE, ARROW, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    GOLDEN_APPLE, MAGMA_CREAM
}
