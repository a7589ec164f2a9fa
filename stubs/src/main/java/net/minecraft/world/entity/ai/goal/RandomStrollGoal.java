// Stand-in for Minecraft's RandomStrollGoal: without pathfinding there is nowhere to stroll.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(PathfinderMob mob, double speedModifier) { setFlags(EnumSet.of(Flag.MOVE)); }
    @Override public boolean canUse() { return false; }
}
