// Stand-in for Minecraft's Registry: values by id, each registered value getting its key.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new java.util.IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * A repeated id replaces the earlier entry here, whereas Minecraft's registries reject
     * duplicate keys and refuse writes once frozen.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.byId.put(key.location(), new Holder.Reference<>(key, value));
        registry.ids.put(value, key.location());
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key, id), value);
    }

    /** Host: registers a vanilla value under minecraft:path and gives its key. */
    public static <T> ResourceKey<T> registerVanilla(Registry<T> registry, String path, T value) {
        ResourceKey<T> key = ResourceKey.create(registry.key, Identifier.withDefaultNamespace(path));
        register(registry, key, value);
        return key;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }
    public Identifier getKey(T value) { return ids.get(value); }
    public T getValue(Identifier id) { Holder.Reference<T> h = byId.get(id); return h == null ? null : h.value(); }
    public Set<Identifier> keySet() { return byId.keySet(); }
    public int size() { return byId.size(); }
    public java.util.List<T> values() { return byId.values().stream().map(Holder.Reference::value).toList(); }
    /**
     * An unregistered value gives null here, whereas Minecraft returns a direct holder for it.
     */
    public Holder.Reference<T> wrapAsHolder(T value) { return byId.get(ids.get(value)); }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> h = byId.get(key.location());
        if (h == null) throw new IllegalStateException("Missing " + key);
        return h;
    }
}
