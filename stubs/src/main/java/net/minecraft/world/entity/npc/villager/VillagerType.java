// Stand-in for Minecraft's VillagerType: the villager look chosen by biome.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.*;

public final class VillagerType {
    public static final ResourceKey<VillagerType> PLAINS = Registry.registerVanilla(BuiltInRegistries.VILLAGER_TYPE, "plains", new VillagerType());
    public static final ResourceKey<VillagerType> DESERT = Registry.registerVanilla(BuiltInRegistries.VILLAGER_TYPE, "desert", new VillagerType());

    /**
     * Only desert differs here; Minecraft also picks jungle, savanna, snow, swamp and taiga types.
     */
    public static ResourceKey<VillagerType> byBiome(Holder<Biome> biome) { return biome.is(Biomes.DESERT) ? DESERT : PLAINS; }
}
