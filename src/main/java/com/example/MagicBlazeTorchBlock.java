/*
 * Standing torch block that carries a MagicBlazeTorchBlockEntity. Its static ticker helper is
 * reused by the wall variant, so both placements run the same server tick.
 */
package com.example;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Standing magic blaze torch; its block entity scorches nearby undead. */
public class MagicBlazeTorchBlock extends TorchBlock implements EntityBlock {
    public MagicBlazeTorchBlock(Properties properties) {
        // FLAME is the particle that TorchBlock emits for the torch's flicker.
        super(ParticleTypes.FLAME, properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MagicBlazeTorchBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return ticker(level, type);
    }

    // Shared with the wall torch: server side only, and only for the torch's own type.
    static <T extends BlockEntity> BlockEntityTicker<T> ticker(Level level, BlockEntityType<T> type) {
        // A null ticker means the block entity does not tick, so client copies never tick. The
        // type check also makes the cast below hold.
        if (level.isClientSide() || type != ModBlockEntities.MAGIC_BLAZE_TORCH) return null;
        // Each tick is forwarded to the block entity's static serverTick.
        return (l, pos, s, be) -> MagicBlazeTorchBlockEntity.serverTick(l, pos, s, (MagicBlazeTorchBlockEntity) be);
    }
}
