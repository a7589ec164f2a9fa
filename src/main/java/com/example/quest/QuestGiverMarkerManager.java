package com.example.quest;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;

/**
 * A marker is the giver's always-visible custom name (QuestType.marker). Any other custom name,
 * such as a player's name tag, is never cleared here.
 */
public final class QuestGiverMarkerManager {

    private QuestGiverMarkerManager() {}

    public static void spawnMarker(Villager villager, QuestType type) {
        villager.setCustomName(Component.literal(type.marker));
        villager.setCustomNameVisible(true);
    }

    /** Gives a current giver its marker and takes a leftover marker from anyone else. */
    public static void reconcileGiverMarker(ServerLevel level, Villager villager) {
        UUID uuid = villager.getUUID();
        VillageQuestGiverState state = VillageQuestGiverState.get(level);
        if (RandomQuestGiverTracker.isRegistered(uuid)) {
            spawnMarker(villager, QuestType.RANDOM);
        } else if (state.findVillageOriginByGiver(uuid) != null && !state.isDead(uuid)) {
            spawnMarker(villager, QuestType.STORY);
        } else {
            clearMarker(villager);
        }
    }

    /** Does nothing if no villager with this UUID is loaded in the level. */
    public static void removeMarker(ServerLevel level, UUID villagerUuid) {
        if (level.getEntity(villagerUuid) instanceof Villager villager) clearMarker(villager);
    }

    private static void clearMarker(Villager villager) {
        Component name = villager.getCustomName();
        if (name == null) return;
        for (QuestType type : QuestType.values()) {
            if (name.getString().equals(type.marker)) {
                villager.setCustomName(null);
                villager.setCustomNameVisible(false);
                return;
            }
        }
    }
}
