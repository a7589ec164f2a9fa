// Stand-in for Minecraft's Items: the vanilla items the mod names, or a test or a run needs.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.equipment.*;

public final class Items {
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", new Item.Properties());
    /**
     * Netherite items here lack the fire resistance Minecraft gives them.
     */
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item.Properties());
    public static final Item IRON_SWORD = register("iron_sword", new Item.Properties().sword(ToolMaterial.IRON, 3.0f, -2.4f));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item.Properties().pickaxe(ToolMaterial.IRON, 1.0f, -2.8f));
    public static final Item NETHERITE_HELMET = armor("netherite_helmet", ArmorType.HELMET);
    public static final Item NETHERITE_CHESTPLATE = armor("netherite_chestplate", ArmorType.CHESTPLATE);
    public static final Item NETHERITE_LEGGINGS = armor("netherite_leggings", ArmorType.LEGGINGS);
    public static final Item NETHERITE_BOOTS = armor("netherite_boots", ArmorType.BOOTS);

    private static Item armor(String name, ArmorType type) {
        return register(name, new Item.Properties().humanoidArmor(ArmorMaterials.NETHERITE, type));
    }

    private static Item register(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }
}
