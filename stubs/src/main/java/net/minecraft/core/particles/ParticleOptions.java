// Stand-in for Minecraft's ParticleOptions: a particle kind; nothing is drawn.
package net.minecraft.core.particles;

public interface ParticleOptions {}
