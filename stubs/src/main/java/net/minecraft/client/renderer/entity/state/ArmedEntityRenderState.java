// Stand-in for Minecraft's ArmedEntityRenderState: the held items (main hand = right).
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.item.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ArmedEntityRenderState extends LivingEntityRenderState {
    public ItemStack rightHandItem = ItemStack.EMPTY;
    public ItemStack leftHandItem = ItemStack.EMPTY;

    public static void extractArmedEntityRenderState(LivingEntity entity, ArmedEntityRenderState state, ItemModelResolver itemModelResolver, float partialTicks) {
        // The main hand always goes to the right here, whereas Minecraft picks the side from the
        // entity's main arm.
        state.rightHandItem = entity.getMainHandItem().copy();
        state.leftHandItem = entity.getOffhandItem().copy();
    }
}
