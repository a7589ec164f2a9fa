package com.example;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class LevelEventHandler {

    // XP needed to go from the given level to the next: 100, 200, 300, ...
    private static int levelXpNeeded(int level) {
        return 100 * (level + 1);
    }

    public static void sendXpToast(ServerPlayer player, String skill, int amount) {
        // true puts it in the action bar rather than chat.
        player.sendSystemMessage(Component.literal("\u00a7b+" + amount + " " + skill), true);
    }

    public static void addLevelXp(ServerPlayer player, PlayerData data, int amount) {
        data.levelXp += amount;
    }

    public static void checkLevelUp(MinecraftServer server, ServerPlayer player, PlayerData data) {
        // Several levels can be gained at once; the leftover XP carries over.
        while (data.levelXp >= levelXpNeeded(data.level)) {
            data.levelXp -= levelXpNeeded(data.level);
            data.level++;
            server.getPlayerList().broadcastSystemMessage(Component.literal(
                player.getName().getString() + " reached adventurer level " + data.level + "!"), false);
        }
    }
}
