/*
 * Stage copies its fields from a parallel int array and String array. stats[2] is not read, and
 * birthday comes from texts[9]. Every new stage starts unselected and has no AndEngine sprite.
 */
package com.fenravan;

import org.andengine.entity.sprite.Sprite;

public final class Stage {
    String birthday;
    int id;
    int dashiId;
    int quantity;
    int corruption;
    int dirt;
    int umamiOffset;
    int kaoriOffset;
    int timeOffset;
    boolean selected;
    Sprite sprite;

    public Stage(int[] stats, String[] texts) {
        id = stats[0];
        dashiId = stats[1];
        quantity = stats[3];
        corruption = stats[4];
        dirt = stats[5];
        umamiOffset = stats[6];
        kaoriOffset = stats[7];
        timeOffset = stats[8];
        birthday = texts[9];
        selected = false;
        sprite = null;
    }
}
