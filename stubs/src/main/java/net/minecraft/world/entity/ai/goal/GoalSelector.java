// Stand-in for Minecraft's GoalSelector: runs goals by priority; a goal starts only if it can take its flags.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private static final class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;

        Wrapped(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Wrapped> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Wrapped(priority, goal));
        goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    public void tick() {
        for (Wrapped w : goals) {
            if (w.running && !w.goal.canContinueToUse()) { w.goal.stop(); w.running = false; }
        }
        for (Wrapped w : goals) {
            if (w.running || !canReplaceAll(w) || !w.goal.canUse()) continue;
            for (Wrapped other : goals) {
                if (other.running && conflicts(other, w)) { other.goal.stop(); other.running = false; }
            }
            w.goal.start();
            w.running = true;
        }
        // Each running goal ticks on every call; in Minecraft, goals not needing every-tick
        // updates tick only on alternate ticks.
        for (Wrapped w : goals) if (w.running) w.goal.tick();
    }

    private boolean canReplaceAll(Wrapped candidate) {
        for (Wrapped other : goals) {
            if (other.running && conflicts(other, candidate) && (!other.goal.isInterruptable() || other.priority <= candidate.priority)) return false;
        }
        return true;
    }

    private static boolean conflicts(Wrapped a, Wrapped b) {
        return a != b && a.goal.getFlags().stream().anyMatch(b.goal.getFlags()::contains);
    }
}
