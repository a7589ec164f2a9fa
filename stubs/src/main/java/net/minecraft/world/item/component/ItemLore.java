// Stand-in for Minecraft's ItemLore: tooltip lines.
package net.minecraft.world.item.component;

import java.util.*;
import net.minecraft.network.chat.*;

public record ItemLore(List<Component> lines) {}
