// Stand-in for Minecraft's ItemInHandLayer: would draw the held items; nothing is drawn.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.*;

public class ItemInHandLayer<S extends ArmedEntityRenderState, M extends EntityModel<S> & ArmedModel> extends RenderLayer<S, M> {
    public ItemInHandLayer(LivingEntityRenderer<?, S, M> renderer) { super(renderer); }
}
