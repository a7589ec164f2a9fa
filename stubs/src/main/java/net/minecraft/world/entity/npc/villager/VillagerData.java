// Stand-in for Minecraft's VillagerData: type, profession and level of a villager.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.*;
import net.minecraft.resources.*;

/**
 * The level is kept as given; Minecraft clamps it to at least 1.
 */
public record VillagerData(Holder<VillagerType> type, Holder<VillagerProfession> profession, int level) {
    public VillagerData withProfession(HolderLookup.Provider registries, ResourceKey<VillagerProfession> key) {
        return new VillagerData(type, registries.getOrThrow(key), level);
    }
    public VillagerData withType(Holder<VillagerType> newType) { return new VillagerData(newType, profession, level); }
}
