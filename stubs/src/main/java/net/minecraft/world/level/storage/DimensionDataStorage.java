// Stand-in for Minecraft's DimensionDataStorage: saved data cached per type, kept in <dir>/<namespace>_<path>.dat.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
    private final Path dir;
    private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dataDir) { dir = dataDir; }

    private Path file(SavedDataType<?> t) { return dir.resolve(t.id().getNamespace() + "_" + t.id().getPath() + ".dat"); }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            try {
                // The type's data-fix kind is ignored here, unlike Minecraft, which upgrades older
                // saved data before decoding it.
                return Files.exists(file(t)) ? type.codec().read(NbtIo.read(file(t)).get("data").toPlain()) : type.constructor().get();
            } catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }

    @SuppressWarnings("unchecked")
    public void saveAll() {
        cache.forEach((t, d) -> {
            if (!d.isDirty()) return;
            CompoundTag tag = new CompoundTag();
            tag.put("data", Tag.fromPlain(((Codec<SavedData>) t.codec()).write(d)));
            try {
                Files.createDirectories(dir);
                NbtIo.write(tag, file(t));
            } catch (IOException e) { throw new UncheckedIOException(e); }
            d.setDirty(false);
        });
    }
}
