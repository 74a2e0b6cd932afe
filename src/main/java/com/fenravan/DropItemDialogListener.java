/*
 * Handles the confirm button of a drop dialog. It deletes the inventory row through the shared
 * ItemScreen.gameState, using deleteItem or deleteDashi depending on category. It then removes the
 * same row from the list's ItemRowAdapter, so the view matches storage.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.widget.AdapterView;

final class DropItemDialogListener implements DialogInterface.OnClickListener
{
	private final int category;
	private final int inventoryId;
	private final AdapterView listView;
	private final int position;
	final ItemDetailClickListener owner;

	DropItemDialogListener(final ItemDetailClickListener owner, int category, int inventoryId, AdapterView listView, int position)
	{
		this.owner = owner;
		this.category = category;
		this.inventoryId = inventoryId;
		this.listView = listView;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// Category 4 is deleted through deleteItem, and every other category through deleteDashi.
		if (category != 4)
			ItemScreen.gameState.deleteDashi(inventoryId);
		else
			ItemScreen.gameState.deleteItem(inventoryId);

		// The item is looked up by position before adapter.remove, because the removal would shift
		// the positions that follow.
		Item item = (Item)listView.getItemAtPosition(position);
		ItemRowAdapter adapter = (ItemRowAdapter)listView.getAdapter();
		adapter.remove(item);
	}
}
