package com.example.entity;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Makes the minotaur roar once whenever it picks a new target that has not attacked
 * it before. The goal is non-continuous: it fires once, runs for a short
 * duration, and then re-arms only after the target changes again.
 */
public class MinotaurRoarGoal extends Goal {

    private static final int ROAR_DURATION_TICKS = 30;

    private final MinotaurEntity minotaur;
    private LivingEntity previousTarget;
    private int roarTicksRemaining;

    public MinotaurRoarGoal(MinotaurEntity minotaur) {
        this.minotaur = minotaur;
        // MOVE and JUMP block lower-priority goals that need them, such as the melee chase, for
        // the whole roar.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        LivingEntity currentTarget = this.minotaur.getTarget();
        boolean targetChanged = currentTarget != null && currentTarget != this.previousTarget;
        // Updated on every check, so a target counts as new only once. Losing the target resets
        // this to null, so reacquiring the same entity counts as new again.
        this.previousTarget = currentTarget;
        // Entities in the attacked-by set never trigger a roar, even when they are new.
        return targetChanged && !this.minotaur.hasAttackedMeBefore(currentTarget);
    }

    @Override
    public boolean canContinueToUse() {
        return this.roarTicksRemaining > 0;
    }

    @Override
    public void start() {
        this.roarTicksRemaining = ROAR_DURATION_TICKS;
        this.minotaur.getNavigation().stop();
        this.minotaur.setRoaring(true);
        this.minotaur.playSound(SoundEvents.RAVAGER_ROAR, 1.0F, 0.6F);
    }

    @Override
    public void stop() {
        // Runs on timeout and on interruption alike, so the roaring flag is always cleared when
        // the goal ends.
        this.minotaur.setRoaring(false);
    }

    @Override
    public void tick() {
        // requiresUpdateEveryTick makes this run every game tick, so 30 ticks is 1.5 seconds at 20
        // ticks per second.
        this.roarTicksRemaining--;
        // Stopping on every tick, not only in start, also cancels any path set later during the
        // roar.
        this.minotaur.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
