/*
 * Tests the inventory screen, ItemScreen, with four tabs: dashi, spice, topping and tool lists. It
 * opens in the menu host over a save that setUp seeds with initSaveData. Helpers fetch a list by
 * ID, build a row from its adapter, read row text and the in-use mark, tap a row to get its
 * dialog, and press a dialog button and then idle. Tests check the seeded counts and labels and
 * the detail dialogs. They check that using a tool puts away the other one of its kind, that
 * dropping removes a row from both the database and the list, and the menu bar.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemScreenTest {
  private ParentActivity parent;
  private ItemScreen items;

  @Before
  public void device() {
    Host.start();
    // a save that already exists when the menus open
    SoupDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    SoupDatabaseHelper.initSaveData();
  }

  private void open() {
    // The lists are filled when the screen starts, so a test that changes the save does so before
    // open.
    parent = Host.menus("ItemScreen");
    items = (ItemScreen) parent.getLocalActivityManager().getActivity("ItemScreen");
  }

  private ListView list(int id) {
    return items.findViewById(id);
  }

  private View row(int listId, int position) {
    // A null convertView makes the adapter build a fresh row, so it shows the data as it is after
    // any change.
    return list(listId).getAdapter().getView(position, null, list(listId));
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private static Bitmap mark(View row) {
    // A row with no mark gives null here, as the asserts below expect for tools not in use.
    return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
  }

  private AlertDialog tap(int listId, int position) {
    // Only the position matters to the list's click listener, so no row view is passed.
    list(listId).performItemClick(null, position, 0);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  private static void press(AlertDialog dialog, int button) {
    // Idling lets work posted by the button, such as refreshing the lists, finish before the
    // asserts.
    dialog.getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void theTabsListTheStartingInventory() {
    open();
    assertEquals(4, items.getTabHost().getTabWidget().getTabCount());
    // The three ingredient lists together hold 7 + 5 + 3 = 15 rows, the size of the seeded pantry.
    assertEquals(7, list(R.id.list_dashi).getCount());
    assertEquals(5, list(R.id.list_spice).getCount());
    assertEquals(3, list(R.id.list_topping).getCount());
    assertEquals(5, list(R.id.list_item).getCount());

    View carrot = row(R.id.list_dashi, 0);
    assertEquals(items.getString(R.string.dashi_ninjin), text(carrot, R.id.textView1));
    assertEquals(" x 5", text(carrot, R.id.textView2));
    View pot = row(R.id.list_item, 0);
    assertEquals(items.getString(R.string.item_nabe), text(pot, R.id.textView1));
    // The pot's label is black and it carries the dlg_use mark; the sponge at position 3 has no
    // mark.
    assertEquals(Color.BLACK, ((TextView) pot.findViewById(R.id.textView1)).getCurrentTextColor()); // common
    assertEquals(R.drawable.dlg_use, shadowOf(mark(pot)).getCreatedFromResId()); // in use
    assertNull(mark(row(R.id.list_item, 3))); // the spare sponge
  }

  @Test
  public void earnedPointsShowAToastAndADisplayAdShowsInItsArea() {
    open();
    items.earnedTapPoints(5); // the earned-points notice
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("5JP"));
    assertSame(items.findViewById(R.id.ad_itemscreen), Host.displayAd(items::getDisplayAdResponse));
  }

  @Test
  public void detailsShowTasteValuesOrWhatTheToolDoes() {
    open();
    AlertDialog carrot = tap(R.id.list_dashi, 0);
    assertEquals(items.getString(R.string.dashi_ninjin), shadowOf(carrot).getTitle().toString());
    // The taste values are in a TextView, the first child of the dialog's custom view; an
    // ingredient has no positive button, and its neutral button drops it.
    ViewGroup body = (ViewGroup) ((ViewGroup) shadowOf(carrot).getView()).getChildAt(0);
    assertTrue(((TextView) body.getChildAt(0)).getText().toString().startsWith(
        items.getString(R.string.taste_sanmi) + " : 0\n" + items.getString(R.string.taste_kumi) + " : 0\n"
            + items.getString(R.string.taste_amami) + " : 5\n"));
    assertEquals(View.GONE, carrot.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    assertEquals(items.getString(R.string.dialog_ItemScreen_drop), carrot.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

    AlertDialog pot = tap(R.id.list_item, 0);
    // A tool's message is its comment followed by a percentage; the pot in use offers put away,
    // and the spare sponge offers use.
    assertEquals(items.getString(R.string.item_comment_nabe) + " 1%", shadowOf(pot).getMessage().toString());
    assertEquals(items.getString(R.string.dialog_ItemScreen_putaway), pot.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    AlertDialog sponge = tap(R.id.list_item, 3);
    assertEquals(items.getString(R.string.dialog_ItemScreen_use), sponge.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
  }

  @Test
  public void usingAToolPutsAwayTheOneInUseOfItsKindAndPutAwayClearsIt() {
    // the kitchen has used up every ingredient: the tools don't depend on the pantry
    for (int[] ingredient : SoupDatabaseHelper.loadDashiInventory()) {
      SoupDatabaseHelper.deleteDashi(ingredient[0]);
    }
    open();
    // Column 6 of a tool row is the in-use flag: the spare sponge at row 3 becomes 1, the sponge
    // at row 2 goes to 0, and the pot at row 0 stays 1.
    press(tap(R.id.list_item, 3), AlertDialog.BUTTON_POSITIVE); // use the spare sponge (ID 4)

    int[][] tools = SoupDatabaseHelper.loadItemInventory();
    assertEquals(1, tools[3][6]);
    assertEquals(0, tools[2][6]); // the sponge in use before
    assertEquals(1, tools[0][6]); // the pot is another kind
    assertEquals(R.drawable.dlg_use, shadowOf(mark(row(R.id.list_item, 3))).getCreatedFromResId());
    assertNull(mark(row(R.id.list_item, 2)));

    // Tapping the sponge again now offers put away; pressing it clears both the flag and the mark.
    AlertDialog sponge = tap(R.id.list_item, 3);
    assertEquals(items.getString(R.string.dialog_ItemScreen_putaway), sponge.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    press(sponge, AlertDialog.BUTTON_POSITIVE);
    assertEquals(0, SoupDatabaseHelper.loadItemInventory()[3][6]);
    assertNull(mark(row(R.id.list_item, 3)));
  }

  @Test
  public void dropRemovesTheRowFromTheStoreAndTheList() {
    open();
    // The neutral button on the first ingredient drops it: the pantry goes from 15 to 14 rows, the
    // first remaining row has ID 2, and the list goes from 7 to 6.
    press(tap(R.id.list_dashi, 0), AlertDialog.BUTTON_NEUTRAL);
    int[][] pantry = SoupDatabaseHelper.loadDashiInventory();
    assertEquals(14, pantry.length);
    assertEquals(2, pantry[0][0]); // row ID 1 is gone
    assertEquals(6, list(R.id.list_dashi).getCount());

    // Dropping the tool at position 4 takes the tools from 5 to 4 and leaves the pantry at 14.
    press(tap(R.id.list_item, 4), AlertDialog.BUTTON_NEUTRAL);
    assertEquals(4, SoupDatabaseHelper.loadItemInventory().length);
    assertEquals(4, list(R.id.list_item).getCount());
    assertEquals(14, SoupDatabaseHelper.loadDashiInventory().length); // a tool leaves the pantry alone
  }

  @Test
  public void theMenuBarOpensTheStagesWithASoupReadyAndBackLeaves() {
    int[] soup = new int[38];
    soup[5] = 10; // servings
    soup[6] = 2; // served into the bowl, ready to sell
    // The soup is written before open, so the serve button is already visible when the screen
    // starts.
    SoupDatabaseHelper.insertSoup(1, 1, "soup", soup, 0, "", "", "", "");
    open();
    items.findViewById(R.id.menuHelp).performClick();
    assertEquals(items.getString(R.string.help_item), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

    View openShop = items.findViewById(R.id.imgOpen);
    assertEquals(View.VISIBLE, openShop.getVisibility());
    // Idling lets the host switch its current child to StageScreen.
    openShop.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(parent.getLocalActivityManager().getCurrentActivity() instanceof StageScreen);

    // Back is sent to the item screen itself, and it must start finishing.
    items.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(items.isFinishing());
  }
}
