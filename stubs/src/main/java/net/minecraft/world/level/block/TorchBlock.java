// Stand-in for Minecraft's TorchBlock: a standing torch with its flame particle.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.*;

public class TorchBlock extends Block {
    protected final SimpleParticleType flameParticle;

    public TorchBlock(SimpleParticleType flameParticle, Properties properties) { super(properties); this.flameParticle = flameParticle; }
}
