// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, or a test or a run needs.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block GRINDSTONE = register("grindstone");
    public static final Block ANVIL = register("anvil");
    public static final Block CHIPPED_ANVIL = register("chipped_anvil");
    public static final Block DAMAGED_ANVIL = register("damaged_anvil");

    /**
     * Each block here is a plain Block with default properties, unlike Minecraft, which gives air,
     * stone, the anvils and the grindstone their own classes and settings.
     */
    private static Block register(String name) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
    }
}
