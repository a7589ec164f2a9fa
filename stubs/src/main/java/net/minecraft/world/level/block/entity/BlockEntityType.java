// Stand-in for Minecraft's BlockEntityType: the registered kind of a block entity (its blocks make it themselves).
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {}
