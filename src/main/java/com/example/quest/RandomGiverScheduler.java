package com.example.quest;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.Villager;

/**
 * Runs every {@value #CHECK_INTERVAL_TICKS} ticks (~10 seconds) and rolls for each
 * eligible villager to become a random quest giver.
 *
 * Cap: RandomQuestGiverTracker's MAX_PER_RADIUS active givers within
 * CAP_RADIUS blocks of the villager.
 *
 * If a villager has been continuously eligible for {@value #ONE_DAY_TICKS} ticks
 * without being tagged by chance, they are force-tagged.
 */
public final class RandomGiverScheduler {

    private static final int    CHECK_INTERVAL_TICKS = 200;    // ~10 seconds
    /** Per-check probability of tagging an eligible villager. */
    private static final double CHANCE_PER_CHECK      = 0.05;
    /**
     * Checks run every 200 ticks, so a villager first seen at check 0 is forced at the 23rd later
     * check (4600 ticks ≥ 4500). At 5% per check, about 31% (0.95^23) of villagers under the cap
     * get that far.
     */
    private static final long   ONE_DAY_TICKS     = 4500L;

    /**
     * Holds the game time of the first check at which each villager was eligible. Entries are
     * removed once the villager is tagged, is already a giver, or is no longer eligible.
     */
    private static final Map<UUID, Long> eligibleSince = new HashMap<>();
    private static final Random RANDOM  = new Random();

    private RandomGiverScheduler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(RandomGiverScheduler::tick);
    }

    private static void tick(MinecraftServer server) {
        // Uses the server tick count, so every level is scanned on the same tick.
        if (server.getTickCount() % CHECK_INTERVAL_TICKS != 0) return;
        for (ServerLevel level : server.getAllLevels()) {
            long gameTime = level.getGameTime();
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof Villager villager) {
                    // These two calls run for every villager, eligible or not, before the tagging
                    // decision.
                    QuestGiverMarkerManager.reconcileGiverMarker(level, villager);
                    QuestGiverTaggingHandler.ensureVillageNitwits(level, villager);
                    considerVillager(level, villager, gameTime);
                }
            }
        }
    }

    private static void considerVillager(ServerLevel level, Villager villager, long gameTime) {
        UUID uuid = villager.getUUID();

        // Handle expired registrations before anything else
        if (RandomQuestGiverTracker.isRegistered(uuid)) {
            // Only givers with no accepted quests can expire. Retiring clears the tracker entry
            // and the marker, so the checks below treat the villager as untagged.
            if (RandomQuestGiverTracker.isExpiredIdle(uuid, gameTime)) {
                // Idle for too long — retire so another villager can pick up the slot
                RandomQuestGiverTracker.unregisterAndCooldown(uuid, gameTime);
                QuestGiverMarkerManager.removeMarker(level, uuid);
                // Fall through — now eligible for re-tagging this tick
            } else {
                // Active givers never build up eligibility time.
                eligibleSince.remove(uuid);
                return;
            }
        }

        if (!VillagerQuestUtil.isEligibleGiver(villager)) {
            eligibleSince.remove(uuid);
            return;
        }

        // Already a tracked/random or story giver?
        if (RandomQuestGiverTracker.isRegistered(uuid)) { eligibleSince.remove(uuid); return; }
        if (VillageQuestGiverState.get(level).findVillageOriginByGiver(uuid) != null) {
            eligibleSince.remove(uuid); return;
        }

        // Try story tagging — may instantly make them a story giver
        QuestGiverTaggingHandler.tryTagStoryGiver(level, villager);
        // tryTagStoryGiver may have just made this villager a story giver, so the lookup is
        // repeated.
        if (VillageQuestGiverState.get(level).findVillageOriginByGiver(uuid) != null) {
            eligibleSince.remove(uuid); return;
        }

        BlockPos pos = villager.blockPosition();

        // The first eligible check fixes the start time. The clock keeps running while the area is
        // over the cap.
        long since = eligibleSince.computeIfAbsent(uuid, k -> gameTime);
        boolean guaranteed = (gameTime - since) >= ONE_DAY_TICKS;

        // A guaranteed tag skips underCap, so the area can exceed MAX_PER_RADIUS. The random roll
        // only happens when under the cap.
        boolean shouldTag = guaranteed
            || (RandomQuestGiverTracker.underCap(pos) && RANDOM.nextDouble() < CHANCE_PER_CHECK);

        if (shouldTag) {
            RandomQuestGiverTracker.register(villager, gameTime);
            QuestGiverMarkerManager.spawnMarker(villager, QuestType.RANDOM);
            eligibleSince.remove(uuid);
        }
    }
}
