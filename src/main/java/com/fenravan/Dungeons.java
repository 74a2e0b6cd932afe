/*
 * Lets the player buy the products in catalog and lists those already bought. onCreate wires the
 * spinner to catalog, opens a cursor over the purchase store for the owned list, posts RefreshTask
 * and asks PurchaseListener whether billing works. Buy passes the selected catalog key to
 * PurchaseListener.requestPurchase. The activity relies on a parent holding the ad_parent row,
 * which removeAdsRow hides and onPause shows again. Dialogs 2 and 3 explain unsupported billing
 * and an unknown billing type, and the cursor and store opened in onCreate are closed in
 * onDestroy.
 */
package com.fenravan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenravan.util.DatabaseHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * The in-app purchase screen, shown inside ParentActivity: the catalogue, a Buy button and the
 * purchases owned. The controls are enabled once the store says that billing is supported.
 */
public class Dungeons extends Activity implements View.OnClickListener {

	// 販売する商品
	static ProductEntry[] catalog = {
		new ProductEntry("soup_remove_ad", R.string.product_remove_ad, ProductType.MANAGED),
		new ProductEntry("soup_big_net", R.string.product_big_net, ProductType.MANAGED),
		new ProductEntry("soup_ex_inventory01", R.string.product_ex_inventory01, ProductType.MANAGED),
		new ProductEntry("soup_ex_inventory02", R.string.product_ex_inventory02, ProductType.MANAGED),
		new ProductEntry("soup_ex_inventory03", R.string.product_ex_inventory03, ProductType.MANAGED),
		new ProductEntry("ex_inventory01", R.string.product_stage_inventory, ProductType.MANAGED),
		new ProductEntry("ex_stomach01", R.string.product_stomach, ProductType.MANAGED),
	};

	Button buyButton;
	Spinner itemSpinner;
	EnableAwareSpinnerAdapter catalogAdapter;
	View subscriptionView;
	Set<String> ownedItems = new HashSet<String>();
	/**
	 * Stays open for the life of the activity because the owned-items list adapter reads from it;
	 * onDestroy closes it.
	 */
	Cursor ownedItemsCursor;
	String inputText;
	private TextView logView;
	private Handler handler;
	private PurchaseListener purchaseListener;
	private DatabaseHelper purchaseStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dungeons);
		handler = new Handler();
		// PurchaseListener gets the same handler that refresh posts to.
		purchaseListener = new PurchaseListener(this, handler);

		buyButton = (Button) findViewById(R.id.buy_button);
		buyButton.setOnClickListener(this);
		itemSpinner = (Spinner) findViewById(R.id.item_choices);
		catalogAdapter = new EnableAwareSpinnerAdapter(this, catalog);
		itemSpinner.setAdapter(catalogAdapter);
		subscriptionView = findViewById(R.id.subscribed);
		logView = (TextView) findViewById(R.id.log);

		purchaseStore = new DatabaseHelper(this);
		ownedItemsCursor = purchaseStore.queryAll();
		((ListView) findViewById(R.id.owned_items)).setAdapter(new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_1, ownedItemsCursor, new String[] { "productId" },
				new int[] { android.R.id.text1 }));

		// RefreshTask is posted rather than run, so it runs after onCreate returns, while
		// checkBillingSupported is asked straight away.
		handler.post(new RefreshTask(this));
		purchaseListener.checkBillingSupported();
	}

	/** Reads the owned products from the purchase store; AddEntriesTask hands them to the spinner. */
	void refresh() {
		// A second cursor is opened and closed here so that ownedItemsCursor, which the list
		// shows, is left untouched.
		Set<String> owned = new HashSet<String>();
		Cursor cursor = purchaseStore.queryAll();
		while (cursor.moveToNext()) {
			// Duplicate rows of one product collapse into one entry of the set.
			owned.add(cursor.getString(cursor.getColumnIndex("productId")));
		}
		cursor.close();
		handler.post(new AddEntriesTask(this, owned));
	}

	/** While purchases can be made here, the host's ad banner row is hidden; onPause shows it again. */
	void removeAdsRow() {
		getParent().findViewById(R.id.ad_parent).setVisibility(View.GONE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Restores the parent's banner row whenever this screen pauses.
		getParent().findViewById(R.id.ad_parent).setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == buyButton) {
			// The spinner position indexes catalog directly, since the adapter was built over the
			// same array.
			purchaseListener.requestPurchase(catalog[itemSpinner.getSelectedItemPosition()].key);
		}
	}

	void logProductActivity(String product, String activity) {
		Log.d("Dungeons", product + ": " + activity);
		logView.append(product + ": " + activity + "\n");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		// Only ids 2 and 3 build a dialog; any other id returns null and gets no dialog.
		if (id == 2) {
			dlg.setTitle(R.string.billing_not_supported_title);
			dlg.setMessage(R.string.billing_not_supported_message);
			dlg.setNegativeButton(R.string.billing_learn_more,
					new OpenUriListener(this, Uri.parse(getString(R.string.billing_help_url))));
		} else if (id == 3) {
			dlg.setTitle(R.string.billing_unknown_type_title);
			dlg.setMessage(R.string.billing_unknown_type_message);
		} else {
			return null;
		}
		// Both dialogs share an OK button with no listener, which only dismisses.
		dlg.setPositiveButton(R.string.button_ok, null);
		return dlg.create();
	}

	@Override
	protected void onDestroy() {
		// The cursor is closed before the helper that opened it.
		ownedItemsCursor.close();
		purchaseStore.close();
		super.onDestroy();
	}
}
