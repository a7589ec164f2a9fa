// Stand-in for Minecraft's EntityRenderState: what a renderer copies from an entity for one frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.*;

public class EntityRenderState {
    public EntityType<?> entityType;
    public double x, y, z;
    public float ageInTicks;
}
