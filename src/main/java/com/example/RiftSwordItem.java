package com.example;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** Rift Sword; its charge lives in the stack's custom data under "rift_charge". */
public class RiftSwordItem extends Item {
    private static final String CHARGE_KEY = "rift_charge";

    public RiftSwordItem(Properties properties) {
        super(properties);
    }

    public static void setCharge(ItemStack stack, int charge) {
        // copyTag returns a copy, so the new CustomData must be set back on the stack.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        tag.putInt(CHARGE_KEY, charge);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
}
