// Stand-in for Minecraft's DamageTypes: the damage type keys the mod and the host use, registered on load.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Registers each type as built-in at class load, whereas Minecraft loads damage types from data
 * packs.
 */
public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = register("generic");
    public static final ResourceKey<DamageType> MAGIC = register("magic");
    public static final ResourceKey<DamageType> IN_FIRE = register("in_fire");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack");
    public static final ResourceKey<DamageType> EXPLOSION = register("explosion");

    private static ResourceKey<DamageType> register(String name) {
        return Registry.registerVanilla(BuiltInRegistries.DAMAGE_TYPE, name, new DamageType(name));
    }
}
