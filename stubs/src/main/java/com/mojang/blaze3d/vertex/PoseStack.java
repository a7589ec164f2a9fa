// Stand-in for Minecraft's PoseStack: the drawing transform stack; nothing is drawn, so it holds nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
