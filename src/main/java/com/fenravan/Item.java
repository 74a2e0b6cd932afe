/*
 * Item is a plain holder for one item's two images and its display strings, which the list
 * adapters read. Every field is null until it is set. The int setters store String.valueOf of
 * their argument, so setLevel(3) and setLevel("3") leave the same value and setKind(-1) stores
 * "-1". A field that was never set shows as the text null when an adapter concatenates it, for
 * example " durability:null".
 */
package com.fenravan;

import android.graphics.Bitmap;

public final class Item {
    private Bitmap image1;
    private Bitmap image2;
    private String name;
    private String level;
    private String itemId;
    private String title;
    private String durability;
    private String undefined;
    private String kind;
    private String extra;
    /**
     * rarity is kept as a string; ItemStatusAdapter compares it with "1" to "4" to choose the name
     * color.
     */
    private String rarity;

    public final void setImage1(Bitmap image1) {
        this.image1 = image1;
    }

    public final Bitmap getImage1() {
        return image1;
    }

    public final void setImage2(Bitmap image2) {
        this.image2 = image2;
    }

    public final Bitmap getImage2() {
        return image2;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setLevel(int level) {
        this.level = String.valueOf(level);
    }

    public final void setLevel(String level) {
        this.level = level;
    }

    public final String getLevel() {
        return level;
    }

    public final void setItemId(int itemId) {
        this.itemId = String.valueOf(itemId);
    }

    public final String getItemId() {
        return itemId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final void setDurability(String durability) {
        this.durability = durability;
    }

    public final String getDurability() {
        return durability;
    }

    public final void setUndefined(int undefined) {
        this.undefined = String.valueOf(undefined);
    }

    public final String getUndefined() {
        return undefined;
    }

    public final void setKind(int kind) {
        this.kind = String.valueOf(kind);
    }

    public final String getKind() {
        return kind;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getExtra() {
        return extra;
    }
    
    public final void setRarity(String rarity) {
        this.rarity = rarity;
    }

    public final String getRarity() {
        return rarity;
    }
}
