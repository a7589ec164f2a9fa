// Stand-in for Minecraft's LevelAccessor: what spawn rules read of a level.
package net.minecraft.world.level;

import net.minecraft.core.*;

public interface LevelAccessor extends BlockGetter {
    int getMaxLocalRawBrightness(BlockPos pos);
}
