package com.fenravan;

import org.andengine.entity.sprite.Sprite;

public final class Stage {
    String label;
    int id;
    int group;
    int slot;
    int cost;
    int attack;
    int speed;
    int defense;
    int health;
    boolean selected;
    Sprite sprite;

    /**
     * stats index 2 is skipped. texts needs at least 10 entries because only texts[9] is read.
     */
    public Stage(int[] stats, String[] texts) {
        id = stats[0];
        group = stats[1];
        slot = stats[3];
        cost = stats[4];
        attack = stats[5];
        speed = stats[6];
        defense = stats[7];
        health = stats[8];
        label = texts[9];
        selected = false;
        sprite = null;
    }
}
