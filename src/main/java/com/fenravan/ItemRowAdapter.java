/*
 * Builds item list rows from the same itemscreen_row layout. The name is tinted by rarity and the
 * level is shown as " x N". The row also fills item id, title, durability, undefined and kind,
 * then hides all five.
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

public final class ItemRowAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    public ItemRowAdapter(Context context, List list) {
        super(context, 0, list);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Item item = (Item) getItem(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.itemscreen_row, null);
        }
        ((ImageView) convertView.findViewById(R.id.imageView1))
                .setImageBitmap(item.getImage1());
        ((ImageView) convertView.findViewById(R.id.imageView2))
                .setImageBitmap(item.getImage2());

        TextView tv1 = (TextView)convertView.findViewById(R.id.textView1);
        tv1.setText(item.getName());
        // Rarity is a string code: "1" blue, "2" green, "3" magenta, "4" red, and any other
        // non-null value black.
        String rarity = item.getRarity();
        // A null rarity leaves the text colour untouched, so a recycled row keeps the tint of
        // whatever item it showed before.
        if(rarity != null) {
            if(rarity.equals("1")) {
                tv1.setTextColor(Color.BLUE);
            } else if(rarity.equals("2")) {
                tv1.setTextColor(Color.GREEN);
            } else if(rarity.equals("3")) {
                tv1.setTextColor(Color.MAGENTA);
            } else if(rarity.equals("4")) {
                tv1.setTextColor(Color.RED);
            } else {
                tv1.setTextColor(Color.BLACK);
            }
        }

        ((TextView)convertView.findViewById(R.id.textView2)).setText(" x " + item.getLevel());

        TextView tv3 = (TextView)convertView.findViewById(R.id.textView3);
        tv3.setText(" item id:" + item.getItemId());
        TextView tv4 = (TextView)convertView.findViewById(R.id.textView4);
        tv4.setText(item.getTitle());
        TextView tv5 = (TextView)convertView.findViewById(R.id.textView5);
        tv5.setText(" durability:" + item.getDurability());
        TextView tv6 = (TextView)convertView.findViewById(R.id.textView6);
        tv6.setText(" undefined:" + item.getUndefined());
        TextView tv7 = (TextView)convertView.findViewById(R.id.textView7);
        tv7.setText(" plus:" + item.getKind());

        // Only the two images, the name and the quantity line stay visible.
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
        tv7.setVisibility(View.GONE);

        return convertView;
    }
}
