// Stand-in for Minecraft's EntityRendererProvider: builds a renderer from a context that bakes model layers.
package net.minecraft.client.renderer.entity;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        private final ItemModelResolver itemModelResolver = new ItemModelResolver();

        public ModelPart bakeLayer(ModelLayerLocation location) {
            ModelLayerRegistry.TexturedLayerDefinitionProvider provider = ModelLayerRegistry.PROVIDERS.get(location);
            if (provider == null) throw new IllegalArgumentException("No model for layer " + location);
            return provider.createLayerDefinition().bakeRoot();
        }

        public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
    }
}
