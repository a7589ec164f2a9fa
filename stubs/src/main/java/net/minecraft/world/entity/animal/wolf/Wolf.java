// Stand-in for Minecraft's Wolf: a tamable animal.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Wolf extends TamableAnimal {
    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }
}
