package com.example.quest;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;

/** Story-giver tagging per village. Villagers with no village origin are skipped. */
public final class QuestGiverTaggingHandler {

    private QuestGiverTaggingHandler() {}

    /** Marks a dying story giver dead, so tryTagStoryGiver can replace it. */
    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof Villager && entity.level() instanceof ServerLevel level) {
                VillageQuestGiverState state = VillageQuestGiverState.get(level);
                if (state.findVillageOriginByGiver(entity.getUUID()) != null) {
                    state.markDead(entity.getUUID());
                }
            }
        });
    }

    public static void ensureVillageNitwits(ServerLevel level, Villager villager) {
        BlockPos origin = VillagerQuestUtil.villageOrigin(villager);
        if (origin != null) VillageNitwitSpawner.ensureExtraNitwits(level, origin);
    }

    /** Makes the villager its village's story giver if the village has none or its giver died. */
    public static void tryTagStoryGiver(ServerLevel level, Villager villager) {
        BlockPos origin = VillagerQuestUtil.villageOrigin(villager);
        if (origin == null) return;
        VillageQuestGiverState state = VillageQuestGiverState.get(level);
        UUID uuid = villager.getUUID();
        if (!state.hasGiver(origin)) {
            state.setGiver(origin, uuid);
        } else {
            UUID old = state.getGiver(origin);
            if (!state.isDead(old)) return;
            state.replaceGiver(origin, old, uuid);
        }
        QuestGiverMarkerManager.spawnMarker(villager, QuestType.STORY);
    }
}
