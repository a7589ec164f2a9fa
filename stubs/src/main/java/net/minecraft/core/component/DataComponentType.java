// Stand-in for Minecraft's DataComponentType: a named item component, saved through its codec if it has one.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import java.util.*;

public final class DataComponentType<T> {
    public static final Map<String, DataComponentType<?>> BY_NAME = new HashMap<>();
    private final String name;
    private final Codec<T> codec;

    public DataComponentType(String name, Codec<T> codec) { this.name = name; this.codec = codec; BY_NAME.put(name, this); }
    public String name() { return name; }
    public Codec<T> codec() { return codec; }
}
