/*
 * Tests the shop run, OpenScreen. A soup is cooked from chosen pantry rows, then stage 0 is opened
 * from the stage list, and the test waits until the static screenReady flag is set before idling
 * for the first list refresh. OpenScreen keeps orderList, customerList and screenReady as static
 * fields, so the helpers read customers and list rows from there. Tests check the customers and
 * their logs, the rebuild from those logs on reopening, collecting rewards, the offline
 * confirmation, going back without rewards, the menu bar and the callbacks. A last test checks how
 * a single Customer judges a plain soup.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import com.fenravan.util.DatabaseHelper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenScreenTest {
  /**
   * One application serves the preferences, databases, system services and started intents that
   * the tests check.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void device() {
    Host.start();
  }

  /** The menus' stage list, a soup cooked from the given dashi, then stage 0's Go. */
  private OpenScreen openShop(int... dashiIds) throws InterruptedException {
    ParentActivity parent = Host.menus("StageScreen");
    cook(dashiIds);
    ParentActivity.showOpenScreen(0);
    // OpenShopTask runs on its own thread and hands the result to the main looper
    for (int i = 0; i < 1000 && !OpenScreen.screenReady; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(OpenScreen.screenReady);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the first ListRefreshTask
    return (OpenScreen) parent.getLocalActivityManager().getActivity("OpenScreen");
  }

  /** As the kitchen does: each chosen inventory row into the pot, simmered, then finished. */
  private void cook(int... dashiIds) {
    // Each pantry row whose dashi ID is chosen is applied together with the master row of the same
    // ID, so several pantry rows of one ID each add that ingredient again.
    int[][] dashiData = GameDatabaseHelper.queryDashiData();
    SoupData soup = new SoupData(app);
    for (int[] row : SoupDatabaseHelper.loadDashiInventory())
      for (int id : dashiIds)
        for (int[] data : dashiData)
          if (row[1] == id && data[1] == id) soup.applyIngredient(row, data);
    // finishCooking comes before markFinished, in the kitchen's order.
    soup.finishCooking();
    soup.markFinished();
  }

  /** The shop's hours pass: every arrival time has come by the next refresh. */
  private static void hoursPass() {
    // Setting every arrival to the epoch makes each one due, and 3 s of looper time lets the next
    // refresh show them.
    for (Object customer : OpenScreen.orderList) ((Customer) customer).date = new Date(0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
  }

  private static View line(int group, int child) {
    ExpandableListAdapter list = OpenScreen.customerList.getExpandableListAdapter();
    // A null convertView makes the adapter build the line fresh from the current data.
    return list.getChildView(group, child, false, null, OpenScreen.customerList);
  }

  private static List<Customer> customers() {
    List<Customer> all = new ArrayList<Customer>();
    for (Object customer : OpenScreen.orderList) all.add((Customer) customer);
    return all;
  }

  private String kitchenStarted() {
    // getNextStartedActivity takes the next started intent, so each test reads the kitchen's start
    // once.
    return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void openingServesTheSoupToTheStagesCustomersAndKeepsTheirLogs() throws Exception {
    // With notify_sold_out on, the run starts a notice service, checked below.
    app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("notify_sold_out", true).commit();
    openShop(1); // one carrot: a soup for one customer

    List<Customer> order = customers();
    // The three entries are the opening line (kind -1), the single customer and the closing
    // summary (kind -2).
    assertEquals(3, order.size());
    assertEquals(-1, ((CustomerLine) order.get(0).messages.get(0)).getKind());
    assertEquals(-2, ((CustomerLine) order.get(2).messages.get(0)).getKind());
    Customer guest = order.get(1);
    int lines = 0;
    for (Customer customer : order) lines += customer.messages.size();
    // There is one log per entry, stage "0", and one action log per message line; the soup's
    // column 6 moves to 3.
    assertEquals(3, SoupDatabaseHelper.loadCustomerLogs().length);
    assertEquals("0", SoupDatabaseHelper.loadCustomerLogs()[1][2]); // the stage
    assertEquals(lines, SoupDatabaseHelper.loadCustomerActionLogs().length);
    assertEquals(3, SoupDatabaseHelper.loadSoup()[6]);

    int[] record = SoupDatabaseHelper.loadStageRecord(0);
    // record[2] is 1 after this one-customer run, and the other columns copy that customer's gold,
    // stars and popularity.
    assertEquals(1, record[2]);
    assertEquals(guest.getTotalGold(), record[3]);
    assertEquals(guest.getStar(), record[4]);
    assertEquals(guest.isGood() ? 1 : 0, record[5]); // popularity
    assertEquals(record[5], record[6]); // a good run is cleared once
    int[] status = SoupDatabaseHelper.loadStatus();
    assertEquals(1, status[7]); // soup_count
    assertEquals(1, status[8]); // customer_count

    Intent notice = shadowOf(app).getNextStartedService();
    assertEquals(NotifyService.class.getName(), notice.getComponent().getClassName());
    // The next started service is NotifyService with notifyType 2.
    assertEquals(2, notice.getIntExtra("notifyType", 0));

    // the opening line is shown first, with its way back
    assertEquals(View.VISIBLE, line(0, 0).findViewById(R.id.button2).getVisibility());
    assertEquals(View.GONE, line(0, 0).findViewById(R.id.button).getVisibility());
  }

  @Test
  public void reopeningRebuildsTheCustomersFromTheLogsAndShowsThemAsTheyCome() throws Exception {
    // The bought item goes into the purchase database before the shop opens; after a pause and
    // resume the capacity must read 25, with the bonus added once and not again on resume.
    new DatabaseHelper(app).insert("soup_ex_inventory01"); // five more places bought
    openShop(1, 3);
    List<Customer> before = customers();
    // Opening the menus again while a shop runs shows OpenScreen, which rebuilds its customers
    // from the saved logs; their text, gold and mood must match the first run.
    ParentActivity menus = Host.menus("StageScreen"); // a shop is running: OpenScreen again

    List<Customer> after = customers();
    assertEquals(before.size(), after.size());
    for (int i = 0; i < after.size(); i++) {
      assertEquals(before.get(i).getText(), after.get(i).getText());
      assertEquals(before.get(i).getTotalGold(), after.get(i).getTotalGold());
      assertEquals(before.get(i).isGood(), after.get(i).isGood()); // as its lines say
    }
    hoursPass();
    // Once every arrival has come, each customer is a group in the list.
    assertEquals(after.size(), OpenScreen.customerList.getExpandableListAdapter().getGroupCount());

    // back from another tab: the bought places count once
    menus.getLocalActivityManager().dispatchPause(false);
    menus.getLocalActivityManager().dispatchResume();
    assertEquals(25, ((OpenScreen) menus.getLocalActivityManager().getActivity("OpenScreen")).inventoryCapacity);
  }

  @Test
  public void collectingStoresGoldExpAndDropsAndWipesTheSoup() throws Exception {
    openShop(1, 3); // a carrot and three onions: thirteen customers
    int dashiRows = SoupDatabaseHelper.loadDashiInventory().length;
    int exp = 0;
    int drops = 0;
    List<Customer> order = customers();
    // The sublist skips the opening and summary entries, adds up the customers' experience and
    // counts every line that drops an item, because each drop adds a pantry row when collected.
    for (Customer customer : order.subList(1, order.size() - 1)) {
      exp += customer.getTotalExp();
      for (Object line : customer.messages) if (((CustomerLine) line).getDropItem() > 0) drops++;
    }
    hoursPass();

    View summary = line(order.size() - 1, 0);
    // The summary line offers collect, button, and hides back.
    assertEquals(View.GONE, summary.findViewById(R.id.button2).getVisibility());
    summary.findViewById(R.id.button).performClick();

    int[] status = SoupDatabaseHelper.loadStatus();
    // Gold becomes the seeded 100 plus the stage record's gold, experience becomes the sum, the
    // soup and logs are wiped, and the kitchen starts.
    assertEquals(100 + SoupDatabaseHelper.loadStageRecord(0)[3], status[4]);
    assertEquals(exp, status[5]);
    assertEquals(dashiRows + drops, SoupDatabaseHelper.loadDashiInventory().length);
    assertNull(SoupDatabaseHelper.loadSoup());
    assertNull(SoupDatabaseHelper.loadCustomerLogs());
    assertEquals(ZairyoScreen.class.getName(), kitchenStarted());
  }

  @Test
  public void offlineTheCollectAsksFirstAndALevelUpKeepsTheNewGold() throws Exception {
    openShop(1);
    // With 30 experience added, collecting crosses level 1.
    SoupDatabaseHelper.addToStatusColumn(1, "exp", 30); // level 1 passes at 30
    hoursPass();
    ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network, collect asks first and pays nothing until the positive button is
    // pressed.
    shadowOf(network).setActiveNetworkInfo(null);

    line(2, 0).findViewById(R.id.button).performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(app.getString(R.string.open_close_cantconnest), shadowOf(ask).getMessage().toString());
    assertEquals(100, SoupDatabaseHelper.loadStatus()[4]); // nothing yet
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    int[] status = SoupDatabaseHelper.loadStatus();
    assertEquals(100 + SoupDatabaseHelper.loadStageRecord(0)[3], status[4]);
    // Level 2 resets experience to 0, raises dashi_max from 3 to 4, and sets status column 10 to
    // 3.
    assertEquals(2, status[2]);
    assertEquals(0, status[5]);
    assertEquals(4, status[9]); // level 2 raises dashi_max
    assertEquals(3, status[10]);
    assertEquals(ZairyoScreen.class.getName(), kitchenStarted());
  }

  @Test
  public void goingBackWipesTheSoupWithoutRewards() throws Exception {
    openShop(1);
    // Back on the opening line wipes the soup and the logs, leaves gold at 100 and starts the
    // kitchen.
    line(0, 0).findViewById(R.id.button2).performClick();

    assertNull(SoupDatabaseHelper.loadSoup());
    assertNull(SoupDatabaseHelper.loadCustomerLogs());
    assertEquals(100, SoupDatabaseHelper.loadStatus()[4]);
    assertEquals(ZairyoScreen.class.getName(), kitchenStarted());
  }

  @Test
  public void theMenuBarHelpsAndLeadsToTheKitchen() throws Exception {
    OpenScreen shop = openShop(1);
    shop.findViewById(R.id.imgHelp).performClick();
    assertEquals(app.getString(R.string.help_open),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // menuSoup starts the kitchen activity.
    shop.findViewById(R.id.menuSoup).performClick();
    assertEquals(ZairyoScreen.class.getName(), kitchenStarted());
  }

  @Test
  public void earnedPointsShowAToastAndADisplayAdShowsInItsArea() throws Exception {
    OpenScreen shop = openShop(1);
    shop.earnedTapPoints(5); // the earned-points notice
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("5JP"));
    assertSame(shop.findViewById(R.id.ad_openscreen), Host.displayAd(shop::getDisplayAdResponse));
  }

  @Test
  public void aCustomerJudgesTheSoupByWishesAndFill() {
    GameDatabaseHelper.getInstance(app).reseedTables();
    int[][] rows = GameDatabaseHelper.getCustomerData();
    // A plain soup has all 38 columns at zero.
    int[] plainSoup = new int[38];

    // Master row 2 is pleased by the plain soup and pays its row's gold (column 27) and experience
    // (column 28).
    Customer pleased = new Customer(rows[2], app, 10, new Date(), 0, 1, plainSoup, "");
    assertTrue(pleased.isGood());
    assertEquals(rows[2][27], pleased.getTotalGold());
    assertEquals(rows[2][28], pleased.getTotalExp());

    // the village head wants salt, umami and love; the last unmet wish is told
    Customer picky = new Customer(rows[7], app, 10, new Date(), 0, 1, plainSoup, "");
    // The picky customer pays no gold and gives no stars, and its second-to-last line ends with
    // the not-love text.
    assertFalse(picky.isGood());
    assertEquals(0, picky.getTotalGold() + picky.getStar());
    assertTrue(text(picky, 2).endsWith(app.getString(R.string.customer_not_love)));

    // 200 hp at one a round outlasts ten rounds
    Customer full = new Customer(rows[29], app, 0, new Date(), 0, 1, plainSoup, "");
    // The customer built with 0 in place of 10 is not pleased, and its second-to-last line ends
    // with the full text.
    assertFalse(full.isGood());
    assertTrue(text(full, 2).endsWith(app.getString(R.string.open_full)));
  }

  private static String text(Customer customer, int fromEnd) {
    // fromEnd counts back from the last message: 1 is the last line, 2 the one before it.
    return ((CustomerLine) customer.messages.get(customer.messages.size() - fromEnd)).getText();
  }
}
