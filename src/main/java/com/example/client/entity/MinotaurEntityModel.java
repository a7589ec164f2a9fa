/*
 * Builds the minotaur mesh on a 64×64 texture: a horned head, a body, two arms and two legs. It
 * poses the mesh on every frame from the render state. setupAnim first returns to the rest pose,
 * then adds rotations for each animation clip that has started, using the time since that clip's
 * start. Clips stack, so walking while roaring applies both. translateToHand lets held items
 * follow the arm parts.
 */
package com.example.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.HumanoidArm;

/** Bull-headed biped; each started animation clip adds a motion timed from its start. */
public class MinotaurEntityModel extends EntityModel<MinotaurEntityRenderState> implements ArmedModel {

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    public MinotaurEntityModel(ModelPart root) {
        super(root);
        // These names must match those given in createBodyLayer, or the model cannot find its
        // parts.
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Model units are 1/16 block; y grows downward and the feet stand at y = 24.
        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4F, -8F, -4F, 8F, 8F, 8F), PartPose.offset(0F, -2F, 0F));
        // The horns are children of the head, so they follow its rotation. Their mirrored ±0.5 rad
        // z tilts angle the two horns the same way on each side.
        head.addOrReplaceChild("right_horn", CubeListBuilder.create().texOffs(32, 0).addBox(-4F, -1F, -1F, 4F, 2F, 2F), PartPose.offsetAndRotation(-4F, -6F, 0F, 0F, 0F, 0.5F));
        head.addOrReplaceChild("left_horn", CubeListBuilder.create().texOffs(32, 4).addBox(0F, -1F, -1F, 4F, 2F, 2F), PartPose.offsetAndRotation(4F, -6F, 0F, 0F, 0F, -0.5F));
        // The body runs from y -2 to 12, which is where the leg pivots sit.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 16).addBox(-6F, 0F, -3.5F, 12F, 14F, 7F), PartPose.offset(0F, -2F, 0F));
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16).addBox(-4F, -2F, -2.5F, 5F, 15F, 5F), PartPose.offset(-7F, 0F, 0F));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 36).addBox(-1F, -2F, -2.5F, 5F, 15F, 5F), PartPose.offset(7F, 0F, 0F));
        // The legs pivot at y 12 and are 12 units long, so the feet reach y 24.
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 40).addBox(-2.5F, 0F, -2.5F, 5F, 12F, 5F), PartPose.offset(-3F, 12F, 0F));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(20, 40).addBox(-2.5F, 0F, -2.5F, 5F, 12F, 5F), PartPose.offset(3F, 12F, 0F));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(MinotaurEntityRenderState state) {
        // Back to the rest pose first, so the clips below only add on top of it.
        super.setupAnim(state);
        float age = state.ageInTicks;
        if (state.idleAnimationState.isStarted()) {
            // Slow breathing: the arms drift out and in.
            float breath = (float) Math.sin(seconds(state.idleAnimationState, age) * 2F) * 0.05F;
            this.rightArm.zRot += breath;
            this.leftArm.zRot -= breath;
        }
        // The walk phase advances 6 rad per second, a stride of about 1.05 s with 0.6 rad of
        // swing. The run doubles the rate and reaches 1 rad.
        if (state.walkAnimationState.isStarted()) this.swingLimbs(seconds(state.walkAnimationState, age) * 6F, 0.6F);
        if (state.runAnimationState.isStarted()) this.swingLimbs(seconds(state.runAnimationState, age) * 12F, 1F);
        if (state.roarAnimationState.isStarted()) {
            // Eases in over a quarter second: head thrown back, both arms raised.
            float k = Math.min(1F, seconds(state.roarAnimationState, age) / 0.25F);
            this.head.xRot -= 0.6F * k;
            this.rightArm.xRot -= 2.5F * k;
            this.leftArm.xRot -= 2.5F * k;
            this.rightArm.zRot += 0.3F * k;
            this.leftArm.zRot -= 0.3F * k;
        }
        if (state.attackAnimationState.isStarted()) {
            // The right arm starts raised overhead and swings down over the 10-tick clip.
            float p = Math.min(1F, seconds(state.attackAnimationState, age) / 0.5F);
            this.rightArm.xRot -= 2.4F * (float) Math.cos(p * Math.PI / 2.0);
        }
        if (state.hurtAnimationState.isStarted()) {
            // A short flinch back and forward again over the 6-tick clip.
            float f = (float) Math.sin(Math.min(1F, seconds(state.hurtAnimationState, age) / 0.3F) * Math.PI);
            this.body.xRot -= 0.25F * f;
            this.head.xRot -= 0.3F * f;
        }
    }

    private void swingLimbs(float phase, float amplitude) {
        // The legs swing in opposite directions, and each arm swings against its own leg at 80% of
        // the amplitude.
        float swing = (float) Math.sin(phase) * amplitude;
        this.rightLeg.xRot += swing;
        this.leftLeg.xRot -= swing;
        this.rightArm.xRot -= swing * 0.8F;
        this.leftArm.xRot += swing * 0.8F;
    }

    private static float seconds(AnimationState animationState, float ageInTicks) {
        // Converts the time since the clip started, taken from ageInTicks, from milliseconds to
        // seconds.
        return animationState.getTimeInMillis(ageInTicks) / 1000F;
    }

    /**
     * Applies the chosen arm's transform, so an item held in that hand follows the arm's
     * animation.
     */
    @Override
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.LEFT ? this.leftArm : this.rightArm).translateAndRotate(poseStack);
    }
}
