/*
 * Holds one pot of soup being cooked: taste, colour, dirt and timing counters, plus lists of
 * ingredient ids. It is built either empty with a context, or from a stored row split into an int
 * array and a string array indexed by column. applyIngredient adds each ingredient's values.
 * finishCooking averages the colours, builds a 38-slot status array and saves the soup through
 * SoupDatabaseHelper. markFinished then flags the soup as level 2. addTopping and removeTopping
 * edit the topping list, which finishCooking writes out with the others.
 */
package com.fenravan;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class SoupData {

	/**
	 * soupType is also the key that markFinished passes to updateSoupStatus.
	 */
	int soupType = 1;
	int baseType;
	int sizeType;
	String name;
	int amount; // 現在の量
	int ladleCount;
	int level = 0; // 完成、未完成
	int sourness; // 酸味
	int bitterness; // 苦味
	int sweetness; // 甘味
	int spiciness; // 辛味
	int saltiness; // 塩味
	int richness; // こく
	int sharpness; // 新鮮さ
	int depth; // 香り
	int umami; // シャキシャキ
	int aroma; // 油の味
	int oil; // 臭み
	int kusami; // 愛の味
	int aku; // うまみ
	int dirtiness = 0; // よごれ
	/**
	 * Colour channels start at 1 and collect sums across ingredients until finishCooking divides
	 * them by servingCount.
	 */
	int red = 1; // 赤み
	int green = 1; // 緑み
	int blue = 1; // 青み
	int alpha; // 濁り
	int akuBase; // 食感
	int love; // ずし残量
	int oilBase; // 温度
	int umamiBase;
	int cookMinutes;
	int nabeSpec; // 仕様
	int heatLevel;
	int stirSpeed;
	int seasoningCount, spiceCount; // ずし回数の限界、ずし回数
	int waterAmount;
	int recipeId;
	int servingCount;
	/**
	 * The lists hold ids as strings. finishCooking joins each one into comma-ended text, and the
	 * rebuilding constructor splits that text back.
	 */
	ArrayList<String> dashiList = new ArrayList<String>();
	ArrayList<String> spiceList = new ArrayList<String>();
	ArrayList<String> seasoningList = new ArrayList<String>();
	ArrayList<String> toppingList = new ArrayList<String>();
	String birthday;
	String finishDate;
	String lastUpdate;

	Context context;

	int nikomiTime;
	int kokuBonus, kireBonus, fukamiBonus, umamiBonus, kaoriBonus; // set by ZairyoScreen.checkRecipe

	public SoupData(Context context) {
		this.context = context;
	}

	// 再構築
	public SoupData(int[] status, String[] texts, Context context) {
		// status must have at least 35 entries and texts at least 38. Index 0 of either array is
		// never read.
		this.context = context;

		soupType = status[1];
		baseType = status[2];
		sizeType = status[3];
		name = texts[4];
		amount = status[5];
		level = status[6];
		sourness = status[7];
		bitterness = status[8];
		sweetness = status[9];
		spiciness = status[10];
		saltiness = status[11];
		richness = status[12];
		sharpness = status[13];
		depth = status[14];
		umami = status[15];
		aroma = status[16];
		oil = status[17];
		kusami = status[18];
		aku = status[19];
		love = status[20];
		// Dirt has no column, so a rebuilt soup always starts at zero dirt.
		dirtiness = 0;
		red = status[21];
		green = status[22];
		blue = status[23];
		akuBase = status[25];
		oilBase = status[26];
		umamiBase = status[27];
		spiceCount = status[28];
		seasoningCount = status[29];
		recipeId = status[34];

		alpha = status[24];
		birthday = texts[35];
		finishDate = texts[36];
		lastUpdate = texts[37];

		Log.d("Soup", "birthday :" + birthday);
		Log.d("Soup", "comp_day :" + finishDate);
		Log.d("Soup", "last_update :" + lastUpdate);
		Log.d("Soup", "dashi :" + texts[30]);
		Log.d("Soup", "spice :" + texts[32]);
		Log.d("Soup", "seasning :" + texts[31]);
		Log.d("Soup", "topping :" + texts[33]);

		// A null column keeps the empty list from the field initializer. Tokens equal to the text
		// null are dropped, and StringTokenizer skips empty pieces, so "3,null,7," gives [3, 7].
		if (texts[33] != null) { // toppingList
			toppingList = new ArrayList<String>();

			Log.d("Soup", "トッピング読み込み:" + texts[33]);
			StringTokenizer stk = new StringTokenizer(texts[33], ",");

			// 区切ったトークンをすべて取り出す
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				if (!token.equals(null) && !token.equals("null")) {
					toppingList.add(token);
					Log.d("Soup", "トッピング読み込み:" + token);
				}
			}
		}

		if (texts[30] != null) { // ダシ
			dashiList = new ArrayList<String>();

			StringTokenizer stk = new StringTokenizer(texts[30], ",");

			// 区切ったトークンをすべて取り出す
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				if (!token.equals(null) && !token.equals("null")) {
					dashiList.add(token);
					Log.d("Soup", "だし読み込み:" + token);
				}
			}
		}
		if (texts[31] != null) { // 調味料
			seasoningList = new ArrayList<String>();

			StringTokenizer stk = new StringTokenizer(texts[31], ",");

			// 区切ったトークンをすべて取り出す
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				if (!token.equals(null) && !token.equals("null")) {
					seasoningList.add(token);
					Log.d("Soup", "調味料読み込み:" + token);
				}
			}
		}
		if (texts[32] != null) { // スパイス
			spiceList = new ArrayList<String>();
			StringTokenizer stk = new StringTokenizer(texts[32], ",");

			// 区切ったトークンをすべて取り出す
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				if (!token.equals(null) && !token.equals("null")) {
					spiceList.add(token);
					Log.d("Soup", "スパイス読み込み:" + token);
				}
			}
		}

	}

	// 食材投入
	public void applyIngredient(int[] inventory, int[] data) {
		sourness += data[7];
		bitterness += data[8];
		sweetness += data[9];
		spiciness += data[10];
		saltiness += data[11];
		richness += data[12];
		sharpness += data[13];
		depth += data[14];
		umami += data[15];
		aroma += data[16];
		oil += data[17];
		kusami += data[18];
		aku += data[19];
		red += data[20];
		green += data[21];
		blue += data[22];
		alpha += data[23];
		amount += data[25];
		nikomiTime += data[26];
		
		// The inventory row adds its own umami, aroma and cooking time on top of the item table
		// row, so one ingredient draws from both arrays.
		umami += inventory[6];
		aroma += inventory[7];
		nikomiTime += inventory[8];
		// Dirt counts only when data[2] is 1. Kusami and aku gain from the running total, so
		// dirt of 4 and then 2 more adds kusami 2 and then 3.
		if (data[2] == 1) {
			dirtiness += inventory[5];
			kusami += dirtiness / 2;
			aku += dirtiness;
		}
		Log.d("Soup", "よごれ " + dirtiness);
		// Only types up to 4 count as servings and go into dashiList. servingCount later
		// divides the colour sums.
		if (data[3] <= 4) {
			servingCount++;
			dashiList.add(String.valueOf(data[0]));
		}
	}

	// 煮込み終了時処理
	public int finishCooking() {

		// 色の合計を投入数で割る (with no dashi served the sums stay as they are)
		if (servingCount > 0) {
			// Example: red starting at 1 plus 90 and 60 from two servings is 151, and 151 / 2
			// gives 75 because integer division drops the remainder.
			red = red / servingCount;
			green = green / servingCount;
			blue = blue / servingCount;
		}

		Log.d("Soup", " 酸味:" + sourness + " 苦味:" + bitterness + " 甘味:" + sweetness
				+ " 辛味:" + spiciness + " 塩味:" + saltiness + " よごれ:" + dirtiness);
		Log.d("Soup", " 量:" + amount + " 煮込み時間:" + nikomiTime);
		Log.d("Soup", " red:" + red + " green:" + green + " blue:" + blue
				+ " alpha:" + alpha);

		// Slots not assigned below stay 0, namely 0, 1, 4, 25 to 35 and 37.
		int[] status = new int[38];

		// ベースタイプ
		status[2] = baseType;
		// サイズ
		status[3] = sizeType;
		// 量
		status[5] = amount;
		// The saved level is always 1 here, whereas markFinished sets level 2.
		status[6] = 1;

		status[7] = sourness;
		status[8] = bitterness;
		status[9] = sweetness;
		status[10] = spiciness;
		status[11] = saltiness;
		status[12] = richness;
		status[13] = sharpness;
		status[14] = depth;
		status[15] = umami;
		status[16] = aroma;
		status[17] = oil;
		status[18] = kusami;
		status[19] = aku;
		status[20] = love; // ずし残り回数

		status[21] = red;
		status[22] = green;
		status[23] = blue;
		status[24] = alpha;

		// With no dirt, both the remaining-count slot and love take the serving count, overriding
		// the love copied above. With any dirt, the earlier love value stays.
		if (dirtiness == 0) {
			status[20] = servingCount;
			love = servingCount;
		}

		// 煮込み時間補正処理
		int correctTime = (int) (nikomiTime / ((nabeSpec + 100) / 100F));
		// AdRemovalChecker が真なら煮込み時間は5で固定
		int fixedTime = 5;
		// A higher nabeSpec shortens the time as a percentage. Example: nikomiTime 300 with
		// nabeSpec 50 gives 300 / 1.5 = 200.
		if (!AdRemovalChecker.isDebuggable(context.getApplicationContext())) {
			fixedTime = correctTime;
		}
		Log.d("Soup", "nikomi_time:" + nikomiTime + " nabeSpec:" + nabeSpec
				+ " fixed_nikomi_time:" + fixedTime);
		status[36] = fixedTime;

		// Each list is joined with a comma after every element, so [3, 7] becomes "3,7,".
		String dashiString = "";
		String seasoningString = "";
		String spiceString = "";
		String toppingString = "";

		Iterator<String> dashiIterator = dashiList.iterator();
		while (dashiIterator.hasNext()) {
			String element = dashiIterator.next();
			dashiString = dashiString + element + ",";
		}
		Log.d("Soup", "だしUpdate：" + dashiString);

		// 調味料
		Iterator<String> seasoningIterator = seasoningList.iterator();
		while (seasoningIterator.hasNext()) {
			String element = seasoningIterator.next();
			seasoningString = seasoningString + element + ",";
		}
		Log.d("Soup", "調味料Update：" + seasoningString);

		// スパイス
		Iterator<String> spiceIterator = spiceList.iterator();
		while (spiceIterator.hasNext()) {
			String element = spiceIterator.next();
			spiceString = spiceString + element + ",";
		}
		Log.d("Soup", "スパイスUpdate：" + spiceString);

		// トッピング
		Iterator<String> toppingIterator = toppingList.iterator();
		while (toppingIterator.hasNext()) {
			String element = toppingIterator.next();
			toppingString = toppingString + element + ",";
		}

		Log.d("Soup", "トッピングUpdate：" + toppingString);

		SoupDatabaseHelper soupStore;
		soupStore = SoupDatabaseHelper.getInstance(context);
		// The name field is not used: every soup is saved under the same fixed name.
		soupStore.insertSoup(baseType, sizeType, "げきうまスープ", status, fixedTime,
				dashiString, seasoningString, spiceString, toppingString);

		// 煮込み回数リセット
		servingCount = 0;
		spiceCount = 0;
		seasoningCount = 0;

		return fixedTime;
	}

	// スープ完成
	public void markFinished() {
		this.level = 2; // スープを完成済みに
		SoupDatabaseHelper soupStore = SoupDatabaseHelper.getInstance(context);
		soupStore.updateSoupStatus(soupType, 2);
	}

	/**
	 * Returns false for id 0 or an id already listed, and otherwise appends it. Example: with [5],
	 * adding 5 gives false and adding 6 gives [5, 6].
	 */
	public boolean addTopping(int id) {
		if (id != 0) {
			String idStr = String.valueOf(id);
			for (int i = 0; i < toppingList.size(); i++) {
				if (toppingList.get(i).equals(idStr)) {
					Log.d("Soup", "トッピング追加できず　重複:" + id);
					return false;
				}
			}
			try {
				toppingList.add(idStr);
			} catch (Exception e) {
				Log.d("Soup", "トッピング追加できず　exception:" + id);
				return false;
			}
			Log.d("Soup", "トッピング追加:" + id);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Drops entries equal to the id's text. An absent id leaves the list unchanged, and ids added
	 * through addTopping are unique.
	 */
	public void removeTopping(int id) {
		String idStr = String.valueOf(id);
		for (int i = 0; i < toppingList.size(); i++) {
			if (toppingList.get(i).equals(idStr)) {
				toppingList.remove(i);
			}
		}
	}
}
