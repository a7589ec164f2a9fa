// Stand-in for Fabric API's BiomeSelectionContext: the biome and dimension being modified.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public record BiomeSelectionContext(ResourceKey<Level> dimension) {}
