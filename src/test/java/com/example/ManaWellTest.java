/*
 * Exercises the mana well by right-clicking it with items and advancing ticks. Magic crystals and
 * chunks charge stored mana, after which the well rests; that mana pays for volatile and wither
 * pulses, rift charges and staff repair, while a full well plus a Minotaur horn primes a
 * crystarite charge that turns netherite armor into crystarite. Refusals are checked by FAIL, an
 * unconsumed stack and the start of the last message.
 */
package com.example;

import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ManaWellTest {
    @TempDir Path dir;
    final BlockPos pos = new BlockPos(0, 64, 0);
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer p;
    ManaWellBlockEntity be;

    @BeforeEach
    void setUp() {
        server = TestHost.start(dir);
        level = server.overworld();
        level.setBlockAndUpdate(pos, ModBlocks.MANA_WELL.defaultBlockState());
        be = (ManaWellBlockEntity) level.getBlockEntity(pos);
        p = TestHost.player(server, 0.5, 65, 9);
    }

    InteractionResult use(ItemStack s) {
        p.setItemInHand(InteractionHand.MAIN_HAND, s);
        return TestHost.click(p, pos, InteractionHand.MAIN_HAND);
    }

    void refused(ItemStack s, String msg) {
        assertEquals(FAIL, use(s));
        assertEquals(1, s.getCount());
        assertTrue(p.messages.get(p.messages.size() - 1).getString().startsWith(msg));
    }

    ItemStack of(Item i) { return new ItemStack(i); }

    /**
     * Feeds the item, expects CONSUME, then runs the given ticks; 0 ticks checks only that the
     * item was accepted.
     */
    void charge(Item i, int ticks) {
        assertEquals(CONSUME, use(of(i)));
        TestHost.tick(server, ticks);
    }

    boolean resting() { return level.getBlockState(pos).getValue(ManaWellBlock.RESTING); }

    @Test
    void charging() {
        ItemStack c = new ItemStack(ModItems.MAGIC_CRYSTAL, 2);
        assertEquals(CONSUME, use(c));
        assertEquals(1, c.getCount());
        c.setCount(1);
        refused(c, "The well is already charging.");
        // A magic crystal adds 100 mana per 50 ticks, 200 in all, then sets RESTING.
        TestHost.tick(server, 50);
        assertEquals(100, be.getStoredMana());
        TestHost.tick(server, 50);
        assertEquals(200, be.getStoredMana());
        assertTrue(resting());
        refused(c, "The well is recovering");
        // Resting lasts exactly 200 ticks after charging ends: still set after 199, cleared on the
        // 200th.
        TestHost.tick(server, 199);
        assertTrue(resting());
        TestHost.tick(server, 1);
        assertFalse(resting());
        // A chunk takes the well from 200 to 1000, its full level, so any further crystal is
        // refused.
        charge(ModItems.MAGIC_CRYSTAL_CHUNK, 300);
        assertEquals(1000, be.getStoredMana());
        refused(c, "The well is already full.");
    }

    @Test
    void crystarite() {
        refused(of(ModItems.MINOTAUR_HORN), "The well must be fully charged");
        refused(of(Items.NETHERITE_CHESTPLATE), "The well needs a primed");
        charge(ModItems.MAGIC_CRYSTAL_CHUNK, 300);
        // At full mana the horn is accepted and drains the well to 0 while it primes; priming ends
        // within the next 2400 ticks.
        charge(ModItems.MINOTAUR_HORN, 0);
        assertEquals(0, be.getStoredMana());
        refused(of(ModItems.MINOTAUR_HORN), "The well is already priming");
        charge(ModItems.MAGIC_CRYSTAL_CHUNK, 2400);
        refused(of(ModItems.MINOTAUR_HORN), "A crystarite charge is already primed");
        // Enchantment, custom name and damage are set so the claimed crystarite piece can be
        // checked for keeping all three.
        ItemStack n = of(Items.NETHERITE_CHESTPLATE);
        n.enchant(BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.PROTECTION), 4);
        n.set(DataComponents.CUSTOM_NAME, Component.literal("Bob"));
        n.setDamageValue(37);
        assertEquals(CONSUME, use(n));
        assertTrue(n.isEmpty());
        // The primed charge is now used by the chestplate, so more armor or another horn is
        // refused, and the 1000 recharged mana is not spent.
        refused(of(Items.NETHERITE_HELMET), "The well needs a primed");
        refused(of(ModItems.MINOTAUR_HORN), "The well is already busy");
        assertEquals(1000, be.getStoredMana());
        // The upgrade takes 6000 ticks: an empty-hand click gives PASS at 5999 and CONSUME,
        // handing over the result, at 6000.
        TestHost.tick(server, 5999);
        assertEquals(PASS, use(ItemStack.EMPTY));
        TestHost.tick(server, 1);
        assertEquals(CONSUME, use(ItemStack.EMPTY));
        ItemStack r = ItemStack.EMPTY;
        for (int i = 0; i < p.getInventory().getContainerSize(); i++)
            if (!p.getInventory().getItem(i).isEmpty()) r = p.getInventory().getItem(i);
        assertTrue(r.is(ModItems.CRYSTARITE_CHESTPLATE));
        assertEquals(4, r.get(DataComponents.ENCHANTMENTS).getLevel(BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.PROTECTION)));
        assertEquals("Bob", r.getHoverName().getString());
        assertEquals(37, r.getDamageValue());
        assertFalse(be.isCrystariteReady());
    }

    @Test
    void rift() {
        ItemStack sword = of(ModItems.RIFT_SWORD);
        refused(sword, "The well has no rift charge ready.");
        // 300 ticks of a magic crystal cover 100 of charging and 200 of rest, leaving 200 mana;
        // the rift crystal then costs 100 of it.
        charge(ModItems.MAGIC_CRYSTAL, 300);
        charge(ModItems.RIFT_CRYSTAL, 100);
        assertEquals(100, be.getStoredMana());
        refused(of(ModItems.VOLATILE_CRYSTAL), "A rift charge is already waiting");
        assertEquals(CONSUME, use(sword));
        // The sword gets a rift_charge of 20 in its custom data, and the well's rift charge is
        // gone.
        assertEquals(20, sword.get(DataComponents.CUSTOM_DATA).copyTag().getIntOr("rift_charge", 0));
        refused(sword, "The well has no rift charge ready.");
    }

    @Test
    void volatileAndWither() {
        LivingEntity z = TestHost.spawn(level, EntityTypes.ZOMBIE, 3.5, 0.5), far = TestHost.spawn(level, EntityTypes.ZOMBIE, 7.5, 7.5),
                v = TestHost.spawn(level, EntityTypes.VILLAGER, 0.5, 3.5);
        refused(of(ModItems.VOLATILE_CRYSTAL), "The well needs at least 100 mana");
        charge(ModItems.MAGIC_CRYSTAL, 300);
        charge(ModItems.VOLATILE_CRYSTAL, 0);
        refused(of(ModItems.WITHERING_CRYSTAL), "The well is already charging a volatile");
        // The volatile pulse fires 100 ticks after the crystal, hurting the zombie 3 blocks away
        // but leaving the well block in place.
        TestHost.tick(server, 99);
        assertEquals(z.getMaxHealth(), z.getHealth());
        TestHost.tick(server, 1);
        assertTrue(z.getHealth() < z.getMaxHealth());
        assertSame(ModBlocks.MANA_WELL, level.getBlockState(pos).getBlock());
        charge(ModItems.WITHERING_CRYSTAL, 0);
        refused(of(ModItems.RIFT_CRYSTAL), "The well is already charging a wither");
        // The wither pulse, also 100 ticks later, withers the nearby zombie but neither the
        // villager nor the distant zombie; the two 100-mana charges have emptied the well.
        TestHost.tick(server, 100);
        assertTrue(z.hasEffect(MobEffects.WITHER));
        assertFalse(v.hasEffect(MobEffects.WITHER) || far.hasEffect(MobEffects.WITHER));
        refused(of(ModItems.WITHERING_CRYSTAL), "The well needs at least 100 mana");
    }

    @Test
    void staffRepair() {
        ItemStack s = of(ModItems.MAGIC_STAFF);
        refused(s, "The staff doesn't need repairing.");
        s.setDamageValue(50);
        refused(s, "The well needs at least 100 mana");
        charge(ModItems.MAGIC_CRYSTAL, 300);
        assertEquals(CONSUME, use(s));
        // One repair restores 20 durability (50 to 30) for 100 mana.
        assertEquals(30, s.getDamageValue());
        assertEquals(100, be.getStoredMana());
    }

    @Test
    void otherItemPasses() {
        assertEquals(PASS, use(of(Items.IRON_INGOT)));
    }

    @Test
    void savedAndLoaded() {
        charge(ModItems.MAGIC_CRYSTAL_CHUNK, 300);
        charge(ModItems.MINOTAUR_HORN, 2400);
        ItemStack n = of(Items.NETHERITE_HELMET);
        n.set(DataComponents.CUSTOM_NAME, Component.literal("Bob"));
        assertEquals(CONSUME, use(n));
        charge(ModItems.MAGIC_CRYSTAL, 50);
        // A fresh block entity, never added to the level, is loaded from the old one's save, so
        // only saved data can carry the state.
        ManaWellBlockEntity b = new ManaWellBlockEntity(pos, level.getBlockState(pos));
        b.loadWithComponents(be.saveWithoutMetadata());
        assertEquals(100, b.getStoredMana());
        assertTrue(b.isCharging() && b.isCrystariteCharging());
        // Called directly because b is not in the level; 5950 ticks finish the remaining 50 of the
        // crystal's 100 and the 6000-tick upgrade that had run 50 ticks before the save.
        for (int i = 0; i < 5950; i++) ManaWellBlockEntity.serverTick(level, pos, level.getBlockState(pos), b);
        assertEquals(200, b.getStoredMana());
        assertTrue(b.isCrystariteReady());
        ItemStack r = b.claimCrystariteUpgrade(level, pos);
        assertTrue(r.is(ModItems.CRYSTARITE_HELMET));
        assertEquals("Bob", r.getHoverName().getString());
    }
}
