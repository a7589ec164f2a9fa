// Stand-in for Minecraft's Biomes: the biome keys a run or a test needs.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = register("plains");
    public static final ResourceKey<Biome> DESERT = register("desert");

    private static ResourceKey<Biome> register(String path) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(path));
        Registry.register(BuiltInRegistries.BIOME, key, new Biome());
        return key;
    }
}
