package com.example;

import net.minecraft.world.item.Item;

/** Magic Staff; SpellApplier boosts spells and wears it while it is held. */
public class MagicStaffItem extends Item {
    public MagicStaffItem(Properties properties) {
        super(properties);
    }
}
