/*
 * Rewrites the int damage argument of ItemStack.hurtAndBreak at method entry, replacing it with
 * what CrystalUpgradeHandler.interceptItemDamage returns for this stack.
 */
package com.example.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import com.example.CrystalUpgradeHandler;

import net.minecraft.world.item.ItemStack;

@Mixin(ItemStack.class)
public abstract class ItemStackDamageMixin {
    // All durability loss goes through this overload; Magic/Draconic upgrades shrink the amount first.
    @ModifyVariable(method = "hurtAndBreak(ILnet/minecraft/server/level/ServerLevel;Lnet/minecraft/server/level/ServerPlayer;Ljava/util/function/Consumer;)V",
            at = @At("HEAD"), argsOnly = true)
    private int adventurermod$interceptDamage(int amount) {
        // The double cast lets the compiler accept this as an ItemStack; at run time the mixin's
        // code runs inside ItemStack itself.
        return CrystalUpgradeHandler.interceptItemDamage((ItemStack) (Object) this, amount);
    }
}
