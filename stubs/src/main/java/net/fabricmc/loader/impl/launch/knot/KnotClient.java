// Stand-in for Fabric's KnotClient: boots the client side, builds models and renderers, runs.
package net.fabricmc.loader.impl.launch.knot;

import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;

public final class KnotClient {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void main(String[] args) {
        MinecraftServer server = Knot.boot(args, true);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        ModelLayerRegistry.PROVIDERS.keySet().forEach(location -> {
            context.bakeLayer(location);
            Knot.LOGGER.info("Baked model layer {}", location);
        });
        ClientLevel level = new ClientLevel();
        EntityRendererRegistry.PROVIDERS.forEach((type, provider) -> {
            EntityRenderer<?, ?> renderer = provider.create(context);
            Knot.LOGGER.info("Built entity renderer {} for {}", renderer.getClass().getSimpleName(), type);
            // One frame of a fresh client-side entity: its state extracted and the model posed.
            if (renderer instanceof LivingEntityRenderer r && type.create(level, EntitySpawnReason.LOAD) instanceof LivingEntity e) {
                r.createAndExtract(e, 0f);
            }
        });
        Knot.run(server, args);
        System.exit(0);
    }
}
