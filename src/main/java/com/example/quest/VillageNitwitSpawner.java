package com.example.quest;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerType;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Spawns extra Nitwit residents around a village.
 *
 * <p>Uses a persistent {@link VillageQuestGiverState} flag so that, once any of
 * them have been placed, later calls for the same village do nothing.
 */
public final class VillageNitwitSpawner {

    /**
     * Number of Nitwits one successful call adds to a village.
     */
    private static final int EXTRA_NITWITS = 3;
    private static final double SCATTER_RADIUS = 20.0;
    private static final Random RANDOM = new Random();

    private VillageNitwitSpawner() {
    }

    /**
     * Spawns {@link #EXTRA_NITWITS} Nitwit villagers around {@code villageOrigin}
     * if they have not already been spawned for that village.
     */
    public static void ensureExtraNitwits(ServerLevel level, BlockPos villageOrigin) {
        // The state belongs to this level, so the same origin in another dimension is tracked
        // separately.
        VillageQuestGiverState state = VillageQuestGiverState.get(level);
        if (state.hasSpawnedExtraNitwits(villageOrigin)) {
            return;
        }

        int spawned = 0;
        for (int i = 0; i < EXTRA_NITWITS; i++) {
            // Each attempt picks its own random spot. A failed attempt is not retried within this
            // call.
            if (spawnOneNitwit(level, villageOrigin)) {
                spawned++;
            }
        }

        // Mark as done once any resident was placed, so a later call adds no more. A call whose
        // every spot was in unloaded terrain is retried on a later call.
        if (spawned > 0) {
            state.markExtraNitwitsSpawned(villageOrigin);
        }
    }

    private static boolean spawnOneNitwit(ServerLevel level, BlockPos origin) {
        BlockPos pos = pickNearbyGroundPos(level, origin);
        if (pos == null) {
            return false;
        }

        // A null entity counts as a failed attempt, the same as unloaded terrain.
        Villager villager = EntityTypes.VILLAGER.create(level, EntitySpawnReason.EVENT);
        if (villager == null) {
            return false;
        }

        // Adding 0.5 centres the villager on the block. Y is the surface height, so it stands on
        // top.
        villager.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);

        // Use the biome-appropriate villager type, then set the Nitwit profession.
        Holder<VillagerType> type =
                level.registryAccess().getOrThrow(VillagerType.byBiome(level.getBiome(pos)));
        // Type and profession are set before the villager is added, so it enters the world already
        // a Nitwit.
        villager.setVillagerData(villager.getVillagerData()
                .withProfession(level.registryAccess(), VillagerProfession.NITWIT)
                .withType(type));

        level.addFreshEntity(villager);
        return true;
    }

    /**
     * Picks a random ground position scattered within {@link #SCATTER_RADIUS}
     * of the village origin, resting on the world surface. Returns {@code null}
     * if the random spot is in unloaded terrain.
     */
    private static BlockPos pickNearbyGroundPos(ServerLevel level, BlockPos origin) {
        // Angle is uniform in [0, 2π) and distance in [0, 20). For example, angle π/2 at distance
        // 10 gives offset x 0, z +10.
        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double dist = RANDOM.nextDouble() * SCATTER_RADIUS;
        int x = origin.getX() + (int) Math.round(Math.cos(angle) * dist);
        int z = origin.getZ() + (int) Math.round(Math.sin(angle) * dist);

        // Only the chunk at x/z must be loaded. The origin's Y is a placeholder until the surface
        // height is read.
        BlockPos probe = new BlockPos(x, origin.getY(), z);
        if (!level.isLoaded(probe)) {
            return null;
        }
        // WORLD_SURFACE counts any non-air block, so the spot may be on leaves, water or a roof.
        int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
        return new BlockPos(x, y, z);
    }
}
