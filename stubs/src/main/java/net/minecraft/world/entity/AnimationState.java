// Stand-in for Minecraft's AnimationState: whether an animation runs, and since which tick.
package net.minecraft.world.entity;

public class AnimationState {
    private static final int STOPPED = Integer.MIN_VALUE;
    private int startTick = STOPPED;

    public void start(int tick) { startTick = tick; }

    public void stop() { startTick = STOPPED; }

    public boolean isStarted() { return startTick != STOPPED; }

    public void animateWhen(boolean condition, int tick) {
        if (!condition) stop();
        else if (!isStarted()) start(tick);
    }

    public void copyFrom(AnimationState other) { startTick = other.startTick; }

    // 50 ms a tick; 0 while stopped.
    public long getTimeInMillis(float ageInTicks) { return isStarted() ? (long) ((ageInTicks - startTick) * 50f) : 0; }
}
