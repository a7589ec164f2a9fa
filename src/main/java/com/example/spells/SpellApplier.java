/*
 * Shared spell helpers: detect a magic staff in either hand and apply its effect boost and mana
 * discount, wear it down and show a swing with particles, turn magic XP into a tier that scales
 * damage, award magic XP, and build damage sources credited to the caster. The player overload of
 * scaledDamage applies tier scaling first and the staff boost after.
 */
package com.example.spells;

import com.example.LevelEventHandler;
import com.example.ModItems;
import com.example.PlayerData;
import com.example.PlayerDataManager;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class SpellApplier {

    /**
     * With the staff a base of 10 becomes 12.0.
     */
    public static final double STAFF_EFFECT_MULTIPLIER = 1.2;

    public static final double STAFF_MANA_MULTIPLIER = 0.8;

    /**
     * Dust particle of scale 1.1 sent at the staff tip by swingStaffIfHeld.
     */
    private static final DustParticleOptions STAFF_CAST_DUST =
            new DustParticleOptions(0xFFAD1555, 1.1f);

    /**
     * True if either hand holds the staff.
     */
    public static boolean hasMagicStaff(ServerPlayer player) {
        return player.getMainHandItem().getItem() == ModItems.MAGIC_STAFF
                || player.getOffhandItem().getItem() == ModItems.MAGIC_STAFF;
    }

    /** Boost a base amount when holding the staff. */
    public static double staffBoost(ServerPlayer player, double amount) {
        return hasMagicStaff(player) ? amount * STAFF_EFFECT_MULTIPLIER : amount;
    }

    /**
     * Mana cost when holding the staff: 20% cheaper, never below zero. Without
     * the staff this returns {@code baseCost} unchanged.
     */
    public static int staffManaCost(ServerPlayer player, int baseCost) {
        if (!hasMagicStaff(player)) return baseCost;
        // Rounded to the nearest int: 15 becomes 12, 3 (2.4) becomes 2, 1 (0.8) becomes 1; a
        // negative base is clamped to 0.
        return Math.max(0, (int) Math.round(baseCost * STAFF_MANA_MULTIPLIER));
    }

    /**
     * Checks the main hand first, so when both hands hold a staff only the main-hand one loses
     * durability.
     */
    public static void damageStaffIfHeld(ServerPlayer player) {
        ItemStack main = player.getMainHandItem();
        if (main.getItem() == ModItems.MAGIC_STAFF) {
            main.hurtAndBreak(1, player, player.getEquipmentSlotForItem(main));
            return;
        }
        ItemStack off = player.getOffhandItem();
        if (off.getItem() == ModItems.MAGIC_STAFF) {
            off.hurtAndBreak(1, player, EquipmentSlot.OFFHAND);
        }
    }

    /**
     * Same main-then-off order as damageStaffIfHeld; does nothing when no staff is held.
     */
    public static void swingStaffIfHeld(ServerPlayer player) {
        InteractionHand hand;
        if (player.getMainHandItem().getItem() == ModItems.MAGIC_STAFF) {
            hand = InteractionHand.MAIN_HAND;
        } else if (player.getOffhandItem().getItem() == ModItems.MAGIC_STAFF) {
            hand = InteractionHand.OFF_HAND;
        } else {
            return;
        }

        player.swing(hand, true);

        if (player.level() instanceof ServerLevel serverLevel) {
            // Starts at the feet, rises 60% of eye height (about 0.97 for an eye height of 1.62),
            // then moves 0.9 blocks along the look direction.
            Vec3 tip = player.position()
                    .add(0.0, player.getEyeHeight() * 0.6, 0.0)
                    .add(player.getLookAngle().scale(0.9));
            // Ten particles with a spread of 0.12 on each axis and speed 0.02.
            serverLevel.sendParticles(STAFF_CAST_DUST,
                    tip.x, tip.y, tip.z,
                    10, 0.12, 0.12, 0.12, 0.02);
        }
    }


    /**
     * Bands: 0–500 is tier 0, 501–1000 tier 1, then one tier per thousand up to 9001–9999 as tier
     * 10, and 10000 or more as tier 11; 2500 XP gives tier 3, and negative XP gives 0.
     */
    public static int getMagicTier(PlayerData data) {
        int xp = data.magicXp;
        if (xp >= 10000) return 11;
        if (xp >= 9001)  return 10;
        if (xp >= 8001)  return 9;
        if (xp >= 7001)  return 8;
        if (xp >= 6001)  return 7;
        if (xp >= 5001)  return 6;
        if (xp >= 4001)  return 5;
        if (xp >= 3001)  return 4;
        if (xp >= 2001)  return 3;
        if (xp >= 1001)  return 2;
        if (xp >= 501)   return 1;
        return 0;
    }

    /** Base damage scaled by magic tier: base + tier*10%. */
    public static double scaledDamage(PlayerData data, double baseDamage) {
        int tier = getMagicTier(data);
        // Tier 3 multiplies by 1.3, so a base of 8 becomes 10.4; the top tier 11 multiplies by
        // 2.1.
        return baseDamage * (1.0 + tier * 0.10);
    }

    public static double scaledDamage(ServerPlayer player, double baseDamage) {
        // Base 10 at tier 3 becomes 13.0, then 15.6 with the staff.
        return staffBoost(player, scaledDamage(PlayerDataManager.get(player), baseDamage));
    }

    /**
     * Award Magic XP directly without a toast. Prefer the ServerPlayer overload
     * so the {@code +N Magic} toast is shown.
     */
    @Deprecated
    public static void awardMagicExp(PlayerData data, double amount) {
        // The cast truncates the sum and the cap is 15000: 14990 plus 25.7 gives 15000.
        data.magicXp = Math.min(15000, (int)(data.magicXp + amount));
    }

    /** Award Magic XP and show a {@code +N Magic} toast; the cap is 15000. */
    public static void awardMagicExp(ServerPlayer player, PlayerData data, double amount) {
        int oldMagicXp = data.magicXp;
        data.magicXp = Math.min(15000, (int)(data.magicXp + amount));
        // Counts only the XP actually added after the cap: 14990 plus 20 gives 10. A capped or
        // negative award gives zero or less, so no toast is sent.
        int magicApplied = data.magicXp - oldMagicXp;
        if (magicApplied > 0) {
            LevelEventHandler.sendXpToast(player, "Magic", magicApplied);
        }

        // Level XP uses the full rounded amount, not the capped gain, so it still grows at the
        // magic cap; the level-up check runs after it is added.
        LevelEventHandler.addLevelXp(player, data, (int) Math.round(amount));
        LevelEventHandler.checkLevelUp(
                player.level().getServer(), player, data);
    }

    /** Magic damage source attributed to the given caster player. */
    public static DamageSource magicDamage(ServerLevel level, ServerPlayer caster) {
        // The caster is both the direct and the causing entity; getOrThrow throws if the magic
        // type is not in the registry.
        return new DamageSource(
                level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE)
                        .getOrThrow(DamageTypes.MAGIC), caster, caster);
    }

    /** Fire damage source attributed to the given caster player. */
    public static DamageSource fireDamage(ServerLevel level, ServerPlayer caster) {
        // Same as magicDamage but with the in-fire damage type.
        return new DamageSource(
                level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE)
                        .getOrThrow(DamageTypes.IN_FIRE), caster, caster);
    }
}
