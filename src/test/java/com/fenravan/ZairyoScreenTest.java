/*
 * Tests the kitchen screen, ZairyoScreen, through touches on its render view, its buttons and
 * galleries, and the saved database rows. Each test seeds a fresh save and game tables, then open
 * builds the activity and runs the looper 100 ms. The screen keeps its state in static fields such
 * as gameState, soupState, itemEntries and timerText, which the tests read directly. touchScene
 * turns scene coordinates into view pixels through the camera's centre and zoom, so drags still
 * hit after the view pans or zooms. gameState is expected at 1 before any ingredient, 2 with one
 * chosen, 3 while simmering and 4 once finished. leave and setFinishTime let a test close the
 * screen, move the saved finish time and reopen.
 */
package com.fenravan;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.andengine.engine.camera.ZoomCamera;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The kitchen on the engine stand-in: its jobs and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ZairyoScreenTest {
  private Context context;
  private ActivityController<ZairyoScreen> controller;
  private ZairyoScreen screen;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    Host.start();
    // seeded as the title screen seeds it
    ReflectionHelpers.setStaticField(ZairyoScreen.class, "mGameDatabaseHelper", null);
    SoupDatabaseHelper.getInstance(context);
    SoupDatabaseHelper.initSaveData();
    // Restores the game tables to their seeded contents.
    GameDatabaseHelper.getInstance(context).reseedTables();
  }

  private void open() {
    controller = Robolectric.buildActivity(ZairyoScreen.class).setup();
    screen = controller.get();
    // 100 ms of looper time lets the scene finish loading before touches.
    run(100);
  }

  private void leave() {
    controller.pause().stop().destroy();
  }

  private static void run(long millis) {
    // Runs main-looper tasks due within the given span of looper time; long spans such as 60000
    // run the simmer countdown out.
    ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
  }

  /** Sets one STATUS column, by its loadStatus index (9 dashi_max ... 12 topping_max). */
  private static void setStatus(int index, int value) {
    int[] status = SoupDatabaseHelper.loadStatus();
    status[index] = value;
    SoupDatabaseHelper.saveStatus(status);
  }

  /** Moves the saved soup's finish time, as time passing would. */
  private void setFinishTime(String offset) {
    // Opens the save file "statusOM" directly, so the change is what the screen reads on its next
    // open.
    SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("statusOM").getPath(), null,
        SQLiteDatabase.OPEN_READWRITE);
    // SQLite's datetime with 'now', 'localtime' and an offset such as "+100 seconds" sets comp_day
    // that far from the current local time.
    db.execSQL("UPDATE SOUP SET comp_day = datetime('now', 'localtime', ?)", new Object[] {offset});
    db.close();
  }

  /** A touch on the render view (480 by 700 pixels, the camera's size). */
  private void touch(int action, float x, float y) {
    MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    screen.findViewById(R.id.xmllayoutexample_rendersurfaceview).dispatchTouchEvent(event);
    // Returns the event to the pool once dispatched.
    event.recycle();
  }

  /** Two fingers on the render view, this far apart across its top. */
  private void fingers(int action, int count, float apart) {
    MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      ids[i] = new MotionEvent.PointerProperties();
      ids[i].id = i;
      at[i] = new MotionEvent.PointerCoords();
      // Worked: with apart 200, the fingers sit at x 140 and 340, both at y 30.
      at[i].x = 240 + (i == 0 ? -apart : apart) / 2;
      at[i].y = 30;
    }
    // Pointer ids stay 0 and 1 across the gesture, so each move is matched to the same fingers.
    MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    screen.findViewById(R.id.xmllayoutexample_rendersurfaceview).dispatchTouchEvent(event);
    event.recycle();
  }

  private void pinch(float from, float to) {
    fingers(ACTION_DOWN, 1, from);
    // The pointer index 1 is shifted into the action's index bits, so this reports the second
    // finger going down.
    fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, from);
    // Passes through the midpoint: pinch(200, 140) moves to 170, then 140.
    fingers(ACTION_MOVE, 2, (from + to) / 2);
    fingers(ACTION_MOVE, 2, to);
    fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, to);
    fingers(ACTION_UP, 1, to);
  }

  /** A touch on the render view where the scene's point shows. */
  private void touchScene(int action, float x, float y) {
    ZoomCamera camera = screen.camera;
    // Worked: with camera centre x 200 and zoom 1, scene x 164 lands at 240 + (164 − 200) = 204
    // pixels.
    touch(action, 240 + (x - camera.getCenterX()) * camera.getZoomFactor(), 350 + (y - camera.getCenterY()) * camera.getZoomFactor());
  }

  /** Drags the ingredient at this inventory position onto the pot (centred at 248, 572). */
  private void dropIngredient(int position) {
    // Inventory grid: five per row, 100 apart from x 64, rows stepping up from y 264; position 7
    // sits at (264, 164).
    touchScene(ACTION_DOWN, position % 5 * 100 + 64, 264 - position / 5 * 100);
    touchScene(ACTION_MOVE, 248, 572);
    touchScene(ACTION_UP, 248, 572);
    run(100);
  }

  private void click(int id) {
    screen.findViewById(id).performClick();
    run(100);
  }

  /** Taps the drop zone above the pot with this spice gallery position chosen. */
  private void season(int position) {
    ((Gallery) screen.findViewById(R.id.gallerySpice)).setSelection(position);
    // Scene point (240, 480) is the drop zone above the pot.
    touchScene(ACTION_DOWN, 240, 480);
    touchScene(ACTION_UP, 240, 480);
  }

  private int visibility(int id) {
    return screen.findViewById(id).getVisibility();
  }

  private int quantityOf(int dashiId) {
    // Returns the quantity (column 3) of the first row whose column 1 matches, or 0 when no row
    // does.
    for (int[] row : SoupDatabaseHelper.loadDashiInventory()) {
      if (row[1] == dashiId) {
        return row[3];
      }
    }
    return 0;
  }

  private void assertToast(int id) {
    assertEquals(context.getString(id), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void anIngredientDraggedOntoThePotGoesIn() {
    open();
    assertEquals(1, ZairyoScreen.gameState);
    DraggableSpiceSprite onion = (DraggableSpiceSprite) screen.ingredientSprites.get(1); // dirt 90
    // One wipe must lower item column 5 by about 1. The wiped sprite's scale must then match,
    // within 0.015, a sprite built fresh for that item, so scale follows column 5.
    assertEquals(0.1, onion.scale, 0.001);
    touchScene(ACTION_DOWN, 164, 264);
    touchScene(ACTION_MOVE, 184, 284); // one wipe
    touchScene(ACTION_UP, 184, 284);
    assertEquals(89, ZairyoScreen.itemInventory[1][5], 1);
    assertEquals(onion.scale, new DraggableSpiceSprite(screen, 0, 0, screen.mItemTextureRegions[1], screen.getVertexBufferObjectManager(), 1).scale, 0.015);
    dropIngredient(0);
    assertEquals(2, ZairyoScreen.gameState);
    assertTrue(ZairyoScreen.itemEntries.get(0).selected);
    assertEquals(6, screen.ingredientSprites.size());
    assertEquals(4, quantityOf(1)); // one carrot of five used
  }

  @Test
  public void thePotTakesNoMoreThanDashiMax() {
    // Worked: with dashi_max 1, the second drop must be refused, so entry 1 stays unselected and
    // row 1 keeps quantity 5.
    setStatus(9, 1);
    open();
    dropIngredient(0);
    dropIngredient(1);
    assertFalse(ZairyoScreen.itemEntries.get(1).selected);
    assertEquals(6, screen.ingredientSprites.size());
    assertEquals(5, SoupDatabaseHelper.loadDashiInventory()[1][3]);
  }

  @Test
  public void startSimmersTheChosenIngredients() {
    // With notify_soup on, starting must launch NotifyService with a positive interval.
    context.getSharedPreferences("pref", 0).edit().putBoolean("notify_soup", true).commit();
    open();
    click(R.id.buttonImageSTART);
    // START with nothing chosen only shows the toast and leaves gameState at 1.
    assertToast(R.string.action_soup_no_dashi);
    assertEquals(1, ZairyoScreen.gameState);

    dropIngredient(0);
    click(R.id.buttonImageSTART);
    assertEquals(3, ZairyoScreen.gameState);
    assertEquals(View.VISIBLE, ZairyoScreen.timerText.getVisibility());
    assertEquals(Arrays.asList("1"), ZairyoScreen.soupState.dashiList);
    // Soup column 6 reads 1 once saved as simmering and 2 once finished.
    assertEquals(1, SoupDatabaseHelper.loadSoup()[6]); // saved, simmering
    SoupData noDashi = new SoupData(context);
    noDashi.finishCooking();
    assertEquals(1, noDashi.red); // no serving to divide the colour by
    Intent notify = shadowOf(screen).getNextStartedService();
    assertEquals(NotifyService.class.getName(), notify.getComponent().getClassName());
    assertTrue(notify.getIntExtra("interval", 0) > 0);
  }

  @Test
  public void seasoningAndSpiceGoIntoTheSimmeringSoup() {
    context.getApplicationInfo().targetSdkVersion = 24; // newer Android refuses world-readable preferences
    open();
    dropIngredient(0);
    click(R.id.buttonImageSTART);
    click(R.id.buttonImageSPICE);
    assertEquals(View.VISIBLE, visibility(R.id.gallerySpice));
    int hotness = ZairyoScreen.soupState.spiciness;
    season(3); // butter, a seasoning
    season(4); // black pepper, a spice
    // Seasoning and spice go in as id strings in their own lists, leaving the dashi list as it
    // was.
    assertEquals(Arrays.asList("31"), ZairyoScreen.soupState.seasoningList);
    assertEquals(Arrays.asList("32"), ZairyoScreen.soupState.spiceList);
    assertEquals(hotness + 5, ZairyoScreen.soupState.spiciness); // the pepper's own hotness
    assertEquals(Arrays.asList("1"), ZairyoScreen.soupState.dashiList);
    // Each use takes one from a stack of five.
    assertEquals(4, quantityOf(31));
    assertEquals(4, quantityOf(32));
    click(R.id.buttonImageSPICE);
    assertEquals(View.GONE, visibility(R.id.gallerySpice));
  }

  @Test
  public void seasoningAndSpiceStopAtTheirOwnCaps() {
    setStatus(10, 1); // seasning_max
    setStatus(11, 2); // spice_max
    open();
    dropIngredient(0);
    click(R.id.buttonImageSTART);
    click(R.id.buttonImageSPICE);
    season(3);
    // A second seasoning against a cap of 1 must be refused, keeping the count at 1 and showing
    // over_seasning_num.
    season(0);
    assertEquals(1, ZairyoScreen.soupState.seasoningCount);
    assertToast(R.string.over_seasning_num);
    // Three peppers against a cap of 2: the third is refused.
    season(4);
    season(4);
    season(4);
    assertEquals(2, ZairyoScreen.soupState.spiceCount);
    assertToast(R.string.over_spice_num);
  }

  @Test
  public void theCountdownEndFinishesTheSoupAndFindsItsRecipe() {
    open();
    dropIngredient(1); // three onions
    dropIngredient(2);
    dropIngredient(3);
    click(R.id.buttonImageSTART);
    click(R.id.buttonImageSPICE);
    season(0); // salt
    season(3); // butter
    assertEquals(0, ZairyoScreen.checkRecipe()); // the onion soup also needs black pepper
    season(4);
    assertEquals(1, ZairyoScreen.checkRecipe());
    // A matched recipe adds an umami bonus of 10.
    assertEquals(10, ZairyoScreen.soupState.umamiBonus);

    // 60 seconds of looper time runs the countdown out.
    run(60000);
    assertEquals(4, ZairyoScreen.gameState);
    assertToast(R.string.action_soup_complete);
    assertEquals(View.VISIBLE, visibility(R.id.buttonImageNEXT));
    assertEquals(View.GONE, ZairyoScreen.timerText.getVisibility());
    assertEquals(1, ZairyoScreen.soupState.recipeId);
    assertEquals(2, SoupDatabaseHelper.loadSoup()[6]); // saved, finished
  }

  @Test
  public void tastingShowsTheSoupsBarsAndHidesThem() {
    open();
    // Both tasting controls stay hidden until a soup simmers.
    assertEquals(View.INVISIBLE, visibility(R.id.buttonImageTASTING)); // no soup to taste yet
    assertEquals(View.INVISIBLE, visibility(R.id.buttonTitleTASTING));
    dropIngredient(0);
    click(R.id.buttonImageSTART);
    assertEquals(View.VISIBLE, visibility(R.id.buttonImageTASTING));
    click(R.id.buttonImageTASTING);
    assertEquals(View.VISIBLE, visibility(R.id.soupData));
    SoupData soup = ZairyoScreen.soupState;
    assertEquals(soup.sweetness, ((ProgressBar) screen.findViewById(R.id.progressBarAmami)).getProgress());
    // The label shows umami above its base plus the bonus: with umami 30, base 20 and bonus 10 it
    // reads "20".
    assertEquals(String.valueOf(soup.umami - soup.umamiBase + soup.umamiBonus),
        ((TextView) screen.findViewById(R.id.textViewUmamiP)).getText().toString());
    click(R.id.buttonTitleTASTING);
    assertEquals(View.GONE, visibility(R.id.soupData));
  }

  @Test
  public void theFinishedSoupIsServedAndToppedWithinToppingMax() {
    setStatus(12, 1); // topping_max
    open();
    dropIngredient(0);
    click(R.id.buttonImageSTART);
    run(60000);
    click(R.id.buttonImageNEXT);
    assertEquals(View.VISIBLE, visibility(R.id.SoupDonburiUI));
    assertEquals(View.GONE, visibility(R.id.SoupZundoUI));
    // Next pans the camera to the bowl at x 453; Prev returns it to 245.
    assertEquals(453, screen.camera.getCenterX(), 0.01); // the view is on the bowl

    click(R.id.buttonImageTOPPING);
    Gallery toppings = (Gallery) screen.findViewById(R.id.galleryTopping);
    assertEquals(View.VISIBLE, toppings.getVisibility());
    toppings.performItemClick(null, 0, 0); // leaf
    assertTrue(ZairyoScreen.soupState.toppingList.contains("41"));
    assertEquals(1, screen.droppedSprites.size());
    SoupData soup = ZairyoScreen.soupState;
    // Taste is captured first, so the refused topping must leave all six values unchanged.
    int[] taste = {soup.sweetness, soup.richness, soup.umami, soup.saltiness, soup.aroma, soup.oil};
    toppings.performItemClick(null, 1, 1); // roast pork: past the cap
    assertToast(R.string.over_topping_num);
    assertEquals(1, screen.droppedSprites.size());
    assertEquals(Arrays.asList("41"), soup.toppingList);
    assertArrayEquals(taste, new int[] {soup.sweetness, soup.richness, soup.umami, soup.saltiness, soup.aroma, soup.oil});
    // Choosing the same topping again removes it; the run lets its sprite be taken off.
    toppings.performItemClick(null, 0, 0); // the leaf again comes off
    run(100);
    assertFalse(ZairyoScreen.soupState.toppingList.contains("41"));
    assertEquals(0, screen.droppedSprites.size());

    click(R.id.buttonImagePREV);
    assertEquals(View.VISIBLE, visibility(R.id.SoupZundoUI));
    assertEquals(245, screen.camera.getCenterX(), 0.01);
  }

  @Test
  public void reopeningResumesTheSimmerFromItsSavedFinishTime() {
    open();
    dropIngredient(0);
    click(R.id.buttonImageSTART);
    // Pause, stop and destroy, so the next open is a new activity reading the saved soup.
    leave();
    setFinishTime("+100 seconds");
    open();
    assertEquals(3, ZairyoScreen.gameState);
    assertEquals(View.VISIBLE, ZairyoScreen.timerText.getVisibility());
    assertEquals(View.GONE, visibility(R.id.buttonImageSTART));
    // With 100 seconds saved, the soup is still simmering after 90 seconds and finished after 102.
    run(90000);
    assertEquals(3, ZairyoScreen.gameState); // not the carrot's own 20 seconds again
    run(12000);
    assertEquals(4, ZairyoScreen.gameState);
  }

  @Test
  public void reopeningAFinishedSoupShowsItWithItsToppings() {
    open();
    dropIngredient(0);
    click(R.id.buttonImageSTART);
    run(60000);
    click(R.id.buttonImageNEXT);
    click(R.id.buttonImageTOPPING);
    ((Gallery) screen.findViewById(R.id.galleryTopping)).performItemClick(null, 0, 0);
    leave();
    // A finish time already past means reopening must land in state 4, with the saved topping
    // restored as one sprite.
    setFinishTime("-1 seconds");
    open();
    assertEquals(4, ZairyoScreen.gameState);
    assertEquals(View.VISIBLE, visibility(R.id.buttonImageNEXT));
    assertEquals(Arrays.asList("41"), ZairyoScreen.soupState.toppingList);
    assertEquals(1, screen.droppedSprites.size());
  }

  @Test
  public void menusSkimmingAndHelpLeadElsewhereAndTheViewPansBeforeSimmering() {
    setStatus(12, 0); // topping_max 0: the washing help shows on the first touch
    open();
    // A drag on an empty part before simmering pans the camera; the centre must end at (200, 320).
    touch(ACTION_DOWN, 300, 30); // an empty part of the scene
    touch(ACTION_MOVE, 340, 60);
    touch(ACTION_UP, 340, 60);
    assertEquals(context.getString(R.string.help_open),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertEquals(200, screen.camera.getCenterX(), 0.01);
    assertEquals(320, screen.camera.getCenterY(), 0.01);
    dropIngredient(0);
    click(R.id.buttonImageSTART);
    float x = screen.camera.getCenterX();
    touch(ACTION_DOWN, 300, 30);
    touch(ACTION_MOVE, 340, 60);
    touch(ACTION_UP, 340, 60);
    assertEquals(x, screen.camera.getCenterX(), 0.01); // simmering: the view stays

    click(R.id.imgHelp);
    assertEquals(context.getString(R.string.help_zairyo_nikomi),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    int[] menus = {R.id.imgOpen, R.id.menuShop, R.id.imgItem, R.id.menuSettings};
    String[] children = {"StageScreen", "ShopScreen", "ItemScreen", "EtcScreen"};
    // Each menu must start ParentActivity with activityName naming its child;
    // getNextStartedActivity returns them one per click, in order.
    for (int i = 0; i < menus.length; i++) {
      click(menus[i]);
      Intent next = shadowOf(screen).getNextStartedActivity();
      assertEquals(ParentActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(children[i], next.getStringExtra("activityName"));
    }
    // buttonImageAKUTORI must start AkutoriActivity and finish the kitchen.
    click(R.id.buttonImageAKUTORI);
    assertEquals(AkutoriActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void twoFingersZoomTheViewOutBeforeSimmeringOnly() {
    open();
    pinch(200, 140);
    // Zoom follows the finger spread: 140 / 200 = 0.7.
    assertEquals(0.7, screen.camera.getZoomFactor(), 0.01);
    pinch(100, 120); // a second pinch starts from the 0.7
    // Worked: 0.7 × 120 / 100 = 0.84.
    assertEquals(0.84, screen.camera.getZoomFactor(), 0.01);
    dropIngredient(0);
    click(R.id.buttonImageSTART);
    float zoom = screen.camera.getZoomFactor();
    pinch(200, 100);
    assertEquals(zoom, screen.camera.getZoomFactor(), 0.01); // simmering: the zoom stays
  }

  @Test
  public void aBannerShowsUnlessAdRemovalIsOwned() {
    open();
    // With no purchase stored, the ad area holds one view, the banner.
    assertEquals(1, ((FrameLayout) screen.findViewById(R.id.ad_zairyoscreen)).getChildCount());
    leave();
    ContentValues owned = new ContentValues();
    owned.put("productId", "soup_remove_ad");
    // A purchased row with productId soup_remove_ad must leave the ad area empty on the next open.
    new com.fenravan.util.DatabaseHelper(context).getWritableDatabase().insert("purchased", null, owned);
    open();
    assertEquals(0, ((FrameLayout) screen.findViewById(R.id.ad_zairyoscreen)).getChildCount());
  }
}
