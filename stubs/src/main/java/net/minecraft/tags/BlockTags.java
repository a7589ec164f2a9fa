// Stand-in for Minecraft's BlockTags: the vanilla block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class BlockTags {
    public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL =
            TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_iron_tool"));
}
