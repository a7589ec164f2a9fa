// Stand-in for Minecraft's LivingEntity: health, damage and death, equipment, effects and attributes.
package net.minecraft.world.entity;

import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private float lastHurt;
    public int invulnerableTime;
    private boolean dead;
    protected boolean jumping;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        this.attributes = supplier != null ? supplier : createLivingAttributes().build();
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS).add(Attributes.SCALE).add(Attributes.STEP_HEIGHT);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    /** Base value plus the added modifiers of the items worn or held in their slots. */
    public double getAttributeValue(Holder<Attribute> attribute) {
        // Only ADD_VALUE modifiers from equipment count here; Minecraft also applies the
        // multiplied operations and modifiers from effects.
        double value = attributes.getBaseValue(attribute);
        for (Map.Entry<EquipmentSlot, ItemStack> e : equipment.entrySet()) {
            for (ItemAttributeModifiers.Entry m : e.getValue().getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
                if (m.attribute() == attribute && m.slot().test(e.getKey()) && m.modifier().operation() == AttributeModifier.Operation.ADD_VALUE)
                    value += m.modifier().amount();
            }
        }
        return value;
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return super.isAlive() && !isDeadOrDying(); }
    public boolean isBaby() { return false; }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying()) return false;
        float dealt = amount;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            invulnerableTime = 20;
        }
        lastHurt = amount;
        // No armor, enchantment or effect reduction comes before health drops, unlike Minecraft.
        setHealth(health - dealt);
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, dealt, false);
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        if (level() instanceof ServerLevel sl) dropCustomDeathLoot(sl, source, true);
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        // Removed at once; Minecraft leaves a dead entity in the world for about 20 ticks of death
        // animation first.
        discard();
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}

    /**
     * Always accepts and replaces any instance already present; Minecraft can refuse an effect and
     * merges it with an existing one.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
        return equippable != null ? equippable.slot() : EquipmentSlot.MAINHAND;
    }

    protected SoundEvent getAmbientSound() { return null; }
    /**
     * Minecraft's defaults for the hurt and death sounds are the generic ones, not null.
     */
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
    protected void playStepSound(BlockPos pos, BlockState state) {}
    public void onEquippedItemBroken(Item item, EquipmentSlot slot) {}
    public void swing(InteractionHand hand) {}
    public void swing(InteractionHand hand, boolean updateSelf) {}
    public void setJumping(boolean jumping) { this.jumping = jumping; }

    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        if (!level().isClientSide()) aiStep();
    }

    protected void aiStep() {
        if (jumping && onGround) setDeltaMovement(getDeltaMovement().x, 0.42, getDeltaMovement().z);
    }
}
