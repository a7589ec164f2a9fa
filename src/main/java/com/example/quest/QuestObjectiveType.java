package com.example.quest;

/**
 * Only FIND_STRUCTURE_NATURAL makes isStructureObjective() return true.
 */
public enum QuestObjectiveType {
    /** Collect 1 or 2 different items. */
    RETRIEVE_ITEM,
    /** Kill 1 or 2 different mob types. */
    KILL_MOB,
    /** Attack N mobs. */
    ATTACK_MOB,
    /** Find a naturally generated structure. */
    FIND_STRUCTURE_NATURAL
}
