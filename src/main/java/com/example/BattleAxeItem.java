/*
 * An axe that, on each hit, uses one point of durability and, when a server-side player swings it,
 * also strikes other living entities near the player and roughly in front. triggerCleave shows a
 * sweep particle and sound, collects candidates in a box, keeps those within range and inside the
 * horizontal cone, then damages each one and pushes it away from the player.
 */
package com.example;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 战斧：基底为原版斧，
 * 命中后判定前方扇形内的其他目标，造成 {@link #CLEAVE_DAMAGE} 伤害并沿远离玩家方向击退。
 */
public class BattleAxeItem extends AxeItem {
    private static final double CLEAVE_RANGE = 3.0;
    private static final float CLEAVE_DAMAGE = 5.0f;
    /** 目标方向与玩家朝向水平面点积阈值，约 ±65° 内视为前方。 */
    private static final double CLEAVE_ANGLE_DOT = 0.42;

    private static final float ATTACK_DAMAGE = 10.0f;
    private static final float ATTACK_SPEED = -3.2f;

    private static final TagKey<Item> REPAIR_MATERIALS = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath("adventurermod", "battle_axe_repair_materials"));

    /**
     * The arguments are: the tag of blocks this tool mines too poorly to drop, durability 1777,
     * mining speed 6.0, bonus damage 0.0, enchantability 15, and the repair item tag.
     */
    private static final ToolMaterial MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL, 1777, 6.0f, 0.0f, 15, REPAIR_MATERIALS);

    public BattleAxeItem(Item.Properties settings) {
        super(MATERIAL, ATTACK_DAMAGE, ATTACK_SPEED, settings);
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(1, attacker, attacker.getEquipmentSlotForItem(stack));

        // Mobs holding the axe, and client-side calls, skip the cleave and only use durability.
        if (attacker instanceof ServerPlayer sp && attacker.level() instanceof ServerLevel serverLevel) {
            triggerCleave(sp, target, serverLevel);
        }
    }

    private void triggerCleave(ServerPlayer attacker, LivingEntity primaryTarget, ServerLevel level) {
        level.sendParticles(ParticleTypes.SWEEP_ATTACK,
                primaryTarget.getX(),
                primaryTarget.getY(0.5),
                primaryTarget.getZ(),
                0, 0.0, 0.0, 0.0, 0.0);
        // With a null player, everyone nearby hears the sound, including the attacker.
        level.playSound(null, attacker.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP,
                SoundSource.PLAYERS, 1.0f, 1.0f);

        Vec3 look = attacker.getLookAngle();

        // The inflated box is a cube, so the distance test in the filter cuts the search down to a
        // sphere; for example, an entity 3 blocks out on both X and Z is about 4.24 away and is
        // left out.
        AABB searchBox = attacker.getBoundingBox().inflate(CLEAVE_RANGE);
        List<LivingEntity> targets = level.getEntitiesOfClass(LivingEntity.class, searchBox,
                e -> e.isAlive()
                        && e != attacker
                        && e != primaryTarget
                        && attacker.distanceTo(e) <= CLEAVE_RANGE
                        && isInFrontalCone(attacker, e, look));

        if (targets.isEmpty()) return;

        // The cleave damage counts as the player's own attack, so kills and aggro go to the
        // player.
        DamageSource source = level.damageSources().playerAttack(attacker);
        for (LivingEntity t : targets) {
            t.hurt(source, CLEAVE_DAMAGE);
            applyOutwardKnockback(attacker, t, 0.4);
        }
    }

    private static boolean isInFrontalCone(LivingEntity attacker, LivingEntity target, Vec3 look) {
        double dx = target.getX() - attacker.getX();
        double dz = target.getZ() - attacker.getZ();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        // An entity almost straight above or below has no horizontal direction, so it counts as in
        // front.
        if (horizontalDist < 1.0e-4) return true;
        double nx = dx / horizontalDist;
        double nz = dz / horizontalDist;
        // The look vector is not flattened and normalized, so pitch narrows the cone. Looking 60°
        // down, the horizontal length of look is 0.5, so a target straight ahead scores 0.5 and
        // passes. Past about 65° of pitch, even straight ahead falls below 0.42.
        double dot = nx * look.x + nz * look.z;
        return dot >= CLEAVE_ANGLE_DOT;
    }

    /**
     * 沿「玩家 → 目标」水平方向远离玩家，目标在地面时附加少量上抛。
     */
    private static void applyOutwardKnockback(LivingEntity source, LivingEntity target, double strength) {
        double dx = target.getX() - source.getX();
        double dz = target.getZ() - source.getZ();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        // This also avoids dividing by zero when the two positions coincide.
        if (horizontalDist < 1.0e-4) return;
        double nx = dx / horizontalDist * strength;
        double nz = dz / horizontalDist * strength;
        Vec3 motion = target.getDeltaMovement();
        // Half of the current horizontal velocity is kept and the push is added to it. A grounded
        // target with y velocity -0.08 and strength 0.4 gets -0.04 + 0.4 = 0.36, capped at 0.4. A
        // target in the air keeps its y velocity.
        target.setDeltaMovement(
                motion.x / 2.0 + nx,
                target.onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y,
                motion.z / 2.0 + nz);
    }
}
