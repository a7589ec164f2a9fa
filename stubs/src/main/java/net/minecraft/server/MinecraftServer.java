// Stand-in for Minecraft's MinecraftServer: one overworld, its players, the tick loop and saving on stop.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;

/**
 * Holds only an overworld; tickServer fires END_SERVER_TICK but no START_SERVER_TICK, unlike
 * Fabric, and stopServer fires SERVER_STOPPING then saves data.
 */
public class MinecraftServer {
    private final Path directory;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private int tickCount;

    public MinecraftServer(Path directory) {
        this.directory = directory;
        this.overworld = new ServerLevel(this);
    }

    public Path getServerDirectory() { return directory; }
    public int getTickCount() { return tickCount; }
    public ServerLevel overworld() { return overworld; }
    public List<ServerLevel> getAllLevels() { return List.of(overworld); }
    public PlayerList getPlayerList() { return playerList; }

    public void tickServer() {
        tickCount++;
        for (ServerLevel level : getAllLevels()) level.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stopServer() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (ServerLevel level : getAllLevels()) level.getDataStorage().saveAll();
    }
}
