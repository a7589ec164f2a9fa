// Stand-in for Minecraft's TagKey: membership read from data/<namespace>/tags/<registry>/<path>.json.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

/**
 * Membership comes from classpath JSON read once per file and cached, with # entries expanded,
 * rather than from data packs bound on reload as in Minecraft.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<String, Set<Identifier>> LOADED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
        return new TagKey<>(registry, id);
    }

    public boolean contains(Identifier id) { return members(registry.location().getPath(), location).contains(id); }

    private static Set<Identifier> members(String dir, Identifier tag) {
        String file = "data/" + tag.getNamespace() + "/tags/" + dir + "/" + tag.getPath() + ".json";
        return LOADED.computeIfAbsent(file, f -> {
            Set<Identifier> ids = new HashSet<>();
            try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(f)) {
                if (in == null) return ids;
                for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")) {
                    String v = e.getAsString();
                    if (v.startsWith("#")) ids.addAll(members(dir, Identifier.parse(v.substring(1))));
                    else ids.add(Identifier.parse(v));
                }
            } catch (java.io.IOException ex) {
                throw new IllegalStateException(ex);
            }
            return ids;
        });
    }
}
