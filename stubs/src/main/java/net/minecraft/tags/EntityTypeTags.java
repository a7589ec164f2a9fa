// Stand-in for Minecraft's EntityTypeTags: the vanilla entity type tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> UNDEAD =
            TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("undead"));
}
