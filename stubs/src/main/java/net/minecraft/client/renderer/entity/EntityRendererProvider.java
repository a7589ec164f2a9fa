// Stand-in for Minecraft's EntityRendererProvider: builds a renderer from a context that bakes model layers.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        private final ItemModelResolver itemModelResolver = new ItemModelResolver();

        /**
         * Bakes only layers from the ModelLayerRegistry stub, so vanilla layers throw here, unlike
         * Minecraft.
         */
        public ModelPart bakeLayer(ModelLayerLocation location) {
            ModelLayerRegistry.TexturedLayerDefinitionProvider provider = ModelLayerRegistry.PROVIDERS.get(location);
            if (provider == null) throw new IllegalArgumentException("No model for layer " + location);
            return provider.createLayerDefinition().bakeRoot();
        }

        public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
    }
}
