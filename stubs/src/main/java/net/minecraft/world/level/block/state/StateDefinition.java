// Stand-in for Minecraft's StateDefinition: the properties a block declares.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public class StateDefinition<O, S> {
    private final BlockState any;

    private StateDefinition(BlockState any) { this.any = any; }

    @SuppressWarnings("unchecked")
    public S any() { return (S) any; }

    public static class Builder<O, S> {
        private final O owner;
        final Map<Property<?>, Comparable<?>> values = new HashMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... properties) {
            // Each property starts as null here, so getValue on a fresh state gives null, unlike
            // Minecraft, where every property has a value from the start.
            for (Property<?> p : properties) values.put(p, null);
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(new BlockState((net.minecraft.world.level.block.Block) owner, values));
        }
    }
}
