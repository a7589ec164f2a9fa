package com.example.quest;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

public final class VillagerQuestUtil {

    private VillagerQuestUtil() {}

    /** A living adult Nitwit. */
    public static boolean isEligibleGiver(Villager villager) {
        return villager.isAlive() && !villager.isBaby()
            && villager.getVillagerData().profession().is(VillagerProfession.NITWIT);
    }

    /**
     * The villager's village origin: the bell in its MEETING_POINT memory. Null means it belongs
     * to no village.
     */
    public static BlockPos villageOrigin(Villager villager) {
        return villager.getBrain().getMemory(MemoryModuleType.MEETING_POINT)
            .map(GlobalPos::pos).orElse(null);
    }
}
