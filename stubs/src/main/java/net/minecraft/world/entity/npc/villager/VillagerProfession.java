// Stand-in for Minecraft's VillagerProfession.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Only three professions, none with a name, workstation or sound, unlike Minecraft's.
 */
public final class VillagerProfession {
    public static final ResourceKey<VillagerProfession> NONE = Registry.registerVanilla(BuiltInRegistries.VILLAGER_PROFESSION, "none", new VillagerProfession());
    public static final ResourceKey<VillagerProfession> FARMER = Registry.registerVanilla(BuiltInRegistries.VILLAGER_PROFESSION, "farmer", new VillagerProfession());
    public static final ResourceKey<VillagerProfession> NITWIT = Registry.registerVanilla(BuiltInRegistries.VILLAGER_PROFESSION, "nitwit", new VillagerProfession());
}
