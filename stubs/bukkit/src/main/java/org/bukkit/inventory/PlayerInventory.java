// Stand-in for the Bukkit API (see README).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    /**
     * Returns the backing array, so writes change the inventory; Bukkit returns a new array.
     */
    public ItemStack[] getContents() {
        return contents;
    }

    public void remove(Material type) {
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] != null && contents[i].getType() == type) contents[i] = null;
        }
    }
}
