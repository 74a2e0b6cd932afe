/*
 * Builds and serves an encrypted SQLite store of the game's fixed tables: ingredient entries,
 * items, customers, stages, recipes and a level-to-experience curve. getInstance loads the
 * SQLCipher native libraries and creates the single helper, and onCreate and onUpgrade create the
 * tables. reseedTables empties each table and refills it from the arrays returned by the static
 * data methods, all inside one transaction. The static query and pick methods open the database
 * with the shared passphrase. They read rows by column position into arrays or roll a random drop,
 * then close the connection before returning. Every one of them goes through the static instance
 * and database fields, so getInstance has to run before any of them.
 */
package com.fenravan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Schema version 2 is handed to SQLiteOpenHelper. A file still at version 1 goes through
 * onUpgrade, which adds the RECIPE table. The constructor is private, so getInstance is the only
 * way to obtain the helper.
 */
public final class GameDatabaseHelper extends SQLiteOpenHelper {
	
	private static String helperTag = "DBHelper_GameData";
	/**
	 * getInstance overwrites this with the path that Context.getDatabasePath returns for
	 * databaseName, so the literal only holds until the first getInstance call.
	 */
	private static String databasePath = "/data/data/com.fenravan/databases/";
	/**
	 * The same name goes to SQLiteOpenHelper and to getDatabasePath, so databasePath names the
	 * file the helper actually opens.
	 */
	private static String databaseName = "GameData";
	private static String defaultName  = "GameData";
	/**
	 * Every getWritableDatabase and getReadableDatabase call in this class passes this passphrase.
	 * SQLCipher keys the file with it, so a database written under one passphrase cannot be opened
	 * once this value changes.
	 */
	private static String password = "DB_PASSWORD_PLACEHOLDER";		//DBパスワード
	public static Context context;							//このアプリケーションのContext
	/**
	 * Created lazily under the class lock in getInstance. Every static query dereferences it, so
	 * calling one before getInstance ends in a NullPointerException.
	 */
	private static GameDatabaseHelper instance;				//DBHelperのインスタンス。
	/**
	 * Shared connection slot. reseedTables and each query or pick method store the connection they
	 * open here and close it before returning, and close() closes whatever it still holds.
	 */
	private static SQLiteDatabase database;					//SQLiteDatabase のインスタンス。
	
	/**SQLiteOpenHelperのコンストラクタ
	 * @param context Context
	 */
	private GameDatabaseHelper (Context context) {
		// Version 2 here makes SQLiteOpenHelper call onCreate for a new file and onUpgrade with
		// oldVersion 1 for a file left at version 1. The null argument selects the default cursor
		// factory.
		super(context, databaseName , null , 2);
		// getInstance has already set the same context before calling this, so both paths leave
		// the field pointing at the context used to build the singleton.
		GameDatabaseHelper.context = context;
	}
	
	//DBHelperクラスインスタンスを得る
	public static synchronized GameDatabaseHelper getInstance(Context context) {
		//DBHelperクラスがNullだったらインスタンスを作成。
		if(instance == null){
			//Contextをセット
			GameDatabaseHelper.context = context;
			//DBの保存されているパスを取得
			File file = context.getDatabasePath(databaseName);
			// getDatabasePath resolves the name against the app's database directory. loadLibs has
			// to run before any SQLCipher database is opened, which is why it comes ahead of the
			// constructor and of every later getWritableDatabase or getReadableDatabase call.
			databasePath = file.toString();
			//libの読み込み
			SQLiteDatabase.loadLibs (context);
			//DBHelperクラスのコンストラクタを呼び出す
			instance  = new GameDatabaseHelper(GameDatabaseHelper.context);
		}		
		// Later calls return the first instance whatever context they pass. The method is
		// synchronized so two threads cannot both see null and build two helpers.
		return instance;
	}
	
	/**
	 * Twenty-nine columns in this order. queryDashiData reads them as positions 0 to 28 of select
	 * *, and getDashiData rows list values in the same order. Inserting, removing or reordering a
	 * column shifts every index used there and in reseedTables.
	 */
	String createDashiTableSql = "Create table if not exists DASHI_DATA ("
			+ "ID					integer primary key, "
			+ "dashi_id				integer not null, "
			+ "category				integer not null, "
			+ "kind					integer not null, "
			+ "name					integer not null, "
			+ "image				integer not null, "
			+ "price				integer not null, "
			+ "sanmi				integer not null, "
			+ "kumi					integer not null, "
			+ "amami				integer not null, "
			+ "karami				integer not null, "
			+ "siomi				integer not null, "
			+ "koku					integer not null, "
			+ "kire					integer not null, "
			+ "fukami				integer not null, "
			+ "umami				integer not null, "
			+ "kaori				integer not null, "
			+ "oil					integer not null, "
			+ "kusami				integer"
			+ "not null, aku				integer not null, "
			+ "color_red			integer not null, "
			+ "color_green	integer	not null, "
			+ "color_blue		integer not null, "
			+ "alpha				integer not null, "
			+ "reqlv				integer not null, "
			+ "soup_amount	integer not null, "
			+ "nikomi_time	integer not null, "
			+ "fresh_time	integer not null, "
			+ "special			integer not null)";
	
	/**
	 * Thirty-seven columns. queryCustomersByStage reads positions 0 to 36, and pickCustomerDrop
	 * reads drop1 to drop4_rate at positions 29 to 36. Unlike the other statements it has no if
	 * not exists, so it can only run on a database without a CUSTOMER table, as in onCreate;
	 * reseedTables does not run it.
	 */
	String createCustomerTableSql = "Create table CUSTOMER ("
			+ "ID						integer primary key, "
			+ "customer_id		integer not null, "
			+ "kind					integer not null, "
			+ "name				integer not null, "
			+ "image				integer not null, "
			+ "reqlv				integer not null, "
			+ "max_eat			integer not null, "
			+ "sanmi				integer not null, "
			+ "kumi					integer not null, "
			+ "amami				integer not null, "
			+ "karami				integer not null, "
			+ "siomi					integer not null, "
			+ "koku					integer not null, "
			+ "kire					integer not null, "
			+ "fukami				integer not null, "
			+ "umami				integer not null, "
			+ "kaori					integer not null, "
			+ "oil_min				integer not null, "
			+ "oil_max				integer not null, "
			+ "kusami				integer not null, "
			+ "aku					integer not null, "
			+ "love					integer not null, "
			+ "hp						integer not null, "
			+ "def					integer not null, "
			+ "rate					integer not null, "
			+ "star					integer not null, "
			+ "stage_id			integer not null, "
			+ "money				integer not null, "
			+ "exp					integer not null, "
			+ "drop1				integer not null, "
			+ "drop2				integer not null, "
			+ "drop3				integer not null, "
			+ "drop4				integer not null, "
			+ "drop1_rate		integer not null, "
			+ "drop2_rate		integer not null, "
			+ "drop3_rate		integer not null, "
			+ "drop4_rate		integer not null)";
	/**
	 * Nineteen columns. queryStage reads positions 0 to 18, and pickStageRecipe reads drop1 to
	 * drop4 at positions 10 to 13 and their rates at 14 to 17.
	 */
	String createStageTableSql = "Create table if not exists STAGE ("
			+ "ID					integer primary key, "
			+ "stage_id				integer not null, "
			+ "kind					integer not null, "
			+ "name				integer not null, "
			+ "image				integer not null, "
			+ "discription			integer not null, "
			+ "reqlv				integer not null, "
			+ "tastelv				integer not null, "
			+ "rate				integer not null, "
			+ "star					integer not null, "
			+ "drop1				integer not null, "
			+ "drop2				integer not null, "
			+ "drop3				integer not null, "
			+ "drop4				integer not null, "
			+ "drop1_rate			integer not null, "
			+ "drop2_rate			integer not null, "
			+ "drop3_rate			integer not null, "
			+ "drop4_rate			integer not null, "
			+ "min_visit_time	integer not null)";
	/**
	 * Thirteen columns, read by position 0 to 12 in queryItemData. As in the other tables, name
	 * and image hold Android resource ids from R.
	 */
	String createItemTableSql = "Create table if not exists ITEM_DATA ("
			+ "ID						integer primary key, "
			+ "item_id				integer not null, "
			+ "category			integer not null, "
			+ "kind					integer not null, "
			+ "name				integer not null, "
			+ "image				integer not null, "
			+ "spec				integer not null, "
			+ "price					integer not null, "
			+ "reqlv				integer not null, "
			+ "rare				integer not null, "
			+ "durability			integer not null, "
			+ "duration			integer not null, "
			+ "special				integer not null)";
	/**
	 * exp is declared real while getExpTable supplies whole numbers. SQLite's REAL affinity turns
	 * the inserted longs into floating-point values, which are exact for this table's range (at
	 * most 30654939).
	 */
	String createExpTableSql = "Create table if not exists EXP ("
			+ "ID						integer primary key, "
			+ "lv					integer not null, "
			+ "exp					real not null)";
	/**
	 * dashi is the only text column in the schema. reseedTables fills it with the recipe's
	 * ingredients from getRecipeIngredients joined by commas, not with index 5 of the recipe row.
	 */
	String createRecipeTableSql = "Create table if not exists RECIPE ("
			+ "ID						integer primary key, "
			+ "recipe_id				integer not null, "
			+ "kind					integer not null, "
			+ "name					integer not null, "
			+ "reqlv					integer not null, "
			+ "dashi					text, "
			+ "color_red			integer not null, "
			+ "color_green		integer not null, "
			+ "color_blue			integer not null, "
			+ "koku					integer not null, "
			+ "kire					integer not null, "
			+ "fukami				integer not null, "
			+ "umami				integer not null, "
			+ "kaori					integer not null)";

	/**データベースの作成
	 * 		データベースを作成
	 */
	@Override
	public final void onCreate(SQLiteDatabase  database) {
		//テーブル生成SQLの実行
		database.execSQL(createItemTableSql);
		// onCreate runs for a file with no tables yet and builds all six tables. onUpgrade creates
		// RECIPE for files still at version 1.
		database.execSQL(createDashiTableSql);
		database.execSQL(createStageTableSql);
		database.execSQL(createCustomerTableSql);
		database.execSQL(createExpTableSql);
		database.execSQL(createRecipeTableSql);
	}
	
	
	/**
	 * Returns 53 rows of 29 ints in DASHI_DATA column order, building a new array on each call.
	 * reseedTables never inserts column 0, so SQLite assigns the ID key itself. dashi_id in column
	 * 1 equals the row index and is the value that recipe ingredients and customer drop slots
	 * refer to.
	 */
	public static  final int[][] getDashiData(){
		
		// Category groups the rows: 1 for rows 1 to 18 and 49 to 52, 2 for rows 19 to 39, and 3
		// for rows 40 to 48. Row 0 alone has category and kind 0.
		int[][] rows = new  int[53][];
		
		//ID, dashi_id, category, kind, name, image, price, sanmi, kumi, amami, karami, siomi, koku, kire, fukami, umami, kaori, oil, kusami, aku, color_red, color_green, color_blue, alpha, reqlv, soup_amount, nikomi_time, fresh_time, special
		rows[0]= new int[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,2,0,0,0,0,0,0,0,0,0};
		// Reading this row by the header gives price 0, amami 5, fukami, umami and kaori 1 each,
		// and aku 2. It also gives color 236,125,0 with alpha 5, reqlv 0, soup_amount 1,
		// nikomi_time 20, fresh_time 3 and special 0.
		rows[1]= new int[] {1,1,1,1,R.string.dashi_ninjin,R.drawable.zairyou1_ninjin,0,0,0,5,0,0,0,0,1,1,1,0,0,2,236,125,0,5,0,1,20,3,0};
		rows[2]= new int[] {2,2,1,1,R.string.dashi_jagaimo,R.drawable.zairyou2_jagaimo,4,0,0,1,0,0,2,0,2,2,1,0,0,2,159,141,0,5,0,4,10,3,0};
		rows[3]= new int[] {3,3,1,1,R.string.dashi_tamanegi,R.drawable.zairyou3_tamanegi,5,0,0,5,0,0,2,0,1,2,1,0,0,3,236,186,0,20,0,4,15,3,0};
		rows[4]= new int[] {4,4,1,4,R.string.dashi_toriniku,R.drawable.zairyou4_toriniku,10,0,0,3,0,0,3,0,2,4,1,4,2,4,255,244,224,20,0,4,30,2,0};
		rows[5]= new int[] {5,5,1,1,R.string.dashi_tomato,R.drawable.zairyou5_tomato,30,3,0,3,0,0,3,0,2,4,1,0,0,2,231,61,7,100,0,5,60,2,0};
		// kusami can be negative: -2 here, -5 in row 14 and -3 in row 32.
		rows[6]= new int[] {6,6,1,1,R.string.dashi_ninniku,R.drawable.zairyou6_ninniku,100,0,0,1,0,0,2,0,3,2,4,0,-2,1,231,213,179,20,0,5,100,4,0};
		// From this row through row 18, category 1 rows carry nikomi_time 1200 and special 1 or 2.
		// Rows 1 to 6 have 10 to 100 and special 0.
		rows[7]= new int[] {7,7,1,1,R.string.dashi_konbu,R.drawable.zairyou7_konbu,5,0,0,0,0,2,2,1,5,5,5,0,0,1,217,211,141,40,0,10,1200,10,1};
		rows[8]= new int[] {8,8,1,4,R.string.dashi_kotin,R.drawable.zairyou8_kotin,8,0,0,3,0,1,5,3,5,5,2,3,3,5,255,244,224,40,0,10,1200,20,1};
		rows[9]= new int[] {9,9,1,3,R.string.dashi_bushi,R.drawable.zairyou9_bushi,6,0,0,0,0,1,2,5,5,5,3,0,0,3,232,166,166,40,0,10,1200,10,1};
		rows[10]= new int[] {10,10,1,1,R.string.dashi_shiitake,R.drawable.zairyou10_shiitake,3,0,0,0,0,0,2,1,4,5,1,0,0,1,253,238,178,40,0,10,1200,10,1};
		rows[11]= new int[] {11,11,1,3,R.string.dashi_kani,R.drawable.zairyou11_kani,3,0,0,3,0,0,4,3,5,5,5,0,3,5,255,244,224,40,0,15,1200,20,2};
		rows[12]= new int[] {12,12,1,3,R.string.dashi_ebi,R.drawable.zairyou12_ebi,5,0,0,5,0,0,5,1,5,5,3,0,2,2,255,165,165,40,0,15,1200,10,2};
		rows[13]= new int[] {13,13,1,4,R.string.dashi_torigara,R.drawable.zairyou13_torigara,5,0,0,0,0,0,5,5,5,5,5,4,5,5,255,228,100,40,0,12,1200,10,2};
		rows[14]= new int[] {14,14,1,1,R.string.dashi_matutake,R.drawable.zairyou14_matutake,5,0,0,0,0,0,0,5,10,2,20,0,-5,0,255,255,255,40,0,10,1200,10,2};
		rows[15]= new int[] {15,15,1,3,R.string.dashi_ika,R.drawable.zairyou15_ika,3,0,0,3,0,0,2,0,3,4,0,0,3,2,255,244,224,40,0,10,1200,20,2};
		rows[16]= new int[] {16,16,1,3,R.string.dashi_kinki,R.drawable.zairyou16_kinki,5,0,0,2,0,0,5,5,5,15,3,5,2,2,255,238,251,40,0,15,1200,10,2};
		rows[17]= new int[] {17,17,1,3,R.string.dashi_taikabuto,R.drawable.zairyou17_taikabuto,5,0,0,2,0,0,3,2,5,5,3,4,2,3,217,141,131,80,0,15,1200,10,2};
		rows[18]= new int[] {18,18,1,3,R.string.dashi_kue,R.drawable.zairyou18_kue,5,0,0,3,0,0,10,20,10,20,3,3,0,2,255,175,89,80,0,20,1200,10,2};
		// Category 2 rows leave every column from color_red on at 0, except special, which is 1 in
		// rows 37 to 39. Kind 10 covers rows 19 to 31 and kind 11 rows 32 to 39.
		rows[19]= new int[] {19,19,2,10,R.string.seasning_solt,R.drawable.seasning_solt,10,0,0,0,0,5,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[20]= new int[] {20,20,2,10,R.string.seasning_sugar,R.drawable.seasning_sugar,10,0,0,5,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[21]= new int[] {21,21,2,10,R.string.seasning_vinegar,R.drawable.seasning_vinegar,20,5,0,2,0,0,0,0,1,0,1,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[22]= new int[] {22,22,2,10,R.string.seasning_siromiso,R.drawable.seasning,10,2,0,3,0,3,2,0,3,3,3,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[23]= new int[] {23,23,2,10,R.string.seasning_akamiso,R.drawable.seasning,10,1,0,2,0,3,0,2,3,3,3,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[24]= new int[] {24,24,2,10,R.string.seasning_shoyu,R.drawable.seasning_shoyu,10,1,0,1,0,5,2,1,1,2,1,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[25]= new int[] {25,25,2,10,R.string.seasning_sake,R.drawable.seasning,10,1,0,1,0,1,3,0,3,3,1,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[26]= new int[] {26,26,2,10,R.string.seasning_mirin,R.drawable.seasning,10,0,0,5,0,0,3,0,3,1,0,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[27]= new int[] {27,27,2,10,R.string.seasning_gomaabura,R.drawable.seasning,10,0,0,0,0,0,4,0,3,0,5,10,0,0,0,0,0,0,0,0,0,0,0};
		rows[28]= new int[] {28,28,2,10,R.string.seasning_gosho,R.drawable.seasning,30,0,0,0,0,4,3,0,3,3,1,0,0,5,0,0,0,0,0,0,0,0,0};
		rows[29]= new int[] {29,29,2,10,R.string.seasning_mayo,R.drawable.seasning_mayo,30,3,0,2,0,2,2,0,0,1,1,3,0,0,0,0,0,0,0,0,0,0,0};
		rows[30]= new int[] {30,30,2,10,R.string.seasning_kechap,R.drawable.seasning_kechap,20,2,0,1,0,1,2,0,1,2,1,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[31]= new int[] {31,31,2,10,R.string.seasning_butter,R.drawable.seasning_butter,20,0,0,2,0,1,5,0,3,2,3,10,0,1,0,0,0,0,0,0,0,0,0};
		rows[32]= new int[] {32,32,2,11,R.string.spice_black_pepper,R.drawable.spice_paper,10,0,0,0,5,0,0,3,0,0,3,0,-3,0,0,0,0,0,0,0,0,0,0};
		rows[33]= new int[] {33,33,2,11,R.string.spice_red_pepper,R.drawable.spice_hot,10,0,0,0,5,0,0,2,0,2,1,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[34]= new int[] {34,34,2,11,R.string.spice_ginger,R.drawable.seasning,10,1,3,0,4,0,0,2,0,0,3,0,-5,0,0,0,0,0,0,0,0,0,0};
		rows[35]= new int[] {35,35,2,11,R.string.spice_sansho,R.drawable.seasning,10,0,0,0,3,0,0,3,0,0,4,0,-2,0,0,0,0,0,0,0,0,0,0};
		rows[36]= new int[] {36,36,2,11,R.string.spice_wasabi,R.drawable.seasning,10,0,0,0,5,0,0,4,0,0,3,0,-4,0,0,0,0,0,0,0,0,0,0};
		rows[37]= new int[] {37,37,2,11,R.string.spice_mint,R.drawable.seasning,10,0,0,0,2,0,0,1,0,0,4,0,-5,0,0,0,0,0,0,0,0,0,1};
		rows[38]= new int[] {38,38,2,11,R.string.spice_harapenyo,R.drawable.seasning,10,2,0,0,5,2,0,0,0,2,0,0,0,0,0,0,0,0,0,0,0,0,1};
		rows[39]= new int[] {39,39,2,11,R.string.spice_hanasansho,R.drawable.seasning,10,0,0,0,3,0,0,2,0,0,3,0,-2,0,0,0,0,0,0,0,0,0,1};
		// Category 3 rows all use kind 100, which keeps them out of queryDashiData's kind 1 to 4
		// filter, as kinds 10 and 11 keep out the category 2 rows.
		rows[40]= new int[] {40,40,3,100,R.string.topping_goma,R.drawable.topping1_sesami,10,0,0,1,0,0,2,0,1,1,3,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[41]= new int[] {41,41,3,100,R.string.topping_leaf,R.drawable.topping2_reaf,15,1,2,0,0,0,0,1,0,1,2,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[42]= new int[] {42,42,3,100,R.string.topping_chashu,R.drawable.topping3_pork,20,0,0,0,0,1,1,0,1,2,0,2,2,1,0,0,0,0,0,0,0,0,0};
		rows[43]= new int[] {43,43,3,100,R.string.topping_tofu,R.drawable.topping4_tofu,10,0,0,1,0,0,1,0,1,1,0,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[44]= new int[] {44,44,3,100,R.string.topping_wakame,R.drawable.topping5_wakame,8,0,0,0,0,0,0,0,1,1,0,0,1,0,0,0,0,0,0,0,0,0,0};
		rows[45]= new int[] {45,45,3,100,R.string.topping_menma,R.drawable.topping6_menma,15,1,0,0,0,2,0,0,0,1,0,0,1,0,0,0,0,0,0,0,0,0,0};
		rows[46]= new int[] {46,46,3,100,R.string.topping_negi,R.drawable.topping7_negi,15,0,1,1,3,0,0,2,1,1,1,0,1,0,0,0,0,0,0,0,0,0,0};
		rows[47]= new int[] {47,47,3,100,R.string.topping_nori,R.drawable.topping8_nori,30,0,0,0,0,0,0,1,1,1,4,0,0,0,0,0,0,0,0,0,0,0,0};
		rows[48]= new int[] {48,48,3,100,R.string.topping_corn,R.drawable.topping9_corn,10,0,0,3,0,0,1,0,0,1,0,0,1,0,0,0,0,0,0,0,0,0,0};
		// Rows 49 to 52 come after the category 3 rows in array order but are category 1 with
		// nikomi_time 3600. queryDashiData returns them together with rows 1 to 18, 22 rows in all
		// after a reseed.
		rows[49]= new int[] {49,49,1,3,R.string.dashi_ago,R.drawable.zairyou19_ago,15,0,1,1,0,1,7,10,10,12,3,0,2,2,255,235,154,80,0,10,3600,10,1};
		rows[50]= new int[] {50,50,1,3,R.string.dashi_hotate,R.drawable.zairyou20_hotate,5,0,0,1,0,1,10,6,12,16,2,0,2,2,255,250,206,80,0,10,3600,10,2};
		rows[51]= new int[] {51,51,1,3,R.string.dashi_awabi,R.drawable.zairyou21_awabi,5,0,0,1,0,1,10,20,10,20,3,0,2,2,255,226,206,80,0,10,3600,10,2};
		rows[52]= new int[] {52,52,1,4,R.string.dashi_hamu,R.drawable.zairyou22_hamu,5,1,0,1,0,3,10,10,10,15,3,5,1,3,255,238,74,80,0,10,3600,10,2};
		return rows;
	}
	
	/**
	 * Returns 18 rows of 13 ints in ITEM_DATA column order. Category 4 splits by kind into rows 1
	 * to 9 (kind 1), 10 to 12 (kind 2) and 13 to 17 (kind 3). Row 0 is the only category 0 entry
	 * and has price 0.
	 */
	public static final int[][] getItemData(){
		//ID, item_id, category, kind, name, image, spec, price, reqlv, rare, durability, duration, special
		int[][] rows = new int[18][]; 
		
		rows[0] = new int[]{0,0,0,0,R.string.item_nabe,R.drawable.zundo,1,0,1,0,0,0,0};
		rows[1] = new int[]{1,1,4,1,R.string.item_nabe,R.drawable.zundo,1,1000,1,0,0,0,0};
		rows[2] = new int[]{2,2,4,1,R.string.item_nabe_iron,R.drawable.zundo,3,5000,1,0,0,0,0};
		rows[3] = new int[]{3,3,4,1,R.string.item_nabe_steel,R.drawable.zundo,5,50000,1,0,0,0,0};
		rows[4] = new int[]{4,4,4,1,R.string.item_nabe_bronze,R.drawable.zundo,8,300000,1,0,0,0,0};
		// 15000000 is the largest price in this table and stays well inside int range, as the
		// integer column and queryItemData's getInt need.
		rows[5] = new int[]{5,5,4,1,R.string.item_nabe_gunmetal,R.drawable.zundo,18,15000000,1,0,0,0,0};
		// In this table special is 1 exactly in the rows whose rare value is above 0: rows 6 to 9,
		// 12, 16 and 17.
		rows[6] = new int[]{6,6,4,1,R.string.item_nabe_titanium,R.drawable.zundo,10,50,1,2,0,0,1};
		rows[7] = new int[]{7,7,4,1,R.string.item_nabe_glass,R.drawable.zundo,20,1000,1,2,0,0,1};
		rows[8] = new int[]{8,8,4,1,R.string.item_nabe_meteorite,R.drawable.zundo,30,8000,1,3,0,0,1};
		rows[9] = new int[]{9,9,4,1,R.string.item_nabe_legendary,R.drawable.zundo,33,25000,1,4,0,0,1};
		rows[10] = new int[]{10,10,4,2,R.string.item_ladle,R.drawable.item_ladle,1,100,1,0,0,0,0};
		rows[11] = new int[]{11,11,4,2,R.string.item_ladle_big,R.drawable.item_ladle,10,5000,1,0,0,0,0};
		rows[12] = new int[]{12,12,4,2,R.string.item_ladle_legendary,R.drawable.item_ladle,20,2000,1,4,0,0,1};
		rows[13] = new int[]{13,13,4,3,R.string.item_sponge,R.drawable.item_sponge,1,100,1,0,0,0,0};
		rows[14] = new int[]{14,14,4,3,R.string.item_sponge_hard,R.drawable.item_sponge,2,500,1,0,0,0,0};
		rows[15] = new int[]{15,15,4,3,R.string.item_sponge_fine,R.drawable.item_sponge,5,30000,1,0,0,0,0};
		rows[16] = new int[]{16,16,4,3,R.string.item_sponge_cucumber,R.drawable.item_sponge,20,100,1,1,0,0,1};
		rows[17] = new int[]{17,17,4,3,R.string.item_sponge_legendary,R.drawable.item_sponge,100,1000,1,4,0,0,1};
		
		return rows;
	}
	
	/**
	 * Returns 63 rows of 37 ints in CUSTOMER column order. Column 26 is stage_id, the value
	 * queryCustomersByStage filters on. Columns 29 to 32 hold dashi_id values and 33 to 36 their
	 * draw rates for pickCustomerDrop.
	 */
	public static final int[][] getCustomerData(){
		//ID, customer_id, kind, name, image, reqlv, max_eat, sanmi, kumi, amami, karami, siomi, koku, kire, fukami, umami, 
		//kaori, oil_min, oil_max, kusami, aku, love, hp, def, rate, star, stage_id, money, exp, drop1, drop2, drop3, drop4,
		//drop1_rate, drop2_rate, drop3_rate, drop4_rate
		int[][] rows = new int[63][]; 
		
		// Rows 0 and 1 use stage_id -1, so only queryCustomersByStage(-1) returns them; no stage
		// in getStageData has that id. Column 0 is not inserted, which is why both rows can hold 0
		// there.
		rows[0] = new int[]{0,0,0,R.string.open_open,R.drawable.menu_open,1,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,20,0,5,0,-1,0,0,0,0,0,0,0,0,0,0};
		rows[1] = new int[]{0,1,0,R.string.open_closed,R.drawable.menu_open,1,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,20,0,5,0,-1,0,0,0,0,0,0,0,0,0,0};
		// Worked draw: customer_id 2 lists dashi 1, 2, 3 and 4, each at rate 30. pickCustomerDrop
		// tries the slots in turn with about a 1 in 30 chance each and returns the first that
		// hits, or 0 after four misses.
		rows[2] = new int[]{1,2,0,R.string.customer_ojisan,R.drawable.customer_ojisan,1,20,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,20,0,7,1,0,1,1,1,2,3,4,30,30,30,30};
		rows[3] = new int[]{2,3,0,R.string.customer_obasan,R.drawable.customer_obasan2,1,20,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,20,0,7,1,0,2,1,0,0,0,0,0,0,0,0};
		rows[4] = new int[]{3,4,0,R.string.customer_zoku,R.drawable.customer_zoku,1,20,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,20,0,7,1,0,2,2,0,0,0,0,0,0,0,0};
		rows[5] = new int[]{4,5,0,R.string.customer_oniisan,R.drawable.customer_oniisan,1,20,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,20,0,7,1,0,2,2,0,0,0,0,0,0,0,0};
		rows[6] = new int[]{5,6,1,R.string.customer_kappa,R.drawable.customer_kappa,1,20,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,20,0,20,1,0,5,2,12,0,0,0,10,0,0,0};
		// Rate 3 on drop1, dashi 12, gives pickCustomerDrop about a one-in-three chance of
		// returning 12. The rate-0 slots never fire, because any product with 0 truncates to 0.
		rows[7] = new int[]{6,7,2,R.string.customer_soncho,R.drawable.customer_sennin,1,5,0,0,0,0,5,0,0,0,4,0,0,0,0,0,4,150,0,100,1,0,30,40,12,0,0,0,3,0,0,0};
		rows[8] = new int[]{7,8,0,R.string.customer_ojiisan,R.drawable.customer_ojiisan2,1,7,0,0,0,0,5,0,0,0,0,0,0,0,0,0,0,30,0,5,1,1,1,3,1,2,3,4,30,30,30,30};
		rows[9] = new int[]{8,9,1,R.string.customer_tengu,R.drawable.customer_tengu,1,5,0,0,0,0,0,0,0,0,0,0,0,0,0,0,1,40,0,10,1,1,4,5,7,0,0,0,500,0,0,0};
		rows[10] = new int[]{9,10,1,R.string.customer_tengu,R.drawable.customer_tengu2,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,30,0,10,1,1,6,4,9,0,0,0,500,0,0,0};
		rows[11] = new int[]{10,11,2,R.string.customer_soncho,R.drawable.customer_sennin,1,5,0,0,0,0,5,0,0,0,4,0,0,0,0,0,4,150,0,100,1,1,40,40,17,49,0,0,30,50,0,0};
		rows[12] = new int[]{11,12,1,R.string.customer_et,R.drawable.customer_et1,1,5,5,0,0,0,0,0,0,0,2,0,0,0,0,0,4,100,5,5,1,2,0,6,43,44,3,4,100,100,50,50};
		rows[13] = new int[]{12,13,1,R.string.customer_et,R.drawable.customer_et2,1,5,5,0,0,0,0,0,0,0,2,0,0,0,0,0,4,50,12,5,1,2,0,7,23,22,3,4,100,100,50,50};
		rows[14] = new int[]{13,14,1,R.string.customer_et,R.drawable.customer_et3,1,10,5,0,0,0,0,0,0,0,2,0,0,0,0,0,4,180,5,5,1,2,0,5,23,22,46,4,100,100,50,50};
		rows[15] = new int[]{14,15,2,R.string.customer_soncho,R.drawable.customer_sennin,1,5,0,0,0,0,5,0,0,0,4,0,0,0,0,0,4,150,0,100,1,2,50,45,14,50,0,0,10,30,0,0};
		rows[16] = new int[]{15,16,0,R.string.customer_saru,R.drawable.customer_a_saru,1,5,0,0,0,0,0,0,0,0,2,0,0,0,0,0,4,100,15,6,2,11,2,8,43,44,3,4,100,100,50,50};
		rows[17] = new int[]{16,17,0,R.string.customer_kuma,R.drawable.customer_a_kumasan,1,10,0,0,5,0,0,0,0,0,2,0,0,0,0,0,5,250,10,6,1,11,1,10,24,35,3,4,100,100,50,50};
		rows[18] = new int[]{17,18,0,R.string.customer_sika,R.drawable.customer_a_sika,1,10,0,0,0,0,0,0,1,0,0,0,0,0,0,0,5,250,5,6,2,11,2,9,21,25,46,4,100,100,50,50};
		rows[19] = new int[]{18,19,1,R.string.customer_sisi,R.drawable.customer_a_sisi,1,5,0,0,0,0,0,0,0,0,2,0,0,0,0,0,5,150,20,6,1,11,3,7,14,50,0,0,10,30,0,0};
		rows[20] = new int[]{19,20,2,R.string.customer_kamosika,R.drawable.customer_a_kamosika,1,5,0,0,0,0,0,0,0,0,4,0,0,0,0,0,5,300,0,100,2,11,60,50,9,7,0,0,10,10,0,0};
		rows[21] = new int[]{20,21,0,R.string.customer_ojiisan,R.drawable.customer_ojisan3,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,40,0,8,1,3,10,3,1,2,3,4,30,30,30,30};
		// A rate of 10000 makes dashi 51 roughly a one-in-ten-thousand draw for customer_id 22.
		rows[22] = new int[]{21,22,0,R.string.customer_sennin,R.drawable.customer_sennin,1,5,0,0,0,0,5,0,0,0,2,0,0,0,0,0,1,36,0,10,1,3,6,5,51,0,0,0,10000,0,0,0};
		rows[23] = new int[]{22,23,0,R.string.customer_ojiisan,R.drawable.customer_ojisan4,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,45,0,8,1,3,5,6,0,0,0,0,0,0,0,0};
		rows[24] = new int[]{23,24,0,R.string.customer_oniisan,R.drawable.customer_pckami,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,36,0,10,1,3,10,5,11,0,0,0,10000,0,0,0};
		rows[25] = new int[]{24,25,0,R.string.customer_bouya,R.drawable.customer_shounen2,1,4,0,0,2,0,5,0,0,0,0,0,0,0,0,0,1,50,0,20,1,3,2,4,0,0,0,0,0,0,0,0};
		rows[26] = new int[]{25,26,0,R.string.customer_bouya,R.drawable.customer_shounen,1,7,0,0,5,0,5,0,0,0,0,0,0,0,0,0,2,70,0,8,1,4,1,7,1,2,3,4,30,30,30,30};
		rows[27] = new int[]{26,27,0,R.string.customer_shoujo,R.drawable.customer_shoujo,1,7,0,0,5,0,5,0,0,0,0,0,0,0,0,0,3,60,0,20,1,4,2,6,0,0,0,0,0,0,0,0};
		rows[28] = new int[]{27,28,0,R.string.customer_bouya,R.drawable.customer_shounen2,1,7,0,0,5,0,5,0,0,0,0,0,0,0,0,0,2,80,0,20,1,4,1,8,0,0,0,0,0,0,0,0};
		rows[29] = new int[]{28,29,0,R.string.customer_zoku,R.drawable.customer_zoku,1,10,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,200,0,5,1,5,1,13,0,0,0,0,0,0,0,0};
		rows[30] = new int[]{29,30,0,R.string.customer_ojiisan,R.drawable.customer_ojisan3,1,10,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,230,0,5,1,5,2,12,0,0,0,0,0,0,0,0};
		rows[31] = new int[]{30,31,0,R.string.customer_oniisan,R.drawable.customer_pckami,1,10,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,300,0,5,1,5,3,10,0,0,0,0,0,0,0,0};
		rows[32] = new int[]{31,32,0,R.string.customer_bouya,R.drawable.customer_shounen2,1,13,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,400,0,100,1,5,0,15,0,0,0,0,0,0,0,0};
		rows[33] = new int[]{32,33,0,R.string.customer_ghost,R.drawable.customer_obake1,1,5,0,0,0,0,0,0,0,0,0,0,0,0,0,0,8,270,0,6,1,12,3,15,43,44,3,4,100,100,50,50};
		rows[34] = new int[]{33,34,0,R.string.customer_ghost,R.drawable.customer_obake2,1,5,0,0,0,0,0,0,0,0,0,0,0,0,0,0,9,250,0,6,2,12,3,14,11,35,3,4,800,100,50,50};
		// def in column 23 can be negative: -10 here and -30 in the next row.
		rows[35] = new int[]{34,35,0,R.string.customer_ghost,R.drawable.customer_obake3,1,5,0,0,0,0,0,0,0,0,0,0,0,0,0,0,10,300,-10,6,1,12,3,13,21,25,46,4,100,100,50,50};
		rows[36] = new int[]{35,36,2,R.string.customer_ghost1,R.drawable.customer_obake4,1,5,0,0,0,0,0,0,0,0,0,0,0,0,0,0,13,400,-30,100,2,12,33,100,14,50,0,0,10,30,0,0};
		rows[37] = new int[]{36,37,0,R.string.customer_obaasan,R.drawable.customer_obaasan,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,100,0,8,1,6,10,5,1,2,3,4,50,50,50,50};
		rows[38] = new int[]{37,38,0,R.string.customer_ojiisan,R.drawable.customer_ojiisan,1,5,0,0,0,0,5,0,0,0,2,0,0,0,0,0,1,125,0,10,1,6,6,7,0,0,0,0,0,0,0,0};
		rows[39] = new int[]{38,39,0,R.string.customer_oniisan,R.drawable.customer_oniisan2,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,96,0,8,1,6,18,8,0,0,0,0,0,0,0,0};
		rows[40] = new int[]{39,40,0,R.string.customer_bouya,R.drawable.customer_shounen,1,4,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,70,0,10,1,6,5,8,0,0,0,0,0,0,0,0};
		rows[41] = new int[]{40,41,0,R.string.customer_shoujo,R.drawable.customer_shoujo,1,3,0,0,2,0,5,0,0,0,0,0,0,0,0,0,1,50,0,10,2,6,5,9,0,0,0,0,0,0,0,0};
		rows[42] = new int[]{41,42,0,R.string.customer_sara,R.drawable.customer_sarariiman,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,100,0,8,1,7,10,5,1,2,3,4,50,50,50,50};
		rows[43] = new int[]{42,43,0,R.string.customer_sara,R.drawable.customer_oniisan2,1,5,0,0,0,0,5,0,0,0,2,0,0,0,0,0,1,125,0,10,1,7,6,7,0,0,0,0,0,0,0,0};
		rows[44] = new int[]{43,44,0,R.string.customer_sara,R.drawable.customer_oniisan,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,96,0,8,1,7,18,8,0,0,0,0,0,0,0,0};
		rows[45] = new int[]{44,45,2,R.string.customer_esara,R.drawable.customer_oniisan3,1,4,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,70,0,100,1,7,5,8,52,51,18,0,15,15,15,0};
		rows[46] = new int[]{45,46,0,R.string.customer_obaasan,R.drawable.customer_obaasan,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,100,0,8,1,8,10,5,1,2,3,4,50,50,50,50};
		rows[47] = new int[]{46,47,0,R.string.customer_ojiisan,R.drawable.customer_ojiisan,1,5,0,0,0,0,5,0,0,0,2,0,0,0,0,0,1,125,0,10,1,8,6,7,0,0,0,0,0,0,0,0};
		rows[48] = new int[]{47,48,0,R.string.customer_oniisan,R.drawable.customer_oniisan2,1,5,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,96,0,8,1,8,18,8,0,0,0,0,0,0,0,0};
		rows[49] = new int[]{48,49,0,R.string.customer_bouya,R.drawable.customer_shounen,1,4,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,70,0,10,1,8,5,8,52,0,0,0,10000,0,0,0};
		rows[50] = new int[]{49,50,0,R.string.customer_shoujo,R.drawable.customer_shoujo,1,3,0,0,2,0,5,0,0,0,0,0,0,0,0,0,1,50,0,10,2,8,5,9,0,0,0,0,0,0,0,0};
		rows[51] = new int[]{50,51,0,R.string.customer_cook1,R.drawable.customer_cook4,1,3,5,0,5,0,5,5,1,5,5,5,0,10,10,30,5,230,0,8,2,13,10,5,1,2,3,4,50,50,50,50};
		rows[52] = new int[]{51,52,0,R.string.customer_cook2,R.drawable.customer_cook1,1,3,5,0,5,0,5,5,1,5,7,6,0,10,10,30,5,250,0,10,2,13,6,7,0,0,0,0,0,0,0,0};
		rows[53] = new int[]{52,53,0,R.string.customer_chef1,R.drawable.customer_cook2,1,3,5,0,5,0,5,5,1,5,6,7,0,10,10,30,5,300,0,8,2,13,18,8,0,0,0,0,0,0,0,0};
		rows[54] = new int[]{53,54,2,R.string.customer_chef2,R.drawable.customer_cook3,1,3,5,0,5,0,5,5,1,5,10,10,0,7,10,20,5,500,40,100,5,13,5,8,52,0,0,0,10000,0,0,0};
		rows[55] = new int[]{54,55,0,R.string.customer_ojisan,R.drawable.customer_ojisan,1,5,0,0,0,0,5,0,0,0,0,2,0,0,0,100,2,300,0,8,2,9,8,12,1,2,3,4,50,50,50,50};
		rows[56] = new int[]{55,56,0,R.string.customer_obasan,R.drawable.customer_obasan2,1,5,0,0,5,0,0,0,0,0,3,0,3,0,0,200,2,250,0,8,2,9,9,9,0,0,0,0,0,0,0,0};
		rows[57] = new int[]{56,57,2,R.string.customer_zoku,R.drawable.customer_zoku,1,5,5,0,0,0,0,0,0,1,0,0,0,0,0,100,2,450,0,100,2,9,10,8,11,0,0,0,3,0,0,0};
		rows[58] = new int[]{57,58,0,R.string.customer_bouya,R.drawable.customer_shounen,1,4,0,0,0,0,5,0,0,0,0,0,0,0,0,0,1,70,20,10,1,9,5,8,0,0,0,0,0,0,0,0};
		rows[59] = new int[]{58,59,0,R.string.customer_shoujo,R.drawable.customer_shoujo,1,3,0,0,2,0,5,0,0,0,0,0,0,0,0,0,1,50,30,10,2,9,5,9,0,0,0,0,0,0,0,0};
		rows[60] = new int[]{59,60,0,R.string.customer_oniisan,R.drawable.customer_oniisan3,1,4,0,0,2,0,5,0,0,0,0,0,0,0,0,0,1,500,0,20,2,9,10,10,0,0,0,0,0,0,0,0};
		// Read by the header, this row has koku through kaori at 50, hp 500, def 20, star 5 and
		// stage_id 10, with drop1 dashi 16 at rate 500.
		rows[61] = new int[]{60,61,4,R.string.customer_king,R.drawable.customer_king,1,5,15,1,15,15,5,50,50,50,50,50,0,0,10,10,30,500,20,10,5,10,20,17,16,0,0,0,500,0,0,0};
		rows[62] = new int[]{61,62,4,R.string.customer_yoshio,R.drawable.customer_yoshio,1,5,10,1,10,10,10,20,20,20,25,20,10,0,20,20,30,600,20,5,4,10,2,15,18,0,0,0,1000,0,0,0};
		
		return rows;
	}
	
	/**
	 * Returns 14 rows of 19 ints in STAGE column order. stage_id in column 1 runs from 0 to 13 and
	 * is the key used by queryStage, pickStageRecipe and the customers' stage_id column. Columns
	 * 10 to 13 hold recipe_id values and 14 to 17 their draw rates.
	 */
	public static final int[][] getStageData(){
		//ID, stage_id, kind, name, image, discription, reqlv, tastelv, rate, star, drop1, drop2, drop3, drop4, drop1_rate, drop2_rate, drop3_rate, drop4_rate, min_visit_time
		int[][] rows = new int[14][];
		rows[0] = new int[]{0,0,1,R.string.stage_mura1,R.drawable.customer_ojisan,R.string.stage_mura1_discription,1,1,1,1,0,0,0,0,0,0,0,0,3};
		// Worked draw: stage_id 1 gives recipe 2 at rate 1, which pickStageRecipe treats as
		// certain, so every call for this stage returns 2.
		rows[1] = new int[]{0,1,1,R.string.stage_mura2,R.drawable.customer_ojiisan2,R.string.stage_mura2_discription,2,1,1,1,2,0,0,0,1,0,0,0,5};
		// Rate 5: pickStageRecipe returns recipe 3 when Math.random() falls in [0.2, 0.4), about
		// one call in five, and 0 otherwise.
		rows[2] = new int[]{1,2,1,R.string.stage_mura3,R.drawable.customer_et1,R.string.stage_mura3_discription,4,1,1,1,3,0,0,0,5,0,0,0,10};
		rows[3] = new int[]{2,3,2,R.string.stage_mati1,R.drawable.customer_obasan2,R.string.stage_mati1_discription,3,2,1,1,4,0,0,0,10,0,0,0,20};
		rows[4] = new int[]{3,4,2,R.string.stage_mati2,R.drawable.customer_shounen,R.string.stage_mati2_discription,5,2,1,1,4,0,0,0,10,0,0,0,20};
		rows[5] = new int[]{4,5,2,R.string.stage_mati3,R.drawable.customer_ojisan3,R.string.stage_mati3_discription,7,2,1,1,4,0,0,0,10,0,0,0,20};
		rows[6] = new int[]{5,6,3,R.string.stage_tokai1,R.drawable.customer_oniisan2,R.string.stage_tokai1_discription,10,2,1,1,5,0,0,0,10,0,0,0,60};
		rows[7] = new int[]{6,7,3,R.string.stage_tokai2,R.drawable.custome_josidaisei,R.string.stage_tokai2_discription,12,2,1,1,5,0,0,0,10,0,0,0,60};
		rows[8] = new int[]{7,8,3,R.string.stage_tokai3,R.drawable.customer_daigakusei,R.string.stage_tokai3_discription,15,2,1,1,5,0,0,0,10,0,0,0,60};
		// All four drop rates are 0, so pickStageRecipe(9) returns 0 on every call, as it does for
		// stage_id 0.
		rows[9] = new int[]{8,9,4,R.string.stage_shuto1,R.drawable.customer_oniisan3,R.string.stage_shuto1_discription,18,2,1,1,0,0,0,0,0,0,0,0,60};
		rows[10] = new int[]{9,10,4,R.string.stage_shuto2,R.drawable.customer_yoshio,R.string.stage_shuto2_discription,20,2,1,1,6,0,0,0,3,0,0,0,300};
		rows[11] = new int[]{10,11,1,R.string.stage_mura4,R.drawable.customer_a_kumasan,R.string.stage_mura4_discription,20,1,1,1,7,0,0,0,20,0,0,0,300};
		// stage_id 12 and 13 both point at recipe_id 8, which getRecipeData gives to two rows.
		rows[12] = new int[]{11,12,2,R.string.stage_mati4,R.drawable.customer_obake3,R.string.stage_mati4_discription,22,1,1,1,8,0,0,0,20,0,0,0,300};
		rows[13] = new int[]{12,13,3,R.string.stage_tokai4,R.drawable.customer_cook4,R.string.stage_tokai4_discription,24,1,1,1,8,0,0,0,20,0,0,0,300};
		return rows;
	}
	
	/**
	 * Returns 10 rows of 14 ints in RECIPE column order. The row count has to match
	 * getRecipeIngredients, because reseedTables indexes both arrays with the same counter.
	 */
	public static final int[][] getRecipeData(){
		//ID, recipe_id, kind, name, reqlv, dashi, color_red, color_green,
		//color_blue, koku, kire, fukami, umami, kaori
		int[][] rows = new int[10][];
		
		rows[0] = new int[]{0,0,0,R.string.recipe_miso_soup,1,0,255,255,255,0,0,0,0,0};
		rows[1] = new int[]{1,1,0,R.string.recipe_onion_soup,1,0,243,181,62,0,0,0,10,0};
		rows[2] = new int[]{2,2,0,R.string.recipe_chikin_soup,1,0,160,167,54,0,0,0,12,0};
		rows[3] = new int[]{3,3,0,R.string.recipe_space_soup,1,0,148,33,255,0,0,10,12,0};
		// This row shares its name resource with row 0 but differs in color and in the koku to
		// kaori values.
		rows[4] = new int[]{4,4,0,R.string.recipe_miso_soup,1,0,243,181,62,5,0,5,15,5};
		rows[5] = new int[]{5,5,0,R.string.recipe_akamiso_soup,1,0,118,39,6,5,5,0,20,5};
		rows[6] = new int[]{6,6,4,R.string.recipe_legend_soup,20,0,243,74,80,0,0,0,50,0};
		rows[7] = new int[]{7,7,2,R.string.recipe_dobinmushi,20,0,253,220,190,10,10,20,20,30};
		rows[8] = new int[]{8,8,2,R.string.recipe_torigara_soupi,20,0,255,220,149,5,5,20,40,5};
		// This row reuses recipe_id 8 from the row above, so RECIPE ends up with two rows for that
		// id.
		rows[9] = new int[]{9,8,2,R.string.recipe_kanijiru,20,0,243,179,80,30,10,30,40,10};
		return rows;
	}
	
	/**
	 * One row per getRecipeData row, ten in all. Each entry is in the 0–52 dashi_id range of
	 * getDashiData, and a value may repeat (row 6 lists 8 three times). reseedTables stores each row,
	 * joined by commas, in the dashi column of the matching RECIPE row.
	 */
	public static final int[][] getRecipeIngredients(){
		
		// Each inner array needs at least one entry. reseedTables starts its joined string at
		// null, so an empty array would store null in the dashi column.
		return new int[][]{{0,0,0},
			{3,3,3,31,19,32},
			{4,4,4,3,31,19,32},
			{5,6,21,41},
			{9,7,22},
			{9,7,23},
			{13,18,9,7,6,8,8,8,19,27},
			{9,14,19,24,25},
			{9,14,19,24,25},
			{11,9,7,23,22,24,25}
		};
	}
	
	/**
	 * Returns 217 [lv, exp] pairs for levels 1 to 217. From level 3 on, exp equals 3 × lv³. Level
	 * 3 gives 3 × 27 = 81, level 100 gives 3000000, and level 217 gives 3 × 10218313 = 30654939.
	 * Level 1 is 0 and level 2 is 30.
	 */
	public static final long[][] getExpTable(){
		// lv, exp
		long[][] expData = new long[217][];
		expData[0] = new long[] {1,0};
		expData[1] = new long[] {2,30};
		expData[2] = new long[] {3,81};
		expData[3] = new long[] {4,192};
		expData[4] = new long[] {5,375};
		expData[5] = new long[] {6,648};
		expData[6] = new long[] {7,1029};
		expData[7] = new long[] {8,1536};
		expData[8] = new long[] {9,2187};
		expData[9] = new long[] {10,3000};
		expData[10] = new long[] {11,3993};
		expData[11] = new long[] {12,5184};
		expData[12] = new long[] {13,6591};
		expData[13] = new long[] {14,8232};
		expData[14] = new long[] {15,10125};
		expData[15] = new long[] {16,12288};
		expData[16] = new long[] {17,14739};
		expData[17] = new long[] {18,17496};
		expData[18] = new long[] {19,20577};
		expData[19] = new long[] {20,24000};
		expData[20] = new long[] {21,27783};
		expData[21] = new long[] {22,31944};
		expData[22] = new long[] {23,36501};
		expData[23] = new long[] {24,41472};
		expData[24] = new long[] {25,46875};
		expData[25] = new long[] {26,52728};
		expData[26] = new long[] {27,59049};
		expData[27] = new long[] {28,65856};
		expData[28] = new long[] {29,73167};
		expData[29] = new long[] {30,81000};
		expData[30] = new long[] {31,89373};
		expData[31] = new long[] {32,98304};
		expData[32] = new long[] {33,107811};
		expData[33] = new long[] {34,117912};
		expData[34] = new long[] {35,128625};
		expData[35] = new long[] {36,139968};
		expData[36] = new long[] {37,151959};
		expData[37] = new long[] {38,164616};
		expData[38] = new long[] {39,177957};
		expData[39] = new long[] {40,192000};
		expData[40] = new long[] {41,206763};
		expData[41] = new long[] {42,222264};
		expData[42] = new long[] {43,238521};
		expData[43] = new long[] {44,255552};
		expData[44] = new long[] {45,273375};
		expData[45] = new long[] {46,292008};
		expData[46] = new long[] {47,311469};
		expData[47] = new long[] {48,331776};
		expData[48] = new long[] {49,352947};
		expData[49] = new long[] {50,375000};
		expData[50] = new long[] {51,397953};
		expData[51] = new long[] {52,421824};
		expData[52] = new long[] {53,446631};
		expData[53] = new long[] {54,472392};
		expData[54] = new long[] {55,499125};
		expData[55] = new long[] {56,526848};
		expData[56] = new long[] {57,555579};
		expData[57] = new long[] {58,585336};
		expData[58] = new long[] {59,616137};
		expData[59] = new long[] {60,648000};
		expData[60] = new long[] {61,680943};
		expData[61] = new long[] {62,714984};
		expData[62] = new long[] {63,750141};
		expData[63] = new long[] {64,786432};
		expData[64] = new long[] {65,823875};
		expData[65] = new long[] {66,862488};
		expData[66] = new long[] {67,902289};
		expData[67] = new long[] {68,943296};
		expData[68] = new long[] {69,985527};
		expData[69] = new long[] {70,1029000};
		expData[70] = new long[] {71,1073733};
		expData[71] = new long[] {72,1119744};
		expData[72] = new long[] {73,1167051};
		expData[73] = new long[] {74,1215672};
		expData[74] = new long[] {75,1265625};
		expData[75] = new long[] {76,1316928};
		expData[76] = new long[] {77,1369599};
		expData[77] = new long[] {78,1423656};
		expData[78] = new long[] {79,1479117};
		expData[79] = new long[] {80,1536000};
		expData[80] = new long[] {81,1594323};
		expData[81] = new long[] {82,1654104};
		expData[82] = new long[] {83,1715361};
		expData[83] = new long[] {84,1778112};
		expData[84] = new long[] {85,1842375};
		expData[85] = new long[] {86,1908168};
		expData[86] = new long[] {87,1975509};
		expData[87] = new long[] {88,2044416};
		expData[88] = new long[] {89,2114907};
		expData[89] = new long[] {90,2187000};
		expData[90] = new long[] {91,2260713};
		expData[91] = new long[] {92,2336064};
		expData[92] = new long[] {93,2413071};
		expData[93] = new long[] {94,2491752};
		expData[94] = new long[] {95,2572125};
		expData[95] = new long[] {96,2654208};
		expData[96] = new long[] {97,2738019};
		expData[97] = new long[] {98,2823576};
		expData[98] = new long[] {99,2910897};
		expData[99] = new long[] {100,3000000};
		expData[100] = new long[] {101,3090903};
		expData[101] = new long[] {102,3183624};
		expData[102] = new long[] {103,3278181};
		expData[103] = new long[] {104,3374592};
		expData[104] = new long[] {105,3472875};
		expData[105] = new long[] {106,3573048};
		expData[106] = new long[] {107,3675129};
		expData[107] = new long[] {108,3779136};
		expData[108] = new long[] {109,3885087};
		expData[109] = new long[] {110,3993000};
		expData[110] = new long[] {111,4102893};
		expData[111] = new long[] {112,4214784};
		expData[112] = new long[] {113,4328691};
		expData[113] = new long[] {114,4444632};
		expData[114] = new long[] {115,4562625};
		expData[115] = new long[] {116,4682688};
		expData[116] = new long[] {117,4804839};
		expData[117] = new long[] {118,4929096};
		expData[118] = new long[] {119,5055477};
		expData[119] = new long[] {120,5184000};
		expData[120] = new long[] {121,5314683};
		expData[121] = new long[] {122,5447544};
		expData[122] = new long[] {123,5582601};
		expData[123] = new long[] {124,5719872};
		expData[124] = new long[] {125,5859375};
		expData[125] = new long[] {126,6001128};
		expData[126] = new long[] {127,6145149};
		expData[127] = new long[] {128,6291456};
		expData[128] = new long[] {129,6440067};
		expData[129] = new long[] {130,6591000};
		expData[130] = new long[] {131,6744273};
		expData[131] = new long[] {132,6899904};
		expData[132] = new long[] {133,7057911};
		expData[133] = new long[] {134,7218312};
		expData[134] = new long[] {135,7381125};
		expData[135] = new long[] {136,7546368};
		expData[136] = new long[] {137,7714059};
		expData[137] = new long[] {138,7884216};
		expData[138] = new long[] {139,8056857};
		expData[139] = new long[] {140,8232000};
		expData[140] = new long[] {141,8409663};
		expData[141] = new long[] {142,8589864};
		expData[142] = new long[] {143,8772621};
		expData[143] = new long[] {144,8957952};
		expData[144] = new long[] {145,9145875};
		expData[145] = new long[] {146,9336408};
		expData[146] = new long[] {147,9529569};
		expData[147] = new long[] {148,9725376};
		expData[148] = new long[] {149,9923847};
		expData[149] = new long[] {150,10125000};
		expData[150] = new long[] {151,10328853};
		expData[151] = new long[] {152,10535424};
		expData[152] = new long[] {153,10744731};
		expData[153] = new long[] {154,10956792};
		expData[154] = new long[] {155,11171625};
		expData[155] = new long[] {156,11389248};
		expData[156] = new long[] {157,11609679};
		expData[157] = new long[] {158,11832936};
		expData[158] = new long[] {159,12059037};
		expData[159] = new long[] {160,12288000};
		expData[160] = new long[] {161,12519843};
		expData[161] = new long[] {162,12754584};
		expData[162] = new long[] {163,12992241};
		expData[163] = new long[] {164,13232832};
		expData[164] = new long[] {165,13476375};
		expData[165] = new long[] {166,13722888};
		expData[166] = new long[] {167,13972389};
		expData[167] = new long[] {168,14224896};
		expData[168] = new long[] {169,14480427};
		expData[169] = new long[] {170,14739000};
		expData[170] = new long[] {171,15000633};
		expData[171] = new long[] {172,15265344};
		expData[172] = new long[] {173,15533151};
		expData[173] = new long[] {174,15804072};
		expData[174] = new long[] {175,16078125};
		expData[175] = new long[] {176,16355328};
		expData[176] = new long[] {177,16635699};
		expData[177] = new long[] {178,16919256};
		expData[178] = new long[] {179,17206017};
		expData[179] = new long[] {180,17496000};
		expData[180] = new long[] {181,17789223};
		expData[181] = new long[] {182,18085704};
		expData[182] = new long[] {183,18385461};
		expData[183] = new long[] {184,18688512};
		expData[184] = new long[] {185,18994875};
		expData[185] = new long[] {186,19304568};
		expData[186] = new long[] {187,19617609};
		expData[187] = new long[] {188,19934016};
		expData[188] = new long[] {189,20253807};
		expData[189] = new long[] {190,20577000};
		expData[190] = new long[] {191,20903613};
		expData[191] = new long[] {192,21233664};
		expData[192] = new long[] {193,21567171};
		expData[193] = new long[] {194,21904152};
		expData[194] = new long[] {195,22244625};
		expData[195] = new long[] {196,22588608};
		expData[196] = new long[] {197,22936119};
		expData[197] = new long[] {198,23287176};
		expData[198] = new long[] {199,23641797};
		expData[199] = new long[] {200,24000000};
		expData[200] = new long[] {201,24361803};
		expData[201] = new long[] {202,24727224};
		expData[202] = new long[] {203,25096281};
		expData[203] = new long[] {204,25468992};
		expData[204] = new long[] {205,25845375};
		expData[205] = new long[] {206,26225448};
		expData[206] = new long[] {207,26609229};
		expData[207] = new long[] {208,26996736};
		expData[208] = new long[] {209,27387987};
		expData[209] = new long[] {210,27783000};
		expData[210] = new long[] {211,28181793};
		expData[211] = new long[] {212,28584384};
		expData[212] = new long[] {213,28990791};
		expData[213] = new long[] {214,29401032};
		expData[214] = new long[] {215,29815125};
		expData[215] = new long[] {216,30233088};
		expData[216] = new long[] {217,30654939};
		return expData;
	}
	
	/**データベースのバージョンアップ時に呼ばれる処理
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion){
		// Only the version 1 case changes anything: it creates RECIPE, which onCreate builds for
		// new files. Any other oldVersion goes straight to setTransactionSuccessful with no schema
		// change.
		try {
			//トランザクションの開始
			database.beginTransaction();
			//バージョンを比較
			if (oldVersion == 1){
				//テーブル生成SQLの実行
				database.execSQL(createRecipeTableSql);
			}
			//トランザクションを成功としてマーク
			database.setTransactionSuccessful();
		 } catch (Exception e){
			//例外エラーのスタックのトレース
			e.printStackTrace();
			// The exception is printed and not rethrown. setTransactionSuccessful was skipped, so
			// endTransaction in finally ends the transaction as unsuccessful and the table
			// creation is not committed.
			return;
		} finally {
			//トランザクションの終了
			database.endTransaction();
		}
	}
	
	/**DBHelperのClose
	 * 		DBHelperを閉じる
	 */
	@Override
	public final synchronized void close(){
		// Closes the last connection stored in the shared database field, if any, then lets
		// SQLiteOpenHelper close its own. The method is synchronized on the helper object.
		if (database != null) {
			database.close();
		}
		super.close();
	}
	
	/**各テーブルのレコードを削除し再度作成する
	 */
	public final void reseedTables(){
		//ContentValueの初期化
		ContentValues  contentValues  = new ContentValues ();
		
		// This is an instance method, but it opens the connection through the static instance, so
		// it writes through the singleton whatever object it is called on. Only ITEM_DATA and
		// DASHI_DATA are created here with if not exists. STAGE, CUSTOMER, EXP and RECIPE must
		// already exist from onCreate or onUpgrade, or their delete statements throw and the whole
		// reseed rolls back.
		int[][] rows; 
		
		//データベースの書き込みモードでインスタンスの取得
		database   = instance.getWritableDatabase (password);
		//最後に必ずトランザクションを終了しDBを閉じる
		try {
			//データベースのトランザクションの開始
			database.beginTransaction();
			
			//テーブル生成SQLの実行
			database.execSQL(createItemTableSql);
			
			//テーブル生成SQLの実行
			database.execSQL(createDashiTableSql);			
			
			//レコード数を取得処理
			String getDashiDataCountSql = "select * from DASHI_DATA;";
			Cursor getDashiDataCountCursor = database.rawQuery(getDashiDataCountSql, null);
			getDashiDataCountCursor.getCount();
			getDashiDataCountCursor.close();
			//レコードの削除
			String dashiSql = "delete from DASHI_DATA;";
			// Each table is emptied before its inserts, so running reseedTables twice leaves one
			// copy of each row. Without AUTOINCREMENT, SQLite hands out ID values starting from 1
			// again once the table is empty.
			database.execSQL(dashiSql);
			
			rows = getDashiData();
			//レコードの挿入
			for ( int count = 0; count < rows.length; count ++){
				//レコード挿入、基礎状態保存
				contentValues = new ContentValues ();
				// Index 0 of each row is not put, so SQLite assigns the integer primary key in
				// insertion order (1 for rows[0], 2 for rows[1], and so on) rather than copying it
				// from the array.
				contentValues.put("dashi_id"   	, rows[count][1]);
				contentValues.put("category"   	, rows[count][2]);
				contentValues.put("kind"		    , rows[count][3]);
				contentValues.put("name"        , rows[count][4]);
				contentValues.put("image"       , rows[count][5]);
				contentValues.put("price"    		, rows[count][6]);
				contentValues.put("sanmi"       , rows[count][7]);
				contentValues.put("kumi"        , rows[count][8]);
				contentValues.put("amami"       , rows[count][9]);
				contentValues.put("karami"      , rows[count][10]);
				contentValues.put("siomi"       , rows[count][11]);				
				contentValues.put("koku"        , rows[count][12]);
				contentValues.put("kire"        , rows[count][13]);
				contentValues.put("fukami"      , rows[count][14]);
				contentValues.put("umami"       , rows[count][15]);
				contentValues.put("kaori"       , rows[count][16]);
				contentValues.put("oil"      		, rows[count][17]);
				contentValues.put("kusami"      , rows[count][18]);
				contentValues.put("aku"      		, rows[count][19]);				
				contentValues.put("color_red"   , rows[count][20]);
				contentValues.put("color_green" , rows[count][21]);
				contentValues.put("color_blue"  , rows[count][22]);
				contentValues.put("alpha"       , rows[count][23]);
				contentValues.put("reqlv"       , rows[count][24]);
				contentValues.put("soup_amount" , rows[count][25]);
				contentValues.put("nikomi_time" , rows[count][26]);
				contentValues.put("fresh_time"  , rows[count][27]);
				contentValues.put("special"     , rows[count][28]);
				// A fresh ContentValues is built for every row before this insert, so no key from
				// the previous row carries over into the next.
				database.insert ("DASHI_DATA",null,contentValues);
			}
			
			
			//アイテムデータ更新
			String itemSql = "delete from ITEM_DATA;";
			// Item rows are copied the same way, array columns 1 to 12, and ITEM_DATA's ID again
			// comes from SQLite.
			database.execSQL(itemSql);
			//行データを取得
			rows = getItemData();
			//レコードの挿入
			for ( int count = 0; count < rows.length; count ++){
				//レコード挿入、基礎状態保存
				contentValues = new ContentValues ();
				contentValues.put("item_id"   		, rows[count][1]);
				contentValues.put("category"    , rows[count][2]);
				contentValues.put("kind"		      , rows[count][3]);
				contentValues.put("name"        , rows[count][4]);
				contentValues.put("image"       , rows[count][5]);
				contentValues.put("spec"        , rows[count][6]);
				contentValues.put("price"    		, rows[count][7]);
				contentValues.put("reqlv"       , rows[count][8]);
				contentValues.put("rare"        , rows[count][9]);
				contentValues.put("durability"  , rows[count][10]);				
				contentValues.put("duration"    , rows[count][11]);				
				contentValues.put("special"     , rows[count][12]);				
				database.insert ("ITEM_DATA",null,contentValues);
			}
			
			//レコードを削除
			String customerDataDeleteSql = "delete from CUSTOMER;";
			database.execSQL(customerDataDeleteSql);
			// Customer column 0 is skipped like the others, so the repeated 0 in getCustomerData
			// rows 0 and 1 never reaches the ID key.
			rows = getCustomerData();
			//レコードを挿入
			for ( int count = 0; count < rows.length; count ++){
				//レコード挿入、基礎状態保存
				contentValues = new ContentValues ();
				contentValues.put("customer_id"   	, rows[count][1]);
				contentValues.put("kind"    		    , rows[count][2]);
				contentValues.put("name"		    	  , rows[count][3]);
				contentValues.put("image"       	, rows[count][4]);
				contentValues.put("reqlv"       	, rows[count][5]);
				contentValues.put("max_eat"       	, rows[count][6]);
				contentValues.put("sanmi"        	, rows[count][7]);
				contentValues.put("kumi"    		  , rows[count][8]);
				contentValues.put("amami"       	, rows[count][9]);
				contentValues.put("karami"       	, rows[count][10]);
				contentValues.put("siomi" 		    , rows[count][11]);				
				contentValues.put("koku"		    	, rows[count][12]);
				contentValues.put("kire"      		, rows[count][13]);
				contentValues.put("fukami"      	, rows[count][14]);
				contentValues.put("umami"  		    , rows[count][15]);
				contentValues.put("kaori"      		, rows[count][16]);
				contentValues.put("oil_min"  		  , rows[count][17]);
				contentValues.put("oil_max"			  , rows[count][18]);
				contentValues.put("kusami"      	, rows[count][19]);
				contentValues.put("aku"  		      , rows[count][20]);
				contentValues.put("love"		      , rows[count][21]);
				contentValues.put("hp"  		      , rows[count][22]);
				contentValues.put("def"		      	, rows[count][23]);
				contentValues.put("rate"		      , rows[count][24]);
				contentValues.put("star"		      , rows[count][25]);
				// The value at index 26 is the one queryCustomersByStage matches against.
				contentValues.put("stage_id"		  , rows[count][26]);
				contentValues.put("money"		      , rows[count][27]);
				contentValues.put("exp"		      	, rows[count][28]);
				contentValues.put("drop1"        	, rows[count][29]);
				contentValues.put("drop2"        	, rows[count][30]);
				contentValues.put("drop3"        	, rows[count][31]);
				contentValues.put("drop4"  		    , rows[count][32]);				
				contentValues.put("drop1_rate"		, rows[count][33]);
				contentValues.put("drop2_rate"		, rows[count][34]);
				contentValues.put("drop3_rate"		, rows[count][35]);
				contentValues.put("drop4_rate"		, rows[count][36]);
				database.insert ("CUSTOMER",null,contentValues);
			}
			
			
			//ステージテーブル
			//レコードを削除
			String stageDataDeleteSql = "delete from STAGE;";
			// Stage rows copy array columns 1 to 18; min_visit_time at index 18 is the last.
			database.execSQL(stageDataDeleteSql);
			rows = getStageData();
			//レコードを挿入
			for ( int count = 0; count < rows.length; count ++){
				//レコード挿入、基礎状態保存
				contentValues = new ContentValues ();
				contentValues.put("stage_id"   		 , rows[count][1]);
				contentValues.put("kind"    		   , rows[count][2]);
				contentValues.put("name"		       , rows[count][3]);
				contentValues.put("image"       	 , rows[count][4]);
				contentValues.put("discription"		 , rows[count][5]);
				contentValues.put("reqlv"       	 , rows[count][6]);
				contentValues.put("tastelv"        , rows[count][7]);
				contentValues.put("rate"    		   , rows[count][8]);
				contentValues.put("star"       		 , rows[count][9]);
				contentValues.put("drop1"       	 , rows[count][10]);
				contentValues.put("drop2" 		     , rows[count][11]);				
				contentValues.put("drop3"		       , rows[count][12]);
				contentValues.put("drop4"      		 , rows[count][13]);
				contentValues.put("drop1_rate"      , rows[count][14]);
				contentValues.put("drop2_rate"  	  , rows[count][15]);
				contentValues.put("drop3_rate"      , rows[count][16]);
				contentValues.put("drop4_rate"  	  , rows[count][17]);
				contentValues.put("min_visit_time"  , rows[count][18]);
				
				database.insert ("STAGE",null,contentValues);
			}
			
			
			
			//経験値テーブル
			//レコードを削除
			String expDataDeleteSql = "delete from EXP;";
			database.execSQL(expDataDeleteSql);
			// EXP takes lv and exp straight from the long pairs. On the emptied table ID runs from
			// 1 to 217 in insertion order, which here equals lv.
			long[][] longData;
			longData = getExpTable();
			//レコードを挿入
			for ( int count = 0; count < longData.length; count ++){
				//レコード挿入、基礎状態保存
				contentValues = new ContentValues ();
				contentValues.put("lv"   		    , longData[count][0]);
				// exp lands in a real column, so reading it back gives floating-point values, such
				// as 81.0 for level 3.
				contentValues.put("exp"    		  , longData[count][1]);
				database.insert ("EXP",null,contentValues);
			}
			
			
			//レシピテーブル
			//レコードを削除
			String recipeDataDeleteSql = "delete from RECIPE;";
	
			// RECIPE is emptied last. The inner loop below turns each ingredient array into the
			// text for that row's dashi column.
			database.execSQL(recipeDataDeleteSql);
			rows = getRecipeData();
			// Indexed with the same count as rows, so getRecipeIngredients needs at least as many
			// entries as getRecipeData.
			int[][] ingredients = getRecipeIngredients(); 
			//レコードを挿入
			for ( int count = 0; count < rows.length; count ++){
				
				// Null marks the first element, which is appended to an empty string without a
				// leading comma; every later element gets a comma before it. {5,6,21,41} becomes
				// "5", then "5,6", "5,6,21" and finally "5,6,21,41".
				String ing = null;
				for ( int countIng = 0; countIng < ingredients[count].length; countIng ++){
					ing = (ing == null ? "" : ing + ",") + ingredients[count][countIng];
				}
				
				//レコード挿入、基礎状態保存
				contentValues = new ContentValues ();
				// The dashi column takes the recipe's ingredients joined by commas (e.g. "9,7,22"),
				// not index 5 of the recipe row.
				contentValues.put("recipe_id"  , rows[count][1]);
				contentValues.put("kind"    		    , rows[count][2]);
				contentValues.put("name"		      , rows[count][3]);
				contentValues.put("reqlv"       	, rows[count][4]);
				contentValues.put("dashi"        		  , ing);
				contentValues.put("color_red"      , rows[count][6]);
				contentValues.put("color_green"    , rows[count][7]);
				contentValues.put("color_blue"	  	, rows[count][8]);
				contentValues.put("koku"       	    , rows[count][9]);
				contentValues.put("kire" 		        , rows[count][10]);				
				contentValues.put("fukami"		      , rows[count][11]);
				contentValues.put("umami"      		 , rows[count][12]);
				contentValues.put("kaori"      		, rows[count][13]);
				database.insert ("RECIPE",null,contentValues);
			}
			
			
			
		
			//DBに対するコミット
			database.setTransactionSuccessful();
		} finally {
			// Runs whether or not an exception escaped. If setTransactionSuccessful was not
			// reached, endTransaction discards every delete and insert above, so the tables keep
			// their previous contents while the exception still propagates to the caller.
			database.endTransaction();
			// The connection is closed on every path, and the next query opens its own through
			// instance.
			database.close();
		}
	}
	
	/**
	 * Returns the DASHI_DATA rows whose kind is 1 to 4, each as 29 ints in column order. With the
	 * getDashiData contents that means dashi_id 1 to 18 and 49 to 52, 22 rows. Category 2 rows
	 * (kinds 10 and 11), category 3 rows (kind 100) and row 0 (kind 0) are left out.
	 */
	public static int[][] queryDashiData(){
		//DB読み込みオブジェクトの取得
		database = instance.getReadableDatabase(password);
		//最後に必ずトランザクションを終了しDBを閉じる
		try {
			//DBのトランザクションの開始
			database.beginTransaction();
			//変数定義
			Cursor cursor;
			int[][] dashiArray;
			
			//kindが1〜4のレコードを取り出す。
			//DBからデータ取得
			String sql = "select * from DASHI_DATA where kind between 1 and 4 limit 1000;";
			// No order by is given, so row order is whatever SQLite returns. limit 1000 caps the
			// size of the array.
			cursor = database.rawQuery(sql, null);
			// On an empty result, moveToFirst returns false and getCount is 0, so the method
			// returns a zero-length array without reading any column.
			cursor.moveToFirst();
			//レコード数をCursorから入手し配列を確保
			dashiArray = new int[cursor.getCount()][29];
			//全レコードを配列に格納
			for (int count = 0; count < cursor.getCount(); count++){
				// The query is select *, so positions follow the table definition, and 29 has to
				// match createDashiTableSql's column count.
				for (int column = 0; column < 29; column++){
					dashiArray[count][column] = cursor.getInt(column);
				}
				cursor.moveToNext();
			}
			
			//DBのコミット
			database.setTransactionSuccessful();
			// Marking this read-only transaction successful lets endTransaction in finally finish
			// it as a commit rather than a rollback; no data changes either way.
			cursor.close();
			// The return value is computed before finally runs. The caller gets an array of copied
			// ints that does not depend on the cursor or on the connection closed below.
			return dashiArray;
		} finally {
			//DBのトランザクション終了
			database.endTransaction();
			database.close();
		}
	}
	
	/**
	 * Returns every CUSTOMER row whose stage_id equals stage, each as 37 ints in column order.
	 * stage 0 yields customer_id 2 to 7, and stage -1 yields the two rows with customer_id 0 and
	 * 1. A stage with no customers gives a zero-length array.
	 */
	public static int[][] queryCustomersByStage (int stage) {
		//DB読み込みオブジェクトの取得
		database   = instance.getReadableDatabase (password);
		//最後に必ずトランザクションを終了しDBを閉じる
		try {
			//DBのトランザクションの開始
			database.beginTransaction();
			//変数定義
			Cursor cursor;
			int[][] customersArray;
			
			//DBからデータ取得
			String sql = "select * from CUSTOMER where stage_id =" + stage + ";";
			// The int is written into the SQL text directly. A value of -1 produces stage_id =-1,
			// which SQLite reads as a comparison with minus one.
			cursor = database.rawQuery(sql,null);
			cursor.moveToFirst();
			//レコード数をCursorから入手し配列を確保
			customersArray = new int[cursor.getCount()][37];
			
			//全レコードを配列に格納
			for (int count = 0; count < cursor.getCount(); count++){
				// 37 has to equal createCustomerTableSql's column count, and the drop columns land
				// at positions 29 to 36 of each inner array.
				for (int column = 0; column < 37; column++){
					customersArray[count][column] = cursor.getInt(column);
				}
				cursor.moveToNext();
			}
			
			//DBのコミット
			database.setTransactionSuccessful();
			cursor.close();
			return customersArray;
		} finally {
			//DBのトランザクション終了
			database.endTransaction();
			database.close();
		}
	}
	
	/**
	 * Returns the first STAGE row with stage_id equal to stage, as 19 ints. The cursor is read
	 * without checking the result of moveToFirst, so a matching row has to exist; stage ids 0 to
	 * 13 exist after a reseed.
	 */
	public static int[] queryStage (int stage) {
		//DB読み込みオブジェクトの取得
		database = instance.getReadableDatabase(password);
		//最後に必ずトランザクションを終了しDBを閉じる
		try {
			//DBのトランザクションの開始
			database.beginTransaction();
			//変数定義
			Cursor cursor;
			int[] stageArray;
			
			//DBからデータ取得
			String sql = "select * from STAGE "
					+ "where stage_id=" + stage + ";";
			cursor = database.rawQuery(sql,null);
			cursor.moveToFirst();
			
			//一行分なのでintの配列でいい。
			stageArray = new int[19];
			
			// Position 18 is min_visit_time, so for stage_id 10 stageArray[18] is 300.
			for (int column = 0; column < 19; column++){
				stageArray[column] = cursor.getInt(column);
			}
			
			//DBのコミット
			database.setTransactionSuccessful();
			cursor.close();
			return stageArray;
		} finally {
			//DBのトランザクション終了
			database.endTransaction();
			database.close();
		}
	}
	
	/**
	 * Returns all ITEM_DATA rows, up to 1000, as 13 ints each, including the item_id 0 row; after
	 * a reseed that makes 18 rows.
	 */
	public static int[][] queryItemData(){
		
		//DB読み込みオブジェクトの取得
		database   = instance.getReadableDatabase (password);
		//最後に必ずトランザクションを終了しDBを閉じる
		try {
			//DBのトランザクションの開始
			database.beginTransaction();
			//変数定義
			Cursor cursor;
			int[][] itemArray;
			
			//DBからデータ取得
			String sql = "select * from ITEM_DATA  limit 1000;";
			cursor = database.rawQuery(sql,null);
			cursor.moveToFirst();
			//レコード数をCursorから入手し配列を確保
			itemArray = new int[cursor.getCount()][13];
			//全レコードを配列に格納
			for (int count = 0; count < cursor.getCount(); count++){
				// 13 has to stay equal to the ITEM_DATA column count.
				for (int column = 0; column < 13; column++){
					itemArray[count][column] = cursor.getInt(column);
				}
				cursor.moveToNext();
			}
			
			//DBのコミット
			database.setTransactionSuccessful();
			cursor.close();
			return itemArray;
		} finally {
			//DBのトランザクション終了
			database.endTransaction();
			database.close();
		}
		
	}
	
	
	/**
	 * Rolls one dashi drop for the customer with the given customer_id and returns its dashi_id,
	 * or 0 when none of the four slots hits. Slots are tried in order from drop1 to drop4 and the
	 * first hit ends the loop, so a later slot only gets a chance after every earlier one has
	 * missed. The customer_id has to exist, since the cursor is read without checking moveToFirst.
	 */
	public static int pickCustomerDrop(int customerID){
		int droppedDashiID = 0;
		String dashiID;
		database = instance.getWritableDatabase(password);
		String sql = "select * from CUSTOMER where customer_id = " + customerID + ";";
		Cursor cursor;
		cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		for(int count = 0; count < 4; count++){
			
			// Read as text from column 29 + count. Quoted in the lookup below, it still matches
			// the integer dashi_id column, because SQLite applies the column's numeric affinity to
			// the literal.
			dashiID = cursor.getString(29 + count);
			
			//ドロップ率に応じて抽選
			if((int)((float)Math.random() * cursor.getInt(33 + count)) == 1 || cursor.getInt(33 + count) == 1){
				
				// Reached when Math.random() × rate truncates to 1. For a rate r of 2 or more that
				// means a random value in [1/r, 2/r), about a 1 in r chance. For rate 1 the
				// product always stays below 1, so only the explicit rate == 1 test makes that
				// slot certain, and rate 0 never hits.
				String dashiDataSql = "select * from DASHI_DATA where dashi_id = '" + dashiID + "';";
				Cursor dashiDataCursor = database.rawQuery(dashiDataSql, null);
				dashiDataCursor.moveToFirst();
				// Column 1 of the matched row is dashi_id, equal to the value in the drop slot, so
				// this returns the slot's id once the row is found. A slot pointing at an id with
				// no DASHI_DATA row leaves the cursor empty, and getInt cannot read from it.
				droppedDashiID = dashiDataCursor.getInt(1);
				dashiDataCursor.close();
				break;
			}
		}
		cursor.close();
		// Closes the shared connection this method opened; no transaction is used here, and
		// nothing is written.
		database.close();
		return droppedDashiID;
	}
	
	/**
	 * Same draw as pickCustomerDrop, over STAGE: recipe_id slots at positions 10 to 13 and rates
	 * at 14 to 17, returning the recipe_id found in RECIPE or 0. Worked case: stage_id 1 has
	 * recipe 2 at rate 1, so it returns 2 from the first slot. stage_id 0 and 9 have only rate-0
	 * slots and return 0.
	 */
	public static int pickStageRecipe(int stageID){
		int droppedRecipeID = 0;
		String recipeID;
		database = instance.getWritableDatabase(password);
		String sql = "select * from STAGE where stage_id = " + stageID + ";";
		Cursor cursor;
		cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		for(int count = 0; count < 4; count++){
			
			recipeID = cursor.getString(10 + count);
			
			//ドロップ率に応じて抽選
			if((int)((float)Math.random() * cursor.getInt(14 + count)) == 1 || cursor.getInt(14 + count) == 1){
				
				// RECIPE holds two rows with recipe_id 8, so this query can match both.
				// moveToFirst takes one of them, and getInt(1) gives 8 for either.
				String recipeSql = "select * from RECIPE where recipe_id = '" + recipeID + "';";
				Cursor recipeCursor = database.rawQuery(recipeSql, null);
				recipeCursor.moveToFirst();
				droppedRecipeID = recipeCursor.getInt(1);
				recipeCursor.close();
				break;
			}
		}
		cursor.close();
		database.close();
		return droppedRecipeID;
	}

}
