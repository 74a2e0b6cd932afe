/*
 * Tests the status and settings screen, EtcScreen, hosted in ParentActivity through an
 * ActivityController, so a test can pause and resume the host to act out a return from another
 * screen. It checks that the status texts and the serve button follow the save database on each
 * resume. It checks that the recipe list and its detail dialog read the recipe counts. It also
 * covers tap-point and display-ad callbacks, the checkboxes that write shared preferences, and the
 * menu bar's help and item links.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EtcScreenTest {
  /**
   * Kept from start so a test can pause and resume the same host it created.
   */
  private ActivityController<ParentActivity> controller;

  @Before
  public void setUp() {
    Host.start();
  }

  /**
   * The "activityName" extra tells ParentActivity which child to show; idling runs the child's
   * posted setup before it is fetched from the LocalActivityManager.
   */
  private EtcScreen start() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentActivity.class)
        .putExtra("activityName", "EtcScreen");
    controller = Robolectric.buildActivity(ParentActivity.class, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return (EtcScreen) controller.get().getLocalActivityManager().getActivity("EtcScreen");
  }

  private static String text(View screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void theStatusTabShowsTheSavedStatus() {
    EtcScreen etc = start();
    String[] columns = {"lv", "dashi_max", "seasning_max", "spice_max", "topping_max", "money", "exp", "soup_count", "customer_count"};
    int[] ids = {R.id.TextView_lv, R.id.TextView_dashi_max, R.id.TextView_seasning_max, R.id.TextView_spice_max,
        R.id.TextView_topping_max, R.id.TextView_gold, R.id.TextView_exp, R.id.TextView_soup, R.id.TextView_customer};
    int[] saved = new int[columns.length];
    // Each column gets 10 * (i + 1) added to its seeded value, and addToStatusColumn returns the
    // new total, which becomes the text expected on screen: the first column, lv, starts at 1 and
    // becomes 11.
    for (int i = 0; i < columns.length; i++) saved[i] = SoupDatabaseHelper.addToStatusColumn(1, columns[i], 10 * (i + 1));
    // The values changed after the screen was built, so only the refresh on resume can make the
    // texts match.
    controller.pause().resume(); // back from another screen

    for (int i = 0; i < columns.length; i++) {
      assertEquals(columns[i], String.valueOf(saved[i]), text(etc.getWindow().getDecorView(), ids[i]));
    }
    assertEquals(View.INVISIBLE, etc.findViewById(R.id.imgOpen).getVisibility()); // no soup to serve

    int[] col = new int[38];
    col[6] = 2; // a soup in the bowl, made meanwhile
    SoupDatabaseHelper.insertSoup(1, 1, "soup", col, 0, "", "", "", "");
    // The serve button is checked again after a resume, so its visibility must follow the soup
    // written while the screen was already showing.
    controller.pause().resume();
    assertEquals(View.VISIBLE, etc.findViewById(R.id.imgOpen).getVisibility());
  }

  @Test
  public void theRecipeListShowsKnownRecipesAndATapShowsTheIngredients() {
    // The first start seeds the save; recipe 1's count is then raised twice, and a second start
    // rebuilds the list to show "Made: 2".
    start();
    SoupDatabaseHelper.incrementRecipeCount(1);
    SoupDatabaseHelper.incrementRecipeCount(1);
    EtcScreen etc = start();

    ListView recipes = etc.findViewById(R.id.list_recipe);
    assertEquals(1, recipes.getCount());
    View row = recipes.getAdapter().getView(0, null, recipes);
    assertEquals("Onion soup", text(row, R.id.textView1));
    assertEquals("  Made: 2", text(row, R.id.textView2));

    // Tapping the row opens a dialog titled with the recipe; its message lists the effect, then
    // each ingredient on its own line, with repeats kept.
    recipes.performItemClick(row, 0, 0);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Onion soup", shadowOf(dialog).getTitle().toString());
    assertEquals("Umami+10\n\nIngredients:\n\nOnion\nOnion\nOnion\nButter\nSalt\nBlack pepper\n",
        shadowOf(dialog).getMessage().toString());
  }

  @Test
  public void earnedPointsShowAToastAndADisplayAdShowsInItsArea() {
    EtcScreen etc = start();
    etc.earnedTapPoints(5); // the earned-points notice
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("5JP"));
    // Only earnedTapPoints toasts; the balance update that follows must not add a second toast, so
    // the count stays 1.
    etc.getUpdatePoints("Points", 5); // then the balance: no second toast
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ShadowToast.shownToastCount());
    // Host.displayAd hands getDisplayAdResponse a 320x50 view, and that view must end up inside
    // ad_etcscreen.
    assertSame(etc.findViewById(R.id.ad_etcscreen), Host.displayAd(etc::getDisplayAdResponse));
  }

  @Test
  public void theCheckboxesKeepTheSettings() {
    EtcScreen etc = start();
    SharedPreferences prefs = etc.getSharedPreferences("pref", 0);
    int[] boxes = {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3};
    String[] keys = {"notify_soup", "notify_sold_out", "video_ad"};
    // Each click turns a box on and its key becomes true; the second click on checkBox1 must write
    // false, which the default of true could not fake.
    for (int i = 0; i < boxes.length; i++) {
      etc.findViewById(boxes[i]).performClick();
      assertTrue(keys[i], prefs.getBoolean(keys[i], false));
    }
    etc.findViewById(R.id.checkBox1).performClick();
    assertEquals(false, prefs.getBoolean("notify_soup", true));
  }

  @Test
  public void theMenuBarShowsHelpAndLeadsToTheItems() {
    EtcScreen etc = start();
    // Help shows the screen's help text, and imgItem switches the host's current child to
    // ItemScreen.
    etc.findViewById(R.id.imgHelp).performClick();
    assertEquals(etc.getString(R.string.help_etc), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    etc.findViewById(R.id.imgItem).performClick();
    assertTrue(controller.get().getLocalActivityManager().getCurrentActivity() instanceof ItemScreen);
  }
}
