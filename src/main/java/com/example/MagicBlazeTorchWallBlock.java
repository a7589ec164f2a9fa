/*
 * Wall-mounted form of the magic blaze torch. It creates the same block entity and gets its ticker
 * from MagicBlazeTorchBlock.ticker, so it behaves exactly like the standing torch.
 */
package com.example;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Wall-mounted magic blaze torch; FACING is inherited from WallTorchBlock. */
public class MagicBlazeTorchWallBlock extends WallTorchBlock implements EntityBlock {
    public MagicBlazeTorchWallBlock(Properties properties) {
        super(ParticleTypes.FLAME, properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Both torch blocks create this one block entity class, so its effect does not depend on
        // how the torch was placed.
        return new MagicBlazeTorchBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Uses the standing torch's ticker, so the server-only rule and type check live in one
        // place.
        return MagicBlazeTorchBlock.ticker(level, type);
    }
}
