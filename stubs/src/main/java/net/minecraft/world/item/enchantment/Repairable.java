// Stand-in for Minecraft's Repairable component: the items that repair a stack.
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public record Repairable(TagKey<Item> items) {
    public boolean isValidRepairItem(ItemStack stack) { return stack.is(items); }
}
