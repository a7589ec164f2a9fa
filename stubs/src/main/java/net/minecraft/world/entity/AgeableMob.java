// Stand-in for Minecraft's AgeableMob: a mob that can be a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public abstract class AgeableMob extends PathfinderMob {
    private boolean baby;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    @Override public boolean isBaby() { return baby; }
    public void setBaby(boolean baby) { this.baby = baby; }
}
