/*
 * Item click listener for OpenScreen's list; it keeps the tapped row in the static
 * OpenScreen.selectedItem, where any code with access to OpenScreen can read it.
 */
package com.fenravan;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener 
{
	final OpenScreen owner;
	String dialogItems[];

	ItemClickListener(final OpenScreen owner)
	{
		this.owner = owner;
        // dialogItems holds the four labels from the use, putaway, drop and cancel string
        // resources, read once when the listener is built.
        dialogItems = new String[] { owner.getString(R.string.dialog_ItemScreen_use), owner.getString(R.string.dialog_ItemScreen_putaway), owner.getString(R.string.dialog_ItemScreen_drop), owner.getString(R.string.dialog_ItemScreen_cancel) };
	}

	/**
	 * Stores the tapped item in the static selectedItem. Nothing else happens on the click.
	 */
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		OpenScreen.selectedItem = (Item)parent.getItemAtPosition(position);
		String name = OpenScreen.selectedItem.getName();
		String title = OpenScreen.selectedItem.getTitle();
	}
}
