/*
 * Defines the crystarite armor material and registers the mod's items under the adventurermod
 * namespace in static initializers. Most are plain items made through the one-argument register;
 * the others use custom classes, stack or durability limits, block items for the mana well and
 * torch, a minotaur spawn egg, or the four crystarite armor pieces. ManaWellBlockEntity turns its
 * piece index into one of the four crystarite fields.
 */
package com.example;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

public class ModItems {
    // A little above netherite (37, 3/8/6/3, 15, 3.0, 0.1).
    public static final ArmorMaterial CRYSTARITE = new ArmorMaterial(40,
            Map.of(ArmorType.HELMET, 4, ArmorType.CHESTPLATE, 9, ArmorType.LEGGINGS, 7, ArmorType.BOOTS, 4),
            18, SoundEvents.ARMOR_EQUIP_NETHERITE, 3.5f, 0.15f, ItemTags.REPAIRS_NETHERITE_ARMOR,
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath("adventurermod", "crystarite")));

    /**
     * Plain items with default properties and no behaviour of their own.
     */
    public static final Item FIRST_GRIMOIRE = register("first_grimoire");
    public static final Item SECOND_GRIMOIRE = register("second_grimoire");
    public static final Item THIRD_GRIMOIRE = register("third_grimoire");
    public static final Item FOURTH_GRIMOIRE = register("fourth_grimoire");
    public static final Item FIFTH_GRIMOIRE = register("fifth_grimoire");

    public static final Item MAGIC_CRYSTAL_PIECE = register("magic_crystal_piece");
    public static final Item MAGIC_CRYSTAL = register("magic_crystal");
    public static final Item VOLATILE_CRYSTAL = register("volatile_crystal");
    public static final Item BLAZING_CRYSTAL = register("blazing_crystal");
    public static final Item RIFT_CRYSTAL = register("rift_crystal");
    public static final Item DRACONIC_CRYSTAL = register("draconic_crystal");
    public static final Item WITHERING_CRYSTAL = register("withering_crystal");

    public static final Item AMARANTH_PAPER = register("amaranth_paper");
    public static final Item CRYSTALLIZED_BONE = register("crystallized_bone");
    public static final Item CRYSTALLIZED_BONE_MEAL = register("crystallized_bone_meal");
    public static final Item CRYSTALLIZED_ROTTEN_FLESH = register("crystallized_rotten_flesh");
    public static final Item CRYSTALLIZED_SLIME_BALL = register("crystallized_slime_ball");
    public static final Item MAGIC_STRING = register("magic_string");
    public static final Item CRYSTALLIZED_SPIDER_EYE = register("crystallized_spider_eye");
    public static final Item MAGIC_BLAZE_POWDER = register("magic_blaze_powder");

    public static final Item BASIC_MANA_POTION = register("basic_mana_potion");
    public static final Item REFINED_MANA_POTION = register("refined_mana_potion");
    public static final Item ADVANCED_MANA_POTION = register("advanced_mana_potion");

    /**
     * Tool-like items are limited to one per stack.
     */
    public static final Item SCYTHE = register("scythe", Item::new, new Item.Properties().stacksTo(1));
    public static final Item CRYSTAL_KNIFE = register("crystal_knife", Item::new, new Item.Properties().stacksTo(1));
    public static final Item RIFT_SWORD = register("rift_sword", RiftSwordItem::new, new Item.Properties().stacksTo(1));
    public static final Item BATTLE_AXE = register("battle_axe", BattleAxeItem::new, new Item.Properties());
    // The well mends 20 per use; each boosted cast wears 1.
    public static final Item MAGIC_STAFF = register("magic_staff", MagicStaffItem::new, new Item.Properties().durability(250));
    public static final Item MINOTAUR_HORN = register("minotaur_horn");
    public static final Item MAGIC_CRYSTAL_CHUNK = register("magic_crystal_chunk");

    /**
     * The egg refers to ModEntities.MINOTAUR, so loading this class also loads ModEntities.
     */
    public static final Item MINOTAUR_SPAWN_EGG = register("minotaur_spawn_egg",
            p -> new SpawnEggItem(ModEntities.MINOTAUR, p), new Item.Properties());

    /**
     * useBlockDescriptionPrefix gives the item the block's translation key, so it shows the
     * block's name.
     */
    public static final Item MANA_WELL = register("mana_well",
            p -> new BlockItem(ModBlocks.MANA_WELL, p), new Item.Properties().useBlockDescriptionPrefix());
    /**
     * The item places the standing or the wall torch depending on the face clicked; DOWN is the
     * attach direction of the standing form, as for vanilla torches.
     */
    public static final Item MAGIC_BLAZE_TORCH = register("magic_blaze_torch",
            p -> new StandingAndWallBlockItem(ModBlocks.MAGIC_BLAZE_TORCH, ModBlocks.MAGIC_BLAZE_TORCH_WALL, Direction.DOWN, p),
            new Item.Properties().useBlockDescriptionPrefix());

    /**
     * Item durability is the material multiplier times the piece's base value: the helmet gets 40
     * × 11 = 440 and the chestplate gets 40 × 16 = 640.
     */
    public static final Item CRYSTARITE_HELMET = register("crystarite_helmet", Item::new,
            new Item.Properties().humanoidArmor(CRYSTARITE, ArmorType.HELMET));
    public static final Item CRYSTARITE_CHESTPLATE = register("crystarite_chestplate", Item::new,
            new Item.Properties().humanoidArmor(CRYSTARITE, ArmorType.CHESTPLATE));
    public static final Item CRYSTARITE_LEGGINGS = register("crystarite_leggings", Item::new,
            new Item.Properties().humanoidArmor(CRYSTARITE, ArmorType.LEGGINGS));
    public static final Item CRYSTARITE_BOOTS = register("crystarite_boots", Item::new,
            new Item.Properties().humanoidArmor(CRYSTARITE, ArmorType.BOOTS));

    /**
     * Shorthand for a plain Item with default properties.
     */
    private static Item register(String name) {
        return register(name, Item::new, new Item.Properties());
    }

    /**
     * The key is set on the properties before the factory builds the item, which then registers
     * under that same key.
     */
    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties props) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("adventurermod", name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(props.setId(key)));
    }

    // Loads the class, which runs the registrations above.
    public static void initialize() {
    }
}
