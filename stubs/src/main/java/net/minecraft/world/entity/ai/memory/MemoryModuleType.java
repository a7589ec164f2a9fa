// Stand-in for Minecraft's MemoryModuleType: the kind of a brain memory.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.*;

public record MemoryModuleType<U>(String name) {
    public static final MemoryModuleType<GlobalPos> MEETING_POINT = new MemoryModuleType<>("meeting_point");
}
