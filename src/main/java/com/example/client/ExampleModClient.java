package com.example.client;

import com.example.ModEntities;
import com.example.client.entity.MinotaurEntityRenderer;
import com.example.client.entity.ModEntityModelLayers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class ExampleModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Layers first: the minotaur renderer bakes its layer when it is built.
        ModEntityModelLayers.registerModelLayers();
        EntityRendererRegistry.register(ModEntities.MINOTAUR, MinotaurEntityRenderer::new);
    }
}
