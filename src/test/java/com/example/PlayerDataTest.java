/*
 * Checks player progress rules on a server started for each test in its own temporary directory:
 * crystal grinding, saving across restarts, staff effects, magic tier, XP awards and spell damage
 * sources. setUp puts a grindstone just under the player and two crystals in the offhand, and
 * click uses that offhand item on the grindstone's top face. d is p's PlayerData, and the tests
 * set it directly.
 */
package com.example;

import static com.example.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.spells.PetFilter;
import com.example.spells.SpellApplier;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerDataTest {
    static final InteractionHand OFF = InteractionHand.OFF_HAND;
    /**
     * JUnit gives each test a new directory; the save test restarts a server on it to read the
     * data back.
     */
    @TempDir Path dir;
    MinecraftServer server;
    ServerPlayer p;
    PlayerData d;
    BlockPos pos = new BlockPos(0, 64, 0);

    @BeforeEach
    void setUp() {
        server = TestHost.start(dir);
        p = TestHost.player(server, 0, 65, 0);
        d = PlayerDataManager.get(p);
        server.overworld().setBlockAndUpdate(pos, Blocks.GRINDSTONE.defaultBlockState());
        p.setItemInHand(OFF, new ItemStack(MAGIC_CRYSTAL, 2));
    }

    InteractionResult click() { return TestHost.click(p, pos, OFF); }

    @Test
    void grindstoneGrindsOneWhenSneakingDropsWhenFull() {
        p.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, click());
        assertEquals(1, p.getOffhandItem().getCount());
        // One crystal yields nine pieces.
        assertEquals(9, p.getInventory().countItem(MAGIC_CRYSTAL_PIECE));
        assertTrue(p.messages.get(0).getString().contains("9x item.adventurermod.magic_crystal_piece"));
        // The 36 main slots filled with full stacks leave no room, so the pieces from the second
        // offhand crystal must drop as an item entity instead.
        for (int i = 0; i < 36; i++) p.getInventory().setItem(i, new ItemStack(Items.IRON_INGOT, 64));
        click();
        ItemStack drop = server.overworld().getEntitiesOfClass(ItemEntity.class, p.getBoundingBox().inflate(1)).get(0).getItem();
        assertTrue(p.getOffhandItem().isEmpty() && drop.is(MAGIC_CRYSTAL_PIECE) && drop.getCount() == 9);
    }

    @Test
    void grindstoneHintsWithoutSneakingOthersPass() {
        assertNotEquals(InteractionResult.SUCCESS, click());
        assertTrue(p.messages.get(0).getString().contains("Sneak"));
        p.setShiftKeyDown(true);
        p.setItemInHand(OFF, new ItemStack(Items.IRON_INGOT, 2));
        assertNotEquals(InteractionResult.SUCCESS, click());
        p.setItemInHand(OFF, new ItemStack(MAGIC_CRYSTAL, 2));
        server.overworld().setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        assertNotEquals(InteractionResult.SUCCESS, click());
        // Neither later refusal used crystals, gave pieces or sent a second message.
        assertTrue(p.getOffhandItem().getCount() == 2 && p.messages.size() == 1 && p.getInventory().countItem(MAGIC_CRYSTAL_PIECE) == 0);
    }

    /**
     * A new player with p's UUID, so PlayerDataManager finds p's record on whichever server it
     * joins.
     */
    ServerPlayer samePlayer(MinecraftServer s) {
        ServerPlayer q = TestHost.player(s, 0, 64, 0);
        q.setUUID(p.getUUID());
        return q;
    }

    @Test
    void savedOnStopLoadedByNextStart() {
        d.magicXp = 1234; d.level = 3; d.levelXp = 50; d.setSkillTier3(Skill.BLACKSMITH);
        server.stopServer();
        // Another world starts the player fresh: nothing is kept in memory.
        MinecraftServer other = TestHost.start(dir.resolve("other"));
        PlayerData fresh = PlayerDataManager.get(samePlayer(other));
        other.stopServer();
        PlayerData e = PlayerDataManager.get(samePlayer(TestHost.start(dir)));
        assertEquals(List.of(1234, 3, 50, Skill.BLACKSMITH), List.of(e.magicXp, e.level, e.levelXp, e.getSkillTier3()));
        assertTrue(fresh.magicXp == 0 && fresh.getSkillTier3() == null);
    }

    @Test
    void staffInEitherHandBoostsCheapensWears() {
        // Without a staff the base is unchanged; a staff in the offhand turns 10 into 12.
        assertEquals(10.0, SpellApplier.staffBoost(p, 10));
        p.setItemInHand(OFF, new ItemStack(MAGIC_STAFF));
        assertEquals(12.0, SpellApplier.staffBoost(p, 10), 1e-9);
        // Expected costs with a staff: 25 gives 20, 3 gives 2, 1 stays 1 and -5 gives 0.
        assertEquals(List.of(20, 2, 1, 0), Stream.of(25, 3, 1, -5).map(c -> SpellApplier.staffManaCost(p, c)).toList());
        SpellApplier.damageStaffIfHeld(p);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MAGIC_STAFF));
        SpellApplier.damageStaffIfHeld(p);
        // The first call wore the offhand staff; with a staff in each hand, the second call wore
        // only the main-hand one.
        assertEquals(List.of(1, 1), List.of(p.getMainHandItem().getDamageValue(), p.getOffhandItem().getDamageValue()));
        d.magicXp = 10000;
        // XP 10000 is tier 11, and 8 × 2.1 × 1.2 = 20.16 applies both the tier factor and the
        // staff's 1.2.
        assertEquals(8 * 2.1 * 1.2, SpellApplier.scaledDamage(p, 8), 1e-9);
    }

    @Test
    void magicTierFromXpScalesDamage() {
        // 500 against 501 and 9999 against 10000 sit on either side of a tier step.
        for (int[] c : new int[][] {{500, 0}, {501, 1}, {1001, 2}, {4500, 5}, {9999, 10}, {10000, 11}}) {
            d.magicXp = c[0];
            assertEquals(c[1], SpellApplier.getMagicTier(d), "xp " + c[0]);
        }
        d.magicXp = 4500;
        // This overload takes no player, so no staff applies: tier 5 turns 8 into 12.
        assertEquals(12.0, SpellApplier.scaledDamage(d, 8), 1e-9);
    }

    @Test
    void awardMagicExpToastsCapsLevelsUp() {
        ServerPlayer other = TestHost.player(server, 5, 64, 5);
        d.magicXp = 14990;
        SpellApplier.awardMagicExp(p, d, 250.6);
        // Magic XP stops at 15000, so only 10 of the 250.6 count there, as the toast shows; level
        // XP is not held back and reaches level 1 with 151 over.
        assertEquals(List.of(15000, 1, 151), List.of(d.magicXp, d.level, d.levelXp));
        assertEquals("§b+10 Magic", p.messages.get(0).getString());
        assertEquals("Steve reached adventurer level 1!", other.messages.get(0).getString());
        p.messages.clear();
        SpellApplier.awardMagicExp(p, d, 349);
        // 349 more gives two announced level-ups from one award, with nothing left over.
        assertEquals(List.of(15000, 3, 0), List.of(d.magicXp, d.level, d.levelXp));
        assertEquals(List.of("Steve reached adventurer level 2!", "Steve reached adventurer level 3!"),
                p.messages.stream().map(Component::getString).toList());
    }

    @Test
    void spellSourcesCreditCasterOwnedPetFound() {
        var level = server.overworld();
        var magic = SpellApplier.magicDamage(level, p);
        var fire = SpellApplier.fireDamage(level, p);
        assertTrue(magic.is(DamageTypes.MAGIC) && fire.is(DamageTypes.IN_FIRE) && magic.getEntity() == p && fire.getEntity() == p);
        Wolf wolf = EntityTypes.WOLF.create(level, EntitySpawnReason.COMMAND);
        wolf.setOwner(TestHost.player(server, 1, 64, 1));
        assertFalse(PetFilter.isOwnedByCaster(wolf, p));
        wolf.setOwner(p);
        // The caster is not counted as its own pet.
        assertTrue(PetFilter.isOwnedByCaster(wolf, p) && !PetFilter.isOwnedByCaster(p, p));
    }
}
