// Stand-in for Minecraft's CompoundTag: named tags, with 1.21.5-style Optional / default getters.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public boolean contains(String k) { return tags.containsKey(k); }
    /**
     * A null tag is stored here, whereas Minecraft's put throws for it.
     */
    public Tag put(String k, Tag tag) { return tags.put(k, tag); }
    public Tag get(String k) { return tags.get(k); }
    public void remove(String k) { tags.remove(k); }
    public Set<String> keySet() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, t) -> c.put(k, t.copy()));
        return c;
    }

    public Object toPlain() {
        Map<String, Object> m = new LinkedHashMap<>();
        tags.forEach((k, t) -> m.put(k, t.toPlain()));
        return m;
    }

    private <T> Optional<T> val(String k, Class<T> type) {
        return tags.get(k) instanceof PrimitiveTag p && type.isInstance(p.value()) ? Optional.of(type.cast(p.value())) : Optional.empty();
    }

    public void putInt(String k, int v) { put(k, new PrimitiveTag(v)); }
    public Optional<Integer> getInt(String k) { return val(k, Number.class).map(Number::intValue); }
    public int getIntOr(String k, int d) { return getInt(k).orElse(d); }
    public void putLong(String k, long v) { put(k, new PrimitiveTag(v)); }
    public long getLongOr(String k, long d) { return val(k, Number.class).map(Number::longValue).orElse(d); }
    public void putBoolean(String k, boolean v) { put(k, new PrimitiveTag(v)); }
    /**
     * Only a stored Boolean counts here, whereas Minecraft stores booleans as bytes and reads any
     * non-zero number as true.
     */
    public boolean getBooleanOr(String k, boolean d) { return val(k, Boolean.class).orElse(d); }
    public void putString(String k, String v) { put(k, new PrimitiveTag(v)); }
    public Optional<String> getString(String k) { return val(k, String.class); }
    public String getStringOr(String k, String d) { return getString(k).orElse(d); }

    public Optional<CompoundTag> getCompound(String k) { return tags.get(k) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
