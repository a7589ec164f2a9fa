package com.example.entity;

import com.example.ModItems;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Minotaur, a hostile mob.
 * <p>- Melee-attacks players on sight.</p>
 * <p>- Very high step height (so it auto-jumps onto blocks).</p>
 * <p>- Roars when a new target appears, unless that target has attacked it before.</p>
 * <p>- Occasionally spawns with a battle axe.</p>
 */
public class MinotaurEntity extends PathfinderMob implements Enemy {

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState walkAnimationState = new AnimationState();
    public final AnimationState runAnimationState = new AnimationState();
    public final AnimationState roarAnimationState = new AnimationState();
    public final AnimationState attackAnimationState = new AnimationState();
    public final AnimationState hurtAnimationState = new AnimationState();

    /**
     * Tick durations of the one-shot attack and hurt animations. Once this many ticks
     * have elapsed since the animation started, the client stops its state.
     */
    private static final int ATTACK_ANIMATION_DURATION_TICKS = 10;
    private static final int HURT_ANIMATION_DURATION_TICKS = 6;

    /**
     * Overwritten whenever the matching clip starts on the client. The initial value lies
     * 1073741824 ticks in the past, so tickCount minus it is large without overflowing.
     */
    private int attackAnimationStartTick = -0x40000000;
    private int hurtAnimationStartTick = -0x40000000;

    /** Whether the minotaur is currently playing its roar animation (set server-side). */
    private static final EntityDataAccessor<Boolean> DATA_ROARING =
        SynchedEntityData.defineId(MinotaurEntity.class, EntityDataSerializers.BOOLEAN);

    /** Whether the minotaur currently has an attack target (drives the run/walk blend client-side). */
    private static final EntityDataAccessor<Boolean> DATA_CHASING =
        SynchedEntityData.defineId(MinotaurEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Per-strike counter incremented server-side every time {@link #doHurtTarget} lands a hit.
     * Synced to clients so {@link #onSyncedDataUpdated} restarts the attack animation
     * on every swing.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACK_TICK =
        SynchedEntityData.defineId(MinotaurEntity.class, EntityDataSerializers.INT);

    /** Per-hit counter for the hurt animation — same monotonic-counter pattern as {@link #DATA_ATTACK_TICK}. */
    private static final EntityDataAccessor<Integer> DATA_HURT_TICK =
        SynchedEntityData.defineId(MinotaurEntity.class, EntityDataSerializers.INT);

    /** Entities that have attacked this minotaur at some point in its lifetime. */
    private final Set<UUID> attackedByBefore = new HashSet<>();

    /** Chance that a freshly-spawned minotaur is holding a battle axe. */
    private static final float BATTLE_AXE_SPAWN_CHANCE = 0.10f;

    /** Chance that a held battle axe drops on death. */
    private static final float BATTLE_AXE_DROP_CHANCE = 0.01f;

    /** Extra reach (in blocks) granted to the minotaur's melee attack on both X and Z axes. */
    private static final double EXTRA_REACH_BLOCKS = 2.0D;

    // Drop tunables. Tweak these constants to rebalance the loot pool.
    private static final float MINOTAUR_HORN_DOUBLE_DROP_CHANCE = 0.01f;
    /**
     * The drop methods compare one uniform roll against these in ascending order, so the chances
     * are cumulative. Horns: 1% two, 39% one, 60% none. Crystals: 70% chunk, 29% crystal, 1%
     * piece. Keep each pair ascending.
     */
    private static final float MINOTAUR_HORN_DROP_CHANCE = 0.40f;
    private static final float MAGIC_CRYSTAL_CHUNK_DROP_CHANCE = 0.70f;
    private static final float MAGIC_CRYSTALS_DROP_CHANCE = 0.99f;

    /**
     * Height (in blocks) that the target's feet must exceed above the minotaur
     * before the minotaur will jump toward it to reach the higher ground.
     */
    private static final double JUMP_HEIGHT_THRESHOLD = 1.0D;

    /**
     * Maximum horizontal distance (in blocks) from the minotaur to the target
     * for the auto-jump to fire. Lets it jump up while still in melee range
     * without committing to a target that is far away on flat ground.
     */
    private static final double JUMP_HORIZONTAL_RANGE = 1.5D;

    public MinotaurEntity(EntityType<? extends MinotaurEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, SpawnGroupData spawnGroupData) {
        spawnGroupData = super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);
        // Rolled once per spawn, so about 1 in 10 minotaurs hold the axe.
        if (this.random.nextFloat() < BATTLE_AXE_SPAWN_CHANCE) {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.BATTLE_AXE));
            this.setDropChance(EquipmentSlot.MAINHAND, BATTLE_AXE_DROP_CHANCE);
        }
        return spawnGroupData;
    }

    public void playAmbientSpawnSound() {
        this.playSound(this.getAmbientSound(), 1.0F, this.getVoicePitch());
    }

    public static boolean checkMinotaurSpawnRules(EntityType<MinotaurEntity> entityType, ServerLevelAccessor level, EntitySpawnReason entitySpawnReason, BlockPos blockPos, RandomSource random) {
        // Requires a raw brightness of exactly 0 at the position, meaning full darkness, before
        // the generic mob checks run.
        return level.getMaxLocalRawBrightness(blockPos) == 0 && Mob.checkMobSpawnRules(entityType, level, entitySpawnReason, blockPos, random);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Every accessor defined above needs a default here, or reading it fails at runtime. The
        // counters start at 0, and clients react only to changes, never to the value itself.
        builder.define(DATA_ROARING, Boolean.FALSE);
        builder.define(DATA_CHASING, Boolean.FALSE);
        builder.define(DATA_ATTACK_TICK, 0);
        builder.define(DATA_HURT_TICK, 0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 350.0D)
            .add(Attributes.MOVEMENT_SPEED, 0.25D)
            .add(Attributes.ATTACK_DAMAGE, 20.0D)
            .add(Attributes.FOLLOW_RANGE, 50.0D)
            .add(Attributes.SCALE, 1.0D)
            // Step height (1.1 vs the player's default 0.6) lets it climb odd-shaped terrain.
            .add(Attributes.STEP_HEIGHT, 1.1D);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win. The roar claims MOVE and JUMP, so while it runs it blocks the melee
        // chase and strolling, which also need MOVE.
        this.goalSelector.addGoal(0, new MinotaurRoarGoal(this));
        // 1.8 scales movement speed while closing in on the target.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.8D, false));
        this.goalSelector.addGoal(2, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));

        // Aggressive toward any player on sight; also fights hostile or currently
        // aggressive mobs (excluding creepers and other minotaurs).
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Tries with a 1-in-10 chance per check and requires sight but not a reachable path. It
        // keeps only mobs that pass isValidMobTarget.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, (entity, level) -> isValidMobTarget(entity)));
    }

    /** Returns true for mobs that the minotaur should consider hostile-by-default (any non-creeper hostile, or any neutral currently aggressive). */
    private boolean isValidMobTarget(LivingEntity entity) {
        // Checked first so two minotaurs never target each other, even while one of them is
        // aggressive.
        if (entity instanceof MinotaurEntity) return false;
        if (!(entity instanceof Mob mob)) return false;
        // Hostile mobs always count; others count only while they have a target.
        boolean isHostile = entity instanceof Enemy;
        boolean isCurrentlyAggressive = mob.getTarget() != null;
        // Creepers are rejected even though they are Enemy.
        return (isHostile || isCurrentlyAggressive) && !(entity instanceof Creeper);
    }

    @Override
    protected AABB getAttackBoundingBox(double horizontalExpansion) {
        // Adds 2 extra blocks on each side along X and Z, on top of whatever expansion the caller
        // requests.
        return super.getAttackBoundingBox(horizontalExpansion + EXTRA_REACH_BLOCKS);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float baseDamage) {
        Entity attacker = source.getEntity();
        // Damage without a source entity, such as falls, is not recorded. The set only grows, so a
        // recorded attacker is never roared at again by this minotaur.
        if (attacker != null) {
            this.attackedByBefore.add(attacker.getUUID());
        }
        // Bump the counter so clients restart the hurt animation on every hit.
        this.entityData.set(DATA_HURT_TICK, this.entityData.get(DATA_HURT_TICK) + 1);
        // The counter changes before super decides the outcome, so a hit that super rejects still
        // plays the hurt clip on clients.
        return super.hurtServer(level, source, baseDamage);
    }

    public boolean hasAttackedMeBefore(LivingEntity entity) {
        return this.attackedByBefore.contains(entity.getUUID());
    }

    public void setRoaring(boolean roaring) {
        this.entityData.set(DATA_ROARING, roaring);
    }

    public boolean isRoaring() {
        return this.entityData.get(DATA_ROARING);
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        // Animation states are only driven on the client; the server merely changes the synced
        // values that trigger this.
        if (!this.level().isClientSide()) return;
        if (DATA_ROARING.equals(key)) {
            if (isRoaring()) this.roarAnimationState.start(this.tickCount);
            else this.roarAnimationState.stop();
        } else if (DATA_ATTACK_TICK.equals(key)) {
            // Restart the attack animation and remember when it began so it can be expired.
            this.attackAnimationState.start(this.tickCount);
            this.attackAnimationStartTick = this.tickCount;
        } else if (DATA_HURT_TICK.equals(key)) {
            this.hurtAnimationState.start(this.tickCount);
            this.hurtAnimationStartTick = this.tickCount;
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        boolean success = target.hurtServer(level, this.damageSources().mobAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
        super.doHurtTarget(level, target);
        // Sound, attack animation and kill hook fire only when the direct hurtServer call reported
        // damage.
        if (success) {
            this.playSound(SoundEvents.IRON_GOLEM_ATTACK, 1.0F, this.getVoicePitch());
            // Counter increment so every swing is a fresh synced-data change.
            this.entityData.set(DATA_ATTACK_TICK, this.entityData.get(DATA_ATTACK_TICK) + 1);
            // Checked after the strike lands, so only a hit that leaves the target dead or dying
            // triggers onKilledMob.
            if (target instanceof LivingEntity livingTarget && livingTarget.isDeadOrDying()) {
                this.onKilledMob(livingTarget);
            }
        }
        return success;
    }

    /** Hook fired after this minotaur lands a killing blow on a living target. Override to react. */
    protected void onKilledMob(LivingEntity killedMob) {
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        // Horns and crystals roll independently of each other and of whatever super drops.
        this.dropMinotaurHorns(level);
        this.dropMinotaurCrystalLoot(level);
    }

    /**
     * Rolls a random crystal-themed drop:
     * <ul>
     *   <li>{@link ModItems#MAGIC_CRYSTAL_CHUNK} — common (~70%).</li>
     *   <li>{@link ModItems#MAGIC_CRYSTAL} — occasional extra reward (~29%), 2–5 stack.</li>
     *   <li>{@link ModItems#MAGIC_CRYSTAL_PIECE} — rare bonus reward (~1%), 4–20 stack.</li>
     * </ul>
     */
    private void dropMinotaurCrystalLoot(ServerLevel level) {
        // The roll is uniform in [0, 1). Below 0.70 gives a chunk, 0.70 up to 0.99 gives crystals,
        // and the rest gives pieces.
        float roll = this.random.nextFloat();
        if (roll < MAGIC_CRYSTAL_CHUNK_DROP_CHANCE) {
            this.spawnAtLocation(level, new ItemStack(ModItems.MAGIC_CRYSTAL_CHUNK));
        } else if (roll < MAGIC_CRYSTALS_DROP_CHANCE) {
            // nextInt(4) yields 0 to 3, so 2 to 5 crystals.
            int count = 2 + this.random.nextInt(4);
            this.spawnAtLocation(level, new ItemStack(ModItems.MAGIC_CRYSTAL, count));
        } else {
            // nextInt(17) yields 0 to 16, so 4 to 20 pieces.
            int count = 4 + this.random.nextInt(17);
            this.spawnAtLocation(level, new ItemStack(ModItems.MAGIC_CRYSTAL_PIECE, count));
        }
    }

    /**
     * Chance to drop 0, 1, or 2 {@link ModItems#MINOTAUR_HORN}s on death. The double-drop
     * roll is the rarer outcome; if it fails we fall back to the single-drop chance
     * so a kill grants either nothing, one horn, or two horns.
     */
    private void dropMinotaurHorns(ServerLevel level) {
        float roll = this.random.nextFloat();
        int hornCount;
        // The double drop is checked first because its threshold is the lower one. Checking the
        // single drop first would make two horns unreachable.
        if (roll < MINOTAUR_HORN_DOUBLE_DROP_CHANCE) {
            hornCount = 2;
        } else if (roll < MINOTAUR_HORN_DROP_CHANCE) {
            hornCount = 1;
        } else {
            hornCount = 0;
        }
        // No stack is created when the count is 0.
        if (hornCount > 0) {
            this.spawnAtLocation(level, new ItemStack(ModItems.MINOTAUR_HORN, hornCount));
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.RAVAGER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.RAVAGER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.RAVAGER_DEATH;
    }

    @Override
    protected void playStepSound(BlockPos blockPos, BlockState blockState) {
        this.playSound(SoundEvents.SNIFFER_STEP, 0.3F, this.getVoicePitch());
    }

    public float getVoicePitch() {
        // Two uniform floats give a spread of -0.2 to 0.2 around 1.0, and the 0.6 factor maps that
        // to 0.48 to 0.72, so every sound is deep.
        return ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) * 0.6F;
    }

    /**
     * If the minotaur is on the ground and has a visible target that is more than a
     * block above it and within a short horizontal range, fire {@code JumpControl#jump()}
     * so it can climb toward the target.
     */
    private void maybeJumpTowardHigherTarget() {
        LivingEntity target = this.getTarget();
        if (target == null) return;
        // A jump is only started from the ground.
        if (!this.onGround()) return;

        double dx = target.getX() - this.getX();
        double dz = target.getZ() - this.getZ();
        double horizontalDistSqr = dx * dx + dz * dz;
        // Compares squared distances to avoid a square root, so 1.5 blocks becomes 2.25.
        if (horizontalDistSqr > JUMP_HORIZONTAL_RANGE * JUMP_HORIZONTAL_RANGE) return;
        // Uses feet heights. A one-block ledge, a difference of exactly 1.0, is left to the 1.1
        // step height.
        if (target.getY() - this.getY() <= JUMP_HEIGHT_THRESHOLD) return;

        // Only jump when the target is in line of sight.
        if (!this.getSensing().hasLineOfSight(target)) return;

        this.getJumpControl().jump();
    }

    @Override
    public void tick() {
        super.tick();
        // The client only updates animations. Targeting, jumping and chase syncing happen only on
        // the server.
        if (this.level().isClientSide()) {
            this.setupAnimationStates();
            this.maybeExpireOneShotAnimations();
        } else {
            this.maybeJumpTowardHigherTarget();
            // Keep DATA_CHASING in sync so clients can pick run vs walk locomotion.
            this.entityData.set(DATA_CHASING, this.getTarget() != null);
        }
    }

    /**
     * Halts a one-shot animation once its length has elapsed, so the attack/hurt
     * clip does not keep running after it has finished.
     */
    private void maybeExpireOneShotAnimations() {
        // For example, an attack clip started at tick 100 is stopped at tick 110.
        if (this.attackAnimationState.isStarted() && this.tickCount - this.attackAnimationStartTick >= ATTACK_ANIMATION_DURATION_TICKS) {
            this.attackAnimationState.stop();
        }
        if (this.hurtAnimationState.isStarted() && this.tickCount - this.hurtAnimationStartTick >= HURT_ANIMATION_DURATION_TICKS) {
            this.hurtAnimationState.stop();
        }
    }

    private void setupAnimationStates() {
        // Exactly one of run/walk/idle is active, chosen by movement and chase state.
        boolean moving = this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-4;
        boolean chasing = this.entityData.get(DATA_CHASING);
        // The threshold 1.0E-4 is squared, so it means 0.01 blocks per tick horizontally; slower
        // drift counts as idle. Roar, attack and hurt play independently of these three.
        this.runAnimationState.animateWhen(moving && chasing, this.tickCount);
        this.walkAnimationState.animateWhen(moving && !chasing, this.tickCount);
        this.idleAnimationState.animateWhen(!moving, this.tickCount);
    }

}
