// Stand-in for Minecraft's BuiltInRegistries, also holding the data-driven registries the mod reads.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

/**
 * Registries start empty here and hold only what callers register, whereas Minecraft fills its
 * built-in registries with vanilla content at bootstrap.
 */
public final class BuiltInRegistries {
    public static final Map<Identifier, Registry<?>> ALL = new LinkedHashMap<>();
    public static final Registry<Item> ITEM = make(Registries.ITEM);
    public static final Registry<Block> BLOCK = make(Registries.BLOCK);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = make(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<EntityType<?>> ENTITY_TYPE = make(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.CREATIVE_MODE_TAB);
    public static final Registry<DamageType> DAMAGE_TYPE = make(Registries.DAMAGE_TYPE);
    public static final Registry<Enchantment> ENCHANTMENT = make(Registries.ENCHANTMENT);
    public static final Registry<VillagerType> VILLAGER_TYPE = make(Registries.VILLAGER_TYPE);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = make(Registries.VILLAGER_PROFESSION);
    public static final Registry<net.minecraft.world.level.biome.Biome> BIOME = make(Registries.BIOME);

    private static <T> Registry<T> make(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        ALL.put(key.location(), registry);
        return registry;
    }

    public static Registry<?> byKey(ResourceKey<?> key) {
        Registry<?> registry = ALL.get(key.location());
        if (registry == null) throw new IllegalStateException("Missing registry " + key.location());
        return registry;
    }
}
