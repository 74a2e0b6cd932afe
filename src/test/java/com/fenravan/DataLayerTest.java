/*
 * Checks the local save database, the game's master tables and AdRemovalChecker's time and device
 * rules under Robolectric. Each test first runs Host.start, which turns automatic time on and
 * clears both database singletons. It then opens the save helper, so the static SoupDatabaseHelper
 * calls work on a database bound to this test's application. Seeding is checked to be idempotent:
 * a second initSaveData after changes keeps those changes.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import net.sqlcipher.database.SQLiteDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The save data and master tables on the SQLCipher stand-in, and AdRemovalChecker's rules. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
  private Context context;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    // Host.start must come before getInstance, because it nulls the singleton; getInstance then
    // builds a helper for this test's application instead of reusing one from an earlier test.
    Host.start();
    SoupDatabaseHelper.getInstance(context);
  }

  @Test
  public void firstStartSeedsTheSaveDataAndASecondKeepsIt() {
    // The status row is read by position, so the indices below are column positions in that row.
    SoupDatabaseHelper.initSaveData();
    int[] status = SoupDatabaseHelper.loadStatus();
    assertEquals(1, status[2]); // lv
    assertEquals(100, status[4]); // money
    assertEquals(0, status[7]); // soup_count: the tutorial route
    assertEquals(3, status[9]); // dashi_max
    assertEquals(15, SoupDatabaseHelper.loadDashiInventory().length);
    assertEquals(5, SoupDatabaseHelper.loadItemInventory().length);
    assertEquals(1, SoupDatabaseHelper.loadRecipeInventory().length);
    assertEquals(1, SoupDatabaseHelper.loadRecipeInventory()[0][1]);

    // addToStatusColumn returns the column's new value: the seeded 100 gold plus 50 gives 150.
    assertEquals(150, SoupDatabaseHelper.addToStatusColumn(1, "money", 50));
    SoupDatabaseHelper.deleteDashi(SoupDatabaseHelper.loadDashiInventory()[0][0]);
    // After one status change and one deleted pantry row, seeding again must leave both alone:
    // gold stays 150 and the pantry keeps 14 rows instead of returning to 15.
    SoupDatabaseHelper.initSaveData();
    assertEquals(150, SoupDatabaseHelper.loadStatus()[4]);
    assertEquals(14, SoupDatabaseHelper.loadDashiInventory().length);

    String[][] logs = {{null, "2", "0", "5", "good", "1", "2026-01-01 10:00:00"}};
    SoupDatabaseHelper.replaceCustomerLogs(logs);
    SoupDatabaseHelper.replaceCustomerLogs(logs); // replaces, not appends
    assertEquals(1, SoupDatabaseHelper.loadCustomerLogs().length);
  }

  @Test
  public void reseedFillsTheMasterTables() {
    // reseedTables fills the master tables, and the checks below read the string resource IDs
    // stored in them.
    GameDatabaseHelper.getInstance(context).reseedTables();
    int[][] dashi = GameDatabaseHelper.queryDashiData();
    assertTrue(dashi.length > 0);
    assertEquals(R.string.dashi_ninjin, dashi[0][4]);
    assertEquals(R.string.item_nabe, GameDatabaseHelper.queryItemData()[1][4]);
    assertEquals(R.string.stage_mura2, GameDatabaseHelper.queryStage(1)[3]);
    assertTrue(GameDatabaseHelper.queryCustomersByStage(1).length > 0);
    assertEquals(R.string.recipe_miso_soup, GameDatabaseHelper.getRecipeData()[0][3]);
    SQLiteDatabase games = GameDatabaseHelper.getInstance(context).getReadableDatabase("");
    // A raw query reads the RECIPE row's dashi column, which holds a comma-separated list of
    // ingredient IDs.
    Cursor recipe = games.rawQuery("select dashi from RECIPE where recipe_id = ?;", new String[] {"1"});
    recipe.moveToFirst();
    assertEquals("3,3,3,31,19,32", recipe.getString(0)); // the recipe's ingredients
    recipe.close();
    games.close();
  }

  @Test
  public void timeUntilCountsSecondsToALocalTime() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // The format keeps whole seconds only, so a time 60 s ahead comes back as at most 60; the
    // lower bound of 55 leaves room for time that passes during the call.
    long ahead = AdRemovalChecker.timeUntil(format.format(new Date(System.currentTimeMillis() + 60000)));
    assertTrue(ahead > 55 && ahead <= 60);
    // A past time gives a negative count, and an unparsable string gives 0.
    assertTrue(AdRemovalChecker.timeUntil(format.format(new Date(System.currentTimeMillis() - 60000))) < 0);
    assertEquals(0, AdRemovalChecker.timeUntil("not a date"));
  }

  @Test
  public void autoTimeAnswersBothWaysAndTheBuildIsNotDebuggable() {
    // Host.start wrote AUTO_TIME = 1, so the first check reads true; after 0 is written, it reads
    // false.
    assertTrue(AdRemovalChecker.isAutoTimeEnabled(context));
    Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);
    assertFalse(AdRemovalChecker.isAutoTimeEnabled(context));
    assertFalse(AdRemovalChecker.isDebuggable(context));
  }
}
