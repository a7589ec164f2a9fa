/*
 * Makes a block whose outline is a base, a narrow column and a top, with a boolean resting state,
 * and whose logic lives in ManaWellBlockEntity. Clicks run through a fixed priority: a finished
 * crystarite result is claimed first, with or without an item, then the held item selects exactly
 * one handler, and anything else passes. Each handler returns SUCCESS on the client. On the server
 * it asks the well to start or perform a step; most handlers, on success, consume or alter the
 * held item, play a sound and return CONSUME, and otherwise show an overlay reason and return
 * FAIL. Ticking is delegated to the entity's static serverTick.
 */
package com.example;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ManaWellBlock extends Block implements EntityBlock {
    /**
     * Built by simpleCodec from the block's Properties alone, so the codec carries no extra
     * fields; codec() hands it to the game.
     */
    public static final MapCodec<ManaWellBlock> CODEC = simpleCodec(ManaWellBlock::new);
    /**
     * Added to the state definition in createBlockStateDefinition and defaulted to false in the
     * constructor, so every freshly placed well starts not resting.
     */
    public static final BooleanProperty RESTING = BooleanProperty.create("resting");

    // Base slab + center column + top section.
    private static final VoxelShape SHAPE = Shapes.or(
        Block.box(0, 0, 0, 16, 2, 16),
        Block.box(5, 2, 5, 11, 8, 11),
        Block.box(0, 8, 0, 16, 16, 16)
    );

    public ManaWellBlock(Properties properties) {
        super(properties);
        // Works only because createBlockStateDefinition has already added RESTING while the Block
        // constructor built stateDefinition; setting a property the definition lacks would throw.
        registerDefaultState(stateDefinition.any().setValue(RESTING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(RESTING);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Returns one fixed shape whatever the state; in sixteenths of a block it is a full
        // 16x2x16 base, a 6x6 column from height 2 to 8, and a full-width top from 8 to 16.
        return SHAPE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ManaWellBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Asked once per block entity type; the lambda forwards each tick to the static
        // serverTick, and the helper yields null for any other type.
        return createTickerHelper(type, ModBlockEntities.MANA_WELL, (l, pos, s, be) -> ManaWellBlockEntity.serverTick(l, pos, s, be));
    }

    @SuppressWarnings("unchecked")
    private static <T extends BlockEntity, E extends BlockEntity> BlockEntityTicker<T> createTickerHelper(
        BlockEntityType<T> type, BlockEntityType<E> handledType, BlockEntityTicker<? super E> ticker
    ) {
        // Reference equality of the two types proves T and E are the same type, which is what
        // makes the unchecked cast sound; null tells the game not to tick.
        return handledType == type ? (BlockEntityTicker<T>) ticker : null;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        BlockEntity be = level.getBlockEntity(pos);
        // With no well block entity at this position there is nothing to act on, so the
        // interaction is passed on unchanged.
        if (!(be instanceof ManaWellBlockEntity well)) {
            return InteractionResult.PASS;
        }

        // A ready crystarite creation takes priority — any interaction claims it.
        if (well.isCrystariteReady()) {
            // Claiming happens before the held item is inspected, so a horn, crystal or armor
            // piece in hand is left untouched while a result waits.
            return handleCrystariteClaim(well, level, pos, player);
        }

        // Minotaur Horn: begin priming a crystarite charge.
        if (stack.is(ModItems.MINOTAUR_HORN)) {
            return handleMinotaurHorn(stack, well, level, pos, player);
        }

        // Netherite armor piece: begin crystarite crystallization (consumes item).
        // Helmet = 0, Chestplate = 1, Leggings = 2, Boots = 3.
        if (stack.is(Items.NETHERITE_HELMET)) {
            return handleCrystariteUpgrade(stack, well, level, pos, player, 0);
        }
        if (stack.is(Items.NETHERITE_CHESTPLATE)) {
            return handleCrystariteUpgrade(stack, well, level, pos, player, 1);
        }
        if (stack.is(Items.NETHERITE_LEGGINGS)) {
            return handleCrystariteUpgrade(stack, well, level, pos, player, 2);
        }
        if (stack.is(Items.NETHERITE_BOOTS)) {
            return handleCrystariteUpgrade(stack, well, level, pos, player, 3);
        }

        // Standard recharge (consumes crystal item).
        if (stack.is(ModItems.MAGIC_CRYSTAL)) {
            return handleMagicCrystal(stack, well, level, pos, player);
        }
        if (stack.is(ModItems.MAGIC_CRYSTAL_CHUNK)) {
            return handleMagicCrystalChunk(stack, well, level, pos, player);
        }

        // Rift Crystal: start charging a rift charge, later claimed with a Rift Sword.
        if (stack.is(ModItems.RIFT_CRYSTAL)) {
            return handleRiftCrystal(stack, well, level, pos, player);
        }

        // Volatile Crystal: start charging a volatile explosion.
        if (stack.is(ModItems.VOLATILE_CRYSTAL)) {
            return handleVolatileCrystal(stack, well, level, pos, player);
        }

        // Withering Crystal: start charging a wither pulse.
        if (stack.is(ModItems.WITHERING_CRYSTAL)) {
            return handleWitherCrystal(stack, well, level, pos, player);
        }

        // Rift Sword: claim the well's rift charge to recharge the sword.
        if (stack.getItem() instanceof RiftSwordItem) {
            return handleRiftSwordCharge(stack, well, level, pos, player);
        }

        // Damaged Magic Staff: the well restores 20 durability per use.
        if (stack.getItem() instanceof MagicStaffItem) {
            return handleMagicStaffRepair(stack, well, level, pos, player);
        }

        // Unrecognised items pass, leaving the game free to try the item's own use.
        return InteractionResult.PASS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        BlockEntity be = level.getBlockEntity(pos);
        // Empty-handed use can only claim a finished crystarite result; every other state passes.
        if (be instanceof ManaWellBlockEntity well && well.isCrystariteReady()) {
            return handleCrystariteClaim(well, level, pos, player);
        }
        return InteractionResult.PASS;
    }

    private InteractionResult handleMinotaurHorn(ItemStack stack, ManaWellBlockEntity well, Level level, BlockPos pos, Player player) {
        // The client just reports success so the hand swings; all checks and changes happen on the
        // server, and every handler below follows the same rule.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (well.tryStartCrystariteCharm()) {
            // The horn is consumed only after the well accepts the charge, so a refused attempt
            // keeps the item.
            stack.shrink(1);
            level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_CHARGE,
                SoundSource.BLOCKS, 0.6f, 1.1f);
            player.sendOverlayMessage(Component.literal(
                "The well begins priming a crystarite charge. This will take 2 minutes."
            ));
            return InteractionResult.CONSUME;
        }
        // Reasons are tested in order: primed charge, priming under way, crystarite work running
        // or waiting; only when none of these holds does it blame missing mana, without reading
        // the stored amount.
        String reason = well.isCrystariteCharmReady()
            ? "A crystarite charge is already primed — feed it a netherite piece."
            : well.isCrystariteCharmCharging()
                ? "The well is already priming a crystarite charge."
                : (well.isCrystariteCharging() || well.isCrystariteReady())
                    ? "The well is already busy with something else."
                    : "The well must be fully charged (1000 mana) to begin priming a crystarite charge.";
        player.sendOverlayMessage(Component.literal(reason));
        return InteractionResult.FAIL;
    }

    private InteractionResult handleCrystariteUpgrade(ItemStack stack, ManaWellBlockEntity well, Level level, BlockPos pos, Player player, int pieceIndex) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // pieceIndex 0 to 3 comes from useItemOn; the well sees the armor stack before shrink(1)
        // runs, and nothing is consumed when it refuses.
        if (well.tryStartCrystariteUpgrade(stack, pieceIndex)) {
            stack.shrink(1);
            level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_CHARGE,
                SoundSource.BLOCKS, 0.6f, 0.8f);
            player.sendOverlayMessage(Component.literal(
                "The well begins crystallizing the armor. This will take 5 minutes."
            ));
            return InteractionResult.CONSUME;
        }
        // Only two reasons are told apart: no primed charge, or a primed charge while the well is
        // busy.
        String reason = !well.isCrystariteCharmReady()
            ? "The well needs a primed crystarite charge first — feed it a Minotaur Horn while fully charged."
            : "The well is already busy with something else.";
        player.sendOverlayMessage(Component.literal(reason));
        return InteractionResult.FAIL;
    }

    private InteractionResult handleCrystariteClaim(ManaWellBlockEntity well, Level level, BlockPos pos, Player player) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        ItemStack result = well.claimCrystariteUpgrade((ServerLevel) level, pos);
        // An empty result means nothing was claimable, so the click passes instead of consuming.
        if (result.isEmpty()) return InteractionResult.PASS;
        // Inventory.add returns false when the stack doesn't fully fit; whatever is left is
        // dropped near the player.
        if (!player.getInventory().add(result)) {
            player.drop(result, false);
        }
        // With a null player the sound reaches every nearby listener, and the 40 dust particles
        // that follow are centred 1.6 blocks above the block's base.
        level.playSound(null, pos, SoundEvents.TOTEM_USE,
            SoundSource.BLOCKS, 0.7f, 1.2f);
        ((ServerLevel) level).sendParticles(
            new DustParticleOptions(0xFFAD1555, 1.5f),
            pos.getX() + 0.5, pos.getY() + 1.6, pos.getZ() + 0.5,
            40, 0.3, 0.3, 0.3, 0.08
        );
        player.sendOverlayMessage(Component.literal("The well yields its crystarite creation."));
        return InteractionResult.CONSUME;
    }

    private InteractionResult handleMagicCrystal(ItemStack stack, ManaWellBlockEntity well, Level level, BlockPos pos, Player player) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // The crystal is consumed only when the well actually starts charging.
        if (well.tryStartCharging()) {
            stack.shrink(1);
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_PLACE,
                SoundSource.BLOCKS, 0.6f, 1.0f);
            return InteractionResult.CONSUME;
        }
        // Checked in order: a running charge first, then a full store, so 1000 stored and idle
        // gives "already full"; any other refusal is reported as recovery.
        String reason = well.isCharging()
            ? "The well is already charging."
            : well.getStoredMana() >= 1000
                ? "The well is already full."
                : "The well is recovering — try again later.";
        player.sendOverlayMessage(Component.literal(reason));
        return InteractionResult.FAIL;
    }

    private InteractionResult handleMagicCrystalChunk(ItemStack stack, ManaWellBlockEntity well, Level level, BlockPos pos, Player player) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // Same flow as the full crystal but through the chunk's own start method, a louder
        // lower-pitched sound, and identical refusal messages.
        if (well.tryStartChargingChunk()) {
            stack.shrink(1);
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_PLACE,
                SoundSource.BLOCKS, 0.8f, 0.8f);
            return InteractionResult.CONSUME;
        }
        String reason = well.isCharging()
            ? "The well is already charging."
            : well.getStoredMana() >= 1000
                ? "The well is already full."
                : "The well is recovering — try again later.";
        player.sendOverlayMessage(Component.literal(reason));
        return InteractionResult.FAIL;
    }

    private InteractionResult handleRiftCrystal(ItemStack stack, ManaWellBlockEntity well, Level level, BlockPos pos, Player player) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (well.tryStartRiftCharging((ServerLevel) level, pos)) {
            stack.shrink(1);
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_HIT,
                SoundSource.BLOCKS, 0.6f, 0.8f);
            return InteractionResult.CONSUME;
        }
        // A waiting rift charge gets its own message first; describeWhyBusy repeats that check, so
        // its rift-ready branch is reached only from the other crystals.
        String reason = well.isRiftReady()
            ? "A rift charge is already waiting — use the Rift Sword to claim it."
            : describeWhyBusy(well, 100);
        player.sendOverlayMessage(Component.literal(reason));
        return InteractionResult.FAIL;
    }

    private InteractionResult handleVolatileCrystal(ItemStack stack, ManaWellBlockEntity well, Level level, BlockPos pos, Player player) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (well.tryStartVolatileCharging((ServerLevel) level, pos)) {
            stack.shrink(1);
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_HIT,
                SoundSource.BLOCKS, 0.6f, 0.6f);
            return InteractionResult.CONSUME;
        }
        // Refusals share describeWhyBusy, quoting a cost of 100 mana.
        player.sendOverlayMessage(Component.literal(describeWhyBusy(well, 100)));
        return InteractionResult.FAIL;
    }

    private InteractionResult handleWitherCrystal(ItemStack stack, ManaWellBlockEntity well, Level level, BlockPos pos, Player player) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        if (well.tryStartWitherCharging((ServerLevel) level, pos)) {
            stack.shrink(1);
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_HIT,
                SoundSource.BLOCKS, 0.6f, 0.5f);
            return InteractionResult.CONSUME;
        }
        player.sendOverlayMessage(Component.literal(describeWhyBusy(well, 100)));
        return InteractionResult.FAIL;
    }

    /** Common "can't start a new crystal charge" reason for the Rift/Volatile/Withering crystals. */
    private static String describeWhyBusy(ManaWellBlockEntity well, int manaCost) {
        // The first matching state wins, so a spinning rift crystal is reported even when another
        // charge is also active.
        if (well.isRiftCharging()) return "The rift crystal is already spinning.";
        if (well.isRiftReady()) return "A rift charge is already waiting — use the Rift Sword to claim it.";
        if (well.isVolatileCharging()) return "The well is already charging a volatile explosion.";
        if (well.isWitherCharging()) return "The well is already charging a wither pulse.";
        // Reached when no crystal charge is active; manaCost only appears in the text, and every
        // caller passes 100.
        return "The well needs at least " + manaCost + " mana stored first.";
    }

    private InteractionResult handleRiftSwordCharge(ItemStack stack, ManaWellBlockEntity well, Level level, BlockPos pos, Player player) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // The sword's charge is set to 20 only when the well reports a rift charge; the sword
        // stack itself is never consumed.
        if (well.consumeRiftCharge()) {
            RiftSwordItem.setCharge(stack, 20);
            level.playSound(null, pos, SoundEvents.END_PORTAL_FRAME_FILL,
                SoundSource.BLOCKS, 0.8f, 1.2f);
            player.sendOverlayMessage(Component.literal("The Rift Sword hums with restored power."));
            return InteractionResult.CONSUME;
        }
        player.sendOverlayMessage(Component.literal("The well has no rift charge ready."));
        return InteractionResult.FAIL;
    }

    private InteractionResult handleMagicStaffRepair(ItemStack stack, ManaWellBlockEntity well, Level level, BlockPos pos, Player player) {
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // An undamaged staff is turned away before the well is asked, so no mana is spent on it.
        if (!stack.isDamaged()) {
            player.sendOverlayMessage(Component.literal("The staff doesn't need repairing."));
            return InteractionResult.FAIL;
        }
        if (well.tryRepairStaff((ServerLevel) level, pos)) {
            // Damage counts lost durability, so subtracting 20 restores it, clamped at 0: damage
            // 35 becomes 15, damage 12 becomes 0.
            int repaired = Math.max(0, stack.getDamageValue() - 20);
            stack.setDamageValue(repaired);
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.BLOCKS, 0.7f, 1.3f);
            ((ServerLevel) level).sendParticles(
                new DustParticleOptions(0xFFAD1555, 1.3f),
                pos.getX() + 0.5, pos.getY() + 1.3, pos.getZ() + 0.5,
                20, 0.3, 0.2, 0.3, 0.05
            );
            player.sendOverlayMessage(Component.literal("The well mends the staff — 20 durability restored."));
            return InteractionResult.CONSUME;
        }
        // Any refusal from tryRepairStaff is reported as a mana shortage.
        player.sendOverlayMessage(Component.literal("The well needs at least 100 mana stored first."));
        return InteractionResult.FAIL;
    }

}
