/*
 * Runs only on a server level, doing all its work in static methods keyed on game time rather than
 * per-instance state. Each tick it sends amaranth dust to nearby players at a rate that falls off
 * with distance, and sometimes fires an electric spark near the torch. Every DAMAGE_INTERVAL ticks
 * it hurts and ignites living undead in a box around the block. Particle positions come from
 * flameOrigin, which moves the point toward the flame of wall-mounted torches.
 */
package com.example;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Scorches nearby undead, and shows a subtle amaranth ambient dust aura. */
public class MagicBlazeTorchBlockEntity extends BlockEntity {

    /**
     * Inflating the block's cube by this radius gives a 9x9x9 box, not a sphere, so diagonal reach
     * is longer than 4.
     */
    private static final double DAMAGE_RADIUS = 4.0;
    private static final float DAMAGE_AMOUNT = 1.0F;
    /**
     * Damage runs only when game time is a multiple of this, so once every 20 ticks.
     */
    private static final int DAMAGE_INTERVAL = 20;
    private static final int BURN_SECONDS = 5;

    private static final int AMARANTH_COLOR = 0xFFAD1555;
    private static final DustParticleOptions AMARANTH_DUST =
            new DustParticleOptions(AMARANTH_COLOR, 1.0F);

    /**
     * Players within 20 blocks get dust every 4 ticks; from 20 to 40 blocks the interval rises
     * linearly to 100, and beyond 40 they get none.
     */
    private static final double FULL_PARTICLE_RANGE = 20.0;
    private static final double MAX_PARTICLE_RANGE = 40.0;
    private static final int NEAR_INTERVAL_TICKS = 4;
    private static final int FAR_INTERVAL_TICKS = 100;

    // Rare electric-spark flare around the flame: checked every 200 ticks,
    // fired with ELECTRIC_CHANCE at a randomized spot near the torch.
    private static final int ELECTRIC_CHECK_INTERVAL_TICKS = 200;
    /**
     * Per-check probability, so on average about one spark every 200 / 0.30 ≈ 667 ticks.
     */
    private static final float ELECTRIC_CHANCE = 0.30F;

    public MagicBlazeTorchBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MAGIC_BLAZE_TORCH, pos, state);
    }

    /** Center of the block's flame, offset toward its tip so particles sit in the fire. */
    private static Vec3 flameOrigin(BlockPos pos, BlockState state) {
        // Wall-mounted states carry FACING; the point shifts 0.35 along its opposite and sits
        // higher (0.85) than a standing torch's centered 0.70.
        if (state.hasProperty(MagicBlazeTorchWallBlock.FACING)) {
            Direction facing = state.getValue(MagicBlazeTorchWallBlock.FACING).getOpposite();
            return new Vec3(
                    pos.getX() + 0.5 + facing.getStepX() * 0.35,
                    pos.getY() + 0.85,
                    pos.getZ() + 0.5 + facing.getStepZ() * 0.35
            );
        }
        return new Vec3(pos.getX() + 0.5, pos.getY() + 0.70, pos.getZ() + 0.5);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, MagicBlazeTorchBlockEntity be) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        tickAmbientDust(serverLevel, pos, state);
        tickElectricSparks(serverLevel, pos, state);

        // Particles are handled every tick above this check; only the damage is throttled.
        if (level.getGameTime() % DAMAGE_INTERVAL != 0L) return;

        AABB searchBox = new AABB(pos).inflate(DAMAGE_RADIUS);
        serverLevel.getEntitiesOfClass(LivingEntity.class, searchBox,
                entity -> entity.isAlive()
                        && entity.getType().builtInRegistryHolder()
                                .is(EntityTypeTags.UNDEAD)
        ).forEach(entity -> {
            // Ignition is reapplied each second, so an undead mob keeps burning for as long as it
            // stays in range.
            entity.hurt(serverLevel.damageSources().magic(), DAMAGE_AMOUNT);
            entity.igniteForSeconds(BURN_SECONDS);
        });
    }

    private static void tickAmbientDust(ServerLevel level, BlockPos pos, BlockState state) {
        List<ServerPlayer> nearby = level.getEntitiesOfClass(
                ServerPlayer.class, new AABB(pos).inflate(MAX_PARTICLE_RANGE)
        );
        // The query box is a cube, so its corners reach past 40 blocks; the per-player distance
        // check below drops those players.
        if (nearby.isEmpty()) return;

        long time = level.getGameTime();
        // A per-position phase in 0..103 staggers torches so neighbouring ones don't emit on the
        // same tick.
        int offset = Math.floorMod(pos.hashCode(), 104);
        Vec3 origin = flameOrigin(pos, state);
        double px = origin.x, py = origin.y, pz = origin.z;

        for (ServerPlayer sp : nearby) {
            double dist = Math.sqrt(sp.distanceToSqr(px, py, pz));
            if (dist > MAX_PARTICLE_RANGE) continue;
            int interval = intervalForDistance(dist);
            // Example: a player 30 blocks away gets interval 52, so dust is sent only when time +
            // offset is a multiple of 52.
            if ((time + offset) % interval != 0L) continue;
            level.sendParticles(sp, AMARANTH_DUST, false, false, px, py, pz,
                    1, 0.06, 0.08, 0.06, 0.01);
        }
    }

    /**
     * Every {@link #ELECTRIC_CHECK_INTERVAL_TICKS} ticks there's a
     * {@link #ELECTRIC_CHANCE} chance to fire an {@code ELECTRIC_SPARK}
     * at a random point: a random horizontal offset of up to 4 blocks around
     * the flame and a random height around it.
     */
    private static void tickElectricSparks(ServerLevel level, BlockPos pos, BlockState state) {
        if (level.getGameTime() % ELECTRIC_CHECK_INTERVAL_TICKS != 0L) return;
        // nextFloat is in [0, 1), so this passes on 30% of checks.
        if (level.getRandom().nextFloat() >= ELECTRIC_CHANCE) return;

        Vec3 origin = flameOrigin(pos, state);

        // Random polar offset on the horizontal plane and a random height.
        double angle  = level.getRandom().nextDouble() * Math.PI * 2.0;
        double radius = level.getRandom().nextDouble() * 4.0;
        double x = origin.x + Math.cos(angle) * radius;
        double z = origin.z + Math.sin(angle) * radius;
        // The height ranges from 0.65 below the flame to 1.15 above it.
        double y = origin.y - 0.65 + level.getRandom().nextDouble() * 1.8;

        level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
    }

    private static int intervalForDistance(double dist) {
        if (dist <= FULL_PARTICLE_RANGE) return NEAR_INTERVAL_TICKS;
        double t = (dist - FULL_PARTICLE_RANGE) / (MAX_PARTICLE_RANGE - FULL_PARTICLE_RANGE);
        // Example: dist 30 gives t = 0.5 and 4 + 0.5 × 96 = 52; dist 40 gives 100. Math.max keeps
        // the result at least 1 so the modulo never divides by zero.
        return Math.max(1, (int) Math.round(NEAR_INTERVAL_TICKS + t * (FAR_INTERVAL_TICKS - NEAR_INTERVAL_TICKS)));
    }
}
