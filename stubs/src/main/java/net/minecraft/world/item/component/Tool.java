// Stand-in for Minecraft's Tool component: marks a mining tool and its speed.
package net.minecraft.world.item.component;

public record Tool(float defaultMiningSpeed) {}
