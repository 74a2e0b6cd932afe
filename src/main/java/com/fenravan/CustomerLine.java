/*
 * CustomerLine holds one message from a customer's visit: its text, a kind code, the customer's
 * id, and the gold, exp, star and drop values that Customer sums or stores. init sets the text,
 * kind and id and a new timestamp but leaves the reward values alone, so those may be set before
 * or after it. toRow flattens a line into ten strings for storage.
 */
package com.fenravan;

import java.util.Date;

public final class CustomerLine {
    private static String TAG = "CustomerAction";
    private String text;
    private int kind;
    private Date timestamp;
    private int gold;
    private int exp;
    private int dropItem;
    private int rank;
    private int customerId;
    private int star;
    /**
     * rank and extra have no setter, so toRow writes 0 for them on every line.
     */
    private int extra;

    public CustomerLine() {
	kind = 0;
	customerId = 0;
	text = "";
	dropItem = 0;
	rank = 0;
	gold = 0;
	exp = 0;
	star = 0;
	extra = 0;
    }

    public final void init(String intext, int inkind, int cid) {
	text = intext;
	kind = inkind;
        timestamp = new Date();
	customerId = cid;
    }
    
    public final void setExp(int exp) {
        this.exp = exp;
    }

    public final void setGold(int gold) {
        this.gold = gold;
    }

    public final int getGold() {
        return gold;
    }
    public final int getExp() {
        return exp;
    }

    public final void setStar(int star) {
        this.star = star;
    }

    public final void setDropItem(int droppedId) {
	dropItem = droppedId;
    }
    
    public final int getDropItem() {
	return dropItem;
    }

    public final String getText() {
        return text;
    }
    
    public final int getKind() {
        return kind;
    }

    public final String[] toRow() {
        String messageEntry[] = new String[10];
	// Column 0 is always 0, and the timestamp is not written to any column.
	messageEntry[0] = String.valueOf(0);
	messageEntry[1] = String.valueOf(customerId);
        messageEntry[2] = String.valueOf(kind);
        messageEntry[3] = text;
        messageEntry[4] = String.valueOf(dropItem);
        messageEntry[5] = String.valueOf(rank);
        messageEntry[6] = String.valueOf(gold);
        messageEntry[7] = String.valueOf(exp);
        messageEntry[8] = String.valueOf(star);
        messageEntry[9] = String.valueOf(extra);
	return messageEntry;
    }
}
