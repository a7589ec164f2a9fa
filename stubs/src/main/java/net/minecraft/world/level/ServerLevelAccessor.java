// Stand-in for Minecraft's ServerLevelAccessor: a level view on the server.
package net.minecraft.world.level;

import net.minecraft.server.level.*;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
}
