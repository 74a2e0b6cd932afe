package com.fenravan.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The store of the in-app purchases that the player owns, one row per purchased product.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "purchase.db";
	private static final String TABLE = "purchased";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, productId TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The owned rows of one product; the caller closes the cursor. */
	public Cursor query(String productId) {
		return getReadableDatabase().query(TABLE, null, "productId = ?", new String[] { productId },
				null, null, null);
	}

	/** Every owned row, oldest first; the caller closes the cursor. */
	public Cursor queryAll() {
		return getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
	}

	/** Records one purchase of the product. */
	public void insert(String productId) {
		ContentValues values = new ContentValues();
		values.put("productId", productId);
		getWritableDatabase().insert(TABLE, null, values);
	}
}
