/*
 * Keeps a game's save data in one SQLCipher-encrypted SQLite database, reached through a single
 * SoupDatabaseHelper that getInstance builds; getInstance must run first, because the static
 * methods that open the database dereference instance. onCreate builds eight tables from the
 * schema strings, onUpgrade reworks a version-1 file, and initSaveData seeds a fresh save. Most
 * static methods open a handle with the shared passphrase, store it in the static database field,
 * do their work inside a transaction, and close it in finally. Loaders return rows as int or
 * String arrays indexed by column position, so every array layout follows the CREATE TABLE order.
 * beginTransaction, insertCustomerActionLogs and endTransaction instead share one handle across
 * calls.
 */
package com.fenravan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Singleton open helper: the private constructor is reached only through getInstance, and the
 * schema version 2 handed to the superclass decides whether onCreate or onUpgrade runs when the
 * file is opened.
 */
public final class SoupDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Passes SAVEDATA_NAME as the file name, no cursor factory and version 2, and keeps the
     * context for initSaveData.
     */
    private SoupDatabaseHelper(Context context) {
        super(context, SAVEDATA_NAME , null, 2);
        appContext = context;
    }
    /**
     * Shared handle that nearly every static method reassigns and then closes before returning;
     * between beginTransaction and endTransaction it stays open so insertCustomerActionLogs can
     * write through it.
     */
    private static SQLiteDatabase database;
    /**
     * Set once by getInstance; static methods use it without a null check, so calling them first
     * throws NullPointerException.
     */
    private static SoupDatabaseHelper instance;
    /**
     * Tag for the Log.d lines written by the delete methods and insertRecipeIfAbsent.
     */
    private static String logTag = "DBHelper_soup";
    /**
     * Replaced in getInstance with the path Context.getDatabasePath reports for the save file.
     */
    private static String DATABASE_PATH = "/data/data/com.fenravan/databases/";
    /**
     * Name of the database file, given both to the superclass constructor and to getDatabasePath.
     */
    private static String SAVEDATA_NAME = "statusOM";
    private static String STATUS_NAME = "statusOM";
    /**
     * Passphrase given to every getWritableDatabase and getReadableDatabase call; SQLCipher can
     * read a file only with the key it was written with, so changing this leaves existing saves
     * unopenable.
     */
    private static String databasePassword = "DATABASE_PASSWORD";

    /**
     * Column order fixes the positions loadStatus returns and saveStatus reads: 0 ID, 1
     * savedata_id, 2 lv through 12 topping_max, 13 birthday, 14 last_play. The tabs are only
     * whitespace to SQLite.
     */
    String createStatusTable = "Create table STATUS ("
            + "ID\t\t\t\t\t\tinteger primary key, "
            + "savedata_id\t\tinteger not null, "
            + "lv\t\t\t\t\t\tinteger not null, "
            + "star\t\t\t\t\tinteger not null, "
            + "money\t\t\t\tinteger not null, "
            + "exp\t\t\t\t\tinteger not null, "
            + "tank\t\t\t\t\tinteger not null, "
            + "soup_count\t\t\tinteger not null, "
            + "customer_count\tinteger not null, "
            + "dashi_max\t\tinteger not null, "
            + "seasning_max\tinteger not null, "
            + "spice_max\t\tinteger not null, "
            + "topping_max\tinteger not null, "
            + "birthday\t\t\ttext not null, "
            + "last_play\t\t\ttext not null"
            + ")";
    /**
     * Thirty-eight columns; loadSoup, loadSoupStrings and the col[] arrays of updateSoupType,
     * insertSoup and updateSoupDetails all index by this order, for example 5 quantity, 6 status,
     * 21 to 24 the colour and alpha values, 30 to 33 the four text fields, 34 recipe_id and 35 to
     * 37 the timestamps. Adding or moving a column shifts all of those indexes.
     */
    String createSoupTable = "Create table SOUP ("
            + "ID\t\t\t\t\tinteger primary key, "
            + "soup_id\t\t\tinteger not null, "
            + "tank_id\t\t\tinteger not null, "
            + "type\t\t\t\tinteger not null, "
            + "name\t\t\ttext not null, "
            + "quantity\t\tinteger not null, "
            + "status\t\t\tinteger not null, "
            + "sanmi\t\t\tinteger not null, "
            + "kumi\t\t\t\tinteger not null, "
            + "amami\t\t\tinteger not null, "
            + "karami\t\t\tinteger not null, "
            + "siomi\t\t\t\tinteger not null, "
            + "koku\t\t\t\tinteger not null, "
            + "kire\t\t\t\tinteger not null, "
            + "fukami\t\t\tinteger not null, "
            + "umami\t\t\tinteger not null, "
            + "kaori\t\t\t\tinteger not null, "
            + "oil\t\t\t\t\tinteger not null, "
            + "kusami\t\t\tinteger not null, "
            + "aku\t\t\t\tinteger not null, "
            + "love\t\t\t\tinteger not null, "
            + "color_red\t\t\tinteger not null, "
            + "color_green\t\tinteger\tnot null, "
            + "color_blue\t\t\tinteger not null, "
            + "alpha\t\t\t\tinteger not null, "
            + "aku_count\t\tinteger not null, "
            + "oil_count\t\t\tinteger\tnot null, "
            + "umami_count\tinteger not null, "
            + "spice_num\t\tinteger not null, "
            + "seasning_num\tinteger not null, "
            + "dashi\t\t\t\t\ttext, "
            + "seasning\t\t\ttext, "
            + "spice\t\t\t\t\ttext, "
            + "topping\t\t\t\ttext, "
            + "recipe_id\t\t\t\tinteger, "
            + "birthday\t\ttext not null, "
            + "comp_day\t\ttext not null, "
            + "last_update\ttext not null"
            + ")";
    /**
     * Ten columns in the order loadDashiInventory copies and defaultDashiRows supplies; birthday
     * is text, though the seed rows put an int into it.
     */
    String createDashiInventoryTable = "Create table DASHI_INVENTORY ("
            + "ID\t\t\t\t\t\tinteger primary key, "
            + "dashi_id\t\t\t\tinteger not null, "
            + "kind\t\t\t\t\tinteger not null, "
            + "quantity\t\t\t\tinteger not null, "
            + "corrupt\t\t\t\tinteger not null, "
            + "yogore\t\t\t\tinteger not null, "
            + "umami_offset\tinteger not null, "
            + "kaori_offset\t\tinteger not null, "
            + "time_offset\t\tinteger not null, "
            + "birthday\t\t\ttext not null"
            + ")";
    /**
     * Eight columns read by position in loadItemInventory; expire is text, yet insertItem and the
     * seed rows store 0 in it.
     */
    String createItemInventoryTable = "Create table ITEM_INVENTORY ("
            + "ID\t\t\t\t\t\tinteger primary key, "
            + "item_id\t\t\t\tinteger not null, "
            + "kind\t\t\t\t\tinteger not null, "
            + "quantity\t\t\tinteger not null, "
            + "durability\t\t\tinteger not null, "
            + "plus\t\t\t\t\tinteger not null, "
            + "equip\t\t\t\tinteger not null, "
            + "expire\t\t\t\ttext not null"
            + ")";
    /**
     * Eight columns matching the record arrays of loadStageRecord, loadStageRecords and
     * saveStageRecord: 1 stage_id, 2 to 6 the counters, 7 last_update.
     */
    String createStageRecordTable = "Create table STAGE_RECORD ("
            + "ID\t\t\t\t\t\t\tinteger primary key, "
            + "stage_id\t\t\t\tinteger not null, "
            + "total_customers\tinteger not null, "
            + "total_earnings\t\tinteger not null, "
            + "total_stars\t\t\tinteger not null, "
            + "popularity\t\t\t\tinteger not null, "
            + "clear_count\t\t\tinteger not null, "
            + "last_update\t\t\ttext not null"
            + ")";
    /**
     * Seven columns, copied out as strings by loadCustomerLogs and rebuilt from string rows by
     * replaceCustomerLogs.
     */
    String createCustomerLogTable = "Create table CUSTOMER_LOG ("
            + "ID\t\t\t\t\t\tinteger primary key, "
            + "customer_id\t\tinteger not null, "
            + "stage_id\t\t\tinteger not null, "
            + "image\t\t\t\t\tinteger not null, "
            + "msg\t\t\t\t\ttext not null, "
            + "reward_star\t\t\tinteger not null, "
            + "timestamp\t\t\ttext not null"
            + ")";
    /**
     * Unlike the other tables' numeric columns, the reward columns allow null; the ten columns
     * line up with logs[i][0..9] in insertCustomerActionLogs and loadCustomerActionLogs.
     */
    String createCustomerActionLogTable = "Create table CUSTOMER_ACTION_LOG ("
            + "ID\t\t\t\t\t\tinteger primary key, "
            + "customer_id\t\tinteger not null, "
            + "kind\t\t\t\t\tinteger not null, "
            + "msg\t\t\t\t\ttext not null, "
            + "reward_dashi\t\tinteger , "
            + "reward_item\t\tinteger , "
            + "reward_money\tinteger , "
            + "reward_exp\t\tinteger , "
            + "reward_star\t\tinteger , "
            + "reward_received\tinteger "
            + ")";
    /**
     * Alone among these statements it uses if not exists, so onUpgrade can run it whether or not
     * the older file already has this table.
     */
    String createRecipeInventoryTable = "Create table  if not exists RECIPE_INVENTORY ("
            + "ID\t\t\t\t\t\tinteger primary key, "
            + "recipe_id\t\t\tinteger not null, "
            + "count\t\t\t\tinteger not null"
            + ")";
    /**
     * Used only by onUpgrade; SQLite matches table names without regard to case, so this removes
     * the SOUP table.
     */
    String dropSoupTable = "drop table if exists soup";

    /**
     * Synchronized so that concurrent first calls build just one helper. loadLibs loads
     * SQLCipher's native code, which has to happen before any database is opened. Later calls
     * return the same helper and ignore the context they pass.
     */
    public synchronized static SoupDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            appContext = context;
            DATABASE_PATH = context.getDatabasePath(SAVEDATA_NAME).toString();
            SQLiteDatabase.loadLibs(context);
            instance = new SoupDatabaseHelper(appContext);
        }
        return instance;
    }
        /**
         * Runs when the file has no schema yet and creates the eight tables in the order listed.
         * An exception stops the remaining statements and is only printed, so onCreate still
         * returns normally. No rows are seeded here; initSaveData does that.
         */
        @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL(this.createStatusTable);
            sqLiteDatabase.execSQL(this.createSoupTable);
            sqLiteDatabase.execSQL(this.createDashiInventoryTable);
            sqLiteDatabase.execSQL(this.createItemInventoryTable);
            sqLiteDatabase.execSQL(this.createStageRecordTable);
            sqLiteDatabase.execSQL(this.createCustomerLogTable);
            sqLiteDatabase.execSQL(this.createCustomerActionLogTable);
            sqLiteDatabase.execSQL(this.createRecipeInventoryTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fifteen seed rows for DASHI_INVENTORY, each ten ints laid out like the table. Element 0 sits
     * in the ID slot and is never written, so SQLite assigns the IDs; elements 1 to 9 go to
     * dashi_id through birthday. Each call builds a new array, so a caller changing it doesn't
     * alter later seeds.
     */
    private static int[][] defaultDashiRows() {
        return new int[][]{{1, 1, 1, 5, 0, 50, 0, 0, 0, 0}, {2, 3, 1, 5, 0, 90, 0, 0, 0, 0}, {2, 3, 1, 5, 0, 60, 0, 0, 0, 0}, {2, 3, 1, 5, 0, 30, 0, 0, 0, 0}, {3, 2, 1, 5, 0, 50, 0, 0, 0, 0}, {4, 4, 1, 5, 0, 50, 0, 0, 0, 0}, {3, 2, 1, 5, 0, 50, 0, 0, 0, 0}, {1, 19, 10, 100, 0, 0, 0, 0, 0, 0}, {2, 20, 10, 100, 0, 0, 0, 0, 0, 0}, {3, 21, 10, 100, 0, 0, 0, 0, 0, 0}, {3, 31, 10, 5, 0, 0, 0, 0, 0, 0}, {3, 32, 11, 5, 0, 0, 0, 0, 0, 0}, {2, 41, 100, 20, 0, 50, 0, 0, 0, 0}, {3, 42, 100, 5, 0, 50, 0, 0, 0, 0}, {1, 40, 100, 10, 0, 50, 0, 0, 0, 0}};
    }
    /**
     * One seed row for RECIPE_INVENTORY in table layout: recipe_id 1 with count 0, element 0
     * ignored.
     */
    private static int[][] defaultRecipeRows() {
        return new int[][]{{0, 1, 0}};
    }
    /**
     * Only a move from version 1 changes anything: SOUP is dropped and recreated, so stored soups
     * are lost; RECIPE_INVENTORY is added if missing; DASHI_INVENTORY is emptied and reseeded;
     * then the recipe seed is added. Any other oldVersion commits an empty transaction. Exceptions
     * are printed and swallowed, and because setTransactionSuccessful is then skipped,
     * endTransaction rolls back this method's work.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        try {
            sqLiteDatabase.beginTransaction();
            if (oldVersion == 1) {
                    sqLiteDatabase.execSQL(dropSoupTable);
                    sqLiteDatabase.execSQL(createSoupTable);
                    // If RECIPE_INVENTORY already existed with rows, they stay, and the seed row
                    // below is added next to them.
                    sqLiteDatabase.execSQL(createRecipeInventoryTable);
            // DASHI_INVENTORY keeps its schema; only its rows are replaced by the seeds.
            sqLiteDatabase.execSQL("delete from DASHI_INVENTORY");
            int[][] data = defaultDashiRows();
            for (int i = 0; i < data.length; i++) {
                ContentValues values = new ContentValues();
                values.put("dashi_id", data[i][1]);
                values.put("kind", data[i][2]);
                values.put("quantity",data[i][3]);
                values.put("corrupt", data[i][4]);
                values.put("yogore", data[i][5]);
                values.put("umami_offset", data[i][6]);
                values.put("kaori_offset", data[i][7]);
                values.put("time_offset", data[i][8]);
                values.put("birthday", data[i][9]);
                sqLiteDatabase.insert("DASHI_INVENTORY", null, values);
            }
                    data = defaultRecipeRows();
                    for (int i = 0; i < data.length; i++) {
                        ContentValues values = new ContentValues();
                        values.put("recipe_id", data[i][1]);
                        values.put("count", data[i][2]);
                        sqLiteDatabase.insert("RECIPE_INVENTORY", null, values);
                    }

            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

    @Override
    public final synchronized void close() {
        if (database != null) {
            database.close();

        }
        super.close();
    }

    public static Context appContext;

    /**
     * Seeds a new save only when STATUS is empty, so later calls leave existing data alone;
     * getInstance has to have run first. Every insert shares one transaction, so an exception is
     * printed, the whole seed rolls back and nothing from this call is kept. The handle is closed
     * on return.
     */
    public static void initSaveData(){
        ContentValues values = new ContentValues();
        database = instance.getWritableDatabase(databasePassword);
        try {    database.beginTransaction();
            // Only the row count is used; it decides whether a save already exists.
            Cursor c = database.rawQuery("select * from STATUS;", null);
            int status_num = c.getCount();
            c.close();
            if (status_num == 0) {
                values.put("savedata_id", 1);
                // When AdRemovalChecker.isDebuggable reports true, the starting row is larger: lv
                // 100, money 10000 and each max at 10, against lv 1, money 100 and maxes of 3
                // otherwise.
                if (
                        AdRemovalChecker.isDebuggable(appContext.getApplicationContext())) {
                    values.put("lv", 100);
                    values.put("star", 0);
                    values.put("money", 10000);
                    values.put("exp", 0);
                    values.put("tank", 1);
                    values.put("soup_count", 0);
                    values.put("customer_count", 0);
                    values.put("dashi_max", 10);
                    values.put("seasning_max", 10);
                    values.put("spice_max", 10);
                    values.put("topping_max", 10);
            } else {
                values.put("lv", 1);
                values.put("star", 0);
                values.put("money", 100);
                values.put("exp", 0);
                values.put("tank", 1);
                values.put("soup_count", 0);
                values.put("customer_count", 0);
                values.put("dashi_max", 3);
                values.put("seasning_max", 3);
                values.put("spice_max", 3);
                values.put("topping_max", 3);
                }
                // Both text columns are NOT NULL, so the insert needs values; the UPDATE below
                // sets them to the local time. It has no WHERE and touches every STATUS row, which
                // the empty check above limits to this new row.
                values.put("birthday", 1);
                values.put("last_play", 1);
                database.insert("STATUS", null, values);
                String date_sql = "UPDATE STATUS SET birthday = datetime('now', 'localtime'),  last_play = datetime('now', 'localtime');";
                database.execSQL(date_sql);
                // The dashi table is emptied before seeding, but ITEM_INVENTORY and
                // RECIPE_INVENTORY are not, so rows already there stay and the seeds are added
                // after them.
                database.execSQL("delete from DASHI_INVENTORY;");
                int[][] data = defaultDashiRows();
                for (int i = 0; i < data.length; i++) {
                    ContentValues rowValues = new ContentValues();
                    rowValues.put("dashi_id", data[i][1]);
                    rowValues.put("kind", data[i][2]);
                    rowValues.put("quantity",data[i][3]);
                    rowValues.put("corrupt", data[i][4]);
                    rowValues.put("yogore", data[i][5]);
                    rowValues.put("umami_offset", data[i][6]);
                    rowValues.put("kaori_offset", data[i][7]);
                    rowValues.put("time_offset", data[i][8]);
                    rowValues.put("birthday", data[i][9]);
                    database.insert("DASHI_INVENTORY", null, rowValues);
                }
                // Five item seeds in ITEM_INVENTORY layout; element 0 is skipped and elements 1 to
                // 7 go to item_id through expire.
                data = new int[][]{{1, 1, 1, 1, 0, 0, 1, 0},{2,10,2,1,0,0,1,0},{3,13,3,1,0,0,1,0},{4,13,3,1,0,0,0,0},{5,13,3,1,0,0,0,0}};
                for (int i = 0; i < data.length; i++) {
                    ContentValues rowValues = new ContentValues();
                    rowValues.put("item_id", data[i][1]);
                    rowValues.put("kind", data[i][2]);
                    rowValues.put("quantity",data[i][3]);
                    rowValues.put("durability", data[i][4]);
                    rowValues.put("plus", data[i][5]);
                    rowValues.put("equip", data[i][6]);
                    rowValues.put("expire", data[i][7]);
                    database.insert("ITEM_INVENTORY", null, rowValues);
                }
                data = defaultRecipeRows();
                for (int i = 0; i < data.length; i++) {
                    ContentValues rowValues = new ContentValues();
                    rowValues.put("recipe_id", data[i][1]);
                    rowValues.put("count", data[i][2]);
                    database.insert("RECIPE_INVENTORY", null, rowValues);
                }
            }database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Adds add_num to one integer column of the STATUS row with this ID and returns the new value:
     * money 100 with add_num 50 stores and returns 150, and a negative add_num subtracts. The sum
     * is plain int addition, so it wraps past Integer.MAX_VALUE. An unknown column_name gives
     * index -1 and getInt throws; a missing row throws as well. There is no catch, so exceptions
     * leave through finally, which rolls back and closes.
     */
    public static int addToStatusColumn(int id,String column_name,int add_num){
        database = instance.getWritableDatabase(databasePassword);
        int result=0;
        try {database.beginTransaction();
            // The match is on ID, the primary key, not on savedata_id as in saveStatus.
            Cursor c = database.rawQuery("select * from STATUS where id = ?;", new String[]{String.valueOf(id)});
            c.moveToFirst();
            result = c.getInt(c.getColumnIndex(column_name)) + add_num;
            c.close();
            ContentValues values = new ContentValues();
            values.put(column_name, result);
            database.update("STATUS", values, "id=?", new String[]{String.valueOf(id)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
        return result;
    }

    /**
     * status[] uses the loadStatus layout. Index 1 is savedata_id, and 2 to 6 and 9 to 12 are
     * written. Indexes 0, 13 and 14 are ignored, and 7 and 8 are written only when the row is new.
     * Returns false when anything throws, and in that case nothing is saved.
     */
    public static boolean saveStatus(int status[]){
        boolean ret = true;
        ContentValues values = new ContentValues();
        database = instance.getWritableDatabase(databasePassword);
        try {
            database.beginTransaction();
            values.put("lv", status[2]);
            values.put("star", status[3]);
            values.put("money", status[4]);
            values.put("exp", status[5]);
            values.put("tank", status[6]);
            values.put("dashi_max", status[9]);
            values.put("seasning_max", status[10]);
            values.put("spice_max", status[11]);
            values.put("topping_max", status[12]);
            // レコードの絞込み条件
            String s = "select * from STATUS where savedata_id =" + status[1] + ";";
            Cursor c = database.rawQuery(s, null);
            int rowCount = c.getCount();
            if (rowCount > 0) {
                database.update("STATUS", values, "savedata_id=?", new String[]{String.valueOf(status[1])});
            } else {
                // A new row also needs the NOT NULL columns that an update leaves alone.
                values.put("savedata_id", status[1]);
                values.put("soup_count", status[7]);
                values.put("customer_count", status[8]);
                // birthday is formatted in Java with the device's default time zone, while
                // last_play comes from SQLite's localtime modifier.
                values.put("birthday", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                // last_play needs a value to pass NOT NULL; the UPDATE after this branch
                // overwrites it.
                values.put("last_play", 1);
                database.insert("STATUS", null, values);
            }
            c.close();
            // Runs after both branches, so a plain update refreshes last_play too.
            String time_sql = "UPDATE STATUS SET last_play = datetime('now', 'localtime') where savedata_id=" + status[1] + ";";
            database.execSQL(time_sql);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            database.endTransaction();
            database.close();
        }
        return ret;

    }

    /**
     * stage_record uses the loadStageRecord layout: index 1 is stage_id and 2 to 6 are written,
     * while 0 and 7 are ignored. Every row with that stage_id is updated, or one is inserted, and
     * then last_update is stamped with the local time. When anything throws, the error is printed,
     * the transaction rolls back and false is returned.
     */
    public static boolean saveStageRecord(int stage_record[]){
        boolean ret = true;
        ContentValues values = new ContentValues();
        database = instance.getWritableDatabase(databasePassword);
        try {
            database.beginTransaction();
            values.put("total_customers", stage_record[2]);
            values.put("total_earnings", stage_record[3]);
            values.put("total_stars", stage_record[4]);
            values.put("popularity", stage_record[5]);
            values.put("clear_count", stage_record[6]);
            // レコードの絞込み条件
            String s = "select * from STAGE_RECORD where stage_id =" + stage_record[1] + " order by last_update desc;";
            Cursor c = database.rawQuery(s, null);
            int rowCount = c.getCount();
            if (rowCount > 0) {
                database.update("STAGE_RECORD", values, "stage_id=?", new String[]{String.valueOf(stage_record[1])});
            } else {
                values.put("stage_id", stage_record[1]);
                // last_update is NOT NULL; the literal written here is replaced by the timestamp
                // UPDATE below, in the same transaction.
                values.put("last_update", "aaa");
                database.insert("STAGE_RECORD", null, values);
            }
            c.close();
            String time_sql = "UPDATE STAGE_RECORD SET last_update = datetime('now', 'localtime') where stage_id=" + stage_record[1] + ";";
            database.execSQL(time_sql);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            database.endTransaction();
            database.close();
        }
        return ret;

    }

    /**
     * Removes every SOUP row outside any transaction and returns true whenever it returns. The
     * DELETE goes through rawQuery: getCount fills the cursor, and that fill runs the statement. A
     * DELETE yields no result rows, so the logged count is not the number of rows removed.
     */
    public static boolean deleteAllSoup(){
        database = instance.getWritableDatabase(databasePassword);
        Cursor c = database.rawQuery("delete  from SOUP ;", null);
        Log.d(logTag,"delete_soup_all "+c.getCount()+"records");
        c.close();
        database.close();
        return true;
    }
    /**
     * Removes the DASHI_INVENTORY row with this ID using the same rawQuery pattern as
     * deleteAllSoup; an unknown id removes nothing and still returns true.
     */
    public static boolean deleteDashi(int id){
        database = instance.getWritableDatabase(databasePassword);
        String s = "delete  from DASHI_INVENTORY where id =" + id + ";";
        Cursor c = database.rawQuery(s, null);
        Log.d(logTag,"delete_dashi "+c.getCount()+"records");
        c.close();
        database.close();
        return true;
    }
    /**
     * Same as deleteDashi, for ITEM_INVENTORY.
     */
    public static boolean deleteItem(int id){
        database = instance.getWritableDatabase(databasePassword);
        String s = "delete  from ITEM_INVENTORY where id =" + id + ";";
        Cursor c = database.rawQuery(s, null);
        Log.d(logTag,"delete_item "+c.getCount()+"records");
        c.close();
        database.close();
        return true;
    }

    /**
     * Returns the first STATUS row as 15 ints in table column order, the layout saveStatus expects
     * back. With no ORDER BY, SQLite decides which row comes first when there are several. On an
     * empty table moveToFirst fails and getInt throws; with no catch, the exception reaches the
     * caller after finally ends the transaction and closes the handle.
     */
    public static int[] loadStatus(){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
        Cursor c = database.rawQuery("select * from STATUS ;", null);
        c.moveToFirst();

        int status[] = new int[15];
        for(int i = 0; i <15; i++) {
            status[i] = c.getInt(i);
        }
        c.moveToNext();
        database.setTransactionSuccessful();
        c.close();
        return status;
    } finally {
        database.endTransaction();
        database.close();
    }
}

    /**
     * Returns the first SOUP row as 38 ints in column order, or null when the table is empty. The
     * text columns are read with getInt as well, so callers that need their text use
     * loadSoupStrings.
     */
    public static int[] loadSoup(){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
            Cursor c = database.rawQuery("select * from SOUP ;", null);
            c.moveToFirst();
            int soup[] = new int[38];
            // This return skips setTransactionSuccessful; finally still ends the transaction,
            // which wrote nothing, and closes the handle.
            if( c.getCount() == 0){
                c.close();
                return null;
            }
            for(int i = 0; i <38; i++) {
                soup[i] = c.getInt(i);
            }
            c.moveToNext();
            database.setTransactionSuccessful();
            c.close();
            return soup;
        } finally {
            database.endTransaction();
            database.close();
        }
    }


    /**
     * Same 38-column layout as loadSoup but as strings, taken from the row with the highest ID
     * because of the descending order, whereas loadSoup takes whichever row SQLite returns first.
     * Returns null on an empty table.
     */
    public static String[] loadSoupStrings(){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
            Cursor c = database.rawQuery("select * from SOUP order by id desc;", null);

            String soup[] = new String[38];
            if( c.getCount() == 0){
                c.close();
                return null;
            }
            c.moveToFirst();
            for(int i = 0; i <38; i++) {
                soup[i] = c.getString(i);
            }
            c.moveToNext();
            database.setTransactionSuccessful();
            c.close();
            return soup;
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * One int[10] per row in column order, at most 1000 rows. An empty table yields a zero-length
     * array rather than null.
     */
    public static int[][] loadDashiInventory(){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
            Cursor c = database.rawQuery("select * from DASHI_INVENTORY  limit 1000;", null);
            c.moveToFirst();


            // The array is sized from getCount, and the cursor advances once per outer pass, so
            // row j holds the j-th result and the loop never reads past the last row.
            int rows[][] = new int[c.getCount()][10];
            for(int j = 0; j < rows.length; j++) {
                for (int i = 0; i < 10; i++) {
                    rows[j][i] = c.getInt(i);
                }
                c.moveToNext();
            }
            database.setTransactionSuccessful();
            c.close();
            return rows;
        } finally {
            database.endTransaction();
            database.close();
        }
    }
    /**
     * Same pattern as loadDashiInventory with eight columns per row; an empty table gives a
     * zero-length array.
     */
    public static int[][] loadItemInventory(){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
            Cursor c = database.rawQuery("select * from ITEM_INVENTORY limit 1000;", null);
            c.moveToFirst();
            int rows[][] = new int[c.getCount()][8];
            for(int j = 0; j < rows.length; j++) {
                for (int i = 0; i < 8; i++) {
                    rows[j][i] = c.getInt(i);
                }
                c.moveToNext();
            }
            database.setTransactionSuccessful();
            c.close();
            return rows;
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Every stage record sorted by stage_id, eight ints each, or a zero-length array when none
     * exist. col_num must equal the STAGE_RECORD column count, since getInt past the last column
     * throws.
     */
    public static int[][] loadStageRecords(){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
            Cursor c = database.rawQuery("select * from STAGE_RECORD order by stage_id asc ;", null);
            c.moveToFirst();
            int col_num = 8;
            //TODO: 現状数字の8になっているが、他のcolumn数を取得する方法を見つける。
            int records[][] = new int[c.getCount()][col_num];
            Log.d(logTag,"get_stage_record c.getCount(); " + c.getCount());
            for(int j = 0; j < records.length; j++) {
                for (int i = 0; i < col_num; i++) {
                    records[j][i] = c.getInt(i);
                }
                c.moveToNext();
            }
            database.setTransactionSuccessful();
            c.close();
            return records;
        } finally {
            database.endTransaction();
            database.close();
        }
    }
    /**
     * Returns one record by stage_id in the same eight-int layout. When none exists it returns
     * zeros with only index 1 filled, so stage 5 gives {0,5,0,0,0,0,0,0}, and nothing is inserted;
     * ensureStageRecord or saveStageRecord creates the row. With several matching rows, the first
     * one returned is used.
     */
    public static int[] loadStageRecord(int stage_id){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
            int col_num = 8;
            int record[] = new int[col_num];
            String s = "select * from STAGE_RECORD" + " where stage_id=" + stage_id + ";";
            Cursor c = database.rawQuery(s, null);
            c.moveToFirst();
            if(c.getCount() == 0){
                record[1] = stage_id;
                record[6] = 0;
                record[7] = 0;
                c.close();
                return record;
            }
            for (int i = 0; i < col_num; i++) {
                record[i] = c.getInt(i);
            }
            c.moveToNext();
            database.setTransactionSuccessful();
            c.close();
            return record;
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Every CUSTOMER_LOG row as seven strings, in the layout replaceCustomerLogs takes; returns
     * null when the table is empty, unlike loadCustomerActionLogs, which returns a zero-length
     * array.
     */
    public static String[][] loadCustomerLogs(){
        database = instance.getReadableDatabase(databasePassword);
        try {   database.beginTransaction();
            Cursor c = database.rawQuery("select * from CUSTOMER_LOG ;", null);
            if( c.getCount() <= 0){
                c.close();
                return null;
            }
            c.moveToFirst();
            String logs[][] = new String[c.getCount()][7];
            for(int j = 0; j < logs.length; j++) {
                for (int i = 0; i < 7; i++) {
                    logs[j][i] = c.getString(i);
                }
                c.moveToNext();
            }
            database.setTransactionSuccessful();
            c.close();
            return logs;
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Ten strings per row in CUSTOMER_ACTION_LOG order, so index 1 is customer_id and 4 to 9 are
     * the rewards; a null reward column comes back as a null string.
     */
    public static String[][] loadCustomerActionLogs(){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
            Cursor c = database.rawQuery("select * from CUSTOMER_ACTION_LOG ;", null);
            c.moveToFirst();
            String logs[][] = new String[c.getCount()][10];
            for(int j = 0; j < logs.length; j++) {
                for (int i = 0; i < 10; i++) {
                    logs[j][i] = c.getString(i);
                }
                c.moveToNext();
            }
            database.setTransactionSuccessful();
            c.close();
            return logs;
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Each row as {ID, recipe_id, count}; a zero-length array when the table is empty.
     */
    public static int[][] loadRecipeInventory(){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
            Cursor c = database.rawQuery("select * from RECIPE_INVENTORY ;", null);
            c.moveToFirst();
            int rows[][] = new int[c.getCount()][3];
            for(int j = 0; j < rows.length; j++) {
                for (int i = 0; i < 3; i++) {
                    rows[j][i] = c.getInt(i);
                }
                c.moveToNext();
            }
            database.setTransactionSuccessful();
            c.close();
            return rows;
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Same rows as loadRecipeInventory, read with getString.
     */
    public static String[][] loadRecipeInventoryStrings(){
        database = instance.getReadableDatabase(databasePassword);
        try {    database.beginTransaction();
            Cursor c = database.rawQuery("select * from RECIPE_INVENTORY ;", null);
            c.moveToFirst();
            String rows[][] = new String[c.getCount()][3];
            for(int j = 0; j < rows.length; j++) {
                for (int i = 0; i < 3; i++) {
                    rows[j][i] = c.getString(i);
                }
                c.moveToNext();
            }
            database.setTransactionSuccessful();
            c.close();
            return rows;
        } finally {
            database.endTransaction();
            database.close();
        }
    }
    /**
     * Rewrites the soup chosen by soup_id: type, name, col[] at 5 to 29 and 34 in loadSoup layout,
     * and the four ingredient strings. soup_id, tank_id, birthday and comp_day keep their values.
     * col needs at least 35 elements; otherwise reading col[34] throws and false is returned.
     * last_update is then set to the local time by SQL. An unknown soup_id updates no rows and
     * still returns true.
     */
    public static boolean updateSoupType(int soup_id, int soup_type, String name, int col[],String dashi, String seasning, String spice, String topping){
        boolean ret = false;
        try {
            database = instance.getWritableDatabase(databasePassword);
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("type", soup_type);
            values.put("name", name);
            values.put("quantity", col[5]);
            values.put("status", col[6]);
            values.put("sanmi", col[7]);
            values.put("kumi", col[8]);
            values.put("amami", col[9]);
            values.put("karami", col[10]);
            values.put("siomi", col[11]);
            values.put("koku", col[12]);
            values.put("kire", col[13]);
            values.put("fukami", col[14]);
            values.put("umami", col[15]);
            values.put("kaori", col[16]);
            values.put("oil", col[17]);
            values.put("kusami", col[18]);
            values.put("aku", col[19]);
            values.put("love", col[20]);
            values.put("aku_count", col[25]);
            values.put("oil_count", col[26]);
            values.put("umami_count", col[27]);
            values.put("color_red", col[21]);
            values.put("color_green", col[22]);
            values.put("color_blue", col[23]);
            values.put("alpha", col[24]);
            values.put("spice_num", col[28]);
            values.put("seasning_num", col[29]);
            values.put("dashi", dashi);
            values.put("seasning", seasning);
            values.put("spice", spice);
            values.put("topping", topping);
            values.put("recipe_id", col[34]);

            database.update("SOUP", values, "soup_id=?", new String[]{String.valueOf(soup_id)});
            String time_sql = "UPDATE SOUP SET last_update = datetime('now', 'localtime') where soup_id = " + soup_id + ";";
            database.execSQL(time_sql);

            Cursor c = database.rawQuery("select * from SOUP order by id desc;", null);
            c.moveToFirst();
            c.close();

            database.setTransactionSuccessful();
            ret = true;
        }catch (Exception e){
            ret = false;
            e.printStackTrace();
        }finally {
            database.endTransaction();
            database.close();
        }
        return ret;

    }
    //仕込み時間は「秒」の単位で送って下さい

    public static boolean insertSoup(int tank_id, int soup_type, String name, int col[], int complete, String dashi, String seasning, String spice, String topping)
    {
        // Adds a soup whose soup_id is one above the current row count: with 19 rows it gets 20,
        // and with 20 rows the call returns false without inserting. col[] follows the loadSoup
        // layout and is read at 5 to 29. complete is the number of seconds SQLite adds to the
        // current local time for comp_day, so 90 puts it 90 seconds ahead. Returns false after
        // printing if anything throws.
        boolean ret = false;
        try{
            database = instance.getWritableDatabase(databasePassword);
            database.beginTransaction();
            Cursor c = database.rawQuery("select * from SOUP order by id desc;", null);

            // The count includes every row, so the cap of 20 applies to the whole table, not to
            // one tank.
            int id_unique = c.getCount() + 1;
            c.moveToFirst();
            if(id_unique > 20){
                c.close();
                // This early return still runs finally, which ends the transaction without a
                // commit and closes the handle.
                return false;
            }
            c.close();
            ContentValues values = new ContentValues();

            values.put("soup_id", id_unique);
            values.put("tank_id", tank_id);
            values.put("type", soup_type);
            values.put("name", name);
            values.put("quantity", col[5]);
            values.put("status", col[6]);
            values.put("sanmi", col[7]);
            values.put("kumi", col[8]);
            values.put("amami", col[9]);
            values.put("karami", col[10]);
            values.put("siomi", col[11]);
            values.put("koku", col[12]);
            values.put("kire", col[13]);
            values.put("fukami", col[14]);
            values.put("umami", col[15]);
            values.put("kaori", col[16]);
            values.put("oil", col[17]);
            values.put("kusami", col[18]);
            values.put("aku", col[19]);
            values.put("love", col[20]);
            values.put("color_red", col[21]);
            values.put("color_green", col[22]);
            values.put("color_blue", col[23]);
            values.put("alpha", col[24]);
            values.put("aku_count", col[25]);
            values.put("oil_count", col[26]);
            values.put("umami_count", col[27]);
            values.put("spice_num", col[28]);
            values.put("seasning_num", col[29]);
            // The three time columns are NOT NULL, so 0 fills them until the UPDATE below sets
            // them; recipe_id is left null.
            values.put("birthday", 0);
            values.put("comp_day", 0);
            values.put("last_update", 0);
            values.put("dashi", dashi);
            values.put("seasning", seasning);
            values.put("spice", spice);
            values.put("topping", topping);
            database.insert("SOUP", null, values);
            // complete is placed into the modifier text, so 90 becomes '+90 seconds', and the
            // WHERE selects rows by the soup_id just assigned.
            String time_sql = "UPDATE SOUP SET birthday = datetime('now', 'localtime'),  comp_day = datetime('now', 'localtime', '+" + complete + " seconds'),  last_update = datetime('now', 'localtime') where soup_id = " + id_unique + ";";
            database.execSQL(time_sql);
            c = database.rawQuery("select * from SOUP order by id desc;", null);
            c.moveToFirst();
            c.close();

        database.setTransactionSuccessful();
            ret = true;
        }catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }finally {
            database.endTransaction();
            database.close();
        }
        return ret;
    }
    //スープのステータスを変更

    public static void updateSoupStatus(int soup_id, int status){
        // Sets only the status column of the soups with this soup_id. A failure is printed and the
        // change rolls back, and the caller gets no signal either way.
        try {
            database = instance.getWritableDatabase(databasePassword);
            database.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("status", status);
            database.update("SOUP", values, "soup_id=?", new String[]{String.valueOf(soup_id)});

            database.setTransactionSuccessful();
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();
            database.close();
        }
    }
    /**
     * Returns false without
     * inserting when the table already holds cap rows or more. For example, cap 3 with 3 rows
     * refuses. Other exceptions propagate after rollback.
     */
    public static boolean insertDashi(int dashi_id, int quantity, int cap, int kind){

        boolean ret = false;

        database = instance.getWritableDatabase(databasePassword);
        database.beginTransaction();
        try {
            Cursor c = database.rawQuery("select * from DASHI_INVENTORY;", null);
            int count = c.getCount();
            c.close();
            // cap is compared with every row in the table, whatever its dashi_id or kind.
            if(count >= cap) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("dashi_id", dashi_id);
            values.put("kind", kind);
            values.put("quantity", quantity);
            values.put("corrupt", 0);
            values.put("yogore", 0);
            values.put("umami_offset", 0);
            values.put("kaori_offset", 0);
            values.put("time_offset", 0);
            // birthday is first written as 'aaa', and the UPDATE below sets the local time on each
            // row that holds exactly that text.
            values.put("birthday", "aaa");

            database.insert("DASHI_INVENTORY", null, values);


            String time_sql = "UPDATE DASHI_INVENTORY SET birthday = datetime('now', 'localtime') where birthday='aaa';";
            database.execSQL(time_sql);
            database.setTransactionSuccessful();
            ret = true;
        }finally {
            database.endTransaction();
            database.close();

        }
        return ret;
    }
    /**
     * Adds one ITEM_INVENTORY row unless the table already has cap rows or more: cap 5 with 4 rows
     * inserts, and with 5 rows it returns false. durability, plus, equip and expire start at 0,
     * and no timestamp is set. With no catch, other exceptions reach the caller after rollback and
     * close.
     */
    public static boolean insertItem(int item_id, int quantity, int cap, int kind){

        boolean ret = false;

        database = instance.getWritableDatabase(databasePassword);
        database.beginTransaction();
        try {
            Cursor c = database.rawQuery("select * from ITEM_INVENTORY;", null);
            int count = c.getCount();
            c.close();
            if(count >= cap) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("item_id", item_id);
            values.put("kind", kind);
            values.put("quantity", quantity);
            values.put("durability", 0);
            values.put("plus", 0);
            values.put("equip", 0);
            values.put("expire", 0);
            database.insert("ITEM_INVENTORY", null, values);
            database.setTransactionSuccessful();
            ret = true;
        }finally {
            database.endTransaction();
            database.close();

        }
        return ret;
    }

    /**
     * Writes the same columns as updateSoupType except type and name: col[] in loadSoup layout at
     * 5 to 29 and 34, plus the four strings; then last_update is stamped. Returns false when
     * anything throws, and the update rolls back.
     */
    public static boolean updateSoupDetails(int soup_id, int col[], String dashi, String seasning, String spice, String topping){
        boolean ret = true;
        try {

            database = instance.getWritableDatabase(databasePassword);
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("quantity", col[5]);
            values.put("status", col[6]);
            values.put("sanmi", col[7]);
            values.put("kumi", col[8]);
            values.put("amami", col[9]);
            values.put("karami", col[10]);
            values.put("siomi", col[11]);
            values.put("koku", col[12]);
            values.put("kire", col[13]);
            values.put("fukami", col[14]);
            values.put("umami", col[15]);
            values.put("kaori", col[16]);
            values.put("oil", col[17]);
            values.put("kusami", col[18]);
            values.put("aku", col[19]);
            values.put("love", col[20]);
            values.put("aku_count", col[25]);
            values.put("oil_count", col[26]);
            values.put("umami_count", col[27]);
            values.put("color_red", col[21]);
            values.put("color_green", col[22]);
            values.put("color_blue", col[23]);
            values.put("alpha", col[24]);
            values.put("spice_num", col[28]);
            values.put("seasning_num", col[29]);
            values.put("dashi", dashi);
            values.put("seasning", seasning);
            values.put("spice", spice);
            values.put("topping", topping);
            values.put("recipe_id", col[34]);

            database.update("SOUP", values, "soup_id=?", new String[]{String.valueOf(soup_id)});
            String time_sql = "UPDATE SOUP SET last_update = datetime('now', 'localtime') where soup_id = " + soup_id + ";";
            database.execSQL(time_sql);

            Cursor c = database.rawQuery("select * from SOUP order by id desc;", null);
            c.moveToFirst();
            c.close();

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }finally {
            database.endTransaction();
            database.close();
        }
        return ret;
    }

    /**
     * Adds one to count for this recipe_id and returns the new value, so 3 becomes 4. Column index
     * 2 is count in RECIPE_INVENTORY order. If no row exists, the read throws, the error is
     * printed, nothing changes and 0 is returned, which a real result from a non-negative count
     * can't equal.
     */
    public static int incrementRecipeCount(int recipe_id){
        int ret = 0;

        try {
            database = instance.getWritableDatabase(databasePassword);
            database.beginTransaction();
            String s = "select * from RECIPE_INVENTORY" + " where recipe_id = " + recipe_id + ";";
            Cursor c = database.rawQuery(s, null);
            c.moveToFirst();
            ret = c.getInt(2) + 1;
            c.close();

            ContentValues values = new ContentValues();
            values.put("count", ret);
            // The update matches recipe_id, so every row with that recipe_id gets the value
            // computed from the first one read.
            database.update("RECIPE_INVENTORY", values, "recipe_id=?", new String[]{String.valueOf(recipe_id)});

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();
            database.close();
        }
        return ret;
    }
    /**
     * Creates a zeroed STAGE_RECORD for stage_id when none exists, with clear_count 1 if clear_flg
     * is set and 0 otherwise. An existing record is left untouched whatever clear_flg says.
     * Exceptions inside are printed and roll back, and the method returns true whenever it
     * returns. After the transaction it opens the database again, runs a select for the stage and
     * closes it.
     */
    public static boolean ensureStageRecord(int stage_id, boolean clear_flg){

        database = instance.getWritableDatabase(databasePassword);
        database.beginTransaction();
        try {

            //まず存在する？
            String s = "select * from STAGE_RECORD where stage_id = " + stage_id + " order by last_update desc;";
            Cursor c = database.rawQuery(s, null);
            c.moveToFirst();
            int rowCount = c.getCount();
            c.close();

            if (rowCount <= 0) {
                ContentValues values = new ContentValues();
                values.put("stage_id", stage_id);
                values.put("total_customers", 0);
                values.put("total_earnings", 0);
                values.put("total_stars", 0);
                values.put("popularity", 0);
                if(clear_flg == true){
                    values.put("clear_count", 1);
                }
                if(clear_flg == false){
                    values.put("clear_count", 0);
                }
                // last_update needs a value for NOT NULL; the UPDATE that follows replaces it with
                // the local time.
                values.put("last_update", "1");

                database.insert("STAGE_RECORD", null, values);
                String time_sql = "UPDATE STAGE_RECORD SET last_update = datetime('now', 'localtime') where stage_id = " + stage_id + ";";
                database.execSQL(time_sql);
                String sql = "select * from STAGE_RECORD" + " where stage_id = " + stage_id + ";";
                c = database.rawQuery(sql, null);
                c.close();
            }

            database.setTransactionSuccessful();
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();
            database.close();
        }

        database = instance.getWritableDatabase(databasePassword);
        String info = "select * from STAGE_RECORD" + " where stage_id = " + stage_id + ";";
        Cursor mc = database.rawQuery(info, null);
        mc.close();

        database.close();
        return true;
    }
    /**
     * Adds recipe_id with count 0 and returns true when no row has it, or returns false when one
     * already exists. If the insert throws, the error is printed, the transaction rolls back and
     * true is still returned.
     */
    public static boolean insertRecipeIfAbsent(int recipe_id){

        database = instance.getWritableDatabase(databasePassword);
        database.beginTransaction();
        try {

            Cursor c = database.rawQuery("select * from RECIPE_INVENTORY" + " where recipe_id = "  + recipe_id + ";", null);
            if(c.getCount() > 0){
                Log.d(logTag, "レシピID：" +recipe_id + " 既に持ってる");
                c.close();
                // The early return still passes through finally, which ends the transaction
                // without a commit and closes the handle.
                return false;
            }
            c.close();

            ContentValues values = new ContentValues();
            values.put("recipe_id", recipe_id);
            values.put("count", 0);
            database.insert("RECIPE_INVENTORY", null, values);
            database.setTransactionSuccessful();
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();
            database.close();
        }

        database.close();
        return true;
    }

    /**
     * Replaces the whole CUSTOMER_LOG table with logs, given in loadCustomerLogs layout; index 0
     * is ignored, so SQLite assigns new IDs. The delete and every insert share one transaction, so
     * an exception rolls back, leaves the old rows in place and propagates. An empty array just
     * clears the table. Values are stored as the given strings, and SQLite's integer affinity
     * converts numeric text in the integer columns.
     */
    public static boolean replaceCustomerLogs(String logs[][]){
        try {
            database = instance.getWritableDatabase(databasePassword);
            database.beginTransaction();
            database.execSQL("delete from CUSTOMER_LOG ;");
            for(int i = 0; i < logs.length; i++){
                ContentValues values = new ContentValues();
                values.put("customer_id", logs[i][1]);
                values.put("stage_id", logs[i][2]);
                values.put("image", logs[i][3]);
                values.put("msg", logs[i][4]);
                values.put("reward_star", logs[i][5]);
                values.put("timestamp", logs[i][6]);
                database.insert("CUSTOMER_LOG", null, values);
            }
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
            database.close();

        }
        return true;
    }

    /**
     * Empties CUSTOMER_ACTION_LOG outside any transaction, using the same rawQuery pattern as
     * deleteAllSoup.
     */
    public static void deleteCustomerActionLogs(){
        database = instance.getWritableDatabase(databasePassword);
        Cursor c = database.rawQuery("delete  from CUSTOMER_ACTION_LOG ;", null);
        Log.d(logTag,"delete_soup_all "+c.getCount()+"records");
        c.close();
        database.close();
    }

    /**
     * Empties CUSTOMER_LOG the same way, with no transaction, unlike replaceCustomerLogs.
     */
    public static void deleteCustomerLogs(){
        database = instance.getWritableDatabase(databasePassword);
        Cursor c = database.rawQuery("delete  from CUSTOMER_LOG ;", null);
        Log.d(logTag,"delete_soup_all "+c.getCount()+"records");
        c.close();
        database.close();
    }



    // 呼び出し側で beginTransaction() により開いたデータベースを使う
    public static boolean insertCustomerActionLogs(String logs[][]){

        // Each row follows the loadCustomerActionLogs layout with index 0 ignored. Indexes 1, 2
        // and 4 to 9 go through Integer.parseInt, so a null or non-numeric entry throws
        // NumberFormatException, and rows inserted before it stay in the open transaction.
        // beginTransaction has to come first, since this uses the static handle without opening
        // it.
        for(int i = 0; i < logs.length; i++){
            ContentValues values = new ContentValues();
            values.put("customer_id", Integer.parseInt(logs[i][1]));  //1
            values.put("kind", Integer.parseInt(logs[i][2]));  //2
            values.put("msg", logs[i][3]); //3
            values.put("reward_dashi", Integer.parseInt(logs[i][4])); //4
            values.put("reward_item", Integer.parseInt(logs[i][5])); //5
            values.put("reward_money", Integer.parseInt(logs[i][6])); //6
            values.put("reward_exp", Integer.parseInt(logs[i][7])); //7
            values.put("reward_star", Integer.parseInt(logs[i][8])); //8
            values.put("reward_received", Integer.parseInt(logs[i][9])); //9
            database.insert("CUSTOMER_ACTION_LOG", null, values);
        }

        return true;
    }
    /**
     * Uses one unit of the DASHI_INVENTORY row with this ID and returns what is left: quantity 3
     * becomes 2 and returns 2, while quantity 1, or anything not above 1, deletes the row and
     * returns 0. A missing id makes the first read throw; with no catch, the exception reaches the
     * caller after rollback.
     */
    public static int consumeDashi(int id){
        int ret = 0;
        try {
            database = instance.getWritableDatabase(databasePassword);
            database.beginTransaction();
            String sql;
            Cursor c;

            sql = "select * from DASHI_INVENTORY where id =" + id + ";";
            c = database.rawQuery(sql, null);
            c.moveToFirst();
            int quantity = c.getInt(c
                    .getColumnIndex("quantity"));
            c.close();

            if(quantity-1>0){
                sql = "select * from DASHI_INVENTORY where id = " + id;
                c = database.rawQuery(sql, null);
                c.moveToFirst();
                ContentValues values = new ContentValues();
                values.put("quantity", quantity - 1);
                database.update("DASHI_INVENTORY", values, "id=?", new String[]{
                        String.valueOf(id)});


            database.setTransactionSuccessful();
                ret = quantity-1;
                c.close();
            }else{
                database.delete("DASHI_INVENTORY", "id = ?",
                        new String[] { String.valueOf(id) });

                database.setTransactionSuccessful();
                ret = 0;
            }

        } finally {
            database.endTransaction();
            database.close();
        }
        return ret;
    }

    /**
     * Opens a writable handle and starts a transaction, leaving both open for
     * insertCustomerActionLogs. Other static methods here reassign and close the shared field, so
     * calling one before endTransaction replaces the handle that endTransaction then uses.
     */
    public static void beginTransaction() {

        database = instance.getWritableDatabase(databasePassword);
        database.beginTransaction();
    }
    /**
     * Commits unconditionally, so everything written since beginTransaction is kept. It must
     * follow beginTransaction on the same handle.
     */
    public static void endTransaction() {
        database.setTransactionSuccessful();
        database.endTransaction();
        // Closing here ends the handle beginTransaction opened, so the next batch needs a new
        // beginTransaction.
        database.close();
    }
}
