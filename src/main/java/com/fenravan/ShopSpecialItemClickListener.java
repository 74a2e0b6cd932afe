/*
 * Tap handler for the special shop grid. It stores the tapped Item on the screen, parses its
 * numeric fields, rebuilds the static ShopSpecialScreen.editText quantity field and opens an
 * AlertDialog whose body depends on the category. Categories 1 to 3 show taste values from
 * allRows[itemId] above the quantity field; category 4 shows a tool label and a percentage from
 * itemRows, with a rarity word added to the title. Buy is wired to PurchaseConfirmListener and
 * Cancel to NegativeClickListener2.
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
final class ShopSpecialItemClickListener implements AdapterView.OnItemClickListener
{
	final ShopSpecialScreen screen;
	/**
	 * Four button captions read from string resources in the constructor.
	 */
	String[] labels = new String[4];

	ShopSpecialItemClickListener(ShopSpecialScreen shopSpecialScreen)
	{
		screen = shopSpecialScreen;
		labels[0]= screen.getString(R.string.dialog_ItemScreen_use);
		labels[1]= screen.getString(R.string.dialog_ItemScreen_putaway);
		labels[2]= screen.getString(R.string.dialog_buy);
		labels[3]= screen.getString(R.string.dialog_ItemScreen_cancel);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {

		int itemId;	// 検索用ID
		int shelfId;

		// アイテムID取得(SQLID)
		screen.selectedItem = (Item)parent.getItemAtPosition(position);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(screen.activity);
		// selectedCategoryId receives the item's name from getName and serves as the dialog title
		// and the name given to the buy listener.
		String selectedCategoryId = screen.selectedItem.getName();
		screen.selectedItem.getTitle();

		// Each field is a string; parseInt throws NumberFormatException on a non-numeric value,
		// which ends the handler before any dialog is built.
		itemId=Integer.parseInt(screen.selectedItem.getItemId());
		//クリックされたアイテムの棚のID
		shelfId=Integer.parseInt(screen.selectedItem.getExtra());
		int kind=Integer.parseInt(screen.selectedItem.getKind());
		// The level field is read as the price passed to the buy listener.
		int gold = Integer.parseInt(screen.selectedItem.getLevel());

		int category=Integer.parseInt(screen.selectedItem.getUndefined());
		Log.d("ItemScreen", "iventory_id:" + shelfId);

		ShopSpecialScreen.editText = new EditText(screen);
		// Two digits cap the quantity at 99, and the field starts at 1.
		ShopSpecialScreen.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
		ShopSpecialScreen.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		ShopSpecialScreen.editText.setText("1");

		// Case 3 runs into default, whose break only ends the switch, so only categories 1 to 3
		// get the taste panel.
		switch (category)
		{
			case 1:
			case 2:
	        case 3:

		        alertDialogBuilder.setTitle(selectedCategoryId);
				// Columns 7 to 19 of allRows[itemId] appear one per line under their taste labels,
				// with a blank line after columns 11 and 16; itemId is used directly as the row
				// index.
				String comment = ShopSpecialScreen.appContext
						.getResources()
						.getString(R.string.taste_sanmi)+" : "
								+ ShopSpecialScreen.allRows[itemId][7]+"\n"
						+ ShopSpecialScreen.appContext
								.getResources()
								.getString(R.string.taste_kumi)+" : "
										+ ShopSpecialScreen.allRows[itemId][8]+"\n"
						+ ShopSpecialScreen.appContext
								.getResources()
								.getString(R.string.taste_amami)+" : "
										+ ShopSpecialScreen.allRows[itemId][9]+"\n"
						+ ShopSpecialScreen.appContext
								.getResources()
								.getString(R.string.taste_karami)+" : "
										+ ShopSpecialScreen.allRows[itemId][10]+"\n"
						+ ShopSpecialScreen.appContext
								.getResources().getString(R.string.taste_siomi)
								+" : "
								+ ShopSpecialScreen.allRows[itemId][11]+"\n\n"
						+ ShopSpecialScreen.appContext
								.getResources().getString(R.string.taste_koku)
								+" : "
								+ ShopSpecialScreen.allRows[itemId][12]+"\n"
						+ ShopSpecialScreen.appContext.getResources().getString(R.string.taste_kire)+" : "
								+ ShopSpecialScreen.allRows[itemId][13]+"\n"
						+ ShopSpecialScreen.appContext.getResources().getString(R.string.taste_fukami)+" : "
								+ ShopSpecialScreen.allRows[itemId][14]
						+"\n"+ ShopSpecialScreen.appContext.getResources().getString(R.string.taste_umami)+" : "
								+ ShopSpecialScreen.allRows[itemId][15]+"\n"
						+ ShopSpecialScreen.appContext.getResources().getString(R.string.taste_kaori)+" : "
								+ ShopSpecialScreen.allRows[itemId][16]+"\n\n"
						+ ShopSpecialScreen.appContext.getResources().getString(R.string.taste_oil)+" : "
								+ ShopSpecialScreen.allRows[itemId][17]+"\n"
						+ ShopSpecialScreen.appContext.getResources().getString(R.string.taste_kusami)+" : "
								+ ShopSpecialScreen.allRows[itemId][18]+"\n"
						+ ShopSpecialScreen.appContext.getResources().getString(R.string.taste_aku)+" : "
								+ ShopSpecialScreen.allRows[itemId][19];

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
				// One LayoutParams object with 30-pixel side margins and 10 below is shared by the
				// text, the field and the scroll view.
				ShopSpecialScreen.editText.setLayoutParams(lp);

				ScrollView scrollView = new ScrollView(ShopSpecialScreen.appContext);
				LinearLayout ll = new LinearLayout(ShopSpecialScreen.appContext);

				//メッセージとか
				ll.addView(tasteText);
				// The field enters the dialog only here; for category 4 it stays off screen
				// holding "1".
				ll.addView(ShopSpecialScreen.editText);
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

		if (category==4)
		{
			String toolLabel=null;

			switch (kind) {
			case 1: toolLabel = screen.getResources().getString(R.string.item_comment_nabe); break;
			case 2: toolLabel = screen.getResources().getString(R.string.item_comment_ladel); break;
			case 3: toolLabel = screen.getResources().getString(R.string.item_comment_sponge); break;
			}

			String rareString = "";
			// A null rarity leaves the suffix empty; otherwise only 1 to 4 pick a word, so 0,
			// negatives and larger values add nothing.
			if (screen.selectedItem.getRarity() != null)
			{
				int rarity = Integer.parseInt(screen.selectedItem.getRarity());
				if (rarity > 0)
				{
					switch (rarity) {
					case 1:
						rareString = screen.getResources().getString(R.string.item_rare_uncommon);
					break;
					case 2:
						rareString = screen.getResources().getString(R.string.item_rare_rare);
					break;
					case 3:
						rareString = screen.getResources().getString(R.string.item_rare_super_rare);
					break;
					case 4:
						rareString = screen.getResources().getString(R.string.item_rare_legend);
					break;
					}
				}
			}

			// Example: rarity 2 appends the item_rare_rare string straight after the name with no
			// separator; categories 1 to 3 never get this suffix.
			alertDialogBuilder.setTitle(selectedCategoryId+rareString);

			// Column 6 of itemRows[itemId] follows the kind label, which is chosen only for kinds
			// 1 to 3.
			int percent = ShopSpecialScreen.itemRows[itemId][6];
			alertDialogBuilder.setMessage(toolLabel+" "+percent+"%");
		}

		// The quantity is not passed here; it stays in the static editText field created above.
		alertDialogBuilder.setNeutralButton(screen.getString(R.string.dialog_buy),
			new PurchaseConfirmListener(this, gold, category, itemId, kind, selectedCategoryId));

		alertDialogBuilder.setNegativeButton(
				screen.getString(R.string.dialog_ItemScreen_cancel), new NegativeClickListener2(this));


		// ダイアログの生成
		alertDialogBuilder.create();
		// ダイアログの表示（show）
		alertDialogBuilder.show();

	}
}
