/*
 * ItemStatusAdapter renders Item objects into itemscreen_row rows like ItemListAdapter does, but
 * it colors the name by rarity and keeps the third text view visible with the fixed label STAR.
 * getView reuses or inflates the row, fills in the images, the name and the level prefixed with
 * two spaces, then sets and hides the title, durability, undefined and kind views.
 */
package com.fenravan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class ItemStatusAdapter extends ArrayAdapter {

    private LayoutInflater inflater;

    public ItemStatusAdapter(Context context, List objects) {
        super(context, 0, objects);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        TextView nameView = ((TextView)convertView.findViewById(R.id.textView1));
        nameView.setText(item.getName());
        final String rarity = item.getRarity();
        // Rarity "1" shows blue, "2" green, "3" magenta, "4" red, and any other string black. A
        // null rarity skips setTextColor, so the name keeps whatever color the view already had,
        // including one set for an earlier item when the row is recycled.
        if (rarity!=null) {
    		if(rarity.equals("1")) {
    		    nameView.setTextColor(Color.BLUE);
    		} else if (rarity.equals("2")) {
        		    nameView.setTextColor(Color.GREEN);
        	} else if (rarity.equals("3")) {
    		    nameView.setTextColor(Color.MAGENTA);
    		} else if (rarity.equals("4")) {
    		    nameView.setTextColor(Color.RED);
    		} else {
    		    nameView.setTextColor(Color.BLACK);
    		}
        }	
        ((TextView)convertView.findViewById(R.id.textView2)).setText("  "+item.getLevel());

        ((TextView)convertView.findViewById(R.id.textView3)).setText("STAR");

        TextView titleView = ((TextView)convertView.findViewById(R.id.textView4));
        titleView.setText(item.getTitle());

        TextView durabilityView = (TextView)convertView.findViewById(R.id.textView5);
        durabilityView.setText(" durability:" + item.getDurability());

        TextView undefinedView = (TextView)convertView.findViewById(R.id.textView6);
        undefinedView.setText(" undefined:" + item.getUndefined());

        TextView kindView = (TextView)convertView.findViewById(R.id.textView7);
        kindView.setText(" kind:" + item.getKind());

        titleView.setVisibility(android.view.View.GONE);
        durabilityView.setVisibility(android.view.View.GONE);
        undefinedView.setVisibility(android.view.View.GONE);
        kindView.setVisibility(android.view.View.GONE);

        return convertView;
    }
}
