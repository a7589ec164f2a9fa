// Stand-in for Minecraft's NbtIo: writes and reads a CompoundTag file (own format: a type byte per value).
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Writes maps and lists as a letter and a count, other values as their class name's first letter
 * plus their text; the result is not NBT, so Minecraft's NbtIo cannot read it.
 */
public final class NbtIo {
    public static void write(CompoundTag tag, Path path) throws IOException {
        try (var out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(path)))) { put(out, tag.toPlain()); }
    }

    public static CompoundTag read(Path path) throws IOException {
        try (var in = new DataInputStream(new BufferedInputStream(Files.newInputStream(path)))) { return (CompoundTag) Tag.fromPlain(get(in)); }
    }

    private static void put(DataOutputStream o, Object v) throws IOException {
        if (v instanceof Map<?, ?> m) {
            o.writeByte('c');
            o.writeInt(m.size());
            for (var e : m.entrySet()) { o.writeUTF((String) e.getKey()); put(o, e.getValue()); }
        } else if (v instanceof List<?> l) {
            o.writeByte('l');
            o.writeInt(l.size());
            for (Object x : l) put(o, x);
        } else {
            o.writeByte(v.getClass().getSimpleName().charAt(0));
            o.writeUTF(v.toString());
        }
    }

    private static Object get(DataInputStream in) throws IOException {
        return switch (in.readByte()) {
            case 'c' -> {
                Map<String, Object> m = new LinkedHashMap<>();
                for (int n = in.readInt(); n > 0; n--) m.put(in.readUTF(), get(in));
                yield m;
            }
            case 'l' -> {
                List<Object> l = new ArrayList<>();
                for (int n = in.readInt(); n > 0; n--) l.add(get(in));
                yield l;
            }
            case 'S' -> in.readUTF();
            case 'B' -> Boolean.valueOf(in.readUTF());
            case 'I' -> Integer.valueOf(in.readUTF());
            case 'L' -> Long.valueOf(in.readUTF());
            case 'F' -> Float.valueOf(in.readUTF());
            default -> Double.valueOf(in.readUTF());
        };
    }
}
