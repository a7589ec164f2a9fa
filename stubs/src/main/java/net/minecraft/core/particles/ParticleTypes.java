// Stand-in for Minecraft's ParticleTypes: the particles the mod names.
package net.minecraft.core.particles;

/**
 * Plain named records here, not registered particle types as in Minecraft.
 */
public final class ParticleTypes {
    public static final SimpleParticleType SWEEP_ATTACK = new SimpleParticleType("sweep_attack");
    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType ENCHANTED_HIT = new SimpleParticleType("enchanted_hit");
    public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
}
