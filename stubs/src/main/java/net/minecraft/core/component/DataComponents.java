// Stand-in for Minecraft's DataComponents: the item components the mod reads and writes.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.*;

public final class DataComponents {
    /**
     * Keeps only the plain text, so any styling is lost, unlike Minecraft's component codec.
     */
    private static final Codec<Component> TEXT = Codec.STRING.xmap(Component::literal, Component::getString);

    /**
     * A null codec means the component is not saved here, whereas Minecraft gives each of these
     * components a persistent codec.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("max_stack_size", null);
    public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>("max_damage", null);
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage", Codec.INT);
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("custom_name", TEXT);
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("lore",
            TEXT.listOf().xmap(ItemLore::new, ItemLore::lines));
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data",
            Codec.<CompoundTag>of(t -> t.toPlain(), p -> (CompoundTag) net.minecraft.nbt.Tag.fromPlain(p)).xmap(CustomData::of, CustomData::copyTag));
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>("enchantments", ItemEnchantments.CODEC);
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>("attribute_modifiers", null);
    public static final DataComponentType<Repairable> REPAIRABLE = new DataComponentType<>("repairable", null);
    public static final DataComponentType<Tool> TOOL = new DataComponentType<>("tool", null);
    public static final DataComponentType<Equippable> EQUIPPABLE = new DataComponentType<>("equippable", null);
}
