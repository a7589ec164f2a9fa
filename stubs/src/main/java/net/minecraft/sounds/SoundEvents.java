// Stand-in for Minecraft's SoundEvents: the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.*;

/**
 * Sounds carry only a name string, where Minecraft's SoundEvent holds an Identifier and an
 * optional range.
 */
public final class SoundEvents {
    public static final SoundEvent PLAYER_ATTACK_SWEEP = new SoundEvent("entity.player.attack.sweep");
    public static final SoundEvent GRINDSTONE_USE = new SoundEvent("block.grindstone.use");
    public static final SoundEvent ANVIL_USE = new SoundEvent("block.anvil.use");
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = new SoundEvent("block.respawn_anchor.charge");
    public static final SoundEvent TOTEM_USE = new SoundEvent("item.totem.use");
    public static final SoundEvent AMETHYST_BLOCK_PLACE = new SoundEvent("block.amethyst_block.place");
    public static final SoundEvent AMETHYST_BLOCK_HIT = new SoundEvent("block.amethyst_block.hit");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("block.amethyst_block.chime");
    public static final SoundEvent END_PORTAL_FRAME_FILL = new SoundEvent("block.end_portal_frame.fill");
    public static final SoundEvent RAVAGER_AMBIENT = new SoundEvent("entity.ravager.ambient");
    public static final SoundEvent RAVAGER_HURT = new SoundEvent("entity.ravager.hurt");
    public static final SoundEvent RAVAGER_DEATH = new SoundEvent("entity.ravager.death");
    public static final SoundEvent RAVAGER_ROAR = new SoundEvent("entity.ravager.roar");
    public static final SoundEvent SNIFFER_STEP = new SoundEvent("entity.sniffer.step");
    public static final SoundEvent IRON_GOLEM_ATTACK = new SoundEvent("entity.iron_golem.attack");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = Holder.direct(new SoundEvent("item.armor.equip_netherite"));
}
