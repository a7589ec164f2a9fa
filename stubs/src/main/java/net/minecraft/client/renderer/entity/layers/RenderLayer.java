// Stand-in for Minecraft's RenderLayer: an extra drawing pass of a renderer; nothing is drawn.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.*;

public abstract class RenderLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>> {
    public RenderLayer(LivingEntityRenderer<?, S, M> renderer) {
    }
}
