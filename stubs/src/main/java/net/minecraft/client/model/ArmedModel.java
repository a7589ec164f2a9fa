// Stand-in for Minecraft's ArmedModel: a model that can move a pose to one of its hands.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.entity.*;

public interface ArmedModel {
    void translateToHand(HumanoidArm arm, PoseStack poseStack);
}
