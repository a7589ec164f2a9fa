// Stand-in for Minecraft's HolderLookup: access to the registries by key.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface HolderLookup {
    interface Provider {
        <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);

        @SuppressWarnings("unchecked")
        default <T> Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
            return this.<T>lookupOrThrow((ResourceKey) key.registryKey()).getOrThrow(key);
        }
    }
}
