// Stand-in for Minecraft's vanilla entity types that the mod names, or a test or a run needs.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.wolf.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.entity.player.*;

public final class EntityTypes {
    /**
     * With a null factory, create on this type throws a NullPointerException; Minecraft builds the
     * player type with a factory that gives null.
     */
    public static final EntityType<Player> PLAYER = register("player", null, MobCategory.MISC, Player.createAttributes());
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, MobCategory.MISC, null);
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, MobCategory.MISC, Mob.createMobAttributes());
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, MobCategory.MONSTER, Mob.createMobAttributes());
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, MobCategory.MONSTER, Mob.createMobAttributes());
    public static final EntityType<Wolf> WOLF = register("wolf", Wolf::new, MobCategory.CREATURE, Mob.createMobAttributes());

    private static <T extends Entity> EntityType<T> register(String name, EntityType.EntityFactory<T> factory, MobCategory category,
                                                             AttributeSupplier.Builder attributes) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        EntityType<T> type = Registry.register(BuiltInRegistries.ENTITY_TYPE, key, EntityType.Builder.of(factory, category).build(key));
        if (attributes != null) DefaultAttributes.SUPPLIERS.put(type, attributes.build());
        return type;
    }
}
