// Stand-in for Minecraft's CreativeModeTab: a titled tab with an icon and its listed items.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;

public class CreativeModeTab {
    public enum Row { TOP, BOTTOM }

    public interface Output { void accept(ItemLike item); }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters params, Output output); }

    public record ItemDisplayParameters() {}

    private final Builder builder;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    /**
     * The row and column are ignored.
     */
    public static Builder builder(Row row, int column) { return new Builder(); }
    public Component getDisplayName() { return builder.title; }
    public ItemStack getIconItem() { return builder.icon.get(); }

    /**
     * Runs the generator anew on each call; Minecraft returns the list filled by its last build.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        builder.generator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public static class Builder {
        private Supplier<ItemStack> icon;
        private Component title;
        private DisplayItemsGenerator generator;

        public Builder icon(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder title(Component title) { this.title = title; return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
