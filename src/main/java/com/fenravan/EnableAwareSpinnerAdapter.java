/*
 * Spinner adapter over a fixed ProductEntry array that shows each product's label and greys out
 * entries that can't be bought: managed products already owned, and subscriptions while
 * subscriptions aren't supported. getDropDownView applies the same isEnabled test to each row's
 * view.
 */
package com.fenravan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.HashSet;
import java.util.Set;

final class EnableAwareSpinnerAdapter extends ArrayAdapter {

	public EnableAwareSpinnerAdapter(Context context, ProductEntry[] products) {
		super(context, android.R.layout.simple_spinner_item);
		// Labels are added in array order, so spinner position n matches items[n].
		items = products;
		for (ProductEntry product: products)
			add(context.getString(product.labelRes));
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	private ProductEntry[] items;
	private Set ownedKeys = new HashSet();
	private boolean subscribed = false;

	/**
	 * Swapping the owned set triggers a redraw; setSubscribed below does not, so its change
	 * appears on the next redraw.
	 */
	public final void setOwnedKeys(Set keys) {
		ownedKeys = keys;
		notifyDataSetChanged();
	}

	public final void setSubscribed(boolean sub) {
		subscribed = sub;
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final boolean isEnabled(int position) {
		ProductEntry pe = items[position];
		// A MANAGED entry whose key is owned is disabled, a SUBSCRIPTION is disabled while
		// subscribed is false, and UNMANAGED entries are always enabled.
		return !(pe.type == ProductType.MANAGED && ownedKeys.contains(pe.key))
				&& !(pe.type == ProductType.SUBSCRIPTION && !subscribed);
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		View view = super.getDropDownView(position, convertView, parent);
		view.setEnabled(isEnabled(position));
		return view;
	}
}
