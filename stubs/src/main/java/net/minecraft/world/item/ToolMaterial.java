// Stand-in for Minecraft's ToolMaterial: durability, speed, damage bonus and repair items of a tool tier.
package net.minecraft.world.item;

import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.*;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
                           int enchantmentValue, TagKey<Item> repairItems) {
    public static final ToolMaterial IRON = new ToolMaterial(net.minecraft.tags.BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0f, 2.0f, 14,
            TagKey.create(net.minecraft.core.registries.Registries.ITEM, Identifier.withDefaultNamespace("iron_tool_materials")));
}
