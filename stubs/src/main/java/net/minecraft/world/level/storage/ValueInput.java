// Stand-in for Minecraft's ValueInput: where a block entity reads its saved values.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.util.*;

public interface ValueInput {
    <T> Optional<T> read(String k, Codec<T> codec);
    default int getIntOr(String k, int d) { return read(k, Codec.INT).orElse(d); }
    default long getLongOr(String k, long d) { return read(k, Codec.LONG).orElse(d); }
    default boolean getBooleanOr(String k, boolean d) { return read(k, Codec.BOOL).orElse(d); }
    default String getStringOr(String k, String d) { return read(k, Codec.STRING).orElse(d); }
}
