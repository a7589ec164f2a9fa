// Stand-in for Minecraft's DataFixTypes: no data fixing, so no constants.
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
