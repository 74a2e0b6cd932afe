package com.fenravan;

import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ListView;

final class DropItemDialogListener implements DialogInterface.OnClickListener
{
	private final int kind;
	private final int index;
	private final AdapterView listView;
	private final int position;
	final ItemDetailClickListener owner;

	DropItemDialogListener(final ItemDetailClickListener owner, int kind, int index, AdapterView listView, int position)
	{
		this.owner = owner;
		this.kind = kind;
		this.index = index;
		this.listView = listView;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// Kind 4 is deleted through deleteItem, and every other kind through deleteDashi.
		if (kind != 4)
			ItemScreen.gameState.deleteDashi(index);
		else
			ItemScreen.gameState.deleteItem(index);

		// The stored row is deleted first, and then the entry at the clicked position is removed
		// from the adapter.
		ListView list = (ListView)listView;
		Item ingredientItem = (Item)list.getItemAtPosition(position);
		ItemRowAdapter adapter = (ItemRowAdapter)list.getAdapter();
		adapter.remove(ingredientItem);
	}
}
