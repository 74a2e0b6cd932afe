/*
 * On a tap in EtcScreen's recipe list, the tapped Item is stored as selectedRecipe and a dialog is
 * shown with the recipe name as its title. The message lists each positive taste bonus from
 * recipeInfoTable columns 9 to 13, then a blank line, then the ingredient names taken from the
 * title's comma-separated list. The only button is OK, handled by ItemInfoDialogClickListener.
 */
package com.fenravan;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.StringTokenizer;

final class ItemInfoClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	ItemInfoClickListener(final EtcScreen screen)
	{
		this.screen = screen;
		// The four labels are resolved once from the screen's resources when the listener is
		// built.
		actions = (new String[] {
			screen.getString(R.string.dialog_ItemScreen_use),screen.getString(R.string.dialog_ItemScreen_putaway),screen.getString(R.string.dialog_ItemScreen_drop), screen.getString(R.string.dialog_ItemScreen_cancel)
		});
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int position, long id)
	{
		screen.selectedRecipe = (Item)adapterview.getItemAtPosition(position);
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(screen.activity);
		String titleText = screen.selectedRecipe.getName();
		screen.selectedRecipe.getTitle();
		int itemId = Integer.parseInt(screen.selectedRecipe.getItemId());
		// getExtra must parse as an integer; here the value is only written to the debug log.
		int inventoryId = Integer.parseInt(screen.selectedRecipe.getExtra());
		// The title holds comma-separated indices into dashiTable, and column 4 is the name
		// resource. For example, "3,7" lists two ingredients. Empty fields are dropped by the
		// tokenizer, and "null" tokens are skipped.
		StringTokenizer tokenizer = new StringTokenizer(screen.selectedRecipe.getTitle(), ",");
		String ingredientsText = (new StringBuilder(String.valueOf(EtcScreen.appContext.getResources().getString(R.string.recipe_zairyo)))).append(":\n\n").toString();
		while(tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if(!token.equals(null) && !token.equals("null"))
			{
				// Each token is parsed as a dashiTable row, so a token that isn't a number throws
				// NumberFormatException.
				ingredientsText = (new StringBuilder(String.valueOf(ingredientsText))).append(EtcScreen.appContext.getResources().getString(EtcScreen.dashiTable[Integer.parseInt(token)][4])).append("\n").toString();
				Log.d("ItemScreen", (new StringBuilder("材料読み込み:")).append(token).toString());
			}
		}
		String bonusText;
		Log.d("ItemScreen", (new StringBuilder("inventory_id:")).append(inventoryId).toString());
			bonusText = "";

		// A bonus line is added only for a value above zero: column 9 holding 3 adds the
		// taste_koku label followed by "+3". When no column is positive, the message starts with a
		// blank line.
		if(EtcScreen.recipeInfoTable[itemId][9] > 0)
		{
			bonusText = (new StringBuilder(String.valueOf(bonusText))).append(EtcScreen.appContext.getResources().getString(R.string.taste_koku)).append("+").append(EtcScreen.recipeInfoTable[itemId][9]).append("\n").toString();
		}
		if(EtcScreen.recipeInfoTable[itemId][10] > 0)
		{
			bonusText = (new StringBuilder(String.valueOf(bonusText))).append(EtcScreen.appContext.getResources().getString(R.string.taste_kire)).append("+").append(EtcScreen.recipeInfoTable[itemId][10]).append("\n").toString();
		}
		if(EtcScreen.recipeInfoTable[itemId][11] > 0)
		{
			bonusText = (new StringBuilder(String.valueOf(bonusText))).append(EtcScreen.appContext.getResources().getString(R.string.taste_fukami)).append("+").append(EtcScreen.recipeInfoTable[itemId][11]).append("\n").toString();
		}
		if(EtcScreen.recipeInfoTable[itemId][12] > 0)
		{
			bonusText = (new StringBuilder(String.valueOf(bonusText))).append(EtcScreen.appContext.getResources().getString(R.string.taste_umami)).append("+").append(EtcScreen.recipeInfoTable[itemId][12]).append("\n").toString();
		}
		if(EtcScreen.recipeInfoTable[itemId][13] > 0)
		{
			bonusText = (new StringBuilder(String.valueOf(bonusText))).append(EtcScreen.appContext.getResources().getString(R.string.taste_kaori)).append("+").append(EtcScreen.recipeInfoTable[itemId][13]).append("\n").toString();
		}
		builder.setTitle(titleText);
		// The message is the bonus lines, a line break, then the ingredient heading and names.
		builder.setMessage((new StringBuilder(String.valueOf(bonusText))).append("\n").append(ingredientsText).toString());
		// OK is a neutral button, and its listener only logs the click.
		builder.setNeutralButton(screen.getString(R.string.button_ok), new ItemInfoDialogClickListener(this));
		builder.create();
		builder.show();
	}

	final EtcScreen screen;
	String actions[];
}
