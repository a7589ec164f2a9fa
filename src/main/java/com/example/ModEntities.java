/*
 * Registers the minotaur entity type when the class loads. initialize then adds its default
 * attributes, its ground spawn placement rule and its natural spawns in overworld biomes.
 */
package com.example;

import com.example.entity.MinotaurEntity;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public class ModEntities {
    private static final ResourceKey<EntityType<?>> MINOTAUR_KEY =
            ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("adventurermod", "minotaur"));

    /**
     * The hitbox is 1.4 blocks wide and 2.9 blocks tall, in the monster category.
     */
    public static final EntityType<MinotaurEntity> MINOTAUR = Registry.register(BuiltInRegistries.ENTITY_TYPE, MINOTAUR_KEY,
            EntityType.Builder.of(MinotaurEntity::new, MobCategory.MONSTER).sized(1.4f, 2.9f).build(MINOTAUR_KEY));

    public static void initialize() {
        // A living entity type needs default attributes registered, or its entities cannot be
        // created.
        FabricDefaultAttributeRegistry.register(MINOTAUR, MinotaurEntity.createAttributes());
        // Natural spawns in the overworld, kept to full darkness by the minotaur's own rule.
        SpawnPlacements.register(MINOTAUR, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                MinotaurEntity::checkMinotaurSpawnRules);
        // Spawn weight 5, with groups of exactly one minotaur.
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), MobCategory.MONSTER, MINOTAUR, 5, 1, 1);
    }
}
