/*
 * Keeps the mana well's mana pool and several independent countdowns, all advanced by serverTick
 * once per server tick. The try and start methods check the current state, spend mana where needed
 * and set a countdown. When a countdown reaches zero, serverTick either applies its effect (mana
 * gain, explosion, wither) or raises a ready flag that a later claim or consume call clears. Every
 * field is written in saveAdditional and read back in loadAdditional, so a process that is under
 * way survives a reload.
 */
package com.example;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

/** Stores mana and runs the well's timed charges: recharge, crystarite, rift, volatile and wither. */
public class ManaWellBlockEntity extends BlockEntity {

    /**
     * Upper bound on mana; charging never pushes past it.
     */
    private static final int MAX_MANA = 1000;
    private static final int CRYSTAL_MANA = 200;
    // A chunk is worth five crystals.
    private static final int CHUNK_MANA = 5 * CRYSTAL_MANA;
    private static final int CHARGE_TICKS = 100;
    private static final int REST_TICKS = 200;
    /**
     * 2 minutes at 20 ticks per second is 2400 ticks.
     */
    private static final int CHARM_TICKS = 2 * 60 * 20;
    /**
     * 5 minutes at 20 ticks per second is 6000 ticks.
     */
    private static final int CRYSTARITE_TICKS = 5 * 60 * 20;
    private static final int CRYSTAL_COST = 100;
    private static final int CRYSTAL_CHARGE_TICKS = 100;
    private static final int STAFF_REPAIR_COST = 100;
    private static final float EXPLOSION_POWER = 3.0F;
    private static final double WITHER_RADIUS = 8.0;
    /**
     * 200 ticks is 10 seconds of wither.
     */
    private static final int WITHER_DURATION = 200;
    private static final int WITHER_AMPLIFIER = 1;

    private int mana;
    // Charge: ticks left and the total mana it adds, spread evenly over CHARGE_TICKS.
    private int chargeTicks;
    private int chargeAmount;
    /**
     * Cooldown after a charge ends; startCharge refuses while it is above zero.
     */
    private int restTicks;
    private int charmTicks;
    /**
     * Set when the charm countdown ends; tryStartCrystariteUpgrade requires it and clears it.
     */
    private boolean charmReady;
    private int crystariteTicks;
    private boolean crystariteReady;
    /**
     * Chooses the result piece: 0 helmet, 1 chestplate, 2 leggings, any other value boots.
     */
    private int pieceIndex;
    /**
     * One-item copy of the armor piece handed in for upgrade; it is EMPTY when no upgrade is
     * pending.
     */
    private ItemStack keptPiece = ItemStack.EMPTY;
    private int riftTicks;
    private boolean riftReady;
    private int volatileTicks;
    private int witherTicks;

    public ManaWellBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MANA_WELL, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, ManaWellBlockEntity be) {
        // Client levels return at once, and the pattern also gives the ServerLevel needed for the
        // wither entity search.
        if (!(level instanceof ServerLevel server)) return;
        boolean busy = be.restTicks > 0 || be.chargeTicks > 0 || be.charmTicks > 0
                || be.crystariteTicks > 0 || be.riftTicks > 0 || be.volatileTicks > 0 || be.witherTicks > 0;
        // An idle well returns here, so it is not marked changed on every tick.
        if (!busy) return;

        // Rest is advanced before the charge, so a rest started this tick lasts a full REST_TICKS.
        if (be.restTicks > 0 && --be.restTicks == 0) setResting(level, pos, state, false);

        if (be.chargeTicks > 0) {
            // Counts completed charge ticks: the first tick takes chargeTicks from 100 to 99, so
            // done = 1; the last tick gives done = 100.
            int done = CHARGE_TICKS - --be.chargeTicks;
            // The per-tick gains sum exactly to chargeAmount over the whole charge.
            int gain = be.chargeAmount * done / CHARGE_TICKS - be.chargeAmount * (done - 1) / CHARGE_TICKS;
            // Mana above MAX_MANA is discarded, so a chunk charge started at 900 mana adds only
            // 100.
            be.mana = Math.min(MAX_MANA, be.mana + gain);
            if (be.chargeTicks == 0) {
                be.chargeAmount = 0;
                // The end of a charge begins the rest period and shows it through the block state.
                be.restTicks = REST_TICKS;
                setResting(level, pos, state, true);
            }
        }

        // These countdowns only raise a flag; the flag stays set until a matching claim or consume
        // call.
        if (be.charmTicks > 0 && --be.charmTicks == 0) be.charmReady = true;
        if (be.crystariteTicks > 0 && --be.crystariteTicks == 0) be.crystariteReady = true;
        if (be.riftTicks > 0 && --be.riftTicks == 0) be.riftReady = true;

        // NONE breaks no blocks, so the well itself survives.
        if (be.volatileTicks > 0 && --be.volatileTicks == 0) {
            // The blast is centred on the block's middle and has no source entity.
            level.explode(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    EXPLOSION_POWER, Level.ExplosionInteraction.NONE);
        }

        if (be.witherTicks > 0 && --be.witherTicks == 0) {
            // The box is a cube of 8 blocks around the well; the squared-distance filter cuts it
            // to an 8-block sphere from the centre, and only Enemy mobs pass.
            server.getEntitiesOfClass(LivingEntity.class, new AABB(pos).inflate(WITHER_RADIUS),
                    entity -> entity instanceof Enemy && entity.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5,
                            pos.getZ() + 0.5) <= WITHER_RADIUS * WITHER_RADIUS
            ).forEach(entity -> entity.addEffect(
                    new MobEffectInstance(MobEffects.WITHER, WITHER_DURATION, WITHER_AMPLIFIER)));
        }

        // Marks the block entity dirty on every busy tick, so the changed counters are saved.
        be.setChanged();
    }

    private static void setResting(Level level, BlockPos pos, BlockState state, boolean resting) {
        // Only writes when the block has RESTING and the value actually differs, which avoids
        // needless block updates. Flag 3 notifies neighbours and sends the change to clients.
        if (state.hasProperty(ManaWellBlock.RESTING) && state.getValue(ManaWellBlock.RESTING) != resting) {
            level.setBlock(pos, state.setValue(ManaWellBlock.RESTING, resting), 3);
        }
    }

    public int getStoredMana() { return mana; }
    public boolean isCharging() { return chargeTicks > 0; }
    public boolean isCrystariteCharmCharging() { return charmTicks > 0; }
    public boolean isCrystariteCharmReady() { return charmReady; }
    public boolean isCrystariteCharging() { return crystariteTicks > 0; }
    public boolean isCrystariteReady() { return crystariteReady; }
    public boolean isRiftCharging() { return riftTicks > 0; }
    public boolean isRiftReady() { return riftReady; }
    public boolean isVolatileCharging() { return volatileTicks > 0; }
    public boolean isWitherCharging() { return witherTicks > 0; }

    public boolean tryStartCharging() {
        return startCharge(CRYSTAL_MANA);
    }

    public boolean tryStartChargingChunk() {
        return startCharge(CHUNK_MANA);
    }

    private boolean startCharge(int amount) {
        // Refused while charging, when full, or while resting after a charge.
        if (chargeTicks > 0 || mana >= MAX_MANA || restTicks > 0) return false;
        // Every charge lasts CHARGE_TICKS; only the total mana differs between a crystal and a
        // chunk.
        chargeTicks = CHARGE_TICKS;
        chargeAmount = amount;
        setChanged();
        return true;
    }

    public boolean tryStartCrystariteCharm() {
        // Needs a full well and no charm or upgrade running or waiting. Because mana is capped at
        // 1000, success always leaves 0.
        if (mana < MAX_MANA || charmTicks > 0 || charmReady || crystariteTicks > 0 || crystariteReady) return false;
        mana -= MAX_MANA;
        charmTicks = CHARM_TICKS;
        setChanged();
        return true;
    }

    public boolean tryStartCrystariteUpgrade(ItemStack stack, int pieceIndex) {
        // Consumes a finished charm; only one upgrade can be pending at a time.
        if (!charmReady || crystariteTicks > 0 || crystariteReady) return false;
        // Copied before the caller shrinks the stack.
        keptPiece = stack.copyWithCount(1);
        this.pieceIndex = pieceIndex;
        charmReady = false;
        crystariteTicks = CRYSTARITE_TICKS;
        setChanged();
        return true;
    }

    public ItemStack claimCrystariteUpgrade(ServerLevel level, BlockPos pos) {
        // Callers get EMPTY when nothing is ready, and the state is left unchanged.
        if (!crystariteReady) return ItemStack.EMPTY;
        // Any index outside 0 to 2 falls to boots.
        ItemLike item = switch (pieceIndex) {
            case 0 -> ModItems.CRYSTARITE_HELMET;
            case 1 -> ModItems.CRYSTARITE_CHESTPLATE;
            case 2 -> ModItems.CRYSTARITE_LEGGINGS;
            default -> ModItems.CRYSTARITE_BOOTS;
        };
        // Carries the netherite piece's components (enchantments, name, damage) over.
        ItemStack result = keptPiece.transmuteCopy(item, 1);
        // Clearing the kept piece, index and flag lets the next charm and upgrade cycle start.
        keptPiece = ItemStack.EMPTY;
        pieceIndex = 0;
        crystariteReady = false;
        setChanged();
        return result;
    }

    public boolean tryStartRiftCharging(ServerLevel level, BlockPos pos) {
        // The rift, volatile and wither charges share startCrystal, so only one of them runs at a
        // time. The mana is spent before the countdown is set.
        if (!startCrystal()) return false;
        riftTicks = CRYSTAL_CHARGE_TICKS;
        return true;
    }

    public boolean tryStartVolatileCharging(ServerLevel level, BlockPos pos) {
        if (!startCrystal()) return false;
        volatileTicks = CRYSTAL_CHARGE_TICKS;
        return true;
    }

    public boolean tryStartWitherCharging(ServerLevel level, BlockPos pos) {
        if (!startCrystal()) return false;
        witherTicks = CRYSTAL_CHARGE_TICKS;
        return true;
    }

    // Shared gate for the rift, volatile and wither crystals. Spends the mana on success.
    private boolean startCrystal() {
        // A waiting rift charge also blocks new crystals. Volatile and wither have no ready flag
        // because they fire as soon as their countdown ends.
        if (mana < CRYSTAL_COST || riftTicks > 0 || volatileTicks > 0 || witherTicks > 0 || riftReady) return false;
        mana -= CRYSTAL_COST;
        setChanged();
        return true;
    }

    public boolean consumeRiftCharge() {
        // Returns true once for each finished rift charge, then clears the flag.
        if (!riftReady) return false;
        riftReady = false;
        setChanged();
        return true;
    }

    public boolean tryRepairStaff(ServerLevel level, BlockPos pos) {
        // Only spends the mana; below 100 mana it returns false and changes nothing.
        if (mana < STAFF_REPAIR_COST) return false;
        mana -= STAFF_REPAIR_COST;
        setChanged();
        return true;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("Mana", mana);
        output.putInt("ChargeTicks", chargeTicks);
        output.putInt("ChargeAmount", chargeAmount);
        output.putInt("RestTicks", restTicks);
        output.putInt("CharmTicks", charmTicks);
        output.putBoolean("CharmReady", charmReady);
        output.putInt("CrystariteTicks", crystariteTicks);
        output.putBoolean("CrystariteReady", crystariteReady);
        output.putInt("PieceIndex", pieceIndex);
        // ItemStack.CODEC rejects empty stacks, so an empty piece is simply not written.
        output.storeNullable("KeptPiece", ItemStack.CODEC, keptPiece.isEmpty() ? null : keptPiece);
        output.putInt("RiftTicks", riftTicks);
        output.putBoolean("RiftReady", riftReady);
        output.putInt("VolatileTicks", volatileTicks);
        output.putInt("WitherTicks", witherTicks);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Missing keys read as 0 or false, which leaves that process idle.
        mana = input.getIntOr("Mana", 0);
        chargeTicks = input.getIntOr("ChargeTicks", 0);
        chargeAmount = input.getIntOr("ChargeAmount", 0);
        restTicks = input.getIntOr("RestTicks", 0);
        charmTicks = input.getIntOr("CharmTicks", 0);
        charmReady = input.getBooleanOr("CharmReady", false);
        crystariteTicks = input.getIntOr("CrystariteTicks", 0);
        crystariteReady = input.getBooleanOr("CrystariteReady", false);
        pieceIndex = input.getIntOr("PieceIndex", 0);
        // A missing KeptPiece, as written when the piece was empty, loads back as EMPTY.
        keptPiece = input.read("KeptPiece", ItemStack.CODEC).orElse(ItemStack.EMPTY);
        riftTicks = input.getIntOr("RiftTicks", 0);
        riftReady = input.getBooleanOr("RiftReady", false);
        volatileTicks = input.getIntOr("VolatileTicks", 0);
        witherTicks = input.getIntOr("WitherTicks", 0);
    }
}
