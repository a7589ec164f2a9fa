// Stand-in for Minecraft's Attributes: the attributes the mod names.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = of("max_health", 20.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = of("movement_speed", 0.7);
    public static final Holder<Attribute> ATTACK_DAMAGE = of("attack_damage", 2.0);
    public static final Holder<Attribute> ATTACK_SPEED = of("attack_speed", 4.0);
    public static final Holder<Attribute> FOLLOW_RANGE = of("follow_range", 32.0);
    public static final Holder<Attribute> SCALE = of("scale", 1.0);
    public static final Holder<Attribute> STEP_HEIGHT = of("step_height", 0.6);
    public static final Holder<Attribute> ARMOR = of("armor", 0.0);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = of("armor_toughness", 0.0);
    public static final Holder<Attribute> MINING_EFFICIENCY = of("mining_efficiency", 0.0);

    /**
     * These are direct holders with no registry entry and no min or max clamp, unlike Minecraft's
     * registered ranged attributes.
     */
    private static Holder<Attribute> of(String name, double defaultValue) { return Holder.direct(new Attribute(name, defaultValue)); }
}
