/*
 * Handles anvil clicks on the server for players whose tier-3 skill is Blacksmith, and applies
 * Wither on hit from tagged weapons and armor. The anvil callback first tries a crystal upgrade
 * with the main-hand crystal on the off-hand item, and falls back to a repair only when the main
 * hand holds no crystal. Each upgrade is stored as an integer counter inside one mod compound in
 * the stack's custom data. getTag reads these counters, and the tooltip, the attribute modifiers,
 * the damage interceptor and the tick-based restore all work from them. interceptItemDamage and
 * tickDurabilityRestore are public and take effect only when something outside this class invokes
 * them.
 */
package com.example;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Two responsibilities, both only available to players whose tier-3 skill is Blacksmith
 * and who have at least 5 XP levels:
 *
 * <h2>1. Anvil repair (costs 5 XP levels)</h2>
 * <ul>
 *   <li>Right-clicking an anvil with a repair-compatible stack in the main hand and a
 *       damaged item in the off hand restores 25 % of max durability.</li>
 * </ul>
 *
 * <h2>2. Crystal upgrades (crystal in main hand, target in off hand, costs 5 XP levels)</h2>
 * <table>
 *   <tr><th>Crystal</th><th>Valid target</th><th>Effect</th></tr>
 *   <tr><td>Magic</td><td>Any damageable item</td><td>Cancels 25 % of durability damage</td></tr>
 *   <tr><td>Volatile</td><td>Weapon</td><td>+3 attack damage</td></tr>
 *   <tr><td>Blazing</td><td>Tool</td><td>+5.0 mining efficiency</td></tr>
 *   <tr><td>Rift</td><td>Armor piece</td><td>+4 armor toughness</td></tr>
 *   <tr><td>Draconic</td><td>Any damageable item</td><td>Cancels 50 % of durability damage</td></tr>
 *   <tr><td>Withering</td><td>Weapon</td><td>Wither II 2s on hit</td></tr>
 *   <tr><td>Withering</td><td>Armor piece</td><td>Attackers Wither II 2s</td></tr>
 * </table>
 */
public class CrystalUpgradeHandler {

    // ── NBT keys ─────────────────────────────────────────────────────────────

    public static final String TAG_ROOT          = "adventurermod";
    /**
     * Each key names an int counter inside the TAG_ROOT compound. applyUpgradeTag adds one to it,
     * and tryCrystalUpgrade refuses once the counter reaches 1, so through this class a counter is
     * only ever 0 or 1.
     */
    public static final String TAG_MAGIC_DUR     = "magic_durability_bonus";
    public static final String TAG_VOLATILE_DMG  = "volatile_damage_bonus";
    public static final String TAG_BLAZING_EFF   = "blazing_efficiency_bonus";
    public static final String TAG_RIFT_TOUGH    = "rift_toughness_bonus";
    /**
     * This key holds a counter like the others. The 50 percent comes from DRACONIC_DUR_CANCEL, not
     * from the stored value.
     */
    public static final String TAG_DRACONIC_DUR  = "draconic_durability_pct";
    /**
     * The weapon key is read from the attacker's main hand, and the armor key from any of the
     * victim's four armor slots.
     */
    public static final String TAG_WITHER_WEAPON = "wither_weapon_bonus";
    public static final String TAG_WITHER_ARMOR  = "wither_armor_bonus";

    // ── Tunable values ────────────────────────────────────────────────────────

    public static final float MAGIC_DUR_CANCEL       = 0.25f;
    /**
     * The tooltip and the getters multiply this by the stored counter. It is also the flat amount
     * of the attribute modifier added to the item.
     */
    public static final int   VOLATILE_DMG_BONUS     = 3;
    public static final float BLAZING_EFF_BONUS      = 5.0f;
    public static final int   RIFT_TOUGH_BONUS       = 4;
    public static final float DRACONIC_DUR_CANCEL    = 0.50f;
    /**
     * Effect amplifiers start at 0, so 1 shows in game as level II.
     */
    public static final int   WITHER_EFFECT_AMPLIFIER = 1;
    public static final int   WITHER_EFFECT_DURATION_TICKS = 40;  // 2 seconds

    /**
     * Checked once in the use callback before either branch runs. Levels are deducted only on the
     * paths that actually upgrade or repair.
     */
    private static final int XP_LEVEL_COST = 5;

    // ── Registration ─────────────────────────────────────────────────────────

    public static void register() {

        // The checks run from cheapest to most specific: side, player type, block, skill, held
        // items, XP. Each failed check returns PASS so the block is used normally.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // On the client the callback returns PASS, so all effects happen once, on the server.
            if (world.isClientSide()) return InteractionResult.PASS;
            if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;

            BlockState bs = world.getBlockState(hitResult.getBlockPos());
            // All three damage states of the anvil count. Any other block is left alone.
            if (!bs.is(Blocks.ANVIL)
                    && !bs.is(Blocks.CHIPPED_ANVIL)
                    && !bs.is(Blocks.DAMAGED_ANVIL)) return InteractionResult.PASS;

            PlayerData data = PlayerDataManager.get(sp);
            if (data.getSkillTier3() != Skill.BLACKSMITH) return InteractionResult.PASS;

            ItemStack mainHand = player.getMainHandItem();
            ItemStack offHand  = player.getOffhandItem();

            // Both hands must hold something. An empty off hand means there is no target to
            // upgrade or repair.
            if (mainHand.isEmpty() || offHand.isEmpty()) return InteractionResult.PASS;

            // Returning SUCCESS with too few levels consumes the click. The player sees the
            // message instead of the vanilla anvil screen.
            if (sp.experienceLevel < XP_LEVEL_COST) {
                sp.sendSystemMessage(Component.literal(
                    "\u00a7cNeed \u00a7e5 XP levels \u00a7cto use the anvil (have \u00a7e"
                    + sp.experienceLevel + "\u00a7c)."), true);
                return InteractionResult.SUCCESS;
            }

            // 1. Crystal upgrade attempt
            InteractionResult upgradeResult = tryCrystalUpgrade(sp, mainHand, offHand, hitResult, world);
            // PASS here means the main hand is not a crystal. Any other result, including a
            // rejection message, ends handling without trying a repair.
            if (upgradeResult != InteractionResult.PASS) return upgradeResult;

            // 2. Anvil repair
            return tryRepair(sp, mainHand, offHand, hitResult, world);
        });

        // ── Damage event ──────────────────────────────────────────────────────

        ServerLivingEntityEvents.AFTER_DAMAGE.register((victim, source, baseDamage, damage, blocked) -> {
            // Hits that deal zero or negative damage, such as fully blocked ones, trigger no
            // Wither in either direction.
            if (damage <= 0) return;

            // getEntity gives the entity credited with the damage, which for projectiles is the
            // shooter. Damage with no living source skips both checks.
            if (source.getEntity() instanceof LivingEntity attacker) {
                ItemStack weapon = attacker.getMainHandItem();
                // The attacker's main-hand item is read when the damage lands. For a ranged attack
                // that item is whatever the shooter holds at that moment.
                if (getTag(weapon, TAG_WITHER_WEAPON) > 0) {
                    victim.addEffect(new MobEffectInstance(MobEffects.WITHER,
                            WITHER_EFFECT_DURATION_TICKS, WITHER_EFFECT_AMPLIFIER, true, true));
                }

                // Only the four armor slots are scanned. The break means the attacker gets one
                // Wither application however many pieces carry the tag, and both effects can fire
                // on the same hit.
                for (EquipmentSlot slot : new EquipmentSlot[]{
                        EquipmentSlot.HEAD, EquipmentSlot.CHEST,
                        EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
                    if (getTag(victim.getItemBySlot(slot), TAG_WITHER_ARMOR) > 0) {
                        // The arguments are effect, duration, amplifier, ambient and visible. Both
                        // flags are true.
                        attacker.addEffect(new MobEffectInstance(MobEffects.WITHER,
                                WITHER_EFFECT_DURATION_TICKS, WITHER_EFFECT_AMPLIFIER, true, true));
                        break;
                    }
                }
            }
        });
    }

    // ── Crystal upgrade logic ─────────────────────────────────────────────────

    private static InteractionResult tryCrystalUpgrade(ServerPlayer sp,
                                                        ItemStack mainHand, ItemStack offHand,
                                                        BlockHitResult hitResult, Level world) {
        // Each crystal branch sets tag and label. A branch that rejects the target instead returns
        // SUCCESS with a message, costing nothing and consuming nothing.
        String tag; String label;

        // Checks go in fixed crystal order. The first match picks the branch, and a non-crystal
        // falls through to the final else.
        if (mainHand.is(ModItems.MAGIC_CRYSTAL)) {
            if (!offHand.isDamageableItem()) {
                sp.sendSystemMessage(Component.literal(
                    "\u00a7cThis item has no durability to enhance."), true);
                return InteractionResult.SUCCESS;
            }
            tag = TAG_MAGIC_DUR;
            label = "\u00a7b\u2726 Magic Crystal \u00a77\u2014 cancels 25% of item damage";

        } else if (mainHand.is(ModItems.VOLATILE_CRYSTAL)) {
            // Here a weapon is any stack with an ATTACK_DAMAGE modifier that applies in the main
            // hand (see hasAttackDamageValue).
            if (!hasAttackDamageValue(offHand)) {
                sp.sendSystemMessage(Component.literal(
                    "\u00a7cVolatile Crystal can only upgrade weapons."), true);
                return InteractionResult.SUCCESS;
            }
            tag = TAG_VOLATILE_DMG;
            label = "\u00a7c\u2726 Volatile Crystal \u00a77\u2014 +3 attack damage";

        } else if (mainHand.is(ModItems.BLAZING_CRYSTAL)) {
            // Here a tool is anything with a TOOL component that is not tagged as a sword (see
            // hasMiningValue).
            if (!hasMiningValue(offHand)) {
                sp.sendSystemMessage(Component.literal(
                    "\u00a7cBlazing Crystal can only upgrade tools."), true);
                return InteractionResult.SUCCESS;
            }
            tag = TAG_BLAZING_EFF;
            label = "\u00a76\u2726 Blazing Crystal \u00a77\u2014 +5.0 mining efficiency";

        } else if (mainHand.is(ModItems.RIFT_CRYSTAL)) {
            if (!isArmor(offHand)) {
                sp.sendSystemMessage(Component.literal(
                    "\u00a7cRift Crystal can only upgrade armor."), true);
                return InteractionResult.SUCCESS;
            }
            tag = TAG_RIFT_TOUGH;
            label = "\u00a75\u2726 Rift Crystal \u00a77\u2014 +4 armor toughness";

        } else if (mainHand.is(ModItems.DRACONIC_CRYSTAL)) {
            if (!offHand.isDamageableItem()) {
                sp.sendSystemMessage(Component.literal(
                    "\u00a7cThis item has no durability to enhance."), true);
                return InteractionResult.SUCCESS;
            }
            tag = TAG_DRACONIC_DUR;
            label = "\u00a74\u2726 Draconic Crystal \u00a77\u2014 cancels 50% of item damage";

        } else if (mainHand.is(ModItems.WITHERING_CRYSTAL)) {
            // The weapon test runs first. An item that passes both tests therefore gets the weapon
            // tag, never the armor tag.
            if (hasAttackDamageValue(offHand)) {
                tag = TAG_WITHER_WEAPON;
                label = "\u00a78\u2726 Withering Crystal \u00a77\u2014 inflicts Wither II (2s) on hit";
            } else if (isArmor(offHand)) {
                tag = TAG_WITHER_ARMOR;
                label = "\u00a78\u2726 Withering Crystal \u00a77\u2014 attackers suffer Wither II (2s)";
            } else {
                sp.sendSystemMessage(Component.literal(
                    "\u00a7cWithering Crystal can only upgrade weapons or armor."), true);
                return InteractionResult.SUCCESS;
            }

        } else {
            // PASS tells the callback to try an anvil repair instead.
            return InteractionResult.PASS;
        }

        // Duplicates are checked per key. Magic and Draconic use different keys, so one item can
        // carry both, and the Withering weapon and armor tags are separate too.
        if (getTag(offHand, tag) >= 1) {
            sp.sendSystemMessage(Component.literal(
                "\u00a7cThis item already has that upgrade."), true);
            return InteractionResult.SUCCESS;
        }

        // The callback has already ensured at least 5 levels, so this cannot take the player below
        // zero.
        sp.giveExperienceLevels(-XP_LEVEL_COST);
        applyUpgradeTag(offHand, tag);
        // Only these three upgrades add attribute modifiers. The durability and Wither upgrades
        // act through counter reads elsewhere.
        if (tag.equals(TAG_RIFT_TOUGH)) applyRiftToughnessAttribute(offHand);
        else if (tag.equals(TAG_VOLATILE_DMG)) applyVolatileDamageAttribute(offHand);
        else if (tag.equals(TAG_BLAZING_EFF)) applyBlazingEfficiencyAttribute(offHand);
        // The lore is rebuilt from every counter, so one new upgrade refreshes the lines for all
        // upgrades on the item.
        rebuildTooltip(offHand);

        // Creative players keep the crystal but still pay the XP levels.
        if (!sp.isCreative()) mainHand.shrink(1);
        sp.sendSystemMessage(Component.literal("\u00a7aUpgrade applied! \u00a7r" + label), true);
        playAnvilEffects(sp, hitResult, world);
        return InteractionResult.SUCCESS;
    }

    // ── Anvil repair logic ────────────────────────────────────────────────────

    private static InteractionResult tryRepair(ServerPlayer sp,
                                                ItemStack mainHand, ItemStack offHand,
                                                BlockHitResult hitResult, Level world) {
        // A non-damageable target returns PASS silently, so normal anvil use proceeds.
        if (!offHand.isDamageableItem()) return InteractionResult.PASS;
        // This branch also returns PASS, so after the message the click continues to normal anvil
        // handling.
        if (!offHand.isDamaged()) {
            sp.sendSystemMessage(Component.literal(
                "\u00a77That item is already at full durability."), true);
            return InteractionResult.PASS;
        }
        // The main-hand item must be accepted by the target's REPAIRABLE component. Anything else
        // falls through with no cost.
        if (!isRepairMaterial(mainHand, offHand)) return InteractionResult.PASS;

        // A quarter of max durability, at least 1. Max 250 restores 62, so damage 100 becomes 38
        // and damage 40 clamps to 0. Max 3 gives 3/4 = 0, raised to 1.
        int restore = Math.max(1, offHand.getMaxDamage() / 4);
        offHand.setDamageValue(Math.max(0, offHand.getDamageValue() - restore));

        // One unit of material is used per click, except in creative. XP is charged even in
        // creative.
        if (!sp.isCreative()) mainHand.shrink(1);
        sp.giveExperienceLevels(-XP_LEVEL_COST);
        sp.sendSystemMessage(Component.literal(
            "\u00a7aRepaired \u00a7f" + offHand.getHoverName().getString()
            + " \u00a7aby 25% durability."), true);
        playAnvilEffects(sp, hitResult, world);
        return InteractionResult.SUCCESS;
    }

    /**
     * A target with no REPAIRABLE component accepts no material.
     */
    private static boolean isRepairMaterial(ItemStack material, ItemStack toRepair) {
        Repairable comp = toRepair.get(DataComponents.REPAIRABLE);
        return comp != null && comp.isValidRepairItem(material);
    }

    // ── Tooltip ───────────────────────────────────────────────────────────────

    public static void rebuildTooltip(ItemStack stack) {
        // Every counter is read, and only positive ones produce a line. Lines always appear in
        // this fixed order.
        List<Component> lines = new ArrayList<>();
        int magicDur     = getTag(stack, TAG_MAGIC_DUR);
        int volatileDmg  = getTag(stack, TAG_VOLATILE_DMG);
        int blazingEff   = getTag(stack, TAG_BLAZING_EFF);
        int riftTough    = getTag(stack, TAG_RIFT_TOUGH);
        int draconicDur  = getTag(stack, TAG_DRACONIC_DUR);
        int witherWeapon = getTag(stack, TAG_WITHER_WEAPON);
        int witherArmor  = getTag(stack, TAG_WITHER_ARMOR);

        if (magicDur > 0)
            lines.add(Component.literal("\u00a7b\u2726 Magic Crystal \u00a77\u2014 +25% max durability"));
        // The amount shown is counter times bonus, so a counter of 1 shows "+3".
        if (volatileDmg > 0)
            lines.add(Component.literal("\u00a7c\u2726 Volatile Crystal \u00a77\u2014 +"
                + (volatileDmg * VOLATILE_DMG_BONUS) + " attack damage"));
        // Float concatenation shows the value with a decimal point, for example "+5.0".
        if (blazingEff > 0)
            lines.add(Component.literal("\u00a76\u2726 Blazing Crystal \u00a77\u2014 +"
                + (blazingEff * BLAZING_EFF_BONUS) + " mining efficiency"));
        if (riftTough > 0)
            lines.add(Component.literal("\u00a75\u2726 Rift Crystal \u00a77\u2014 +"
                + (riftTough * RIFT_TOUGH_BONUS) + " armor toughness"));
        if (draconicDur > 0)
            lines.add(Component.literal("\u00a74\u2726 Draconic Crystal \u00a77\u2014 +50% max durability"));
        if (witherWeapon > 0)
            lines.add(Component.literal("\u00a78\u2726 Withering Crystal \u00a77\u2014 Wither II (2s) on hit"));
        if (witherArmor > 0)
            lines.add(Component.literal("\u00a78\u2726 Withering Crystal \u00a77\u2014 attackers suffer Wither II (2s)"));

        // LORE is replaced as a whole, even with an empty list. Any lore the stack carried before
        // is overwritten.
        stack.set(DataComponents.LORE, new ItemLore(lines));
    }

    // ── Combined durability interceptor (Magic + Draconic) ───────────────────

    /**
     * Returns the adjusted damage amount after all durability-cancel bonuses
     * (Magic Crystal and Draconic Crystal) are applied.
     *
     * <p>The two bonuses stack: Magic (25%) + Draconic (50%) = 75% cancelled.
     * For positive input the result is always at least 1.
     */
    public static int interceptItemDamage(ItemStack stack, int rawDamage) {
        // Zero or negative amounts pass through unchanged, so the minimum of 1 applies only to
        // real damage.
        if (rawDamage <= 0) return rawDamage;
        float cancel = 0f;
        if (getTag(stack, TAG_MAGIC_DUR)    > 0) cancel += MAGIC_DUR_CANCEL;
        if (getTag(stack, TAG_DRACONIC_DUR) > 0) cancel += DRACONIC_DUR_CANCEL;
        // The cap is 0.95. With the current constants the sum reaches at most 0.75, so the cap
        // only matters if the constants grow.
        cancel = Math.min(cancel, 0.95f);
        // Math.round rounds half up. Raw 10 with Magic gives 7.5, which rounds to 8. Raw 3 with
        // both gives 0.75, which rounds to 1.
        return Math.max(1, Math.round(rawDamage * (1f - cancel)));
    }

    /**
     * Slowly restores durability on equipped items carrying a Magic or Draconic
     * upgrade. Runs only on every 4th tick; the higher the combined cancel value,
     * the shorter the interval between single-point restores.
     */
    public static void tickDurabilityRestore(ServerPlayer player) {
        // Restoration depends on tickCount, so it happens only when this is called on a tick whose
        // count lands on the gates below.
        int tick = player.tickCount;
        if (tick % 4 != 0) return;

        // The four armor slots and both hands are the items that get restored.
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET,
                EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND};
        for (EquipmentSlot slot : slots) {
            ItemStack item = player.getItemBySlot(slot);
            // Empty, unbreakable or undamaged items are skipped before any custom data is read.
            if (item.isEmpty() || !item.isDamageableItem() || !item.isDamaged()) continue;

            int magicDur    = getTag(item, TAG_MAGIC_DUR);
            int draconicDur = getTag(item, TAG_DRACONIC_DUR);
            if (magicDur == 0 && draconicDur == 0) continue;

            float cancel = 0f;
            if (magicDur    > 0) cancel += MAGIC_DUR_CANCEL;
            if (draconicDur > 0) cancel += DRACONIC_DUR_CANCEL;

            // The interval is derived from the combined cancel value as a multiple of 4, so every
            // interval falls on the every-4th gate. Magic alone gives 4*round(1/0.25)=16, so one
            // point every 16 ticks. Draconic alone gives 8. Both give 0.75 and 4*round(1.33)=4.
            // cancel is never 0 here because of the skip above.
            int restoreInterval = 4 * Math.max(1, Math.round(1.0f / cancel));
            if (tick % restoreInterval == 0) {
                // Exactly one point per matching tick, clamped so damage never goes below 0.
                item.setDamageValue(Math.max(0, item.getDamageValue() - 1));
            }
        }
    }

    // ── Attribute modifiers ───────────────────────────────────────────────────

    private static void applyRiftToughnessAttribute(ItemStack stack) {
        // A stack without the component starts from an empty modifier list. The new modifier is
        // added to the existing entries.
        ItemAttributeModifiers existing = stack.getOrDefault(
            DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        // The identifier is fixed and the same for every item.
        Identifier id = Identifier.fromNamespaceAndPath("adventurermod", "rift_toughness_crystal");
        AttributeModifier modifier = new AttributeModifier(
            id, RIFT_TOUGH_BONUS, AttributeModifier.Operation.ADD_VALUE);
        ItemAttributeModifiers updated = existing.withModifierAdded(
            Attributes.ARMOR_TOUGHNESS, modifier, EquipmentSlotGroup.ARMOR);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, updated);
    }

    /**
     * Same pattern as the Rift method, but adds ATTACK_DAMAGE for the main-hand slot group.
     */
    private static void applyVolatileDamageAttribute(ItemStack stack) {
        ItemAttributeModifiers existing = stack.getOrDefault(
            DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        Identifier id = Identifier.fromNamespaceAndPath("adventurermod", "volatile_damage_crystal");
        AttributeModifier modifier = new AttributeModifier(
            id, VOLATILE_DMG_BONUS, AttributeModifier.Operation.ADD_VALUE);
        ItemAttributeModifiers updated = existing.withModifierAdded(
            Attributes.ATTACK_DAMAGE, modifier, EquipmentSlotGroup.MAINHAND);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, updated);
    }

    /**
     * Adds MINING_EFFICIENCY for the main-hand slot group, matching the Blazing target check for
     * held tools.
     */
    private static void applyBlazingEfficiencyAttribute(ItemStack stack) {
        ItemAttributeModifiers existing = stack.getOrDefault(
            DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        Identifier id = Identifier.fromNamespaceAndPath("adventurermod", "blazing_efficiency_crystal");
        AttributeModifier modifier = new AttributeModifier(
            id, BLAZING_EFF_BONUS, AttributeModifier.Operation.ADD_VALUE);
        ItemAttributeModifiers updated = existing.withModifierAdded(
            Attributes.MINING_EFFICIENCY, modifier, EquipmentSlotGroup.MAINHAND);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, updated);
    }

    // ── NBT helpers ───────────────────────────────────────────────────────────

    private static void applyUpgradeTag(ItemStack stack, String key) {
        // copyTag returns a separate tag. The edited copy must be stored back as a new CustomData
        // for the change to take effect.
        CustomData existing = stack.getOrDefault(
                DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag root = existing.copyTag();
        // getCompound returns an Optional, so a root entry of another type falls back to a fresh
        // compound.
        CompoundTag mod  = root.contains(TAG_ROOT) ? root.getCompound(TAG_ROOT).orElse(new CompoundTag()) : new CompoundTag();
        // A missing key counts as 0, so the first application stores 1.
        mod.putInt(key, mod.getInt(key).orElse(0) + 1);
        root.put(TAG_ROOT, mod);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
    }

    /**
     * Returns 0 when there is no custom data, no mod compound, or no such key. Callers can compare
     * against 0 without null checks.
     */
    public static int getTag(ItemStack stack, String key) {
        CustomData cd = stack.get(DataComponents.CUSTOM_DATA);
        if (cd == null) return 0;
        // Every read copies the whole custom tag. The tooltip rebuild does this seven times per
        // call.
        CompoundTag root = cd.copyTag();
        if (!root.contains(TAG_ROOT)) return 0;
        return root.getCompound(TAG_ROOT).orElse(new CompoundTag()).getInt(key).orElse(0);
    }

    // ── Static API helpers ────────────────────────────────────────────────────

    public static int   getVolatileDamage(ItemStack stack)       { return getTag(stack, TAG_VOLATILE_DMG) * VOLATILE_DMG_BONUS; }
    /**
     * Returns the raw sum, 0, 0.25, 0.5 or 0.75, without the 0.95 cap that interceptItemDamage
     * applies.
     */
    public static float getTotalDurabilityBonus(ItemStack stack) {
        float cancel = 0f;
        if (getTag(stack, TAG_MAGIC_DUR)    > 0) cancel += MAGIC_DUR_CANCEL;
        if (getTag(stack, TAG_DRACONIC_DUR) > 0) cancel += DRACONIC_DUR_CANCEL;
        return cancel;
    }
    /**
     * Counter times 5.0. With a counter of 0 or 1 this is 0.0 or 5.0.
     */
    public static float getBlazingEfficiency(ItemStack stack)    { return getTag(stack, TAG_BLAZING_EFF)  * BLAZING_EFF_BONUS; }
    /**
     * Counter times 4, matching the Rift modifier amount.
     */
    public static int   getRiftToughness(ItemStack stack)        { return getTag(stack, TAG_RIFT_TOUGH)   * RIFT_TOUGH_BONUS; }

    // ── FX ────────────────────────────────────────────────────────────────────

    private static void playAnvilEffects(ServerPlayer sp, BlockHitResult hit, Level world) {
        // A null player makes the sound go to everyone nearby, including the clicking player.
        world.playSound(null, hit.getBlockPos(), SoundEvents.ANVIL_USE, SoundSource.BLOCKS, 1f, 1f);
        // Twenty particles spread a little above the center of the anvil's top face.
        if (world instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.ENCHANTED_HIT,
                hit.getBlockPos().getX() + 0.5, hit.getBlockPos().getY() + 1.1,
                hit.getBlockPos().getZ() + 0.5, 20, 0.3, 0.1, 0.3, 0.3);
        }
    }

    /**
     * Only the stack's ATTRIBUTE_MODIFIERS component is checked. A stack without it counts as no
     * weapon.
     */
    private static boolean hasAttackDamageValue(ItemStack stack) {
        ItemAttributeModifiers attrs = stack.getOrDefault(
                DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        // slot().test accepts any slot group that includes the main hand, not only the exact
        // MAINHAND group.
        for (ItemAttributeModifiers.Entry entry : attrs.modifiers()) {
            if (entry.attribute() == Attributes.ATTACK_DAMAGE
                    && entry.slot().test(EquipmentSlot.MAINHAND)) return true;
        }
        return false;
    }

    private static boolean hasMiningValue(ItemStack stack) {
        // Swords may carry a TOOL component, so the sword tag is excluded to keep them out of the
        // Blazing upgrade.
        return stack.has(DataComponents.TOOL) && !stack.is(ItemTags.SWORDS);
    }

    /**
     * Armor is decided only by the four vanilla armor item tags, one per worn slot.
     */
    private static boolean isArmor(ItemStack stack) {
        return stack.is(ItemTags.HEAD_ARMOR)  || stack.is(ItemTags.CHEST_ARMOR)
            || stack.is(ItemTags.LEG_ARMOR)   || stack.is(ItemTags.FOOT_ARMOR);
    }
}
