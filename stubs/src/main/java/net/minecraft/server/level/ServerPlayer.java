// Stand-in for Minecraft's ServerPlayer: a player on the server; messages are kept instead of sent.
package net.minecraft.server.level;

import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

/**
 * The name becomes the custom name, as no GameProfile is kept; overlay is ignored.
 */
public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();

    public ServerPlayer(ServerLevel level, String name) {
        super(EntityTypes.PLAYER, level);
        setCustomName(Component.literal(name));
    }

    @Override public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }

    public void sendSystemMessage(Component message, boolean overlay) { messages.add(message); }
    public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }
}
