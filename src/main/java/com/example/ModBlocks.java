/*
 * Registers the mod's three blocks, the mana well and the standing and wall magic blaze torches,
 * in static initializers. Each one is created with its registry key already set on its properties.
 */
package com.example;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {
    public static final Block MANA_WELL = register("mana_well", ManaWellBlock::new,
            BlockBehaviour.Properties.of().strength(3.0f));
    /**
     * Torch-like properties: no collision box, instant breaking, and light level 14 in every
     * state.
     */
    public static final Block MAGIC_BLAZE_TORCH = register("magic_blaze_torch", MagicBlazeTorchBlock::new,
            BlockBehaviour.Properties.of().noCollision().instabreak().lightLevel(state -> 14));
    public static final Block MAGIC_BLAZE_TORCH_WALL = register("magic_blaze_torch_wall", MagicBlazeTorchWallBlock::new,
            BlockBehaviour.Properties.of().noCollision().instabreak().lightLevel(state -> 14));

    /**
     * setId must be applied to the properties before the factory builds the block; the same key is
     * then used for the registry entry.
     */
    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties props) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("adventurermod", name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(props.setId(key)));
    }

    // Loads the class, which runs the registrations above.
    public static void initialize() {
    }
}
