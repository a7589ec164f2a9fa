// Stand-in for Minecraft's NearestAttackableTargetGoal: picks the nearest matching living entity within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.targeting.*;
import net.minecraft.world.entity.player.*;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final int randomInterval;
    private final TargetingConditions.Selector selector;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this(mob, targetType, 10, mustSee, false, null); }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
                                       TargetingConditions.Selector selector) {
        // mustSee and mustReach are dropped; in Minecraft they require line of sight and a
        // reachable path.
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    private double range() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }

    @Override
    public boolean canUse() {
        // Minecraft rolls against half this interval, rounded up.
        if (randomInterval > 0 && mob.getRandom().nextInt(randomInterval) != 0) return false;
        ServerLevel level = (ServerLevel) mob.level();
        target = level.getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range(), 4.0, range()),
                e -> e != mob && e.isAlive() && !(e instanceof Player p && (p.isCreative() || p.isSpectator()))
                        && (selector == null || selector.test(e, level)))
                .stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return target != null;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity current = mob.getTarget();
        return current != null && current.isAlive() && mob.distanceToSqr(current) <= range() * range();
    }

    @Override public void start() { mob.setTarget(target); }
    @Override public void stop() { mob.setTarget(null); }
}
