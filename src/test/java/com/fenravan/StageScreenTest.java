/*
 * Tests the stage list, StageScreen, under the menu host on a save created before each test. Tests
 * write a stage record, status or soup row before calling open, so the screen reads those rows
 * when it builds its lists. row builds an adapter view for a village position. bitmap and text
 * read an image's bitmap and a label from that view, so unlock state is checked through which
 * drawable resource a row shows.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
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
public class StageScreenTest {
  private ParentActivity parent;
  private StageScreen stages;

  @Before
  public void device() {
    Host.start();
    // a save that already exists when the menus open
    SoupDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
    SoupDatabaseHelper.initSaveData();
  }

  private void open() {
    parent = Host.menus("StageScreen");
    stages = (StageScreen) parent.getLocalActivityManager().getActivity("StageScreen");
  }

  private View row(int position) {
    ListView village = stages.findViewById(R.id.list_dashi);
    // Builds a fresh row from the adapter instead of reading on-screen children, so rows exist
    // even though the list is never laid out.
    return village.getAdapter().getView(position, null, village);
  }

  private static Bitmap bitmap(View row, int id) {
    // A locked row must still hold a BitmapDrawable, one whose bitmap is null; a missing drawable
    // would make the cast or call throw instead.
    return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void listsTheStagesOfEachAreaLockedAboveThePlayersLevel() {
    // stage 0 played and cleared once, popularity 7; the player is level 1 (stage 1 needs 2)
    SoupDatabaseHelper.saveStageRecord(new int[] {0, 0, 12, 340, 5, 7, 1, 0});
    open();

    assertEquals(4, stages.getTabHost().getTabWidget().getTabCount());
    // Each area is expected to list four stages, the ones named in the trailing comments.
    assertEquals(4, ((ListView) stages.findViewById(R.id.list_dashi)).getCount()); // village: 0, 1, 2, 11
    assertEquals(4, ((ListView) stages.findViewById(R.id.list_spice)).getCount()); // town: 3, 4, 5, 12

    View open = row(0);
    assertEquals(stages.getString(R.string.stage_mura1), text(open, R.id.textView1));
    assertEquals(stages.getString(R.string.stage_popularity) + 7, text(open, R.id.textView2));
    // getCreatedFromResId names the drawable resource a bitmap was decoded from.
    assertEquals(R.drawable.dlg_ok, shadowOf(bitmap(open, R.id.imageView1)).getCreatedFromResId());

    View locked = row(1);
    assertEquals(stages.getString(R.string.stage_naze), text(locked, R.id.textView1));
    // The label is the required-level text followed by the number 2.
    assertEquals(stages.getString(R.string.stage_req_lv) + 2, text(locked, R.id.textView2));
    assertNull(bitmap(locked, R.id.imageView1));
    assertEquals(R.drawable.customer_nazo, shadowOf(bitmap(locked, R.id.imageView2)).getCreatedFromResId());
  }

  @Test
  public void earnedPointsShowAToastAndADisplayAdShowsInItsArea() {
    open();
    stages.earnedTapPoints(5); // the earned-points notice
    shadowOf(Looper.getMainLooper()).idle();
    // The toast must start with the earned amount followed by "JP".
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("5JP"));
    assertSame(stages.findViewById(R.id.ad_itemscreen), Host.displayAd(stages::getDisplayAdResponse));
  }

  @Test
  public void goOnAnOpenStageOpensTheShopThereAndALockedStageOffersNothing() {
    int[] status = SoupDatabaseHelper.loadStatus();
    status[2] = 2; // level 2 opens stage 1; stage 2 needs 4
    SoupDatabaseHelper.saveStatus(status);
    int[] soup = new int[38];
    soup[5] = 10; // servings
    soup[6] = 2; // served into the bowl, ready to sell
    // Column 6 at 2 marks the soup as served and ready, which going to a stage needs.
    SoupDatabaseHelper.insertSoup(1, 1, "soup", soup, 0, "", "", "", "");
    open();
    ListView village = stages.findViewById(R.id.list_dashi);

    // Stage 2 needs level 4 but the saved level is 2, so this click must open no dialog; the null
    // check relies on no earlier dialog in this test.
    village.performItemClick(null, 2, 0);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    village.performItemClick(null, 1, 0);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(stages.getString(R.string.stage_mura2), shadowOf(dialog).getTitle().toString());
    assertEquals(stages.getString(R.string.stage_mura2_discription), shadowOf(dialog).getMessage().toString());
    // Confirms the stage; idling lets the host switch its child to OpenScreen.
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    OpenScreen shop = (OpenScreen) parent.getLocalActivityManager().getCurrentActivity();
    // Position 1 is expected to pass stage id 1 in the STAGE_ID extra.
    assertEquals(1, shop.getIntent().getIntExtra("STAGE_ID", -1));
  }

  @Test
  public void theMenuBarLeadsToTheInventoryAndHelp() {
    open();
    stages.findViewById(R.id.menuHelp).performClick();
    // The help dialog appears during the click, with no idling needed.
    assertEquals(stages.getString(R.string.help_stage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

    stages.findViewById(R.id.imgItem).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(parent.getLocalActivityManager().getCurrentActivity() instanceof ItemScreen);
  }
}
