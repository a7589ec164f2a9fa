package com.example;

// Tier-3 skills. A player without one has a null tier-3 skill.
public enum Skill {
    BLACKSMITH
}
