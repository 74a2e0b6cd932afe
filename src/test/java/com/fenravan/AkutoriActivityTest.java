/*
 * Drives the skimming activity under Robolectric against a fresh save prepared in setUp: a kelp
 * soup cooked through the kitchen code, with love 4 and earlier skim counts of 3, 2 and 1. open
 * builds and resumes the activity and runs the tasks that are due at once. showSurface fires the
 * surface callbacks, stops the app's frame scheduler and returns a FrameTask, so each test steps
 * frames itself with run. Tests then touch the surface, tick, and check the counters, love, the
 * save written on leaving, the banner and the help dialog.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.fenravan.util.DatabaseHelper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Skimming: open with the saved soup, skim and fling, leave, the big net, help. */
@RunWith(RobolectricTestRunner.class)
public class AkutoriActivityTest {
  private Context context;
  private ActivityController<AkutoriActivity> controller;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    // a fresh process: the helpers' singletons and the skimming's static state start over
    Host.start();
    // Static fields survive between tests in one JVM, so these values are reset here.
    AkutoriMySurfaceView.bigNetOwned = 0;
    AkutoriMySurfaceView.bigNet = 0;
    // the shop's and the kitchen's part: a new save, a kelp bought and cooked into a soup
    SoupDatabaseHelper.getInstance(context);
    SoupDatabaseHelper.initSaveData();
    SoupDatabaseHelper.insertDashi(7, 1, 100, 1);
    int[][] stock = SoupDatabaseHelper.loadDashiInventory();
    // The dashi just inserted is the last inventory row.
    int[] kelp = stock[stock.length - 1];
    SoupData cooking = new SoupData(context);
    // Column 1 of the inventory row indexes the dashi master rows.
    cooking.applyIngredient(kelp, GameDatabaseHelper.getDashiData()[kelp[1]]);
    cooking.finishCooking(); // simmers for 20 minutes
    // love 4 and what an earlier skim took: aku 3, oil 2, umami 1
    int[] soup = SoupDatabaseHelper.loadSoup();
    String[] names = SoupDatabaseHelper.loadSoupStrings();
    soup[20] = 4;
    soup[25] = 3;
    soup[26] = 2;
    soup[27] = 1;
    // The four text columns 30 to 33 are passed back as loaded, so only the numbers change.
    SoupDatabaseHelper.updateSoupDetails(soup[1], soup, names[30], names[31], names[32], names[33]);
  }

  private AkutoriActivity open() {
    // setup runs create through resume and visible; the controller is kept for the lifecycle calls
    // in later tests.
    controller = Robolectric.buildActivity(AkutoriActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); // AkutoriAdTask
    return controller.get();
  }

  /**
   * Android's part once the surface exists; then the app's timer stops (as onPause stops it) and
   * FrameTask's ticks run on the test thread.
   */
  private FrameTask showSurface(AkutoriActivity activity) throws Exception {
    AkutoriMySurfaceView view = activity.findViewById(R.id.MySurfaceView02);
    SurfaceHolder holder = view.getHolder();
    // Every callback registered on the fake holder gets surfaceCreated, then surfaceChanged with
    // the view's laid-out size.
    for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(holder);
      callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
    }
    // The scheduler is awaited for up to one second, so no frame of the app's own runs beside the
    // test's ticks.
    AkutoriMySurfaceView.stopTimer();
    ((ScheduledExecutorService) ReflectionHelpers.getStaticField(AkutoriMySurfaceView.class, "scheduler"))
        .awaitTermination(1, TimeUnit.SECONDS);
    return new FrameTask(view);
  }

  private static void touch(View view, int action, long time, float x, float y) {
    // Down time and meta state are 0; only the event time, action and position vary between calls.
    view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
  }

  private static int count(AkutoriActivity activity, int id) {
    // Parses the counter's text, so a non-numeric text throws NumberFormatException.
    return Integer.parseInt(((TextView) activity.findViewById(id)).getText().toString());
  }

  @Test
  public void opensWithTheSavedSoupSizedUnderTheMenuWithABanner() {
    AkutoriActivity activity = open();
    // The starting counts are the 3, 2 and 1 written into the soup in setUp.
    assertEquals(3, count(activity, R.id.textViewEbi));
    assertEquals(2, count(activity, R.id.textViewShad));
    assertEquals(1, count(activity, R.id.textViewHaze));
    int display = activity.getWindowManager().getDefaultDisplay().getHeight();
    int menu = activity.findViewById(R.id.frameBait).getLayoutParams().height;
    assertTrue(menu > 0);
    // The surface takes the rest of the display: an 800 px display with a 200 px menu gives 600
    // px.
    assertEquals(display - menu, activity.findViewById(R.id.MySurfaceView02).getLayoutParams().height);
    // One child means a banner was added, since no ad removal is owned here.
    assertEquals(1, ((FrameLayout) activity.findViewById(R.id.ad_akutori)).getChildCount());
  }

  @Test
  public void withoutAutomaticTimeItAsksForItAndCloses() {
    Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);
    // Only create is run, so the activity finishes during onCreate.
    AkutoriActivity activity = Robolectric.buildActivity(AkutoriActivity.class).create().get();
    assertEquals(context.getString(R.string.check_autotime), ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aSkimGathersItemsAndAFlingCountsThem() throws Exception {
    AkutoriActivity activity = open();
    FrameTask tick = showSurface(activity);
    View surface = activity.findViewById(R.id.MySurfaceView02);
    List<FallingItem> items = AkutoriMySurfaceView.items;
    FallingItem item = null;
    // If no item rises above half the view within 3000 ticks, item stays null and the test fails
    // with a NullPointerException when its bounds are read.
    for (int i = 0; i < 3000 && item == null; i++) {
      tick.run(); // a simmering soup keeps putting up scum
      for (FallingItem each : items) {
        // The last match in list order wins, and the outer loop stops after that tick.
        if (each.bounds.bottom < AkutoriMySurfaceView.viewHeight / 2) {
          item = each; // one well above the bottom, where the ladle would take it at once
        }
      }
    }
    int x = item.bounds.centerX();
    int y = item.bounds.centerY();
    touch(surface, MotionEvent.ACTION_DOWN, 0, x, y);
    tick.run();
    assertTrue(item.targeted);
    touch(surface, MotionEvent.ACTION_MOVE, 20, x, y + 60); // the ladle drags it along
    for (int i = 0; i < 10; i++) {
      tick.run();
    }
    // After 10 ticks the item's centre must be within 12 px of the finger's new y.
    assertTrue(Math.abs(item.bounds.centerY() - (y + 60)) <= 12);
    // The up comes 10 ms after the move and 60 px lower, and the item is dropping with no tick in
    // between.
    touch(surface, MotionEvent.ACTION_UP, 30, x, y + 120); // and flicks it down
    assertTrue(item.dropping);
    // Sized four so kinds 1 to 3 index it directly; every item already dropping is counted, not
    // only the dragged one.
    int[] flung = new int[4];
    List<FallingItem> dropping = new ArrayList<FallingItem>();
    for (FallingItem each : items) {
      if (each.dropping) {
        dropping.add(each);
        flung[each.kind]++;
      }
    }
    for (int i = 0; i < 200 && !dropping.isEmpty(); i++) {
      tick.run();
      // retainAll drops each item no longer in items, so the loop ends once all have left the list
      // or after 200 ticks.
      dropping.retainAll(items);
    }
    assertTrue(dropping.isEmpty());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // UpdateTimerTextTask
    // Each counter is at least its starting count plus those flung, and the first must equal the
    // static akuTaken.
    assertTrue(count(activity, R.id.textViewEbi) >= 3 + flung[1]);
    assertTrue(count(activity, R.id.textViewShad) >= 2 + flung[2]);
    assertTrue(count(activity, R.id.textViewHaze) >= 1 + flung[3]);
    assertEquals(AkutoriMySurfaceView.akuTaken, count(activity, R.id.textViewEbi));
  }

  @Test
  public void moreThanTenSkimmedInOneWindowRaiseLove() throws Exception {
    FrameTask tick = showSurface(open());
    assertEquals(4, AkutoriMySurfaceView.love);
    for (int batch : new int[] {11, 10}) {
      // Each batch starts from an empty list of items already dropping, then gets 11 ticks, one
      // combo window: 11 items raise love from 4 to 5, and the following 10 leave it there.
      AkutoriMySurfaceView.items.clear();
      for (int i = 0; i < batch; i++) {
        FallingItem item = new FallingItem(new BitmapDrawable(AkutoriMySurfaceView.akuSprite), 0,
            AkutoriMySurfaceView.viewHeight - 20, AkutoriMySurfaceView.viewWidth,
            AkutoriMySurfaceView.viewHeight, 1);
        item.dropping = true;
        AkutoriMySurfaceView.items.add(item);
      }
      for (int i = 0; i <= 10; i++) {
        tick.run(); // one combo window
      }
    }
    assertEquals(5, AkutoriMySurfaceView.love);
  }

  @Test
  public void leavingSavesTheCountsAndLoveAndOpensTheKitchen() throws Exception {
    AkutoriActivity activity = open();
    showSurface(activity);
    AkutoriMySurfaceView.addAku(); // one more scum skimmed, as FrameTask credits it
    // Runs the tasks due within 100 ms before the back button is clicked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    activity.findViewById(R.id.imageViewBack).performClick();
    Intent kitchen = shadowOf(activity).getNextStartedActivity();
    assertEquals(ZairyoScreen.class.getName(), kitchen.getComponent().getClassName());
    assertTrue(activity.isFinishing());
    // The rest of the lifecycle runs before the save is read; aku goes from 3 to 4, while the
    // other counts and love stay.
    controller.pause().stop().destroy();
    int[] soup = SoupDatabaseHelper.loadSoup();
    assertEquals(4, soup[25]);
    assertEquals(2, soup[26]);
    assertEquals(1, soup[27]);
    assertEquals(4, soup[20]);
  }

  @Test
  public void theBackKeyReturnsToTheKitchenAndTheScreenTurningOffClosesTheSkim() throws Exception {
    AkutoriActivity activity = open();
    showSurface(activity);
    context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    // idle delivers the broadcast on the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    // A second activity is opened, replacing controller, to test the back key.
    activity = open();
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(activity.isFinishing());
    assertEquals(ZairyoScreen.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void theBigNetGrabsFartherAndNoBannerWhenOwned() throws Exception {
    // the test's own purchases: the big net and the ad removal
    DatabaseHelper purchases = new DatabaseHelper(context);
    // Inserted before open, so both are owned when the activity is created.
    purchases.insert("soup_big_net");
    purchases.insert("soup_remove_ad");
    purchases.close();
    AkutoriActivity activity = open();
    // Zero children: no banner while the ad removal is owned.
    assertEquals(0, ((FrameLayout) activity.findViewById(R.id.ad_akutori)).getChildCount());
    FrameTask tick = showSurface(activity);
    List<FallingItem> items = AkutoriMySurfaceView.items;
    // Waits up to 3000 ticks for the first item to appear.
    for (int i = 0; i < 3000 && items.isEmpty(); i++) {
      tick.run();
    }
    FallingItem item = items.get(0);
    // 115 px below the item: beyond the 100 of bigNetOwned alone, within the big net's 120
    touch(activity.findViewById(R.id.MySurfaceView02), MotionEvent.ACTION_DOWN, 0,
        item.bounds.centerX(), item.bounds.bottom + 115);
    tick.run();
    assertTrue(item.targeted);
  }

  @Test
  public void helpShowsTheSkimmingHelp() {
    AkutoriActivity activity = open();
    activity.findViewById(R.id.imageViewHelp).performClick();
    assertEquals(context.getString(R.string.help_akutori),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }
}
