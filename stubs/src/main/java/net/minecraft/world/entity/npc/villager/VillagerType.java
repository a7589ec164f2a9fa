// Stand-in for Minecraft's VillagerType: the villager look chosen by biome.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.*;

public final class VillagerType {
    public static final ResourceKey<VillagerType> PLAINS = register("plains");
    public static final ResourceKey<VillagerType> DESERT = register("desert");

    private static ResourceKey<VillagerType> register(String name) {
        ResourceKey<VillagerType> key = ResourceKey.create(Registries.VILLAGER_TYPE, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.VILLAGER_TYPE, key, new VillagerType());
        return key;
    }

    public static ResourceKey<VillagerType> byBiome(Holder<Biome> biome) { return biome.is(Biomes.DESERT) ? DESERT : PLAINS; }
}
