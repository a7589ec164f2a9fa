// Stand-in for Minecraft's primitive tags (StringTag, IntTag, LongTag, ByteTag, ...): one string, number or boolean.
package net.minecraft.nbt;

public record PrimitiveTag(Object value) implements Tag {
    public Object toPlain() { return value; }
    public Tag copy() { return this; }
}
