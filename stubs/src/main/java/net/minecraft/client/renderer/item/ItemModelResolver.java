// Stand-in for Minecraft's ItemModelResolver: resolves item models; nothing to resolve without drawing.
package net.minecraft.client.renderer.item;

public class ItemModelResolver {
}
