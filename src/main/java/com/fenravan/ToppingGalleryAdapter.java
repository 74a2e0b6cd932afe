package com.fenravan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

// Adapter Class For Topping Gallery 
@SuppressLint("ViewHolder")
public final class ToppingGalleryAdapter extends BaseAdapter {
	final ZairyoScreen screen;
	
	
	// The gallery's context  
    private Context context;  
    int backgroundResId;
    // Constructor  
    public ToppingGalleryAdapter(ZairyoScreen zairyoScreen, Context ctx) {  
        super();
        
        this.screen = zairyoScreen;
        this.context = ctx;  

        //背景を決定
        @SuppressWarnings("deprecation")
    	TypedArray attributes = zairyoScreen
                .obtainStyledAttributes(GalleryStyleable.Gallery);  
        // The fallback is 0 when the attribute is missing, and setBackgroundResource(0) then
        // leaves no background.
        backgroundResId = attributes.getResourceId(0, 0);  
        // The id must be read before recycle(), since the TypedArray must not be used afterwards.
        attributes.recycle();
    }  
    /* ----- Required Adapter Methods ---*/  
    // Return the number of items in the Adapter  
    public final int getCount() {  
        // The count follows toppingImageIds, and getView indexes the same array with position.
        return screen.toppingImageIds.length;  
    }  
    // Return the data item at position  
    public final Object getItem(int position) {  
        // Item and id are both just the position.
        return position;  
    }  
    // Will return the position of the item within the adapter. the row id of the item  
    public final long getItemId(int position) {
		return position;  
    }  
    // return a View to Display the data at the specified position  
    public final View getView(int position, View convertView, ViewGroup parent)  
    {  
        // Create an ImageView programmatically.
        ImageView imageView = new ImageView(context);
        // Each call creates a new ImageView, and convertView is never reused.
        imageView.setImageResource(screen.toppingImageIds[position]);
        Log.d("ZairyoScreen","getView() resource ID" + screen.toppingImageIds[position]);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);  
        // Fixed size of 150 by 120 pixels for every item.
        imageView.setLayoutParams(new Gallery.LayoutParams(150, 120));  
        imageView.setBackgroundResource(backgroundResId);  
        return imageView;  
    }
}
