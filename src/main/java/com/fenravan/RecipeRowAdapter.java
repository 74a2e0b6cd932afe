/*
 * Builds recipe rows from the itemscreen_row layout. Each row shows the second image, the name,
 * and a count line made from a localized label plus the item's level. The first image and the five
 * detail fields are filled in but hidden.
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

public final class RecipeRowAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    /**
     * The context is kept so getView can look up the recipe-count string resource.
     */
    Context context;
    public RecipeRowAdapter(Context context, List list) {
        super(context, 0, list);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Item item = (Item) getItem(position);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.itemscreen_row, null);
        }
        ImageView iv1 = (ImageView) convertView.findViewById(R.id.imageView1);
        iv1.setImageBitmap(item.getImage1());
        // The first image is set and then hidden on every call, so a recycled row never shows it.
        iv1.setVisibility(View.GONE);
        ((ImageView) convertView.findViewById(R.id.imageView2))
                .setImageBitmap(item.getImage2());
        
        TextView tv1 = (TextView)convertView.findViewById(R.id.textView1);
        tv1.setText(item.getName());
        TextView tv2 = (TextView)convertView.findViewById(R.id.textView2);
        // With level 3, this reads two spaces, the etc_recipe_count string, a space, then 3.
        tv2.setText("  " + context.getResources().getString(R.string.etc_recipe_count) + " " + item.getLevel());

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

        // The id, title, durability, undefined and kind fields are hidden, leaving only the second
        // image, the name and the count line visible.
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        tv5.setVisibility(View.GONE);
        tv6.setVisibility(View.GONE);
        tv7.setVisibility(View.GONE);

        return convertView;
    }
}
