/*
 * Checks the minotaur on a test server: spawn-egg stats and the chance of a Battle Axe, the
 * natural-spawn rule, whom it targets and when it roars, its melee reach and jumps, and its death
 * drops. Random outcomes are sampled hundreds or thousands of times and checked against wide
 * bounds.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.entity.MinotaurEntity;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MinotaurTest {
    @TempDir Path dir;
    MinecraftServer server;
    ServerLevel level;

    @BeforeEach
    void start() {
        server = TestHost.start(dir);
        level = server.overworld();
    }

    private LivingEntity target(Mob m) {
        // Ticks one at a time, for at most 500 ticks, until the mob has a target; returns null if
        // none was picked.
        for (int i = 0; i < 500 && m.getTarget() == null; i++) TestHost.tick(server, 1);
        return m.getTarget();
    }

    @Test
    void spawnEggStatsAxeShareAndDarkOnlyRule() {
        EntityType<?> type = ((SpawnEggItem) ModItems.MINOTAUR_SPAWN_EGG).getType(new ItemStack(ModItems.MINOTAUR_SPAWN_EGG));
        BlockPos pos = new BlockPos(0, 65, 0);
        int axes = 0;
        // 400 egg spawns: each has 350 health, those without the axe have 20 attack damage, and
        // between 16 and 69 carry the axe.
        for (int i = 0; i < 400; i++) {
            MinotaurEntity m = (MinotaurEntity) type.spawn(level, pos, EntitySpawnReason.SPAWN_ITEM_USE);
            assertEquals(350, m.getHealth());
            if (m.getMainHandItem().is(ModItems.BATTLE_AXE)) axes++;
            else assertEquals(20, m.getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
        assertTrue(axes > 15 && axes < 70, "axes " + axes);
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        // With only stone below, a natural spawn is refused; a stone block above the spot makes it
        // pass.
        assertFalse(SpawnPlacements.checkSpawnRules(type, level, EntitySpawnReason.NATURAL, pos, level.getRandom()));
        level.setBlockAndUpdate(pos.above(), Blocks.STONE.defaultBlockState());
        assertTrue(SpawnPlacements.checkSpawnRules(type, level, EntitySpawnReason.NATURAL, pos, level.getRandom()));
    }

    @Test
    void targetsAndRoarsOnlyAtNewTargets() {
        // Arenas 200 apart, past the 50-block follow range. a passes over a creeper, a minotaur and an idle wolf.
        MinotaurEntity a = TestHost.spawn(level, ModEntities.MINOTAUR, 0, 0), b = TestHost.spawn(level, ModEntities.MINOTAUR, 200, 0), d = TestHost.spawn(level, ModEntities.MINOTAUR, 400, 0);
        TestHost.spawn(level, EntityTypes.CREEPER, 4, 0);
        TestHost.spawn(level, ModEntities.MINOTAUR, -5, 0);
        TestHost.spawn(level, EntityTypes.WOLF, 6, 0);
        Entity zombie = TestHost.spawn(level, EntityTypes.ZOMBIE, 9, 0);
        Mob angry = TestHost.spawn(level, EntityTypes.WOLF, 209, 0);
        angry.setTarget(TestHost.spawn(level, EntityTypes.VILLAGER, 204, 0));
        ServerPlayer pd = TestHost.player(server, 410, 64, 0);
        // A minotaur hit first by a player targets that player without roaring.
        pd.attack(d);
        assertSame(pd, target(d));
        assertFalse(d.isRoaring());
        MinotaurEntity c = TestHost.spawn(level, ModEntities.MINOTAUR, 600, 0);
        ServerPlayer pc = TestHost.player(server, 603, 64, 0);
        assertSame(pc, target(c));
        assertTrue(c.isRoaring());
        // The roar lasts 30 ticks: c still roars and pc is unhurt after 29, and on the 30th the
        // roar ends and pc goes from 20 health to 0.
        TestHost.tick(server, 29);
        assertTrue(c.isRoaring());
        assertEquals(20, pc.getHealth());
        TestHost.tick(server, 1);
        assertFalse(c.isRoaring());
        assertEquals(0, pc.getHealth());
        // a chooses the zombie, and b chooses the wolf that is attacking a villager.
        assertSame(zombie, target(a));
        assertSame(angry, target(b));
    }

    /**
     * Spawns a minotaur at x with a player target dx ahead and dy higher, then reads its vertical
     * speed after 2 ticks.
     */
    private double jumpY(double x, double dx, double dy) {
        MinotaurEntity m = TestHost.spawn(level, ModEntities.MINOTAUR, x, 0);
        m.setTarget(TestHost.player(server, x + dx, 64 + dy, 0));
        TestHost.tick(server, 2);
        return m.getDeltaMovement().y;
    }

    @Test
    void reachTwoBlocksOverAZombieAndJumpTowardHigherTarget() {
        LivingEntity v = TestHost.spawn(level, EntityTypes.VILLAGER, 0, 0);
        Mob m = TestHost.spawn(level, ModEntities.MINOTAUR, 0, 0), z = TestHost.spawn(level, EntityTypes.ZOMBIE, 0, 0);
        for (double d : new double[] {-0.1, 0.1}) {
            // Gap between boxes 0.8 + d for the zombie, 2.8 + d for the minotaur.
            z.setPos(-1.4 - d, 64, 0);
            m.setPos(-3.8 - d, 64, 0);
            // Both mobs reach the villager when the gap is 0.1 under their limit and miss when 0.1
            // over, so the minotaur reaches 2 blocks farther than a zombie.
            assertEquals(d < 0, z.isWithinMeleeAttackRange(v));
            assertEquals(d < 0, m.isWithinMeleeAttackRange(v));
        }
        // Only the target 1.1 higher and 1.4 ahead makes it jump, at 0.42 upward speed; a rise of
        // exactly 1, or 3 at 1.6 ahead, gives none.
        assertEquals(0.42, jumpY(100, 1.4, 1.1), 1e-6);
        assertEquals(0, jumpY(200, 1.4, 1));
        assertEquals(0, jumpY(300, 1.6, 3));
    }

    @Test
    void deathDropsHornsAndCrystalLoot() {
        List<Item> kinds = List.of(ModItems.MAGIC_CRYSTAL_CHUNK, ModItems.MAGIC_CRYSTAL, ModItems.MAGIC_CRYSTAL_PIECE);
        int[] horns = new int[3], loot = new int[3], min = {1, 2, 4}, max = {1, 5, 20};
        for (int i = 0; i < 1500; i++) {
            Entity m = TestHost.spawn(level, ModEntities.MINOTAUR, i * 10, 0);
            // 1000 damage kills each minotaur outright; the 10-block spacing keeps each box's drop
            // count to its own minotaur.
            m.hurt(level.damageSources().generic(), 1000);
            int h = 0, k;
            for (ItemEntity e : level.getEntitiesOfClass(ItemEntity.class, m.getBoundingBox())) {
                ItemStack s = e.getItem();
                if (s.is(ModItems.MINOTAUR_HORN)) h += s.getCount();
                else {
                    // A non-horn drop must be one of the three crystal kinds, or indexOf gives -1
                    // and the array access throws; its stack size must fall within that kind's min
                    // and max.
                    loot[k = kinds.indexOf(s.getItem())]++;
                    assertTrue(s.getCount() >= min[k] && s.getCount() <= max[k], "" + s);
                }
            }
            // More than 2 horns would overflow the three-slot array and fail the test.
            horns[h]++;
        }
        // Of 1500 deaths, 451 to 719 drop one horn and 1 to 49 drop two; loot entities total
        // exactly 1500, one crystal drop per death, most of them chunks.
        assertTrue(horns[1] > 450 && horns[1] < 720 && horns[2] > 0 && horns[2] < 50, Arrays.toString(horns));
        assertTrue(loot[0] > 950 && loot[1] > 300 && loot[2] > 0 && loot[0] + loot[1] + loot[2] == 1500, Arrays.toString(loot));
    }
}
