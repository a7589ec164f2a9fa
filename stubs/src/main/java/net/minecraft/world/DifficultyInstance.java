// Stand-in for Minecraft's DifficultyInstance: the local difficulty, unused by the stand-in.
package net.minecraft.world;

public class DifficultyInstance {}
