// Stand-in for Minecraft's SynchedEntityData: an entity's synced values; a change calls onSyncedDataUpdated.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.*;

/**
 * Keeps values in a map and notifies the entity when set changes one; defineId ignores owner and
 * counts globally, unlike Minecraft's per-class ids.
 */
public class SynchedEntityData {
    private static int nextId;
    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(Entity entity, Map<EntityDataAccessor<?>, Object> values) { this.entity = entity; this.values = values; }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key); }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        if (!Objects.equals(values.put(key, value), value)) entity.onSyncedDataUpdated(key);
    }

    public static class Builder {
        private final Entity entity;
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public Builder(Entity entity) { this.entity = entity; }
        public <T> Builder define(EntityDataAccessor<T> key, T value) { values.put(key, value); return this; }
        public SynchedEntityData build() { return new SynchedEntityData(entity, values); }
    }
}
