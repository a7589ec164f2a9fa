/*
 * Keeps per-level saved data on villages: which villager UUID is the quest giver for each village
 * origin, which giver UUIDs are marked dead, and which villages already got their extra Nitwits.
 * Village origins are stored as "x,y,z" strings made by key and read back by parseKey. get loads
 * the data from the level's data storage under TYPE, or creates it empty if absent. Every mutator
 * calls setDirty so the change is written out, and CODEC converts the three collections to and
 * from saved form.
 */
package com.example.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class VillageQuestGiverState extends SavedData {
    private final Map<String, UUID> villageGivers;
    private final Map<UUID, Boolean> deadGivers;
    private final HashSet<String> extraNitwitsSpawned;

    public VillageQuestGiverState() {
        // Used by TYPE as the factory for a level that has no saved state yet; starts with all
        // three collections empty.
        this(new HashMap<>(), new HashMap<>(), new HashSet<>());
    }

    private VillageQuestGiverState(Map<String, UUID> villageGivers,
                                   Map<UUID, Boolean> deadGivers,
                                   HashSet<String> extraNitwitsSpawned) {
        // The maps and the set are copied because those decoded by the codec may not accept put or
        // remove, and the codec's default set is shared.
        this.villageGivers = new HashMap<>(villageGivers);
        this.deadGivers = new HashMap<>(deadGivers);
        this.extraNitwitsSpawned = new HashSet<>(extraNitwitsSpawned);
    }

    /**
     * Writes a UUID as its text form so it can serve as a map key in deadGivers; decoding parses
     * the text back with UUID.fromString.
     */
    private static final Codec<UUID> UUID_STRING_CODEC =
            Codec.STRING.xmap(UUID::fromString, UUID::toString);

    /**
     * extraNitwitsSpawned is saved as a list: on decode the list becomes a HashSet, and on encode
     * the set becomes an ArrayList, so order is not kept. A save without that field decodes to an
     * empty set.
     */
    public static final Codec<VillageQuestGiverState> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.unboundedMap(Codec.STRING, UUIDUtil.CODEC)
                            .fieldOf("villageGivers")
                            .forGetter(s -> s.villageGivers),
                    Codec.unboundedMap(UUID_STRING_CODEC, Codec.BOOL)
                            .fieldOf("deadGivers")
                            .forGetter(s -> s.deadGivers),
                    Codec.STRING.listOf()
                            .xmap(HashSet::new, ArrayList::new)
                            .optionalFieldOf("extraNitwitsSpawned", new HashSet<>())
                            .forGetter(s -> s.extraNitwitsSpawned)
            ).apply(instance, VillageQuestGiverState::new));

    public static final SavedDataType<VillageQuestGiverState> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("adventurermod", "village_quest_givers"),
            VillageQuestGiverState::new,
            CODEC,
            null
    );

    public static VillageQuestGiverState get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public UUID getGiver(BlockPos villageOrigin) {
        return villageGivers.get(key(villageOrigin));
    }

    public void setGiver(BlockPos villageOrigin, UUID villagerUuid) {
        villageGivers.put(key(villageOrigin), villagerUuid);
        setDirty();
    }

    public boolean hasGiver(BlockPos villageOrigin) {
        return villageGivers.containsKey(key(villageOrigin));
    }

    /**
     * Linear scan over all villages; returns the first match in HashMap iteration order, or null
     * if the UUID gives no village.
     */
    public BlockPos findVillageOriginByGiver(UUID villagerUuid) {
        for (var entry : villageGivers.entrySet()) {
            if (entry.getValue().equals(villagerUuid)) {
                return parseKey(entry.getKey());
            }
        }
        return null;
    }

    public Collection<UUID> allGiverUuids() {
        return villageGivers.values();
    }

    public void markDead(UUID villagerUuid) {
        deadGivers.put(villagerUuid, true);
        setDirty();
    }

    public boolean isDead(UUID villagerUuid) {
        // UUIDs never marked dead read as false.
        return deadGivers.getOrDefault(villagerUuid, false);
    }

    /**
     * Overwrites the village's giver without checking that oldGiver was the current one, and drops
     * the old UUID's dead flag.
     */
    public void replaceGiver(BlockPos villageOrigin, UUID oldGiver, UUID newGiver) {
        villageGivers.put(key(villageOrigin), newGiver);
        deadGivers.remove(oldGiver);
        setDirty();
    }

    /** Whether the one-time extra Nitwit spawn has already happened at this village. */
    public boolean hasSpawnedExtraNitwits(BlockPos villageOrigin) {
        return extraNitwitsSpawned.contains(key(villageOrigin));
    }

    /** Records that the one-time extra Nitwit spawn is done at this village. */
    public void markExtraNitwitsSpawned(BlockPos villageOrigin) {
        extraNitwitsSpawned.add(key(villageOrigin));
        setDirty();
    }

    private static String key(BlockPos pos) {
        // For example, origin (10, -64, 3) becomes "10,-64,3"; parseKey splits on the commas to
        // rebuild it.
        return pos.getX() + "," + pos.getY() + "," + pos.getZ();
    }

    private static BlockPos parseKey(String key) {
        String[] parts = key.split(",");
        return new BlockPos(
                Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]));
    }
}
