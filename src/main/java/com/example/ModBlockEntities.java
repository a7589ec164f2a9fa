/*
 * Registers the mana well and blaze torch block entity types under the adventurermod namespace as
 * soon as the class loads, each pairing a constructor with the blocks allowed to host it; the
 * torch type accepts both its floor and wall block. Calling the empty initialize() is what forces
 * that loading.
 */
package com.example;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {
    public static final BlockEntityType<ManaWellBlockEntity> MANA_WELL = register(
            "mana_well",
            FabricBlockEntityTypeBuilder.create(ManaWellBlockEntity::new, ModBlocks.MANA_WELL).build()
    );

    public static final BlockEntityType<MagicBlazeTorchBlockEntity> MAGIC_BLAZE_TORCH = register(
            "magic_blaze_torch",
            FabricBlockEntityTypeBuilder.create(
                MagicBlazeTorchBlockEntity::new,
                ModBlocks.MAGIC_BLAZE_TORCH,
                ModBlocks.MAGIC_BLAZE_TORCH_WALL
            ).build()
    );

    /**
     * Builds the registry key from the name and returns the registered type, so the public fields
     * hold the registered objects.
     */
    private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntityType<T> type) {
        ResourceKey<BlockEntityType<?>> key = ResourceKey.create(
                Registries.BLOCK_ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("adventurermod", name)
        );
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, key, type);
    }

    public static void initialize() {
        // triggers static init
    }
}
