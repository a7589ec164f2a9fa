// Stand-in for Minecraft's Biomes: the biome keys a run or a test needs.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = Registry.registerVanilla(BuiltInRegistries.BIOME, "plains", new Biome());
    public static final ResourceKey<Biome> DESERT = Registry.registerVanilla(BuiltInRegistries.BIOME, "desert", new Biome());
}
