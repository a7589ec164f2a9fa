// Stand-in for Minecraft's ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<Tag> implements Tag {
    public Object toPlain() { return stream().map(Tag::toPlain).toList(); }

    public ListTag copy() {
        ListTag l = new ListTag();
        forEach(t -> l.add(t.copy()));
        return l;
    }
}
