// Stand-in for Minecraft's TamableAnimal: an animal that may have an owner.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.level.*;

public abstract class TamableAnimal extends AgeableMob {
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public void setOwner(LivingEntity owner) { this.owner = owner == null ? null : owner.getUUID(); }
    public boolean isOwnedBy(LivingEntity entity) { return entity.getUUID().equals(owner); }
}
