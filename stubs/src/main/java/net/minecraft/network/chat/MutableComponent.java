// Stand-in for Minecraft's MutableComponent: text plus appended siblings.
package net.minecraft.network.chat;

import java.util.*;

public final class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable) { this.text = text; this.translatable = translatable; }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    /** The key of a translatable component; the stand-in has no language files loaded. */
    public String getKey() { return translatable ? text : null; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    @Override public String toString() { return getString(); }
    @Override public boolean equals(Object o) { return o instanceof MutableComponent m && m.getString().equals(getString()); }
    @Override public int hashCode() { return getString().hashCode(); }
}
