// Stand-in for Minecraft's TargetingConditions: only its selector is used.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public final class TargetingConditions {
    @FunctionalInterface
    public interface Selector { boolean test(LivingEntity entity, ServerLevel level); }
}
