// Stand-in for Minecraft's RandomLookAroundGoal: the stand-in has no look control.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) { setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK)); }
    @Override public boolean canUse() { return false; }
}
