// Stand-in for Minecraft's Holder: a registered value with its key and tags.
package net.minecraft.core;

import net.minecraft.resources.*;
import net.minecraft.tags.*;

public interface Holder<T> {
    T value();
    boolean is(TagKey<T> tag);
    boolean is(ResourceKey<T> key);

    static <T> Holder<T> direct(T value) { return new Reference<>(null, value); }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        public boolean is(TagKey<T> tag) { return key != null && tag.contains(key.location()); }
        public boolean is(ResourceKey<T> other) { return other.equals(key); }
    }
}
