/*
 * Declares the minotaur's model layer location in the adventurermod namespace and registers
 * MinotaurEntityModel.createBodyLayer as its definition. registerModelLayers has to run before
 * MinotaurEntityRenderer bakes this layer.
 */
package com.example.client.entity;

import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;

/**
 * Registers custom model layers for entities.
 */
public class ModEntityModelLayers {

    public static final ModelLayerLocation MINOTAUR = createMain("minotaur");

    private static ModelLayerLocation createMain(String id) {
        return new ModelLayerLocation(Identifier.fromNamespaceAndPath("adventurermod", id), "main");
    }

    public static void registerModelLayers() {
        ModelLayerRegistry.registerModelLayer(MINOTAUR, MinotaurEntityModel::createBodyLayer);
    }
}
