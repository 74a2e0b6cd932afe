/*
 * Unequips the selected item. It parses the inventory id from owner.screen.lastItem's extra
 * string, sets equip false on that ITEM_INVENTORY row and marks the list row with title "0". It
 * then invalidates the list views, closes the cursor and database, and finally clears the row
 * image.
 */
package com.fenravan;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.widget.ListView;

import net.sqlcipher.database.SQLiteDatabase;

final class UnequipDialogListener implements DialogInterface.OnClickListener
{
	final ItemDetailClickListener owner;

	private final int itemId;

	UnequipDialogListener(final ItemDetailClickListener owner, final int itemId)
	{
		this.owner = owner;
		this.itemId = itemId;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// A non-numeric extra throws NumberFormatException before any database work.
		final int inventoryId = Integer.parseInt(owner.screen.lastItem.getExtra());
		final SQLiteDatabase updateDatabase = ItemScreen.gameState.getWritableDatabase("YOUR_DB_PASSPHRASE");
		final Cursor equippedCursor = updateDatabase.rawQuery("select * from ITEM_INVENTORY where equip = 1" + " and kind = " + ItemScreen.itemCatalog[itemId][3] + ";",  null);
		equippedCursor.moveToFirst();
		ContentValues replaceValues = new ContentValues();
		replaceValues.put("equip", false);
		// The update matches on id, so only the selected row changes, whatever other rows of its
		// kind are equipped.
		updateDatabase.update("ITEM_INVENTORY", replaceValues, "id=?", new String[] { String.valueOf(inventoryId) });
		// Title "0" and a null image show the unequipped state.
		owner.screen.lastItem.setTitle("0");
		ListView list = (ListView)owner.screen.findViewById(R.id.list_item);
		list.invalidateViews();
		Log.d("ItemScreen", "default");
		equippedCursor.close();
		updateDatabase.close();
		owner.screen.lastItem.setImage1(null);
	}
}
