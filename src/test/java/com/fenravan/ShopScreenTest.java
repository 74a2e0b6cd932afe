/*
 * Tests the gold shop, ShopScreen, inside the menu host. Each test opens the host on ShopScreen
 * and then does one of three things: reads the tabbed lists, buys through the quantity dialog, or
 * presses the special button. The helper position finds a row by comparing each item's name with a
 * string resource. The helper buy chains a row click, the static quantity field and the dialog's
 * neutral button, then drains the main looper so posted work lands before the asserts. Gold is
 * read back from the saved status row, where the assertions expect it at index 4.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopScreenTest {
  private ParentActivity parent;
  private ShopScreen shop;

  @Before
  public void openTheShop() {
    Host.start();

    parent = Host.menus("ShopScreen");
    // The child is fetched by the same id string given to Host.menus; the cast fails if another
    // activity sits under that id.
    shop = (ShopScreen) parent.getLocalActivityManager().getActivity("ShopScreen");
  }

  @Test
  public void listsWhatGoldBuysWithItsPriceAndTheGold() {
    assertEquals(4, shop.getTabHost().getTabWidget().getTabCount());
    assertEquals("100Gold", ((TextView) shop.findViewById(R.id.money)).getText().toString());
    assertTrue(position(R.id.list_dashi, R.string.dashi_ninjin) >= 0);
    assertEquals(-1, position(R.id.list_dashi, R.string.dashi_konbu)); // sold in the special shop
    assertTrue(position(R.id.list_spice, R.string.seasning_solt) >= 0);
    assertTrue(position(R.id.list_topping, R.string.topping_goma) >= 0);
    assertEquals(-1, position(R.id.list_item, R.string.item_nabe_titanium));

    ListView tools = shop.findViewById(R.id.list_item);
    View row = tools.getAdapter().getView(position(R.id.list_item, R.string.item_nabe), null, tools);
    // The price is compared with its two leading spaces, so any change to the column's padding
    // breaks this assert.
    assertEquals("  1000", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
    assertEquals("Gold", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
  }

  @Test
  public void buyingWhatTheGoldCoversStoresItAndTakesTheGold() {
    int rows = SoupDatabaseHelper.loadDashiInventory().length;
    // Worked cost: 3 × 4 = 12, so the starting 100 gold must drop to 88, as checked below.
    buy(R.id.list_dashi, R.string.dashi_jagaimo, "3"); // 4 gold each

    int[][] inventory = SoupDatabaseHelper.loadDashiInventory();
    assertEquals(rows + 1, inventory.length);
    // Purchases are expected as a new row appended at the end, so the new row sits at the old
    // length.
    assertEquals(2, inventory[rows][1]); // dashi_id
    assertEquals(3, inventory[rows][3]); // quantity
    assertEquals(88, SoupDatabaseHelper.loadStatus()[4]);
    assertEquals("88Gold", ((TextView) shop.findViewById(R.id.money)).getText().toString());
  }

  @Test
  public void buyingWhatTheGoldDoesNotCoverChangesNothing() {
    int rows = SoupDatabaseHelper.loadItemInventory().length;
    buy(R.id.list_item, R.string.item_nabe, "1"); // 1000 gold

    assertEquals(shop.getString(R.string.toast_store_nomoney), ShadowToast.getTextOfLatestToast());
    assertEquals(rows, SoupDatabaseHelper.loadItemInventory().length);
    // Gold must stay at the 100 a new save starts with.
    assertEquals(100, SoupDatabaseHelper.loadStatus()[4]);
  }

  @Test
  public void theSpecialButtonOpensTheSpecialShop() {
    shop.findViewById(R.id.buttonSpecial).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(parent.getLocalActivityManager().getCurrentActivity() instanceof ShopSpecialScreen);
  }

  /**
   * Returns the first row whose item name equals the resource text, or -1 when none does; the
   * absence asserts rely on that -1.
   */
  private int position(int listId, int nameId) {
    ListView list = shop.findViewById(listId);
    for (int i = 0; i < list.getCount(); i++) {
      if (((Item) list.getItemAtPosition(i)).getName().equals(shop.getString(nameId))) {
        return i;
      }
    }
    return -1;
  }

  private void buy(int listId, int nameId, String quantity) {
    ((ListView) shop.findViewById(listId)).performItemClick(null, position(listId, nameId), 0);
    // Written after the row click has opened the dialog and before its neutral button confirms the
    // purchase.
    ShopScreen.quantityInput.setText(quantity);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // Drains the main looper so work posted by the purchase finishes before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
