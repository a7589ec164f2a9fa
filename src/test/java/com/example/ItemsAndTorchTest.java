/*
 * Runs three checks on a test server: the mod's creative tab has the expected key, icon and item
 * order; a Battle Axe swing also hits mobs in a cone in front of the player; and magic blaze
 * torches burn nearby undead on a 20-tick beat. Mobs are spawned by x and z around the origin, and
 * results are read from health, motion, fire ticks and damage sources.
 */
package com.example;

import static com.example.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemsAndTorchTest {
    @TempDir Path dir;
    MinecraftServer server;
    ServerLevel level;

    @BeforeEach
    void start() {
        server = TestHost.start(dir);
        level = server.overworld();
    }

    @Test
    void creativeTab() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("adventurermod", "main"));
        assertEquals("itemGroup.adventurermod.main", ((MutableComponent) tab.getDisplayName()).getKey());
        assertSame(FIRST_GRIMOIRE, tab.getIconItem().getItem());
        // Compared as a list, so both membership and order of the tab's display items must match.
        assertEquals(List.of(FIRST_GRIMOIRE, SECOND_GRIMOIRE, THIRD_GRIMOIRE, FOURTH_GRIMOIRE, FIFTH_GRIMOIRE,
                MAGIC_CRYSTAL_PIECE, MAGIC_CRYSTAL, VOLATILE_CRYSTAL, BLAZING_CRYSTAL, RIFT_CRYSTAL, DRACONIC_CRYSTAL, WITHERING_CRYSTAL,
                AMARANTH_PAPER, CRYSTALLIZED_BONE, CRYSTALLIZED_BONE_MEAL, CRYSTALLIZED_ROTTEN_FLESH, CRYSTALLIZED_SLIME_BALL,
                MAGIC_STRING, CRYSTALLIZED_SPIDER_EYE, MAGIC_BLAZE_POWDER,
                BASIC_MANA_POTION, REFINED_MANA_POTION, ADVANCED_MANA_POTION,
                SCYTHE, CRYSTAL_KNIFE, RIFT_SWORD, BATTLE_AXE, MAGIC_STAFF, MINOTAUR_HORN, MAGIC_CRYSTAL_CHUNK,
                MINOTAUR_SPAWN_EGG, MANA_WELL, MAGIC_BLAZE_TORCH,
                CRYSTARITE_HELMET, CRYSTARITE_CHESTPLATE, CRYSTARITE_LEGGINGS, CRYSTARITE_BOOTS),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void battleAxeCleavesTheFrontalCone() {
        ServerPlayer p = TestHost.player(server, 0, 64, 0);
        // Yaw 0 faces positive z, so z is ahead, and the angles in the comments are measured from
        // that axis.
        p.setYRot(0);
        ItemStack axe = new ItemStack(BATTLE_AXE);
        p.setItemInHand(InteractionHand.MAIN_HAND, axe);
        LivingEntity target = TestHost.spawn(level, EntityTypes.ZOMBIE, 0, 1.5);
        LivingEntity side = TestHost.spawn(level, EntityTypes.ZOMBIE, 1.6, 1.1); // ~55 deg off
        LivingEntity wide = TestHost.spawn(level, EntityTypes.ZOMBIE, -2, 0.35); // ~80 deg off
        LivingEntity behind = TestHost.spawn(level, EntityTypes.ZOMBIE, 0, -2);
        LivingEntity far = TestHost.spawn(level, EntityTypes.ZOMBIE, 0, 3.5);
        // One swing at the zombie 1.5 ahead costs the axe a single durability point even though a
        // second mob is hit.
        p.attack(target);
        assertEquals(1, axe.getDamageValue());
        // The side zombie, 55 degrees off and about 1.9 blocks away, takes 5 damage (20 to 15) and
        // is pushed away on both axes; the 80-degree, behind and 3.5-away mobs are untouched,
        // which bounds the cone's angle and reach.
        assertEquals(15, side.getHealth());
        assertTrue(side.getDeltaMovement().x > 0 && side.getDeltaMovement().z > 0);
        for (LivingEntity e : List.of(wide, behind, far)) assertEquals(20, e.getHealth());
    }

    @Test
    void torchesScorchUndeadEveryTwentyTicks() {
        List<DamageSource> sources = new ArrayList<>();
        // Records every damage source seen during the test, for the MAGIC check below.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((e, s, b, t, bl) -> sources.add(s));
        level.setBlockAndUpdate(new BlockPos(0, 64, 0), ModBlocks.MAGIC_BLAZE_TORCH.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(100, 64, 0),
                ModBlocks.MAGIC_BLAZE_TORCH_WALL.defaultBlockState().setValue(MagicBlazeTorchWallBlock.FACING, Direction.EAST));
        LivingEntity near = TestHost.spawn(level, EntityTypes.ZOMBIE, 4.5, 0.5); // 4 blocks east
        // atWall sits 3 blocks south of the wall torch, far 7 blocks east of the floor torch, and
        // the creeper 2 blocks from it.
        LivingEntity atWall = TestHost.spawn(level, EntityTypes.ZOMBIE, 100.5, 3.5);
        LivingEntity far = TestHost.spawn(level, EntityTypes.ZOMBIE, 7.5, 0.5);
        LivingEntity creeper = TestHost.spawn(level, EntityTypes.CREEPER, 0.5, 2.5);
        // No damage through tick 19; the first hit lands on tick 20, taking 1 health and setting
        // about 100 fire ticks, 5 once divided by 20 and rounded.
        TestHost.tick(server, 19);
        assertEquals(20, near.getHealth());
        TestHost.tick(server, 1);
        for (LivingEntity z : List.of(near, atWall)) {
            assertEquals(19, z.getHealth());
            assertEquals(5, Math.round(z.getRemainingFireTicks() / 20f));
        }
        assertTrue(!sources.isEmpty() && sources.stream().allMatch(s -> s.is(DamageTypes.MAGIC)));
        // The next hit waits another full 20 ticks, 19 to 18.
        TestHost.tick(server, 19);
        assertEquals(19, near.getHealth());
        TestHost.tick(server, 1);
        for (LivingEntity z : List.of(near, atWall)) assertEquals(18, z.getHealth());
        // Fire ticks and lost health are checked in one sum; far lies beyond the torch's reach and
        // the creeper isn't undead.
        for (LivingEntity e : List.of(far, creeper)) assertEquals(0, e.getRemainingFireTicks() + 20 - e.getHealth());
    }
}
