/*
 * Equips the selected inventory item. It reads the item's kind from ItemScreen.itemCatalog column
 * 3, opens a writable SQLCipher database and looks for an ITEM_INVENTORY row of that kind that is
 * already equipped. If one exists, that row is set to equip false and its list row is reset to
 * title "0" with no image. Then the selected row, owner.screen.lastItem, is set to equip true and
 * shown with title "1" and useDialogBitmap. Both branches invalidate the list views and close the
 * cursor and the database.
 */
package com.fenravan;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListView;

import net.sqlcipher.database.SQLiteDatabase;

final class EquipDialogListener implements DialogInterface.OnClickListener
{
	private final int itemId;
	private final AdapterView listView;
	final ItemDetailClickListener owner;

	EquipDialogListener(final ItemDetailClickListener owner, final int itemId, final AdapterView listView)
	{
		this.owner = owner;
		this.itemId = itemId;
		this.listView = listView;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		final int itemKind = ItemScreen.itemCatalog[itemId][3];
		final int itemSpec = ItemScreen.itemCatalog[itemId][6];
		// lastItem's extra holds the inventory row id as a decimal string; a non-numeric value
		// throws NumberFormatException before the database is opened.
		final int inventoryId = Integer.parseInt(owner.screen.lastItem.getExtra());
		final SQLiteDatabase updateDatabase = ItemScreen.gameState.getWritableDatabase("YOUR_DB_PASSPHRASE");
		final Cursor equippedCursor = updateDatabase.rawQuery("select * from ITEM_INVENTORY where equip = 1" + " and kind = " + itemKind + ";",  null);
		equippedCursor.moveToFirst();
		Log.d("ItemScreen", "item_name" + ItemScreen.itemCatalog[itemId][4] + " item_kind:" + itemKind + " item_spec: " + itemSpec + " inventory_id: " + inventoryId);
		if (equippedCursor.getCount() != 0)
		{
			// Unequip the item of the same kind that is currently equipped
			equippedCursor.moveToFirst();
			ContentValues replaceValues = new ContentValues();
			replaceValues.put("equip", false);
			// Only the first matching row is unequipped, and its column 0 is used as the row id.
			updateDatabase.update("ITEM_INVENTORY", replaceValues, "id=?", new String[] { String.valueOf(equippedCursor.getInt(0)) });
			for (int i = 0; i < listView.getCount(); i++)
			{
				final Item checkItem = (Item)listView.getItemAtPosition(i);
				// List rows are matched by comparing their extra string with that id, and the loop
				// stops at the first match.
				if (checkItem.getExtra().equals(String.valueOf(equippedCursor.getInt(0))))
				{
					checkItem.setTitle("0");
					checkItem.setImage1(null);
					ListView list = (ListView)owner.screen.findViewById(R.id.list_item);
					list.invalidateViews();
					break;
				}
			}
			Log.d("ItemScreen", "item_kind:" + itemKind);
			ContentValues equipValues = new ContentValues();
			equipValues.put("equip", true);
			updateDatabase.update("ITEM_INVENTORY", equipValues, "id=?", new String[] { String.valueOf(inventoryId) });
			owner.screen.lastItem.setTitle("1");
			owner.screen.lastItem.setImage1(ItemScreen.useDialogBitmap);
			ListView list = (ListView)owner.screen.findViewById(R.id.list_item);
			list.invalidateViews();
			equippedCursor.close();
			updateDatabase.close();
			owner.screen.lastItem.setImage1(ItemScreen.useDialogBitmap);
		}
		else
		{
			equippedCursor.moveToFirst();
			ContentValues replaceValues = new ContentValues();
			replaceValues.put("equip", true);
			updateDatabase.update("ITEM_INVENTORY", replaceValues, "id=?", new String[] { String.valueOf(inventoryId) });
			owner.screen.lastItem.setTitle("1");
			owner.screen.lastItem.setImage1(ItemScreen.useDialogBitmap);
			ListView list = (ListView)owner.screen.findViewById(R.id.list_item);
			list.invalidateViews();
			Log.d("ItemScreen", "default");
			equippedCursor.close();
			updateDatabase.close();
		}
	}
}
