// Stand-in for Fabric API's FabricBlockEntityTypeBuilder.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    @FunctionalInterface
    public interface Factory<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }

    /**
     * Ignores the factory and blocks, which Fabric API hands to the built type.
     */
    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(Factory<? extends T> factory, Block... blocks) {
        return new FabricBlockEntityTypeBuilder<>();
    }

    public BlockEntityType<T> build() { return new BlockEntityType<>(); }
}
