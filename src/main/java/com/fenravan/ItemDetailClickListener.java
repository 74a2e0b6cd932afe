/*
 * On a tap in the item list, the tapped Item is stored on the screen as lastItem and an
 * AlertDialog describing it is built. The title is the item name plus a rarity label. The body
 * depends on the category parsed from getDurability: category 4 shows a comment chosen by kind and
 * a percentage from itemCatalog, and categories 1 to 3 show a scrolling list of taste values from
 * masterTable. Every dialog gets drop and cancel buttons, and category 4 also gets use or
 * put-away. The Item's string fields are parsed with Integer.parseInt, so a non-numeric value
 * throws NumberFormatException.
 */
package com.fenravan;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

final class ItemDetailClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	ItemDetailClickListener(final ItemScreen itemscreen)
	{
		screen = itemscreen;
		// The four button labels are resolved once from the screen's resources when the listener
		// is built.
		actions = (new String[] {
			screen.getString(R.string.dialog_ItemScreen_use),screen.getString(R.string.dialog_ItemScreen_putaway),screen.getString(R.string.dialog_ItemScreen_drop), screen.getString(R.string.dialog_ItemScreen_cancel)
		});
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The tapped item is kept on the screen as lastItem before the dialog is built.
		screen.lastItem = (Item)parent.getItemAtPosition(position);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(screen.hostActivity);
		String titleText = screen.lastItem.getName();
		// The title field doubles as an equip flag: "0" selects the use button below, and any
		// other value selects put-away.
		String equipFlag = screen.lastItem.getTitle();
		// itemId indexes itemCatalog and masterTable; inventoryId is passed to the drop listener.
		int itemId = Integer.parseInt(screen.lastItem.getItemId());
		int inventoryId = Integer.parseInt(screen.lastItem.getExtra());
		int kind = Integer.parseInt(screen.lastItem.getKind());
		int category = Integer.parseInt(screen.lastItem.getDurability());
		String message2;
		Log.d("ItemScreen", (new StringBuilder("inventory_id:")).append(inventoryId).toString());
		String message3 = "";
		// A null rarity adds no suffix. Values 1 to 4 map to the four rarity strings, so rarity 3
		// gives the name followed by item_rare_super_rare; 0, negative or larger values add
		// nothing.
		if(screen.lastItem.getRarity() != null)
		{
			int rarity = Integer.parseInt(screen.lastItem.getRarity());
			if(rarity > 0)
			{
				switch(rarity)
				{
				case 1:
					message3 = screen.getResources().getString(R.string.item_rare_uncommon);
					break;

				case 2:
					message3 = screen.getResources().getString(R.string.item_rare_rare);
					break;

				case 3:
					message3 = screen.getResources().getString(R.string.item_rare_super_rare);
					break;

				case 4:
					message3 = screen.getResources().getString(R.string.item_rare_legend);
					break;

				default:
					message3 = "";
					break;
				}
			}
		}
		builder.setTitle((new StringBuilder(String.valueOf(titleText))).append(message3).toString());
		// A category outside 1 to 4 falls to default, leaving a dialog with only the title and the
		// drop and cancel buttons.
		switch(category)
		{
		
		default:
			break;
		case 4:
			message2 = null;
			// Column 6 of itemCatalog is shown as a percentage after the kind comment.
			int percent = ItemScreen.itemCatalog[itemId][6];
			switch(kind)
			{
			case 1:
				message2 = screen.getResources().getString(R.string.item_comment_nabe);
				break;
			case 2:
				message2 = screen.getResources().getString(R.string.item_comment_ladel);
				break;
			case 3:
				message2 = screen.getResources().getString(R.string.item_comment_sponge);
				break;

			default:
				message2 = null;
				break;
			}
			// With kind 2 and a column-6 value of 40, the message is the item_comment_ladel string
			// followed by " 40%".
			message3 = (new StringBuilder(String.valueOf(message2))).append(" ").append(percent).append("%").toString();
			builder.setMessage(message3);
			break;
		case 1: 
		case 2: 
		case 3: 
			// Resetting the title drops any rarity suffix for categories 1–3.
			builder.setTitle(titleText);
			// masterTable columns 7 to 19 are listed one per line, each after its taste label and
			// " : ", with a blank line after column 11 and after column 16.
			message2 = (new StringBuilder(String.valueOf(ItemScreen.appContext.getResources().getString(R.string.taste_sanmi)))).append(" : ").append(ItemScreen.masterTable[itemId][7]).append("\n").toString
					().concat(String.valueOf(String.valueOf((new StringBuilder(String.valueOf(ItemScreen.appContext.getResources().getString(R.string.taste_kumi)))).append(" : ").append(ItemScreen.masterTable[itemId][8]).append("\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_amami)).append(" : ").append(ItemScreen.masterTable[itemId][9]).append("\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_karami)).append(" : ").append(ItemScreen.masterTable[itemId][10]).append
							("\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_siomi)).append(" : ").append(ItemScreen.masterTable[itemId][11]).append("\n\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_koku)).append(" : ").append(ItemScreen.masterTable[itemId][12]).append("\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_kire)).append(" : ").append(ItemScreen.masterTable[itemId][13]).append("\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_fukami)).append(" : ").append(ItemScreen.masterTable[itemId][14]).append
							("\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_umami)).append(" : ").append(ItemScreen.masterTable[itemId][15]).append("\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_kaori)).append(" : ").append(ItemScreen.masterTable[itemId][16]).append("\n\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_oil)).append(" : ").append(ItemScreen.masterTable[itemId][17]).append("\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_kusami)).append(" : ").append(ItemScreen.masterTable[itemId][18]).append
								("\n").append(ItemScreen.appContext.getResources().getString(R.string.taste_aku)).append(" : ").append(ItemScreen.masterTable[itemId][19]))));
			// The scroll view lets long stat text scroll inside the dialog.
			TextView textview = new TextView(screen);
			// The same layoutparams, with margins of 30 left and right and 10 at the bottom, are
			// set on both the text and the scroll view.
			textview.setTextColor(Color.WHITE);
			textview.setText(message2);
			LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutparams.setMargins(30, 0, 30, 10);
			textview.setLayoutParams(layoutparams);
			// The ScrollView and LinearLayout are built on the application context, while the
			// TextView uses the screen.
			ScrollView scrollview = new ScrollView(ItemScreen.appContext);
			LinearLayout linearlayout = new LinearLayout(ItemScreen.appContext);
			linearlayout.addView(textview);
			linearlayout.setOrientation(LinearLayout.VERTICAL);
			scrollview.setLayoutParams(layoutparams);
			scrollview.addView(linearlayout);
			builder.setView(scrollview);
			break;
		}
		// Only category 4 gets a positive button. A title of "0" gets use; any other title gets
		// put-away.
		if(category == 4)
			if(equipFlag.equals("0"))
				builder.setPositiveButton(screen.getString(R.string.dialog_ItemScreen_use), new EquipDialogListener(this, itemId, parent));
			else
				builder.setPositiveButton(screen.getString(R.string.dialog_ItemScreen_putaway), new UnequipDialogListener(this, itemId));
		
		
		// Drop and cancel are offered for every category.
		builder.setNeutralButton(screen.getString(R.string.dialog_ItemScreen_drop), new DropItemDialogListener(this, category, inventoryId, parent, position));
		// Cancel and drop receive this listener, so they can reach the screen and its lastItem.
		builder.setNegativeButton(screen.getString(R.string.dialog_ItemScreen_cancel), new NegativeClickListener(this));
		builder.create();
		builder.show();
	}

	final ItemScreen screen;
	String actions[];
}
