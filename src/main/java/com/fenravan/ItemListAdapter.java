/*
 * ItemListAdapter fills rows of the itemscreen_row layout from Item objects for an Android list.
 * getView reuses a recycled row when one is given and inflates a new one otherwise, then shows
 * both images, the name and the level. It also writes the id, title, durability, undefined and
 * kind texts into five more views and hides those views with GONE. Every view is set on each call,
 * so a recycled row never keeps data from the item it showed before.
 */
package com.fenravan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class ItemListAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    Context context;

    public ItemListAdapter(Context context, List objects) {
        // Passes resource id 0 because getView inflates the row layout itself.
        super(context, 0, objects);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each list element must be an Item, or the cast throws ClassCastException.
        final Item item = (Item)getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.itemscreen_row, null);
        }

        ((ImageView)convertView.findViewById(R.id.imageView1)).setImageBitmap(item.getImage1());
        ((ImageView)convertView.findViewById(R.id.imageView2)).setImageBitmap(item.getImage2());
        ((TextView)convertView.findViewById(R.id.textView1)).setText(item.getName());
        ((TextView)convertView.findViewById(R.id.textView2)).setText(item.getLevel());

        TextView itemIdView = (TextView)convertView.findViewById(R.id.textView3);
        itemIdView.setText(" item id:" + item.getItemId());

        TextView titleView = (TextView)convertView.findViewById(R.id.textView4);
        titleView.setText(item.getTitle());

        TextView durabilityView = (TextView)convertView.findViewById(R.id.textView5);
        durabilityView.setText(" durability:" + item.getDurability());

        TextView undefinedView = (TextView)convertView.findViewById(R.id.textView6);
        undefinedView.setText(" undefined:" + item.getUndefined());

        TextView kindView = (TextView)convertView.findViewById(R.id.textView7);
        kindView.setText(" plus:" + item.getKind());

        itemIdView.setVisibility(android.view.View.GONE);
        titleView.setVisibility(android.view.View.GONE);
        durabilityView.setVisibility(android.view.View.GONE);
        undefinedView.setVisibility(android.view.View.GONE);
        kindView.setVisibility(android.view.View.GONE);

        return convertView;
    }
}
