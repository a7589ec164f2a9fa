// Stand-in for Minecraft's TagValueOutput: a ValueOutput writing into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import net.minecraft.nbt.*;

public record TagValueOutput(CompoundTag buildResult) implements ValueOutput {
    public <T> void store(String key, Codec<T> codec, T value) { buildResult.put(key, Tag.fromPlain(codec.write(value))); }
}
