/*
 * Tests the points shop, ShopSpecialScreen, reached either straight through the menu host or after
 * a full shop run that awards points. start opens the host on a named screen and idles the looper
 * before fetching the child. shopAfterAward cooks a soup, opens OpenScreen, polls until that
 * screen's task sets screenReady, awards the stars, and switches to the points shop. Because the
 * balance carries over between tests, balance parses the number after the last space of the label
 * and each test compares against what it read first. tap clicks a row by name and returns the
 * newest dialog for the test to confirm.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// The points balance lives in the Tapjoy stand-in for the whole JVM: each test reads it first.
@RunWith(RobolectricTestRunner.class)
public class ShopSpecialScreenTest {
  private ParentActivity parent;

  @Before
  public void setUp() {
    Host.start();
  }

  /**
   * Idles the main looper before fetching so posted start-up work has run; when another screen is
   * named the lookup under ShopSpecialScreen may give null.
   */
  private ShopSpecialScreen start(String screen) {
    parent = Host.menus(screen);
    shadowOf(Looper.getMainLooper()).idle();
    return (ShopSpecialScreen) parent.getLocalActivityManager().getActivity("ShopSpecialScreen");
  }

  /** The points shop after a shop run whose stars OpenScreen awarded through its own call. */
  private ShopSpecialScreen shopAfterAward(int stars) throws InterruptedException {
    // Only sets parent; the returned screen is dropped because the points shop is opened later
    // through ParentActivity.
    start("StageScreen");
    SoupData soup = new SoupData(RuntimeEnvironment.getApplication()); // the kitchen: one carrot
    // Applies the first dashi inventory row for every dashi data row whose column 1 is 1, giving
    // the soup something in it before it is finished.
    for (int[] dashi : GameDatabaseHelper.queryDashiData())
      if (dashi[1] == 1) soup.applyIngredient(SoupDatabaseHelper.loadDashiInventory()[0], dashi);
    soup.finishCooking();
    soup.markFinished();
    ParentActivity.showOpenScreen(0);
    // Polls at most 1000 times at 10 ms, about ten seconds, idling the looper each round so
    // results posted by the background task reach the main thread; if screenReady never turns
    // true, the loop ends and the later asserts fail.
    for (int i = 0; i < 1000 && !OpenScreen.screenReady; i++) { // OpenShopTask's own thread
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // The stars passed here are what the balance must later show as added.
    OpenScreen.showTapjoyOffers(stars);
    ParentActivity.showShopSpecialScreen();
    shadowOf(Looper.getMainLooper()).idle();
    return (ShopSpecialScreen) parent.getLocalActivityManager().getActivity("ShopSpecialScreen");
  }

  private static String money(ShopSpecialScreen shop) {
    return ((TextView) shop.findViewById(R.id.money)).getText().toString();
  }

  private static int balance(ShopSpecialScreen shop) {
    String text = money(shop);
    assertTrue(text, text.startsWith("Points:  "));
    // Takes the text after the last space, so "Points:  27" parses as 27; the prefix check fails
    // first if the label holds some other message.
    return Integer.parseInt(text.substring(text.lastIndexOf(' ') + 1));
  }

  private static int position(ShopSpecialScreen shop, int list, int name) {
    ListView lv = shop.findViewById(list);
    for (int i = 0; i < lv.getCount(); i++) {
      if (((Item) lv.getItemAtPosition(i)).getName().equals(shop.getString(name))) return i;
    }
    return -1;
  }

  private static AlertDialog tap(ShopSpecialScreen shop, int list, int name) {
    ListView lv = shop.findViewById(list);
    int i = position(shop, list, name);
    // The row view is passed and the index serves as both position and id; if the click shows no
    // dialog, the return value is whichever dialog was shown before.
    lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void listsTheSpecialGoodsWithTheirPointPrices() {
    ShopSpecialScreen shop = start("ShopSpecialScreen");
    assertEquals(4, shop.getTabHost().getTabWidget().getTabCount());
    assertTrue(position(shop, R.id.list_dashi, R.string.dashi_konbu) >= 0);
    assertEquals(-1, position(shop, R.id.list_dashi, R.string.dashi_ninjin)); // sold for gold
    assertEquals(-1, position(shop, R.id.list_dashi, R.string.dashi_kani)); // special 2: not for sale
    assertTrue(position(shop, R.id.list_spice, R.string.spice_mint) >= 0);
    assertEquals(-1, position(shop, R.id.list_item, R.string.item_nabe));

    ListView tools = shop.findViewById(R.id.list_item);
    View row = tools.getAdapter().getView(position(shop, R.id.list_item, R.string.item_nabe_titanium), null, tools);
    // Points prices use the same two-space padding as gold prices, but the unit reads STAR.
    assertEquals("  50", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
    assertEquals("STAR", ((TextView) row.findViewById(R.id.textView3)).getText().toString());
  }

  @Test
  public void showsTheBalanceAfterTheGameAwardedPoints() throws Exception {
    int before = balance(start("ShopSpecialScreen"));
    // Relative check: with before = 12 and 7 stars awarded, the label must read "Points:  19".
    assertEquals("Points:  " + (before + 7), money(shopAfterAward(7)));
  }

  @Test
  public void buyingWhatThePointsCoverStoresItAndSpendsThem() throws Exception {
    ShopSpecialScreen shop = shopAfterAward(20);
    int points = balance(shop);
    int rows = SoupDatabaseHelper.loadDashiInventory().length;

    AlertDialog dialog = tap(shop, R.id.list_dashi, R.string.dashi_konbu); // 5 points each
    ShopSpecialScreen.editText.setText("2");
    // The neutral button confirms; the quantity was typed into the static field after the dialog
    // opened.
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    int[][] inventory = SoupDatabaseHelper.loadDashiInventory();
    assertEquals(rows + 1, inventory.length);
    // The bought dashi is expected as a new row at the old length.
    assertEquals(7, inventory[rows][1]); // dashi_id
    assertEquals(2, inventory[rows][3]); // quantity
    assertEquals("Kelp bought.", ShadowToast.getTextOfLatestToast());
    // Worked spend: 2 × 5 = 10 points. After a purchase the label is expected with a single space,
    // unlike the two-space form balance parses, so it is compared as text.
    assertEquals("Points: " + (points - 10), money(shop));
    // Reopening reads the balance afresh, showing the spend was stored and not only displayed.
    assertEquals(points - 10, balance(start("ShopSpecialScreen")));
  }

  @Test
  public void buyingWhatThePointsDoNotCoverChangesNothing() {
    ShopSpecialScreen shop = start("ShopSpecialScreen");
    int points = balance(shop);
    // The test only holds while the carried-over balance stays below 25000.
    assertTrue(points < 25000);
    int rows = SoupDatabaseHelper.loadItemInventory().length;

    AlertDialog legendary = tap(shop, R.id.list_item, R.string.item_nabe_legendary);
    // The dialog title is the item name with " (Legendary)" appended.
    assertEquals(shop.getString(R.string.item_nabe_legendary) + " (Legendary)", shadowOf(legendary).getTitle().toString());
    legendary.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(shop.getString(R.string.toast_store_nomoney), ShadowToast.getTextOfLatestToast());
    assertEquals(rows, SoupDatabaseHelper.loadItemInventory().length);
    assertEquals(points, balance(start("ShopSpecialScreen")));
  }

  @Test
  public void aFullInventoryTakesNothingAndKeepsThePoints() throws Exception {
    ShopSpecialScreen shop = shopAfterAward(5);
    int points = balance(shop);
    while (SoupDatabaseHelper.loadDashiInventory().length < 20) SoupDatabaseHelper.insertDashi(1, 1, 20, 1);

    tap(shop, R.id.list_dashi, R.string.dashi_konbu).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("20"));
    assertEquals(20, SoupDatabaseHelper.loadDashiInventory().length);
    assertEquals(points, balance(start("ShopSpecialScreen")));
  }

  @Test
  public void earningFindsNoOffersOrAds() {
    ShopSpecialScreen shop = start("ShopSpecialScreen");
    shop.findViewById(R.id.buttonEarn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // With nothing to show, the message is expected in the money label rather than a toast.
    assertEquals("No Full Screen Ad to display.", money(shop));
    // Given the screen's response callback, Host.displayAd is expected to return the screen's own
    // ad_itemscreen view.
    assertSame(shop.findViewById(R.id.ad_itemscreen), Host.displayAd(shop::getDisplayAdResponse));
  }

  @Test
  public void theSettingsButtonOpensTheSettingsScreen() {
    start("ShopSpecialScreen").findViewById(R.id.imgSettings).performClick();
    // Checked without idling, so the switch must happen during the click itself.
    assertTrue(parent.getLocalActivityManager().getCurrentActivity() instanceof EtcScreen);
  }
}
