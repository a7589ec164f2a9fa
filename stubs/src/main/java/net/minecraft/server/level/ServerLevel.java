// Stand-in for Minecraft's ServerLevel: a level on the server, with ticking, saved data and particles (not sent).
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.storage.*;

/**
 * Tick advances game time, runs each block entity's ticker looked up from its block, ticks live
 * entities, then drops removed ones.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(server.getServerDirectory().resolve("data"));
    }

    @Override public MinecraftServer getServer() { return server; }
    @Override public ServerLevel getLevel() { return this; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    /**
     * Sends nothing and returns count, where Minecraft returns the number of players reached.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double dx, double dy, double dz, double speed) { return count; }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T particle, boolean force, boolean alwaysShow,
                                                             double x, double y, double z, int count,
                                                             double dx, double dy, double dz, double speed) { return true; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockPos pos = be.getBlockPos();
            if (getBlockState(pos).getBlock() instanceof EntityBlock eb) {
                BlockEntityTicker ticker = eb.getTicker(this, getBlockState(pos), be.getType());
                if (ticker != null) ticker.tick(this, pos, getBlockState(pos), be);
            }
        }
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
