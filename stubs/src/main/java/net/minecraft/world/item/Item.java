// Stand-in for Minecraft's Item: an item kind with its default components.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
    private final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;

    public Item(Properties properties) {
        this.components = Map.copyOf(properties.components);
        this.descriptionId = (properties.blockPrefix ? "block." : "item.")
                + properties.id.location().getNamespace() + "." + properties.id.location().getPath();
    }

    @Override public Item asItem() { return this; }
    public Map<DataComponentType<?>, Object> components() { return components; }
    public Component getName() { return Component.translatable(descriptionId); }
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}
    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    public static class Properties {
        /**
         * Defaults hold only the stack size of 64; Minecraft's defaults also carry lore,
         * enchantments, rarity and more.
         */
        final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));
        ResourceKey<Item> id;
        boolean blockPrefix;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties useBlockDescriptionPrefix() { blockPrefix = true; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }

        public Properties durability(int max) {
            return component(DataComponents.MAX_DAMAGE, max).component(DataComponents.DAMAGE, 0).stacksTo(1);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, attackDamage, attackSpeed); }
        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, attackDamage, attackSpeed); }
        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) { return tool(material, attackDamage, attackSpeed); }

        /**
         * Swords, pickaxes and axes get identical components here; Minecraft gives each its own
         * mining rules, and swords a cobweb rule.
         */
        private Properties tool(ToolMaterial material, float attackDamage, float attackSpeed) {
            ItemAttributeModifiers mods = ItemAttributeModifiers.EMPTY
                    .withModifierAdded(Attributes.ATTACK_DAMAGE, new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID,
                            attackDamage + material.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                    .withModifierAdded(Attributes.ATTACK_SPEED, new AttributeModifier(Item.BASE_ATTACK_SPEED_ID,
                            attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
            // The material speed applies to every block and no enchantable component is set;
            // Minecraft applies that speed only through block rules.
            return durability(material.durability()).component(DataComponents.REPAIRABLE, new Repairable(material.repairItems()))
                    .component(DataComponents.TOOL, new Tool(material.speed())).component(DataComponents.ATTRIBUTE_MODIFIERS, mods);
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(type.getSlot());
            net.minecraft.resources.Identifier id = net.minecraft.resources.Identifier.withDefaultNamespace("armor." + type.name().toLowerCase());
            // No knockback resistance modifier is added; Minecraft adds one when the material's
            // value is above zero, as netherite's is.
            ItemAttributeModifiers mods = ItemAttributeModifiers.EMPTY
                    .withModifierAdded(Attributes.ARMOR, new AttributeModifier(id, material.defense().get(type), AttributeModifier.Operation.ADD_VALUE), group)
                    .withModifierAdded(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, material.toughness(), AttributeModifier.Operation.ADD_VALUE), group);
            return durability(type.getDurability(material.durability()))
                    .component(DataComponents.REPAIRABLE, new Repairable(material.repairIngredient()))
                    .component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot()))
                    .component(DataComponents.ATTRIBUTE_MODIFIERS, mods);
        }
    }

    static final net.minecraft.resources.Identifier BASE_ATTACK_DAMAGE_ID = net.minecraft.resources.Identifier.withDefaultNamespace("base_attack_damage");
    static final net.minecraft.resources.Identifier BASE_ATTACK_SPEED_ID = net.minecraft.resources.Identifier.withDefaultNamespace("base_attack_speed");

}
