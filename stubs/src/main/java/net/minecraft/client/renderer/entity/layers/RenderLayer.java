// Stand-in for Minecraft's RenderLayer: an extra drawing pass of a renderer; nothing is drawn.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public abstract class RenderLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>> {
    public RenderLayer(LivingEntityRenderer<?, S, M> renderer) {
    }
}
