// Stand-in for Minecraft's ItemEnchantments: enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private static final Codec<Holder<Enchantment>> HOLDER = Codec.STRING.xmap(
            s -> BuiltInRegistries.ENCHANTMENT.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(s))),
            h -> ((Holder.Reference<Enchantment>) h).key().location().toString());
    public static final Codec<ItemEnchantments> CODEC =
            Codec.unboundedMap(HOLDER, Codec.INT).xmap(ItemEnchantments::new, ItemEnchantments::levels);

    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }

    /**
     * A level of zero still keeps the entry; Minecraft's mutable enchantments drop any level at or
     * below zero.
     */
    public ItemEnchantments with(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> map = new LinkedHashMap<>(levels);
        map.put(enchantment, level);
        return new ItemEnchantments(map);
    }
}
