// Stand-in for Minecraft's ArmorMaterials: the vanilla netherite material.
package net.minecraft.world.item.equipment;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;

public final class ArmorMaterials {
    /**
     * Has no body-armor entry, which Minecraft's netherite map includes.
     */
    public static final ArmorMaterial NETHERITE = new ArmorMaterial(37,
            Map.of(ArmorType.HELMET, 3, ArmorType.CHESTPLATE, 8, ArmorType.LEGGINGS, 6, ArmorType.BOOTS, 3), 15,
            SoundEvents.ARMOR_EQUIP_NETHERITE, 3.0f, 0.1f, ItemTags.REPAIRS_NETHERITE_ARMOR,
            ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.withDefaultNamespace("netherite")));
}
