/*
 * Registers one creative tab, keyed adventurermod:main, in the top row at column 0, with the first
 * grimoire as its icon and a translated title; its display callback lists the mod's items in the
 * order they appear. The key exists once the class loads, but the tab itself is registered only
 * when initialize() runs.
 */
package com.example;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeTab {
    /**
     * Created eagerly so other code can name this tab by its key without needing the tab object.
     */
    public static final ResourceKey<CreativeModeTab> ADVENTURER_TAB_KEY = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath("adventurermod", "main")
    );

    public static void initialize() {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ADVENTURER_TAB_KEY,
                CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                        .icon(() -> new ItemStack(ModItems.FIRST_GRIMOIRE))
                        .title(Component.translatable("itemGroup.adventurermod.main"))
                        .displayItems((params, output) -> {
                            // The five grimoires lead the tab, first to fifth.
                            output.accept(ModItems.FIRST_GRIMOIRE);
                            output.accept(ModItems.SECOND_GRIMOIRE);
                            output.accept(ModItems.THIRD_GRIMOIRE);
                            output.accept(ModItems.FOURTH_GRIMOIRE);
                            output.accept(ModItems.FIFTH_GRIMOIRE);

                            // Crystals
                            output.accept(ModItems.MAGIC_CRYSTAL_PIECE);
                            output.accept(ModItems.MAGIC_CRYSTAL);
                            output.accept(ModItems.VOLATILE_CRYSTAL);
                            output.accept(ModItems.BLAZING_CRYSTAL);
                            output.accept(ModItems.RIFT_CRYSTAL);
                            output.accept(ModItems.DRACONIC_CRYSTAL);
                            output.accept(ModItems.WITHERING_CRYSTAL);

                            // Materials
                            output.accept(ModItems.AMARANTH_PAPER);
                            output.accept(ModItems.CRYSTALLIZED_BONE);
                            output.accept(ModItems.CRYSTALLIZED_BONE_MEAL);
                            output.accept(ModItems.CRYSTALLIZED_ROTTEN_FLESH);
                            output.accept(ModItems.CRYSTALLIZED_SLIME_BALL);
                            output.accept(ModItems.MAGIC_STRING);
                            output.accept(ModItems.CRYSTALLIZED_SPIDER_EYE);
                            output.accept(ModItems.MAGIC_BLAZE_POWDER);

                            // Mana potions
                            output.accept(ModItems.BASIC_MANA_POTION);
                            output.accept(ModItems.REFINED_MANA_POTION);
                            output.accept(ModItems.ADVANCED_MANA_POTION);

                            // Items
                            output.accept(ModItems.SCYTHE);
                            output.accept(ModItems.CRYSTAL_KNIFE);
                            output.accept(ModItems.RIFT_SWORD);
                            output.accept(ModItems.BATTLE_AXE);
                            output.accept(ModItems.MAGIC_STAFF);
                            output.accept(ModItems.MINOTAUR_HORN);
                            // The crystal chunk is listed among the items, apart from the other
                            // crystals.
                            output.accept(ModItems.MAGIC_CRYSTAL_CHUNK);

                            // Spawn egg
                            output.accept(ModItems.MINOTAUR_SPAWN_EGG);

                            // Blocks
                            output.accept(ModItems.MANA_WELL);
                            output.accept(ModItems.MAGIC_BLAZE_TORCH);

                            // Crystarite armor
                            output.accept(ModItems.CRYSTARITE_HELMET);
                            output.accept(ModItems.CRYSTARITE_CHESTPLATE);
                            output.accept(ModItems.CRYSTARITE_LEGGINGS);
                            output.accept(ModItems.CRYSTARITE_BOOTS);
                        })
                        .build());
    }
}
