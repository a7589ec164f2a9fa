// Stand-in for Minecraft's EntityModel: a ModelPart tree posed from a render state.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.entity.state.*;

public abstract class EntityModel<S extends EntityRenderState> {
    protected final ModelPart root;

    protected EntityModel(ModelPart root) { this.root = root; }

    public ModelPart root() { return root; }

    // Every part goes back to its baked pose before a model adds its animation.
    public void setupAnim(S state) { root.getAllParts().forEach(ModelPart::resetPose); }
}
