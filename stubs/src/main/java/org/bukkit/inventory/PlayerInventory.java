// Stand-in for the Bukkit API: a player's 36 slots and 4 armour slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];
    private final ItemStack[] armour = new ItemStack[4];

    public void clear() {
        Arrays.fill(slots, null);
        Arrays.fill(armour, null);
    }

    /** Puts the stack in the first free slot; it is lost when none is free. */
    public void addItem(ItemStack item) {
        // Unlike Bukkit, this never tops up a partial stack of the same item and returns no
        // leftovers.
        int slot = Arrays.asList(slots).indexOf(null);
        if (slot >= 0) {
            slots[slot] = item;
        }
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public void setHelmet(ItemStack item) {
        armour[0] = item;
    }

    public void setChestplate(ItemStack item) {
        armour[1] = item;
    }

    public void setLeggings(ItemStack item) {
        armour[2] = item;
    }

    public void setBoots(ItemStack item) {
        armour[3] = item;
    }

    @Override
    public String toString() {
        Map<Integer, ItemStack> filled = new TreeMap<Integer, ItemStack>();
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                filled.put(slot, slots[slot]);
            }
        }
        return "slots " + filled + ", armour " + Arrays.toString(armour);
    }
}
