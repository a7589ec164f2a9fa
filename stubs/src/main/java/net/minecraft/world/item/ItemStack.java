// Stand-in for Minecraft's ItemStack: an item, a count and the components set on top of the item's defaults.
package net.minecraft.world.item;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::write, ItemStack::read);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && tag.contains(BuiltInRegistries.ITEM.getKey(item)); }

    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) { return transmuteCopy(item, n); }
    public ItemStack transmuteCopy(ItemLike other, int n) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(other, n);
        copy.patch.putAll(patch);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        if (isEmpty()) return null;
        return (T) (patch.containsKey(type) ? patch.get(type) : item.components().get(type));
    }
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { T v = get(type); return v == null ? fallback : v; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    public <T> void set(DataComponentType<T> type, T value) { patch.put(type, value); }

    /**
     * Ignores the unbreakable component, which Minecraft checks here.
     */
    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public int getDamageValue() { return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage())); }
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (entity.level() instanceof ServerLevel level) {
            hurtAndBreak(amount, level, entity instanceof ServerPlayer p ? p : null, broken -> entity.onEquippedItemBroken(broken, slot));
        }
    }

    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        if (!isDamageableItem() || (player != null && player.isCreative())) return;
        // Unbreaking and other enchantments do not reduce the amount here, unlike Minecraft.
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            Item broken = getItem();
            shrink(1);
            onBreak.accept(broken);
        }
    }

    /**
     * Skips the item name component that Minecraft checks before the item's default name.
     */
    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : getItem().getName();
    }

    /**
     * Overwrites the level; Minecraft keeps the higher of the old and new levels.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        set(DataComponents.ENCHANTMENTS, getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).with(enchantment, level));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object write(ItemStack stack) {
        Map<String, Object> components = new LinkedHashMap<>();
        stack.patch.forEach((type, value) -> {
            if (type.codec() != null) components.put(type.name(), ((Codec) type.codec()).write(value));
        });
        return Map.of("id", BuiltInRegistries.ITEM.getKey(stack.item).toString(), "count", stack.count, "components", components);
    }

    private static ItemStack read(Object plain) {
        Map<?, ?> map = (Map<?, ?>) plain;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) map.get("id"))), ((Number) map.get("count")).intValue());
        ((Map<?, ?>) map.get("components")).forEach((name, value) -> {
            DataComponentType<?> type = DataComponentType.BY_NAME.get(name);
            stack.patch.put(type, type.codec().read(value));
        });
        return stack;
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
