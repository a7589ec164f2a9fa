// Stand-in for Minecraft's Brain: a mob's memories.
package net.minecraft.world.entity.ai;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.*;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    /**
     * Any memory type is accepted and unknown ones give empty; Minecraft's Brain throws on
     * unregistered types.
     */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }
    public <U> void setMemory(MemoryModuleType<U> type, U value) { memories.put(type, value); }
}
