// Stand-in for Minecraft's Villager: villager data and a brain; no trading or schedules.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.*;
import net.minecraft.world.level.*;

public class Villager extends AgeableMob {
    private final Brain<Villager> brain = new Brain<>();
    private VillagerData villagerData = new VillagerData(RegistryAccess.BUILTIN.getOrThrow(VillagerType.PLAINS),
            RegistryAccess.BUILTIN.getOrThrow(VillagerProfession.NONE), 1);

    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

    public VillagerData getVillagerData() { return villagerData; }
    /**
     * Only stores the data; Minecraft's Villager also clears its trade offers when the profession
     * changes.
     */
    public void setVillagerData(VillagerData data) { villagerData = data; }
    public Brain<Villager> getBrain() { return brain; }
}
