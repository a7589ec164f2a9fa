// Stand-in for Minecraft's ValueOutput: where a block entity writes its saved values.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;

public interface ValueOutput {
    <T> void store(String k, Codec<T> codec, T v);
    default void putInt(String k, int v) { store(k, Codec.INT, v); }
    default void putLong(String k, long v) { store(k, Codec.LONG, v); }
    default void putBoolean(String k, boolean v) { store(k, Codec.BOOL, v); }
    default void putString(String k, String v) { store(k, Codec.STRING, v); }
    default <T> void storeNullable(String k, Codec<T> codec, T v) { if (v != null) store(k, codec, v); }
}
