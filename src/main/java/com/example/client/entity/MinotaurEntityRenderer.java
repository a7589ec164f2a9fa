/*
 * Draws the minotaur on the client. Each frame, extractRenderState copies the entity's held item
 * and its six animation states into a MinotaurEntityRenderState. The model and the ItemInHandLayer
 * then draw from that state, using one fixed texture. The constructor bakes the model from the
 * ModEntityModelLayers.MINOTAUR layer, so that layer has to be registered before this renderer is
 * built.
 */
package com.example.client.entity;

import com.example.entity.MinotaurEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.resources.Identifier;

/**
 * Client-side renderer for the minotaur. Supplies the baked model, default texture,
 * and the per-mob render-state extraction, and registers the held-item layer so a
 * {@code BATTLE_AXE} wielded by the minotaur is drawn in its hand.
 */
public class MinotaurEntityRenderer extends MobRenderer<MinotaurEntity, MinotaurEntityRenderState, MinotaurEntityModel> {

    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("adventurermod", "textures/entity/minotaur.png");

    private final ItemModelResolver itemModelResolver;

    public MinotaurEntityRenderer(EntityRendererProvider.Context context) {
        // The 0.6f argument is the radius of the shadow that MobRenderer draws under the mob.
        super(context, new MinotaurEntityModel(context.bakeLayer(ModEntityModelLayers.MINOTAUR)), 0.6f);
        this.itemModelResolver = context.getItemModelResolver();
        this.addLayer(new ItemInHandLayer<MinotaurEntityRenderState, MinotaurEntityModel>(this));
    }

    @Override
    public MinotaurEntityRenderState createRenderState() {
        return new MinotaurEntityRenderState();
    }

    @Override
    public void extractRenderState(MinotaurEntity entity, MinotaurEntityRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Fills the armed-entity hand fields that ItemInHandLayer reads, so a main-hand item such
        // as the battle axe is drawn.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, this.itemModelResolver, partialTicks);
        // The model animates from these copies rather than from the entity, so all six states are
        // copied again on every frame.
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
        state.walkAnimationState.copyFrom(entity.walkAnimationState);
        state.runAnimationState.copyFrom(entity.runAnimationState);
        state.roarAnimationState.copyFrom(entity.roarAnimationState);
        state.attackAnimationState.copyFrom(entity.attackAnimationState);
        state.hurtAnimationState.copyFrom(entity.hurtAnimationState);
    }

    @Override
    public Identifier getTextureLocation(MinotaurEntityRenderState state) {
        return TEXTURE;
    }
}
