/*
 * Helpers that start a server with the mods loaded, add players and entities, use an item on a
 * block and run server ticks, so tests go through the same calls the game makes.
 */
package com.example;

import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Starts the mod as the stand-in launcher does and drives the host's pipelines. */
public final class TestHost {
    public static MinecraftServer start(Path dir) {
        Knot.loadMods(false);
        return new MinecraftServer(dir);
    }

    public static ServerPlayer player(MinecraftServer server, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server.overworld(), "Steve");
        player.setPos(x, y, z);
        // Adds the player to the server's player list, so it counts among the online players.
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    public static InteractionResult click(ServerPlayer player, BlockPos pos, InteractionHand hand) {
        // Aims at the centre of the block's top face from outside, as a player clicking down on it
        // would.
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), Direction.UP, pos, false);
        return player.gameMode.useItemOn(player, player.level(), player.getItemInHand(hand), hand, hit);
    }

    public static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        // Height is fixed at 64; only x and z vary.
        entity.setPos(x, 64, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }
}
