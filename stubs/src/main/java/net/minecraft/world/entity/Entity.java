// Stand-in for Minecraft's Entity: position, motion, name, fire, synced data; no physics.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

/**
 * Builds synced data in the constructor through defineSynchedData; tick only counts ticks and
 * burns down fire.
 */
public abstract class Entity {
    protected final RandomSource random = RandomSource.create();
    private final EntityType<?> type;
    private final Level level;
    protected final SynchedEntityData entityData;
    public int tickCount;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    protected boolean onGround = true;
    private boolean removed, shiftKeyDown, customNameVisible;
    private int remainingFireTicks;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public DamageSources damageSources() { return level.damageSources(); }
    public RandomSource getRandom() { return random; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getY(double fraction) { return y + type.getHeight() * fraction; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getEyeHeight() { return type.getHeight() * 0.85f; }

    public AABB getBoundingBox() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public void setYRot(float yRot) { this.yRot = yRot; }

    /**
     * Ignores pitch, so y is always 0; yRot 90 gives (-1, 0, 0), as Minecraft does at pitch 0.
     */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw), 0, Math.cos(yaw));
    }

    public double distanceToSqr(double px, double py, double pz) { double dx = x - px, dy = y - py, dz = z - pz; return dx * dx + dy * dy + dz * dz; }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double mx, double my, double mz) { deltaMovement = new Vec3(mx, my, mz); }
    public boolean onGround() { return onGround; }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isCrouching() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public void tick() {
        tickCount++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20)); }
    public int getRemainingFireTicks() { return remainingFireTicks; }

    /**
     * Always false here; in Minecraft this method is abstract.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public final boolean hurt(DamageSource source, float amount) { return level instanceof ServerLevel sl && hurtServer(sl, source, amount); }

    /**
     * Falls back to the type's toString, not Minecraft's translated type name.
     */
    public Component getName() { return customName != null ? customName : Component.literal(String.valueOf(type)); }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    /**
     * Plays nothing.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {}

    /**
     * Spawns even for an empty stack and sets no pickup delay, where Minecraft returns null for an
     * empty stack.
     */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }
}
