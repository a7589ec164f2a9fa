/*
 * Drives the anvil crystal and repair feature on a test server. Each test makes a player whose
 * saved data does or does not hold the Blacksmith tier-3 skill, puts the material in the main hand
 * and the target in the off hand, and right-clicks the anvil. Results are read from the
 * InteractionResult, stack counts, levels, lore, attributes, effects and the last chat message;
 * the final test calls the damage hook by hand.
 */
package com.example;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.invoke.MethodType;
import java.nio.file.Path;
import java.util.Arrays;

import com.example.mixin.ItemStackDamageMixin;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

class CrystalUpgradeTest {
    /**
     * The exact effect the Withering upgrade should apply: 40 ticks at amplifier 1, ambient and
     * visible; assertEquals compares the whole instance, so duration, level and flags must all
     * match.
     */
    static final MobEffectInstance WITHER = new MobEffectInstance(MobEffects.WITHER, 40, 1, true, true);
    @TempDir Path dir;
    MinecraftServer server;
    final BlockPos anvil = new BlockPos(0, 64, 0);

    @BeforeEach
    void setUp() {
        server = TestHost.start(dir);
        server.overworld().setBlockAndUpdate(anvil, Blocks.ANVIL.defaultBlockState());
    }

    // Written where AdventurerSaveData reads it, before the player's first use.
    private ServerPlayer player(boolean smith, int levels) {
        ServerPlayer p = TestHost.player(server, 1, 64, 0);
        PlayerData data = new PlayerData();
        data.setSkillTier3(smith ? Skill.BLACKSMITH : null);
        AdventurerSaveData.saveLegacy(p.getUUID(), data.toNbt(), server);
        p.experienceLevel = levels;
        return p;
    }

    /**
     * Material goes in the main hand and the item to change in the off hand; clicking the anvil
     * with the main hand triggers the upgrade or repair.
     */
    private InteractionResult use(ServerPlayer p, ItemStack main, ItemStack off) {
        p.setItemInHand(MAIN_HAND, main);
        p.setItemInHand(OFF_HAND, off);
        return TestHost.click(p, anvil, MAIN_HAND);
    }

    private static ItemStack stack(Item item, int damage) {
        ItemStack s = new ItemStack(item);
        s.setDamageValue(damage);
        return s;
    }

    private static String last(ServerPlayer p) { return p.messages.get(p.messages.size() - 1).getString(); }

    @Test
    @SuppressWarnings("unchecked")
    void crystalsUpgradeOnceForLevels() {
        ServerPlayer p = player(true, 20);
        // Each row: crystal, target item, attribute it raises, that attribute's expected total
        // with the item equipped, and text the first lore line must contain.
        Object[][] cases = {
            {ModItems.VOLATILE_CRYSTAL, Items.IRON_SWORD, Attributes.ATTACK_DAMAGE, 9.0, "+3 attack"},
            {ModItems.BLAZING_CRYSTAL, Items.IRON_PICKAXE, Attributes.MINING_EFFICIENCY, 5.0, "+5.0 mining"},
            {ModItems.RIFT_CRYSTAL, Items.NETHERITE_HELMET, Attributes.ARMOR_TOUGHNESS, 7.0, "+4 armor"}};
        for (Object[] c : cases) {
            ItemStack crystal = new ItemStack((Item) c[0], 3), target = new ItemStack((Item) c[1]);
            int levels = p.experienceLevel;
            // The second try is refused and costs nothing.
            for (int i = 0; i < 2; i++) {
                // Both tries return SUCCESS, but only the first takes 5 levels and one crystal: 20
                // levels fall to 15, 10 and 5 over the three rows, and each stack goes from 3 to
                // 2.
                assertEquals(SUCCESS, use(p, crystal, target));
                assertEquals(levels - 5, p.experienceLevel);
                assertEquals(2, crystal.getCount());
            }
            assertTrue(last(p).endsWith("already has that upgrade."));
            assertTrue(target.get(DataComponents.LORE).lines().get(0).getString().contains((String) c[4]));
            p.setItemInHand(OFF_HAND, ItemStack.EMPTY);
            // Equipping the target in its own slot makes its modifiers, the upgrade's included,
            // count toward the player's attribute value.
            p.setItemSlot(p.getEquipmentSlotForItem(target), target);
            assertEquals((double) c[3], p.getAttributeValue((Holder<Attribute>) c[2]));
            p.setItemSlot(p.getEquipmentSlotForItem(target), ItemStack.EMPTY);
        }
        // In creative mode the crystal isn't used up (count stays 1), but the 5 remaining levels
        // are still taken, leaving 0.
        p.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        ItemStack crystal = new ItemStack(ModItems.MAGIC_CRYSTAL);
        assertEquals(SUCCESS, use(p, crystal, new ItemStack(Items.IRON_SWORD)));
        assertEquals(1, crystal.getCount());
        assertEquals(0, p.experienceLevel);
    }

    @Test
    void refusals() {
        ServerPlayer p = player(true, 5);
        ItemStack sword = new ItemStack(Items.IRON_SWORD), crystal = new ItemStack(ModItems.BLAZING_CRYSTAL);
        // A sword has a tool component but is no tool.
        assertEquals(SUCCESS, use(p, crystal, sword));
        // The Blazing crystal is refused: SUCCESS is returned yet the stack stays at 1.
        assertEquals(1, crystal.getCount());
        p.experienceLevel = 4;
        // One level short of the 5 needed, so the upgrade is refused with a message containing
        // Need.
        assertEquals(SUCCESS, use(p, new ItemStack(ModItems.VOLATILE_CRYSTAL), sword));
        assertTrue(last(p).contains("Need"));
        p.experienceLevel = 5;
        // An empty off hand, or a player without Blacksmith even at 30 levels, gives PASS, and
        // none of these refusals spends levels or writes lore.
        assertEquals(PASS, use(p, crystal, ItemStack.EMPTY));
        ServerPlayer other = player(false, 30);
        assertEquals(PASS, use(other, new ItemStack(ModItems.VOLATILE_CRYSTAL), sword));
        assertEquals(5, p.experienceLevel);
        assertNull(sword.get(DataComponents.LORE));
    }

    @Test
    void repair() {
        ServerPlayer p = player(true, 10);
        ItemStack ingots = new ItemStack(Items.IRON_INGOT, 3), pick = stack(Items.IRON_PICKAXE, 200);
        // One iron ingot repairs 62 points (200 to 138) for 5 levels.
        assertEquals(SUCCESS, use(p, ingots, pick));
        assertEquals(138, pick.getDamageValue());
        // An undamaged target, and a netherite ingot on an iron pickaxe, both give PASS; neither
        // takes ingots or levels, as the final counts show.
        assertEquals(PASS, use(p, ingots, new ItemStack(Items.IRON_SWORD)));
        assertTrue(last(p).endsWith("already at full durability."));
        assertEquals(PASS, use(p, new ItemStack(Items.NETHERITE_INGOT), pick));
        assertEquals(138, pick.getDamageValue());
        assertEquals(2, ingots.getCount());
        assertEquals(5, p.experienceLevel);
    }

    @Test
    void withering() {
        ServerPlayer p = player(true, 10);
        ItemStack sword = new ItemStack(Items.IRON_SWORD), helmet = new ItemStack(Items.NETHERITE_HELMET);
        use(p, new ItemStack(ModItems.WITHERING_CRYSTAL), sword);
        use(p, new ItemStack(ModItems.WITHERING_CRYSTAL), helmet);
        ServerLevel l = server.overworld();
        LivingEntity victim = EntityTypes.ZOMBIE.create(l, EntitySpawnReason.COMMAND), attacker = EntityTypes.ZOMBIE.create(l, EntitySpawnReason.COMMAND);
        // Neither upgraded item is worn or held in the main hand yet, so this hit leaves the
        // attacker without wither.
        p.hurt(l.damageSources().mobAttack(attacker), 2);
        assertNull(attacker.getEffect(MobEffects.WITHER));
        p.setItemInHand(MAIN_HAND, sword);
        p.attack(victim);
        assertEquals(WITHER, victim.getEffect(MobEffects.WITHER));
        p.setItemSlot(EquipmentSlot.HEAD, helmet);
        // Resets the invulnerability window left by the first hit, so the second hit is not
        // ignored.
        p.invulnerableTime = 0;
        p.hurt(l.damageSources().mobAttack(attacker), 2);
        assertEquals(WITHER, attacker.getEffect(MobEffects.WITHER));
    }

    @Test
    void magicAndDraconicCutDamageAndMend() throws Exception {
        // No mixins here: its target must be an ItemStack method, and the hook is called as it does.
        String target = ItemStackDamageMixin.class.getDeclaredMethod("adventurermod$interceptDamage", int.class)
                .getAnnotation(ModifyVariable.class).method()[0];
        // getMethods lists only public methods; the name plus the JVM descriptor built from each
        // must equal the mixin's target string exactly.
        assertTrue(Arrays.stream(ItemStack.class.getMethods()).anyMatch(m -> target.equals(m.getName()
                + MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString())));
        ServerPlayer p = player(true, 10);
        ItemStack pick = stack(Items.IRON_PICKAXE, 100), helmet = stack(Items.NETHERITE_HELMET, 100);
        use(p, new ItemStack(ModItems.MAGIC_CRYSTAL), pick);
        use(p, new ItemStack(ModItems.DRACONIC_CRYSTAL), helmet);
        // The hook is applied by hand: with a Magic upgrade, 10 requested damage becomes 8, taking
        // the pick from 100 to 108.
        pick.hurtAndBreak(CrystalUpgradeHandler.interceptItemDamage(pick, 10), server.overworld(), p, i -> {});
        assertEquals(108, pick.getDamageValue());
        // Draconic halves the amount on the helmet: 10 becomes 5.
        assertEquals(5, CrystalUpgradeHandler.interceptItemDamage(helmet, 10));
        p.setItemInHand(OFF_HAND, pick);
        p.setItemSlot(EquipmentSlot.HEAD, helmet);
        // After 80 ticks held in the off hand or worn, the pick mends 5 (108 to 103) and the
        // helmet 10 (100 to 90).
        TestHost.tick(server, 80);
        assertEquals(103, pick.getDamageValue());
        assertEquals(90, helmet.getDamageValue());
    }
}
