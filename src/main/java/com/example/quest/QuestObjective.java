/*
 * Holds a quest objective as a type plus an unmodifiable list of target-id/amount requirements.
 * The constructor rejects null or empty lists, so the first-requirement accessors always have an
 * element to read. Static factories build one- or two-requirement objectives for each objective
 * type.
 */
package com.example.quest;

import java.util.List;

/** Objective definition for a random quest. Needs at least one requirement. */
public final class QuestObjective {
    public record Requirement(String targetId, int amount) {}
    public final QuestObjectiveType type;
    public final List<Requirement> requirements;

    public QuestObjective(QuestObjectiveType type, List<Requirement> requirements) {
        if (requirements == null || requirements.isEmpty()) {
            throw new IllegalArgumentException("QuestObjective needs at least one requirement");
        }
        this.type = type;
        // List.copyOf takes an unmodifiable snapshot, so later changes to the caller's list don't
        // reach this objective. It throws NullPointerException if any element is null.
        this.requirements = List.copyOf(requirements);
    }

    /**
     * Reads only the first requirement. For retrieveItems("a", 2, "b", 3) this returns "a" and
     * amount() returns 2, so callers must check isMultiRequirement to see the second pair.
     */
    public String targetId() { return requirements.get(0).targetId(); }
    public int amount() { return requirements.get(0).amount(); }
    public boolean isMultiRequirement() { return requirements.size() > 1; }

    public static QuestObjective retrieveItem(String itemId, int amount) {
        return new QuestObjective(QuestObjectiveType.RETRIEVE_ITEM, List.of(new Requirement(itemId, amount)));
    }

    /** "Retrieve 2 diamonds and 3 iron ingots" variant. */
    public static QuestObjective retrieveItems(String item1, int amount1, String item2, int amount2) {
        return new QuestObjective(QuestObjectiveType.RETRIEVE_ITEM, List.of(
            new Requirement(item1, amount1),
            new Requirement(item2, amount2)
        ));
    }

    public static QuestObjective killMob(String mobTypeId, int amount) {
        return new QuestObjective(QuestObjectiveType.KILL_MOB, List.of(new Requirement(mobTypeId, amount)));
    }

    /** Attack N mobs of this type. */
    public static QuestObjective attackMob(String mobTypeId, int amount) {
        return new QuestObjective(QuestObjectiveType.ATTACK_MOB, List.of(new Requirement(mobTypeId, amount)));
    }

    /** "Kill 3 spiders and 4 zombies" variant. */
    public static QuestObjective killMobs(String type1, int amount1, String type2, int amount2) {
        return new QuestObjective(QuestObjectiveType.KILL_MOB, List.of(
            new Requirement(type1, amount1),
            new Requirement(type2, amount2)
        ));
    }

    public static QuestObjective findNaturalStructure(String structureKey) {
        // The structure key is used as the target id with a fixed amount of 1.
        return new QuestObjective(QuestObjectiveType.FIND_STRUCTURE_NATURAL, List.of(new Requirement(structureKey, 1)));
    }

    public boolean isStructureObjective() {
        return type == QuestObjectiveType.FIND_STRUCTURE_NATURAL;
    }
}
