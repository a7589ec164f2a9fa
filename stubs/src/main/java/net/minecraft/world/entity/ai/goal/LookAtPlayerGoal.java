// Stand-in for Minecraft's LookAtPlayerGoal: the stand-in has no look control.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import net.minecraft.world.entity.*;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) { setFlags(EnumSet.of(Flag.LOOK)); }
    @Override public boolean canUse() { return false; }
}
