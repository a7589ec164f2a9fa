// Stand-in for Minecraft's TagValueInput: a ValueInput reading from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.nbt.*;

public record TagValueInput(CompoundTag tag) implements ValueInput {
    public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable(tag.get(key)).map(t -> codec.read(t.toPlain())); }
}
