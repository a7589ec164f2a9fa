// Stand-in for Minecraft's ItemEnchantments: enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private static final Codec<Holder<Enchantment>> HOLDER = Codec.STRING.xmap(
            s -> BuiltInRegistries.ENCHANTMENT.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(s))),
            h -> ((Holder.Reference<Enchantment>) h).key().location().toString());
    public static final Codec<ItemEnchantments> CODEC =
            Codec.unboundedMap(HOLDER, Codec.INT).xmap(ItemEnchantments::new, ItemEnchantments::levels);

    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

    public ItemEnchantments with(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> map = new LinkedHashMap<>(levels);
        map.put(enchantment, level);
        return new ItemEnchantments(map);
    }
}
