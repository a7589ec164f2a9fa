// Stand-in for Minecraft's Enchantments: the keys of the enchantments a run or a test needs.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = Registry.registerVanilla(BuiltInRegistries.ENCHANTMENT, "protection", new Enchantment());
}
