/*
 * Tests start-up and app-wide services. The title screen must seed the save and route by it, or
 * stop at the auto-time check. The tutorial steps both ways, the menu host swaps child screens and
 * adds a banner, and the mediated banner hands over network views. NotifyService's due notices are
 * also covered. title builds MainActivity through setup. touchReleased sends one touch release,
 * asserts the screen is finishing and returns the activity it started, so routing is checked by
 * class name. frontTask sets which package the activity manager reports in front. noticeDue starts
 * the service with a zero interval and runs the looper a second so the first check fires.
 */
package com.fenravan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import jp.Adlantis.Android.AdlantisView;
import net.nend.android.NendAdView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void device() {
    Host.start();
  }

  private static MainActivity title() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private static Intent touchReleased(Activity screen) {
    // A lone ACTION_UP at (10, 10), with no DOWN before it, is what the screens react to.
    screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    assertTrue(screen.isFinishing());
    return shadowOf(screen).getNextStartedActivity();
  }

  @Test
  public void titleSeedsTheSaveAndRoutesByTheSavedSoup() {
    MainActivity first = title();
    ViewGroup content = (ViewGroup) shadowOf(first).getContentView();
    // The title text is expected as child 1 of the content view.
    assertEquals(app.getString(R.string.app_name), ((TextView) content.getChildAt(1)).getText().toString());
    // Seeding happens during setup; a new save holds 100 at status index 4.
    assertEquals(100, SoupDatabaseHelper.loadStatus()[4]); // a new player's gold
    // With no soup saved, the first release goes to the tutorial.
    assertEquals(TutorialScreen.class.getName(), touchReleased(first).getComponent().getClassName());

    MainActivity menu = title(); // the Menu key never goes to the tutorial
    menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    assertEquals(ZairyoScreen.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

    int[] col = new int[38];
    col[6] = 3; // served, the shop is open
    // Column 6 at 3 marks the soup as served; the other 37 columns stay 0.
    SoupDatabaseHelper.insertSoup(1, 1, "soup", col, 0, "", "", "", "");
    Intent open = touchReleased(title());
    assertEquals(ParentActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("OpenScreen", open.getStringExtra("activityName"));
  }

  @Test
  public void titleWithAutomaticTimeOffOnlyAsksToTurnItOn() {
    // With automatic time off, the title must show only the check_autotime toast and finish.
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
    MainActivity title = title();
    assertEquals(app.getString(R.string.check_autotime), ShadowToast.getTextOfLatestToast());
    assertTrue(title.isFinishing());
  }

  @Test
  public void tutorialStepsBackAndForthThenOpensTheKitchen() {
    // Built only so the tutorial has a seeded save to read.
    title(); // seeds the save
    TutorialScreen tutorial = Robolectric.buildActivity(TutorialScreen.class).setup().get();
    TextView text = tutorial.findViewById(R.id.tutorialText);
    View prev = tutorial.findViewById(R.id.button_prev);
    assertEquals(app.getString(R.string.tutorial1), text.getText().toString());
    assertEquals(View.INVISIBLE, prev.getVisibility());

    tutorial.findViewById(R.id.button_next).performClick();
    assertEquals(app.getString(R.string.tutorial2), text.getText().toString());
    assertEquals(View.VISIBLE, prev.getVisibility());
    prev.performClick();
    assertEquals(app.getString(R.string.tutorial1), text.getText().toString());
    // A click on the text is expected to advance like Next, to step 2, so the eight releases that
    // follow reach step 10.
    text.performClick();
    for (int step = 2; step < 10; step++) {
      tutorial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }
    assertEquals(app.getString(R.string.tutorial10), text.getText().toString());
    ImageView image = tutorial.findViewById(R.id.imageTutorial);
    tutorial.findViewById(R.id.button_next).performClick(); // Next on the last step stays on it
    assertEquals(app.getString(R.string.tutorial10), text.getText().toString());
    Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
    // The image swap on the last step must leave the displayed bitmap usable.
    assertFalse(shown.isRecycled());
    assertEquals(R.drawable.tutorial10_close, shadowOf(shown).getCreatedFromResId());

    // A release on the last step ends the tutorial, opening ZairyoScreen and showing the
    // tutorial_end toast.
    assertEquals(ZairyoScreen.class.getName(), touchReleased(tutorial).getComponent().getClassName());
    assertEquals(app.getString(R.string.tutorial_end), ShadowToast.getTextOfLatestToast());
  }

  /**
   * Checks the named child's class, and that the host layout R.id.child holds exactly one view,
   * that child's decor view; a swap must therefore remove the previous screen's view.
   */
  private static void assertShown(ParentActivity parent, String name, Class<?> screen) {
    Activity child = parent.getLocalActivityManager().getActivity(name);
    assertSame(screen, child.getClass());
    LinearLayout host = parent.findViewById(R.id.child);
    assertEquals(1, host.getChildCount());
    assertSame(child.getWindow().getDecorView(), host.getChildAt(0));
  }

  @Test
  public void menuHostShowsTheNamedScreenAndSwapsIt() {
    ParentActivity parent = Host.menus("ShopScreen");
    assertShown(parent, "ShopScreen", ShopScreen.class);
    // A static call, so it acts on the host already open.
    ParentActivity.showDungeons();
    assertShown(parent, "Dungeons", Dungeons.class);
  }

  @Test
  public void menuHostAddsTheBannerWhenNoAdRemovalIsOwned() {
    ParentActivity parent = Host.menus("ShopScreen");
    // Idles first; the banner is then expected as the first child of ad_parent, since no
    // ad-removal purchase is stored.
    shadowOf(Looper.getMainLooper()).idle();
    FrameLayout adParent = parent.findViewById(R.id.ad_parent);
    assertTrue(adParent.getChildAt(0) instanceof AdView);
  }

  @Test
  public void mediatedBannerHandsOnTheNamedNetworksView() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<View> received = new ArrayList<>();
    // The fourth argument picks the network, and the callback receives the view built for it.
    new MyAd().requestBannerAd(received::add, activity, "label", "nend", AdSize.BANNER, null);
    new MyAd().requestBannerAd(received::add, activity, "label", "adlantis", AdSize.BANNER, null);
    assertTrue(received.get(0) instanceof NendAdView);
    assertTrue(received.get(1) instanceof AdlantisView);
    float density = activity.getResources().getDisplayMetrics().density;
    // Height in pixels is 50 dp scaled: at density 1.5, 50 × 1.5 = 75, with the cast truncating
    // any fraction.
    assertEquals((int) (50 * density), received.get(1).getLayoutParams().height);
  }

  private static void frontTask(String packageName) {
    ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
    // Only the package of the top activity differs between tests: another package yields a
    // status-bar notice, the app's own yields a toast.
    task.topActivity = new ComponentName(packageName, packageName + ".Front");
    ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
    shadowOf(manager).setTasks(List.of(task));
  }

  private static void noticeDue(int notifyType) throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifyService.class)
        .putExtra("interval", 0).putExtra("notifyType", notifyType);
    Robolectric.buildService(NotifyService.class, intent).create().startCommand(0, 1);
    Thread.sleep(2); // the due time is read from the wall clock (Calendar), not the looper's
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first check
  }

  @Test
  public void dueSoupNoticeGoesToTheStatusBarAndTheTitleClearsIt() throws InterruptedException {
    frontTask("com.example.other");
    noticeDue(1);
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The soup notice is expected under notification id 1, and tapping it must lead to
    // MainActivity.
    Notification notice = shadowOf(manager).getNotification(1);
    assertEquals(app.getString(R.string.action_soup_complete), notice.tickerText.toString());
    assertEquals(MainActivity.class.getName(),
        shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());

    title();
    // Opening the title must cancel notification 1.
    assertNull(shadowOf(manager).getNotification(1));
  }

  @Test
  public void dueShopClosedNoticeIsAToastWhileTheAppIsInFront() throws InterruptedException {
    frontTask(app.getPackageName());
    noticeDue(2);
    assertEquals(app.getString(R.string.open_closed), ShadowToast.getTextOfLatestToast());
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Size 0 means nothing was posted to the status bar.
    assertEquals(0, shadowOf(manager).size());
  }
}
