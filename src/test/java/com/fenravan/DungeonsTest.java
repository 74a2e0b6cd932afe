/*
 * Drives the billing screen, Dungeons, through the menu host. The shop screen's billing button
 * starts Dungeons as another child of ParentActivity, and the main looper is idled so posted
 * billing responses reach it. MarketBillingService is switched per test to support billing or not,
 * and it can report a purchase. The purchase database, DatabaseHelper, is read directly to see
 * what was recorded and whether the host's ad banner is still added.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.android.vending.billing.MarketBillingService;
import com.fenravan.util.DatabaseHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The purchase screen, from the gold shop's billing button, against the store's stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class DungeonsTest {

  @Before
  public void setUp() {
    Host.start();
    MarketBillingService.setBillingSupported(true);
  }

  private ParentActivity startShop() {
    ParentActivity parent = Host.menus("ShopScreen");
    // Idling runs work the shop screen posted during setup before the test looks at it.
    shadowOf(Looper.getMainLooper()).idle();
    return parent;
  }

  private Dungeons openDungeons() {
    ParentActivity parent = startShop();
    // The click starts Dungeons inside the same LocalActivityManager, so it is fetched there by
    // the ID "Dungeons".
    parent.getLocalActivityManager().getActivity("ShopScreen").findViewById(R.id.buttonBilling).performClick();
    Dungeons dungeons = (Dungeons) parent.getLocalActivityManager().getActivity("Dungeons");
    shadowOf(Looper.getMainLooper()).idle();
    return dungeons;
  }

  /**
   * Opens its own purchase-database helper and closes both the cursor and the helper, so no handle
   * stays open between checks; the result is the number of rows for the product.
   */
  private static int owned(String productId) {
    DatabaseHelper purchaseStore = new DatabaseHelper(RuntimeEnvironment.getApplication());
    Cursor cursor = purchaseStore.query(productId);
    int count = cursor.getCount();
    cursor.close();
    purchaseStore.close();
    return count;
  }

  @Test
  public void opensWithBuyEnabledWhenTheStoreSupportsBillingElseDialog2() {
    Dungeons dungeons = openDungeons();
    assertTrue(dungeons.buyButton.isEnabled());
    assertTrue(dungeons.itemSpinner.isEnabled());
    assertEquals(Dungeons.catalog.length, dungeons.catalogAdapter.getCount());

    // With billing turned off, a second opening must disable Buy and show the not-supported
    // dialog, checked by its title.
    MarketBillingService.setBillingSupported(false);
    dungeons = openDungeons();
    assertFalse(dungeons.buyButton.isEnabled());
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(dungeons.getString(R.string.billing_not_supported_title),
        shadowOf(dialog).getTitle().toString());
  }

  @Test
  public void buyIsDismissedUnpaidAndLogged() {
    Dungeons dungeons = openDungeons();
    // Position 0 is the catalog entry that the log line below names, soup_remove_ad.
    dungeons.itemSpinner.setSelection(0);
    dungeons.buyButton.performClick();
    shadowOf(Looper.getMainLooper()).idle();

    String log = ((TextView) dungeons.findViewById(R.id.log)).getText().toString();
    assertTrue(log, log.contains("soup_remove_ad: dismissed purchase dialog"));
    // A dismissed purchase adds nothing to the screen's owned set, its cursor or the purchase
    // database.
    assertTrue(dungeons.ownedItems.isEmpty());
    assertEquals(0, dungeons.ownedItemsCursor.getCount());
    assertEquals(0, owned("soup_remove_ad"));
  }

  @Test
  public void aReportedPurchaseIsRecordedAndTheGameSeesIt() {
    Dungeons dungeons = openDungeons();
    // Before any purchase, the host's ad area holds one child, the banner.
    assertEquals(1, ((ViewGroup) dungeons.getParent().findViewById(R.id.ad_parent)).getChildCount());
    assertTrue(dungeons.catalogAdapter.isEnabled(0));
    // reportPurchase sends a purchase as the store would; idling lets the screen record it and
    // refresh its adapter.
    MarketBillingService.reportPurchase("soup_remove_ad");
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, owned("soup_remove_ad"));
    assertTrue(dungeons.ownedItems.contains("soup_remove_ad"));
    // Position 1 stays enabled, so only the owned product is blocked.
    assertFalse(dungeons.catalogAdapter.isEnabled(0)); // an owned managed product can't be bought again
    assertTrue(dungeons.catalogAdapter.isEnabled(1));
    assertEquals(1, dungeons.ownedItemsCursor.getCount());

    // a new start reads it back: the screen's owned set, and no banner
    dungeons = openDungeons();
    assertTrue(dungeons.ownedItems.contains("soup_remove_ad"));
    // After the purchase, a fresh shop start finds the product in the database and adds no banner
    // to the ad area.
    assertEquals(0, ((ViewGroup) startShop().findViewById(R.id.ad_parent)).getChildCount());
  }
}
