/*
 * Holds the mod's per-player state: magic XP, adventurer level, XP toward the next level and an
 * optional tier-3 skill. It converts to and from an NBT compound for saving and loading.
 */
package com.example;

import net.minecraft.nbt.CompoundTag;

public class PlayerData {
    public int magicXp;
    // Adventurer level and the XP gathered towards the next one.
    public int level;
    public int levelXp;
    /**
     * Null means the player has no tier-3 skill.
     */
    private Skill skillTier3;

    public Skill getSkillTier3() { return skillTier3; }
    public void setSkillTier3(Skill skill) { skillTier3 = skill; }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("magicXp", magicXp);
        tag.putInt("level", level);
        tag.putInt("levelXp", levelXp);
        // No skill is stored as a missing key.
        if (skillTier3 != null) tag.putString("skillTier3", skillTier3.name());
        return tag;
    }

    public static PlayerData fromNbt(CompoundTag tag) {
        PlayerData data = new PlayerData();
        data.magicXp = tag.getIntOr("magicXp", 0);
        // Missing numeric keys load as 0, the same values a fresh PlayerData holds.
        data.level = tag.getIntOr("level", 0);
        data.levelXp = tag.getIntOr("levelXp", 0);
        String skill = tag.getStringOr("skillTier3", "");
        // A stored name must match a Skill constant exactly, because Enum.valueOf throws for any
        // other name.
        data.skillTier3 = skill.isEmpty() ? null : Skill.valueOf(skill);
        return data;
    }
}
