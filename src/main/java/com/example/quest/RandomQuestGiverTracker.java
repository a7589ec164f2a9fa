package com.example.quest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.npc.villager.Villager;

/**
 * Tracks which villagers are currently active random-quest givers.
 */
public final class RandomQuestGiverTracker {

    // Block radius — roughly 4 chunks (neighborhood-level)
    private static final double CAP_RADIUS = 64.0;
    private static final int MAX_PER_RADIUS = 6;

    /** Ticks after retiring during which a giver counts as on cooldown. */
    private static final long RETIRE_COOLDOWN_TICKS = 6000L;

    /** Ticks a giver without accepted quests can stay idle before being reset (~7 min). */
    public static final long IDLE_TIMEOUT_TICKS = 8400L;

    /**
     * Every map is keyed by villager UUID. activeGivers holds the position stored at registration
     * or by reposition, not the live position.
     */
    private static final Map<UUID, BlockPos> activeGivers = new HashMap<>();
    private static final Map<UUID, Long> retiredAt = new HashMap<>();
    private static final Map<UUID, Integer> acceptedCounts = new HashMap<>();
    private static final Map<UUID, Long> idleSince = new HashMap<>();

    private RandomQuestGiverTracker() {}

    // ── Registration ──────────────────────────────────────────────────────────

    public static void register(Villager villager, long gameTime) {
        UUID uuid = villager.getUUID();
        activeGivers.put(uuid, villager.blockPosition());
        // The idle clock starts at registration, before any quest is accepted.
        idleSince.put(uuid, gameTime);
    }

    public static void unregister(UUID villagerUuid) {
        activeGivers.remove(villagerUuid);
        // retiredAt is left alone, so a cooldown survives unregistering.
        acceptedCounts.remove(villagerUuid);
        idleSince.remove(villagerUuid);
    }

    public static void unregisterAndCooldown(UUID villagerUuid, long gameTime) {
        unregister(villagerUuid);
        markRetired(villagerUuid, gameTime);
    }

    public static void markRetired(UUID villagerUuid, long gameTime) {
        retiredAt.put(villagerUuid, gameTime);
    }

    /** True if this villager retired less than {@value #RETIRE_COOLDOWN_TICKS} ticks ago. */
    public static boolean isOnCooldown(UUID villagerUuid, long gameTime) {
        Long t = retiredAt.get(villagerUuid);
        // Example: retired at 1000, on cooldown through 6999, off at 7000.
        return t != null && (gameTime - t) < RETIRE_COOLDOWN_TICKS;
    }

    /** Returns true if this villager is currently a tracked random giver. */
    public static boolean isRegistered(UUID villagerUuid) {
        return activeGivers.containsKey(villagerUuid);
    }

    /** Update the position stored for a tracked giver (e.g. when they move). */
    public static void reposition(UUID villagerUuid, BlockPos newPos) {
        if (activeGivers.containsKey(villagerUuid)) {
            // Only updates givers already tracked; it never adds one.
            activeGivers.put(villagerUuid, newPos);
        }
    }

    // ── Cap check ─────────────────────────────────────────────────────────────

    public static boolean underCap(BlockPos pos) {
        // The count includes this villager's own entry if it is registered. The check is strict,
        // so at most 6 givers fit in the radius.
        return countNearby(pos) < MAX_PER_RADIUS;
    }

    // ── Per-giver quest tracking ──────────────────────────────────────────────

    /** Increment the accepted-quest count for a giver. */
    public static void recordAccepted(UUID villagerUuid) {
        acceptedCounts.merge(villagerUuid, 1, Integer::sum);
    }

    /**
     * Decrement the accepted-quest count for a giver (called on successful turn-in).
     * Returns {@code true} if the count just hit 0.
     */
    public static boolean recordTurnedIn(UUID villagerUuid) {
        // With no recorded count, merge stores -1, which is removed and reports true. Unlike
        // recordAbandoned, the idle clock is not restarted here.
        int remaining = acceptedCounts.merge(villagerUuid, -1, Integer::sum);
        if (remaining <= 0) {
            acceptedCounts.remove(villagerUuid);
            return true;
        }
        return false;
    }

    /**
     * Decrement the accepted-quest count when a player abandons a quest.
     */
    public static void recordAbandoned(UUID villagerUuid, long gameTime) {
        int remaining = acceptedCounts.merge(villagerUuid, -1, Integer::sum);
        if (remaining <= 0) {
            acceptedCounts.remove(villagerUuid);
            // Restart the idle clock so the giver isn't immediately expired again
            idleSince.put(villagerUuid, gameTime);
        }
    }

    /** True if this tracked giver has no active quests and has been idle past the timeout. */
    public static boolean isExpiredIdle(UUID villagerUuid, long gameTime) {
        // Untracked villagers have no idleSince entry and never expire.
        if (acceptedCounts.getOrDefault(villagerUuid, 0) > 0) return false;
        Long since = idleSince.get(villagerUuid);
        return since != null && (gameTime - since) >= IDLE_TIMEOUT_TICKS;
    }

    /**
     * Transfer the accepted-quest count from one giver to another.
     */
    public static void transferAcceptances(UUID oldGiverUuid, UUID newGiverUuid) {
        // Replaces, not adds to, any count the new giver already has. The old giver's idle clock
        // and position are not moved.
        Integer count = acceptedCounts.remove(oldGiverUuid);
        if (count != null && count > 0) {
            acceptedCounts.put(newGiverUuid, count);
        }
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private static long countNearby(BlockPos pos) {
        // Compares squared distance with 64² = 4096, so the edge is included. Positions carry no
        // level, so givers in any level at nearby coordinates count.
        return activeGivers.values().stream()
            .filter(p -> p.distSqr(pos) <= CAP_RADIUS * CAP_RADIUS)
            .count();
    }
}
