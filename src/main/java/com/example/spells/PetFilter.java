package com.example.spells;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public final class PetFilter {
    private PetFilter() {}

    /** True if {@code target} is a tamed animal owned by {@code caster}. */
    public static boolean isOwnedByCaster(LivingEntity target,
                                          ServerPlayer caster) {
        // Any entity that is not tamable gives false, as does a tamable one that is untamed or
        // owned by someone else.
        if (target instanceof TamableAnimal tamable) {
            return tamable.isOwnedBy(caster);
        }
        return false;
    }
}
