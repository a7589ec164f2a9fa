// Stand-in for Fabric API's BiomeSelectors.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.*;
import net.minecraft.world.level.*;

public final class BiomeSelectors {
    /**
     * Tests the dimension key, not which biomes generate in the Overworld.
     */
    public static Predicate<BiomeSelectionContext> foundInOverworld() { return c -> c.dimension().equals(Level.OVERWORLD); }
}
