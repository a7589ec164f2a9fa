/*
 * Checks the minotaur's client side: loading the client mods registers its model layer and
 * renderer, and the renderer's pose reacts to roaring, attacking and being hurt. Each
 * createAndExtract call poses the shared model, so xRot reports the pose from the latest
 * extraction.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.*;
import com.example.client.entity.*;
import com.example.entity.MinotaurEntity;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MinotaurClientTest {
    @TempDir Path dir;
    MinotaurEntityRenderer r;

    private float xRot(String part) {
        return r.getModel().root().getChild(part).xRot;
    }

    @Test
    void clientStartRegistersRendererPosingRoaringAttackingHurtMinotaur() {
        MinecraftServer server = TestHost.start(dir);
        // Loads the mods again with true, after the server start, so the client registrations
        // exist.
        Knot.loadMods(true);
        assertTrue(ModelLayerRegistry.PROVIDERS.containsKey(ModEntityModelLayers.MINOTAUR));
        r = (MinotaurEntityRenderer) EntityRendererRegistry.PROVIDERS.get(ModEntities.MINOTAUR).create(new EntityRendererProvider.Context());
        MinotaurEntity m = ModEntities.MINOTAUR.create(new ClientLevel(), EntitySpawnReason.LOAD);
        r.createAndExtract(m, 0);
        // Rest-pose rotations, in radians, from the first extraction.
        float head = xRot("head"), body = xRot("body"), arm = xRot("left_arm");
        ServerLevel level = server.overworld();
        // Hit and hurt on this client-side minotaur, so its counters start the clips as a client sees them.
        m.setRoaring(true);
        assertTrue(m.doHurtTarget(level, TestHost.player(server, 0, 64, 0)));
        m.hurtServer(level, level.damageSources().generic(), 1);
        m.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.BATTLE_AXE));
        // Five ticks move the started animations forward before the model is posed again.
        for (int i = 0; i < 5; i++) m.tick();
        MinotaurEntityRenderState s = r.createAndExtract(m, 0);
        assertTrue(s.roarAnimationState.isStarted() && s.attackAnimationState.isStarted() && s.hurtAnimationState.isStarted());
        assertTrue(s.rightHandItem.is(ModItems.BATTLE_AXE));
        // Roaring lowers the head's xRot by more than 0.5 and the left arm's by more than 2
        // radians from rest.
        assertTrue(xRot("head") < head - 0.5 && xRot("left_arm") < arm - 2, "roar");
        assertTrue(xRot("right_arm") < xRot("left_arm") - 1, "attack");
        assertTrue(xRot("body") < body, "hurt");
        m.setRoaring(false);
        // Clearing the roar flag stops the roar animation at once.
        assertFalse(m.roarAnimationState.isStarted());
    }
}
