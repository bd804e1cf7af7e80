// Stand-in for the Bukkit API: the enchants of an item stack.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

    private final Map<Enchantment, Integer> enchants = new EnumMap<Enchantment, Integer>(Enchantment.class);

    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Any level is stored; Bukkit rejects over-maximum levels without the flag.
        enchants.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.enchants.putAll(enchants);
        return copy;
    }
}
