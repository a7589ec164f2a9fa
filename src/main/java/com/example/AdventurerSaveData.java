/*
 * Keeps one NBT file per player, named after the player's UUID, in an "adventurermod" folder
 * inside the server directory. The player-based methods and the deprecated UUID overloads all pass
 * straight to saveLegacy and loadLegacy, which do the file I/O. A load gives null when there is no
 * file or the read fails. A failed save is only logged, so callers get no error back.
 */
package com.example;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class AdventurerSaveData {
    /**
     * Both save and load call this, so either one can create the folder the first time it runs;
     * the result of mkdirs is not checked.
     */
    private static File getSaveFile(UUID uuid, MinecraftServer server) {
        File dir = new File(server.getServerDirectory().toFile(), "adventurermod");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, uuid.toString() + ".nbt");
    }

    public static void save(ServerPlayer player, CompoundTag nbt) {
        saveLegacy(player.getUUID(), nbt, player.level().getServer());
    }

    public static CompoundTag load(ServerPlayer player) {
        return loadLegacy(player.getUUID(), player.level().getServer());
    }

    public static void saveLegacy(UUID uuid, CompoundTag nbt, MinecraftServer server) {
        File file = getSaveFile(uuid, server);
        try {
            NbtIo.write(nbt, file.toPath());
        } catch (IOException e) {
            ExampleMod.LOGGER.error("Failed to save adventurermod data for " + uuid, e);
        }
    }

    public static CompoundTag loadLegacy(UUID uuid, MinecraftServer server) {
        File file = getSaveFile(uuid, server);
        // A missing file means no saved data, not an error, so callers must handle null.
        if (!file.exists()) return null;
        try {
            return NbtIo.read(file.toPath());
        } catch (IOException e) {
            ExampleMod.LOGGER.error("Failed to load adventurermod data for " + uuid, e);
        }
        return null;
    }

    @Deprecated
    public static void save(UUID uuid, CompoundTag nbt, MinecraftServer server) {
        saveLegacy(uuid, nbt, server);
    }

    @Deprecated
    public static CompoundTag load(UUID uuid, MinecraftServer server) {
        return loadLegacy(uuid, server);
    }
}
