// Stand-in for Minecraft's RegistryAccess: every registry, built in or data driven, by key.
package net.minecraft.core;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess BUILTIN = new RegistryAccess() {
        @SuppressWarnings("unchecked")
        public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            return (Registry<T>) BuiltInRegistries.byKey(key);
        }
    };
}
