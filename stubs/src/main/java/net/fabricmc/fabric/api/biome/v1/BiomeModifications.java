// Stand-in for Fabric API's BiomeModifications: keeps the natural spawn entries added per biome selection.
package net.fabricmc.fabric.api.biome.v1;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public final class BiomeModifications {
    public record SpawnEntry(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type, int weight, int min, int max) {}

    private static final List<SpawnEntry> SPAWNS = new ArrayList<>();

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type, int weight, int min, int max) {
        // This stub only stores the entry; Fabric API adds it to the spawns of matching biomes.
        SPAWNS.add(new SpawnEntry(selector, category, type, weight, min, max));
    }
}
