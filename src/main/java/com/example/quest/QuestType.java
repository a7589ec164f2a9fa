package com.example.quest;

/** Kind of quest giver. The marker is the always-visible name shown over the giver's head. */
public enum QuestType {
    RANDOM("§e?"),
    /** The one story giver of a village. */
    STORY("§6!");

    public final String marker;

    QuestType(String marker) { this.marker = marker; }
}
