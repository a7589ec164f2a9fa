package com.example;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerDataManager {
    // Loaded on first use and kept until the server stops. Only the server thread touches it.
    private static final Map<UUID, PlayerData> CACHE = new HashMap<>();

    public static void register() {
        ServerLifecycleEvents.SERVER_STOPPING.register(PlayerDataManager::saveAll);
    }

    public static PlayerData get(ServerPlayer player) {
        return CACHE.computeIfAbsent(player.getUUID(), uuid -> {
            CompoundTag tag = AdventurerSaveData.load(player);
            // No file (or an unreadable one) starts the player fresh.
            return tag == null ? new PlayerData() : PlayerData.fromNbt(tag);
        });
    }

    public static void saveAll(MinecraftServer server) {
        for (Map.Entry<UUID, PlayerData> e : CACHE.entrySet()) {
            AdventurerSaveData.saveLegacy(e.getKey(), e.getValue().toNbt(), server);
        }
        CACHE.clear();
    }
}
