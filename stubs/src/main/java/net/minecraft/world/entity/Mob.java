// Stand-in for Minecraft's Mob: goal and target selectors, a target, melee reach and equipment drops.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.ai.sensing.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Mob extends LivingEntity {
    private static final double DEFAULT_ATTACK_REACH = 0.8;
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final JumpControl jumpControl = new JumpControl(this);
    private final Sensing sensing = new Sensing();
    /**
     * Empty until setDropChance is called, so nothing drops by default; Minecraft starts each slot
     * at 0.085.
     */
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level instanceof ServerLevel) registerGoals();
    }

    protected void registerGoals() {}

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, EntitySpawnReason reason,
                                             BlockPos pos, RandomSource random) {
        return reason == EntitySpawnReason.SPAWNER || !level.getBlockState(pos.below()).isAir();
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData data) {
        return data;
    }

    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public PathNavigation getNavigation() { return navigation; }
    public JumpControl getJumpControl() { return jumpControl; }
    public Sensing getSensing() { return sensing; }
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    protected AABB getAttackBoundingBox(double horizontalExpansion) {
        double reach = DEFAULT_ATTACK_REACH + horizontalExpansion;
        return getBoundingBox().inflate(reach, 0.0, reach);
    }

    public boolean isWithinMeleeAttackRange(LivingEntity entity) { return getAttackBoundingBox(0.0).intersects(entity.getBoundingBox()); }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Only damage is dealt; Minecraft also applies knockback and weapon enchantment effects.
        return target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Override
    protected void aiStep() {
        targetSelector.tick();
        goalSelector.tick();
        jumpControl.tick();
        super.aiStep();
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        dropChances.forEach((slot, chance) -> {
            ItemStack stack = getItemBySlot(slot);
            // recentlyHit is ignored; Minecraft drops equipment only when recently hit or when the
            // chance is above 1.
            if (!stack.isEmpty() && random.nextFloat() < chance) spawnAtLocation(level, stack);
        });
    }
}
