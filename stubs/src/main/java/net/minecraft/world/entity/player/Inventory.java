// Stand-in for Minecraft's Inventory: 36 slots that take stacks, merging like items first.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() { java.util.Arrays.fill(items, ItemStack.EMPTY); }

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    public int countItem(Item item) {
        int n = 0;
        for (ItemStack s : items) if (s.is(item)) n += s.getCount();
        return n;
    }

    /** Adds what fits; true when the whole stack was taken, else the rest stays in the stack. */
    public boolean add(ItemStack stack) {
        for (ItemStack s : items) {
            if (stack.isEmpty()) break;
            if (!s.isEmpty() && s.getItem() == stack.getItem() && Objects.equals(s.getHoverName(), stack.getHoverName())) {
                int moved = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                if (moved > 0) { s.grow(moved); stack.shrink(moved); }
            }
        }
        for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                items[i] = stack.copyWithCount(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
