// Stand-in for Minecraft's Tag: an NBT value, convertible to and from plain Java values.
package net.minecraft.nbt;

import java.util.*;

public interface Tag {
    Object toPlain();
    Tag copy();

    static Tag fromPlain(Object plain) {
        if (plain instanceof Tag t) return t;
        if (plain instanceof Map<?, ?> m) {
            CompoundTag c = new CompoundTag();
            m.forEach((k, v) -> c.put((String) k, fromPlain(v)));
            return c;
        }
        if (plain instanceof List<?> l) {
            ListTag t = new ListTag();
            l.forEach(v -> t.add(fromPlain(v)));
            return t;
        }
        return new PrimitiveTag(plain);
    }
}
