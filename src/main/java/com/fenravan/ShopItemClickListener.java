/*
 * Tap handler for the shop grid. It reads the tapped Item's numeric fields, rebuilds the static
 * quantity field and opens an AlertDialog whose body depends on the category. Categories 1 to 3
 * show the dashiRows taste values above the quantity field in a scroll view, and category 4 shows
 * a tool label and a percentage from itemRows. The Buy button passes the unit price, category, id,
 * kind and name to ShopBuyClickListener, which reads the quantity back from
 * ShopScreen.quantityInput only when pressed.
 */
package com.fenravan;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * アイテム選択ハンドラ
 *
 */
final class ShopItemClickListener implements AdapterView.OnItemClickListener
{
	final ShopScreen screen;

	/**
	 * Four button captions read from string resources in the constructor.
	 */
	String[] labels = new String[4];

	ShopItemClickListener(ShopScreen shopScreen)
	{
		screen = shopScreen;
		labels[0]= screen.getString(R.string.dialog_ItemScreen_use);
		labels[1]= screen.getString(R.string.dialog_ItemScreen_putaway);
		labels[2]= screen.getString(R.string.dialog_buy);
		labels[3]= screen.getString(R.string.dialog_ItemScreen_cancel);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {

		// アイテムID取得(SQLID)
		Item selectedItem = (Item)parent.getItemAtPosition(position);
		// Stored before any parsing, so it changes even if a parse below throws.
		screen.selectedItem = selectedItem;

		int itemId;	// 検索用ID

		int shelfId;

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(screen.activity);

		String itemName = selectedItem.getName();
		selectedItem.getTitle();

		// The Item keeps its numbers as strings; parseInt throws NumberFormatException on a
		// non-numeric field, which ends the handler before any dialog is built.
		itemId=Integer.parseInt(selectedItem.getItemId());
		//クリックされたアイテムの棚のID
		shelfId=Integer.parseInt(selectedItem.getExtra());

		int kind=Integer.parseInt(selectedItem.getKind());

		// The level field is used as the unit price and the undefined field as the category.
		int unitPrice=Integer.parseInt(selectedItem.getLevel());

		int category=Integer.parseInt(selectedItem.getUndefined());
		Log.d("ItemScreen", "iventory_id:" + shelfId);

		// A new field replaces the static quantityInput on each tap. ShopBuyClickListener reads the
		// quantity from it, so it must exist before the dialog is shown.
		ShopScreen.quantityInput = new EditText(screen);
		// Two digits cap the typed quantity at 99.
		ShopScreen.quantityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)}); //99まで
		ShopScreen.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);


		// Starts at 1, so pressing Buy without typing buys one.
		ShopScreen.quantityInput.setText("1");

		// Case 3 runs into default, whose break only ends the switch, so only categories 1 to 3
		// get the taste panel.
		switch (category)
		{

			case 1:
			case 2:
	        case 3:

	        alertDialogBuilder.setTitle(itemName);
			// Columns 7 to 19 of dashiRows[itemId] are the taste values; itemId is used
			// directly as the row index.
			String comment=ShopScreen.appContext.getResources().getString(R.string.taste_sanmi)+" : "+ShopScreen.dashiRows[itemId][7]+"\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_kumi)+" : "+ShopScreen.dashiRows[itemId][8]+"\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_amami)+" : "+ShopScreen.dashiRows[itemId][9]+"\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_karami)+" : "+ShopScreen.dashiRows[itemId][10]+"\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_siomi)+" : "+ShopScreen.dashiRows[itemId][11]+"\n\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_koku)+" : "+ShopScreen.dashiRows[itemId][12]+"\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_kire)+" : "+ShopScreen.dashiRows[itemId][13]+"\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_fukami)+" : "+ShopScreen.dashiRows[itemId][14]
				+"\n"+ShopScreen.appContext.getResources().getString(R.string.taste_umami)+" : "+ShopScreen.dashiRows[itemId][15]+"\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_kaori)+" : "+ShopScreen.dashiRows[itemId][16]+"\n\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_oil)+" : "+ShopScreen.dashiRows[itemId][17]+"\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_kusami)+" : "+ShopScreen.dashiRows[itemId][18]+"\n"
				+ShopScreen.appContext.getResources().getString(R.string.taste_aku)+" : "+ShopScreen.dashiRows[itemId][19];

	        TextView tasteText = new TextView(screen);
	        tasteText.setTextColor(Color.WHITE);
	        tasteText.setText(comment);

	        //レイアウトのインスタンス生成
		 	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	           LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
	        );

		 	// ScrollViewにMargin設定
			lp.setMargins(30, 0, 30, 10);
			// LinearLayout.LayoutParamsを設定
			tasteText.setLayoutParams(lp);
			// One LayoutParams object, with 30-pixel side margins and 10 below, is shared by the
			// text, the quantity field and the scroll view.
			ShopScreen.quantityInput.setLayoutParams(lp);

			ScrollView scrollView = new ScrollView(ShopScreen.appContext);
			LinearLayout ll = new LinearLayout(ShopScreen.appContext);
			//メッセージとか
			ll.addView(tasteText);
			// The quantity field enters the dialog only here; for category 4 it stays off screen
			// holding "1", so ShopBuyClickListener parses 1.
			ll.addView(ShopScreen.quantityInput);
			ll.setOrientation(LinearLayout.VERTICAL);
			//スクロールビューのレイアウト
            scrollView.setLayoutParams(lp);

			//ScrollViewのサブビューを登録
			scrollView.addView(ll);
			//AlertDialogにセット
			alertDialogBuilder.setView(scrollView);

	        default:
	          break;
	    }


		// Category 4 shows the kind's label for kinds 1 to 3 followed by column 6 of
		// itemRows[itemId]; a value of 15 shows the label then 15%.
		if (category==4)
		{
			String toolLabel=null;
			switch (kind) {
			case 1: toolLabel = screen.getResources().getString(R.string.item_comment_nabe); break;
			case 2: toolLabel = screen.getResources().getString(R.string.item_comment_ladel); break;
			case 3: toolLabel = screen.getResources().getString(R.string.item_comment_sponge); break;

			}
			alertDialogBuilder.setTitle(itemName);

			int percent=ShopScreen.itemRows[itemId][6];
			alertDialogBuilder.setMessage(toolLabel+" "+percent+"%");
		}


		// The buy listener receives the parsed values now, but the quantity only when pressed.
		alertDialogBuilder.setNeutralButton(screen.getString(R.string.dialog_buy),
			new ShopBuyClickListener(this, unitPrice, category, itemId, kind, itemName));


		alertDialogBuilder.setNegativeButton(
			screen.getString(R.string.dialog_ItemScreen_cancel), new ShopBuyCancelListener(this));


		// ダイアログの生成
		alertDialogBuilder.create();
		// ダイアログの表示（show）
		alertDialogBuilder.show();

	}
}
