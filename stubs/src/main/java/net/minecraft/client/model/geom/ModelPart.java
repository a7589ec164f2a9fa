// Stand-in for Minecraft's ModelPart: a tree of named, posed parts.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    /**
     * Takes only children here, unlike Minecraft's ModelPart, which also keeps its cubes.
     */
    public ModelPart(Map<String, ModelPart> children) { this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void setInitialPose(PartPose pose) { initialPose = pose; resetPose(); }

    public void resetPose() {
        PartPose p = initialPose;
        x = p.x(); y = p.y(); z = p.z(); xRot = p.xRot(); yRot = p.yRot(); zRot = p.zRot();
    }

    public List<ModelPart> getAllParts() {
        List<ModelPart> all = new ArrayList<>(List.of(this));
        children.values().forEach(c -> all.addAll(c.getAllParts()));
        return all;
    }

    // Moves a drawing transform to this part; nothing is drawn.
    public void translateAndRotate(PoseStack poseStack) {
    }
}
