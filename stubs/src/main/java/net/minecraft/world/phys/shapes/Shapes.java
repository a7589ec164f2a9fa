// Stand-in for Minecraft's Shapes: shape unions.
package net.minecraft.world.phys.shapes;

import java.util.*;

public final class Shapes {
    /**
     * Boxes are only appended, overlaps and all, unlike Minecraft, which merges them into one
     * shape.
     */
    public static VoxelShape or(VoxelShape first, VoxelShape... rest) {
        List<net.minecraft.world.phys.AABB> boxes = new ArrayList<>(first.boxes());
        for (VoxelShape s : rest) boxes.addAll(s.boxes());
        return new VoxelShape(boxes);
    }
}
