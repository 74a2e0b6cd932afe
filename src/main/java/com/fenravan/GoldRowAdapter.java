/*
 * Builds list rows for Item objects from the itemscreen_row layout. Each row shows both images,
 * the name, the level after two spaces, and a fixed "Gold" label.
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

public final class GoldRowAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    public GoldRowAdapter(Context context, List list) {
        // Passing 0 as the resource id is harmless because getView is overridden and inflates its
        // own layout.
        super(context, 0, list);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The raw ArrayAdapter returns Object, so the list must hold only Item instances or this
        // cast throws.
        Item item = (Item) getItem(position);
        // A recycled row is reused as is. Every text and image below is set again, so no value
        // from an earlier position survives.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.itemscreen_row, null);
        }
        ((ImageView) convertView.findViewById(R.id.imageView1))
                .setImageBitmap(item.getImage1());
        ((ImageView) convertView.findViewById(R.id.imageView2))
                .setImageBitmap(item.getImage2());

        TextView tv1 = (TextView)convertView.findViewById(R.id.textView1);
        tv1.setText(item.getName());
        ((TextView)convertView.findViewById(R.id.textView2)).setText("  " + item.getLevel());
        TextView tv3 = (TextView)convertView.findViewById(R.id.textView3);
        tv3.setText("Gold");
        TextView tv4 = (TextView)convertView.findViewById(R.id.textView4);
        tv4.setText(item.getTitle());
        TextView tv5 = (TextView)convertView.findViewById(R.id.textView5);
        tv5.setText(" durability:" + item.getDurability());
        TextView tv6 = (TextView)convertView.findViewById(R.id.textView6);
        tv6.setText(" undefined:" + item.getUndefined());
        TextView tv7 = (TextView)convertView.findViewById(R.id.textView7);
        tv7.setText(" kind:" + item.getKind());

        // Title, durability, undefined and kind are filled in but then hidden, leaving only the
        // images, name, level and Gold label visible.
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
        tv7.setVisibility(View.GONE);

        return convertView;
    }
}
