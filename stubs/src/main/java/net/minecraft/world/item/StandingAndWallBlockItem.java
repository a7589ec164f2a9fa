// Stand-in for Minecraft's StandingAndWallBlockItem: the item of a block that has a wall form (the stand-in places no blocks).
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;

public class StandingAndWallBlockItem extends BlockItem {
    public StandingAndWallBlockItem(Block block, Block wallBlock, Direction attachment, Properties properties) {
        super(block, properties);
    }
}
