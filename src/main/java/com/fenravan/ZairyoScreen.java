/*
 * Runs the cooking screen as an AndEngine layout activity. getRenderSurfaceViewID loads
 * inventories, item tables, recipes and any saved soup from two database helpers and wires up the
 * Android views. loadResources builds the textures, and onResourcesLoaded places the ingredient
 * sprites, zundoSprite and the particle systems in mainScene. The static gameState is 1 after
 * onCreateEngineOptions, 2 after markPrepared, 3 once the start button begins the
 * CookingCountdownTimer and 4 after onCookingFinished; a saved finish time can put it straight at
 * 3 or 4 on entry. Most state sits in static fields, so static methods such as onCookingFinished
 * and checkRecipe reach it without an instance, and onPauseGame writes soupState back through
 * SoupDatabaseHelper.
 */
package com.fenravan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PauseModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.IPinchZoomDetectorListener;
import org.andengine.input.touch.detector.IScrollDetectorListener;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.color.Color;

/**
 * Acts as its own listener for view clicks, scene touches, the scroll and pinch-zoom detectors and
 * acceleration data; the ad and daily-reward callbacks near the end have empty bodies.
 */
public class ZairyoScreen extends SimpleLayoutGameActivity implements View.OnClickListener, AdListener, com.tapjoy.TapjoyDailyRewardAdNotifier,
        IOnSceneTouchListener, IPinchZoomDetectorListener, IScrollDetectorListener, IAccelerationListener {

    private static final String LOG_TAG = "ZairyoScreen";
    private static FrameLayout soupZundoLayout;
    private static FrameLayout soupDonburiLayout;
    private static ImageView startButtonImage;
    private static ImageView stopButtonImage;
    private static ImageView akutoriButtonImage;
    private static ImageView spiceButtonImage;
    private static TextView spiceButtonTitle;
    private static ImageView toppingButtonImage;
    private static TextView toppingButtonTitle;
    private static ImageView tastingButtonImage;
    private static TextView tastingButtonTitle;
    private static ImageView nextButtonImage;
    private static TextView nextButtonTitle;
    private static ImageView okButtonImage;
    private static TextView okButtonTitle;
    /**
     * Rows of dashiInventory whose item has type 1, first 10 columns each. Column 1 is the item id
     * and column 5 shrinks the ingredient sprite. Its row order is shared by itemEntries,
     * itemInventoryStrings and mItemTextureRegions, so those must be rebuilt together whenever it
     * changes.
     */
    static int[][] itemInventory;
    static int[][] spiceInventory;
    static int[][] toppingInventory;
    /**
     * String form of the first 10 columns of each itemInventory row, built in loadResources and
     * handed with that row to each new Stage.
     */
    static String[][] itemInventoryStrings;
    private static int[][] recipeInventory;
    /**
     * itemTable rows of type 1, 29 columns each. The position of a row in this array, not the item
     * id, picks the ingredient's tile in the 8 by 8 atlas.
     */
    static int[][] itemData;
    private static int[][] spiceData;
    static int[][] toppingData;
    /**
     * Saved soup strings; element 36 holds the finish time as text in the form yyyy-MM-dd
     * HH:mm:ss. When the whole array is null no saved soup is restored and gameState stays at 1.
     */
    static String[] savedSoupData;
    private static int[][] recipeData;
    private static int[][] recipeIngredients;
    /**
     * One Stage per itemInventory row, in the same order; the start button reads each entry's
     * selected flag and pairs it with itemInventory by position.
     */
    static ArrayList<Stage> itemEntries;
    /**
     * The soup being made: a fresh SoupData from the start button, or one rebuilt from the save in
     * onResourcesLoaded for gameState 3 and 4. Its dashi, seasoning, spice and topping lists hold
     * ids as strings, which checkRecipe parses and onPauseGame joins.
     */
    static SoupData soupState;
    static Toast toastShort;
    static Toast toastLong;
    private static Toast mToast;
    /**
     * Copied into soupState.nabeSpec each time the start button builds a new soup.
     */
    private static int nabeSpec;
    static int spongeSpec;
    static Toast statusToast;
    static boolean gameCreated;
    /**
     * The running countdown; onPauseGame cancels it unless CookingCountdownTimer.finished is set,
     * and the stop button cancels it outright.
     */
    static CookingCountdownTimer cookingTimer;
    private static ImageView prevButtonImage;
    private static TextView prevButtonTitle;
    private static TextView startButtonTitle;
    private static TextView stopButtonTitle;
    private static TextView akutoriButtonTitle;
    private static ImageView openMenuImage;
    private static TextView openMenuTitle;
    private static ImageView settingsImage;
    private static TextView settingsTitle;
    private static ImageView itemImage;
    private static TextView itemTitle;
    private static ImageView shopImage;
    private static TextView shopTitle;
    private static ImageView helpImage;
    private static TextView helpTitle;
    /**
     * Text view inflated from the nikomi_timer layout in getRenderSurfaceViewID and handed to each
     * new CookingCountdownTimer.
     */
    static TextView timerText;
    static FrameLayout soupDataLayout;
    /**
     * These systems are static so the static onCookingFinished can switch them; onResourcesLoaded
     * builds each one with spawning turned off.
     */
    static SpriteParticleSystem steamParticles;
    static SpriteParticleSystem boilParticles;
    static SpriteParticleSystem finishParticles;
    static SpriteParticleSystem toppingParticles;
    static SpriteParticleSystem stirParticles;
    static SoupDatabaseHelper saveManager;
    /**
     * Player status loaded from saveManager. Index 10 caps seasonings, index 11 caps spices and
     * index 12 caps the sprites in droppedSprites; index 12 at 0 or below also opens the washing
     * tutorial on touch.
     */
    static int[] playerStatus;
    private static boolean engineReady;
    /**
     * Result of the automatic time check in onStart; onPauseGame saves a simmering soup only while
     * it is true.
     */
    private static boolean autoTimeEnabled;
    private static GameDatabaseHelper mGameDatabaseHelper = null;
    /**
     * The player's inventory table. Column 1 of each row is used directly as a row index into
     * itemTable, and getInventoryByType filters this table by item type.
     */
    static int[][] dashiInventory = null;
    private static int[][] equipmentInventory = null;
    private static int[][] equipmentData = null;
    /**
     * Item definitions indexed directly by item id. Column 2 is the item type (1, 2 and 3 are used
     * here), column 3 tells seasonings (10) from spices (11), column 4 is a string resource id for
     * the name and column 5 an image id.
     */
    static int[][] itemTable = null;
    /**
     * Screen state: 1 after onCreateEngineOptions, 2 once markPrepared runs, 3 while simmering and
     * 4 when the soup is finished. Scrolling and pinch zoom are ignored in 3 and 4, and
     * onPauseGame saves only in 3 or 4.
     */
    static int gameState = 0;
    /**
     * Set to 1 when the washing tutorial is shown, so later touches do not open it again;
     * onCreateEngineOptions resets it to 0.
     */
    private static int tutorialStep = 0;
    TextureRegion donburiGrossTexture;
    private TextureRegion mTempTexture;
    TextureRegion mParticleTextureRegion;
    TextureRegion mParticleTextureRegion2;
    Scene mainScene;
    ZoomCamera camera;
    /**
     * Camera zoom when the current pinch began; each pinch update multiplies this start value by
     * the gesture's factor, so steps do not compound.
     */
    private float mPinchZoomStartedCameraZoomFactor;
    SurfaceScrollDetector touchDetector;
    PinchZoomDetector gestureDetector;
    Sprite zundoSprite;
    private RenderSurfaceView mRenderSurfaceView;
    ScreenRef screenRef;
    private SimpleLayoutGameActivity mSelfReference;
    BaseParticleEmitter steamPosition;
    boolean resourcesLoaded;
    int[] spiceImageIds;
    int[] spiceNameIds;
    Gallery spiceGallery;
    int[] toppingImageIds;
    private int[] toppingNameIds;
    private Gallery toppingGallery;
    /**
     * ingredientSprites holds the draggable items placed by onResourcesLoaded; droppedSprites
     * holds sprites added by spawnIngredient, and its size is what the topping cap counts.
     */
    ArrayList<Sprite> ingredientSprites;
    ArrayList<Sprite> droppedSprites;
    com.fenravan.util.DatabaseHelper storeHelper;
    private float mAccelerometerX;
    private float mAccelerometerY;
    SpriteParticleSystem steamEmitter;
    PointParticleEmitter sparkPosition;
    SpriteParticleSystem sparkEmitter;
    Context appContext;
    BitmapTextureAtlas soupAtlas;
    BitmapTextureAtlas toppingAtlas;
    BitmapTextureAtlas zundoAtlas;
    BitmapTextureAtlas donburiAtlas;
    BitmapTextureAtlas donburiSoupAtlas;
    BitmapTextureAtlas donburiGrossAtlas;
    BitmapTextureAtlas mParticleTexture;
    BitmapTextureAtlas mParticleTexture2;
    TextureRegion mItemTextureRegion;
    TextureRegion mToppingTextureRegion;
    TextureRegion[] mItemTextureRegions;
    TextureRegion[] mToppingTextureRegions;
    TextureRegion zundoTextureRegion;
    TextureRegion donburiTextureRegion;
    TextureRegion donburiSoupTextureRegion;
    /**
     * Keeps the next button from stacking a second set of bowl sprites on later presses.
     */
    private boolean soupCreated = false;
    private boolean tutorialShown = false;
    /**
     * Decoded from tutorial1_washing right before ShowHelpDialogTask is posted to the UI thread.
     */
    Bitmap tutorialBitmap = null;
    ImageView tutorialImage = null;

    // Marks the ingredients as collected (ready to start simmering)
    static void markPrepared() {
        gameState = 2;
    }

    // Heats the pot again: the steam and the boiling start
    final void reboilSoup() {
        steamParticles.setParticlesSpawnEnabled(true);
        boilParticles.setParticlesSpawnEnabled(true);
    }

    @Override
    public final EngineOptions onCreateEngineOptions() {
        Log.e(LOG_TAG, "onCreateEngineOptions()");
        // Static fields outlive an activity instance, so the sprite lists, itemEntries, gameState
        // and tutorialStep are reset here at the start of each creation, before the layout and
        // data setup in getRenderSurfaceViewID.
        gameCreated = false;
        mSelfReference = this;
        com.tapjoy.TapjoyConnect.getTapjoyConnectInstance();
        // Registers a DailyRewardListener bound to this screen; the response callbacks at the end
        // of the class have empty bodies.
        com.tapjoy.TapjoyConnect.getDailyRewardAd(new DailyRewardListener(this));
        appContext = getApplicationContext();
        ingredientSprites = new ArrayList<>();
        droppedSprites = new ArrayList<>();
        itemEntries = new ArrayList<>();
        gameState = 1;
        tutorialStep = 0;
        engineReady = true;

        // This one ZoomCamera is panned by scrolling, zoomed by pinches, and recentred by the stop
        // button and by the saved-state restore.
        camera = new ZoomCamera();

        EngineOptions engineOptions = new EngineOptions(
                ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.camera);
        // Multi-touch has to be on for PinchZoomDetector to see the second finger.
        engineOptions.getTouchOptions().enableMultiTouch();
        screenRef = new ScreenRef(this);

        return engineOptions;
    }
    
	@Override
	public final void onCreateResources() {
        Log.e(LOG_TAG, "onCreateResources()");
        // The false flag makes onCreateScene build a fresh Scene; resource loading is queued on
        // the engine's update thread through ResourceLoadFinishTask instead of running inline.
        resourcesLoaded = false;
	    mEngine.runOnUpdateThread(new ResourceLoadFinishTask(this));
	}

    @Override
    public final Scene onCreateScene() {
        Log.e(LOG_TAG, "onCreateScene()");
        // When resourcesLoaded is already true the existing mainScene is returned unchanged and no
        // new background is set.
        if(!resourcesLoaded){
            Log.e(LOG_TAG, "onCreateScene() 一発目");
            mainScene = new Scene();
            Background background = new Background((byte) 0);
            mainScene.setBackground(background);
        }
        Log.d(LOG_TAG, "onCreateScene Completed!!");
        return mainScene;
    }

    @Override
    public final void onGameCreated() {
        super.onGameCreated();
        // From here on the topping cap in spawnIngredient applies and the start button may cancel
        // an earlier status toast.
        gameCreated = true;
        try{
        	// Errors while clearing the surface background are ignored.
        	mRenderSurfaceView.setBackgroundDrawable(null);
        } catch(Exception e){}
    }

    @Override
    public final void onResumeGame() {
        super.onResumeGame();
        Log.d(LOG_TAG, " onResumeGame()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(LOG_TAG, " onStart()");
        // Soup finish times are compared with the device clock, so the screen shows a toast and
        // closes when automatic time is off.
        autoTimeEnabled = AdRemovalChecker.isAutoTimeEnabled(appContext);
		if(!autoTimeEnabled){
	    	Toast.makeText(this, appContext.getResources().getString(R.string.check_autotime), Toast.LENGTH_LONG).show();
	    	finish();
		}
    }

    @Override
    public final void onPauseGame() {
        super.onPauseGame();
        Log.d(LOG_TAG, " onPauseGame()");
        // Only a finished soup, or a simmering one while automatic time is on, is written; in
        // states 1 and 2 nothing is saved and only the log line runs.
        if(gameState == 4 || (gameState == 3 && autoTimeEnabled)){
            // The recipe id is refreshed first so the saved record matches the current ingredient
            // lists; it becomes 0 when no owned recipe matches.
            soupState.recipeId = checkRecipe();
            SoupData state = soupState;
            // The slots follow the record layout the tasting panel also uses: 2 to 29 carry soup
            // values and 34 the recipe id, while every other slot of the 38 stays 0.
            int[] status = new int[38];
            status[2] = state.baseType;
            status[3] = state.sizeType;
            status[5] = state.amount;
            status[6] = state.level;
            status[7] = state.sourness;
            status[8] = state.bitterness;
            status[9] = state.sweetness;
            status[10] = state.spiciness;
            status[11] = state.saltiness;
            status[12] = state.richness;
            status[13] = state.sharpness;
            status[14] = state.depth;
            status[15] = state.umami;
            status[16] = state.aroma;
            // Negative oil and aku are clamped to 0 on soupState itself, so the live soup changes
            // too, not only the saved copy.
            if (state.oil < 0) {
                state.oil = 0;
            }
            if (state.aku < 0) {
                state.aku = 0;
            }
            status[17] = state.oil;
            status[18] = state.kusami;
            status[19] = state.aku;
            status[20] = state.love;
            status[25] = state.akuBase;
            status[26] = state.oilBase;
            status[27] = state.umamiBase;
            status[21] = state.red;
            status[22] = state.green;
            status[23] = state.blue;
            status[24] = state.alpha;
            status[28] = state.spiceCount;
            status[29] = state.seasoningCount;
            status[34] = state.recipeId;
            // Each list is joined with a comma after every id, so ids 3 and 7 give "3,7," and an
            // empty list gives an empty string.
            String dashiCsv = "";
            for (String id : state.dashiList) {
                dashiCsv = dashiCsv + id + ",";
            }
            Log.d("Soup", "だしUpdate：" + dashiCsv);
            String seasoningCsv = "";
            for (String id : state.seasoningList) {
                seasoningCsv = seasoningCsv + id + ",";
            }
            Log.d("Soup", "調味料Update：" + seasoningCsv);
            String spiceCsv = "";
            for (String id : state.spiceList) {
                spiceCsv = spiceCsv + id + ",";
            }
            Log.d("Soup", "スパイスUpdate：" + spiceCsv);
            String toppingCsv = "";
            for (String id : state.toppingList) {
                toppingCsv = toppingCsv + id + ",";
            }
            Log.d("Soup", "トッピングUpdate：" + toppingCsv);
            Log.d("Soup", "スープ\u3000Update：soup_id\u3000" + state.soupType);
            SoupDatabaseHelper.updateSoupType(
                    state.soupType,
                    state.sizeType,
                    "げきうまスープ",
                    status,
                    dashiCsv,
                    seasoningCsv,
                    spiceCsv,
                    toppingCsv
            );
        }else{
            Log.d(LOG_TAG, "書き込み無し mStatus:"+gameState);
        }
        // The countdown is cancelled on every pause, whatever the state, unless it has already
        // finished.
        if(cookingTimer!=null && !CookingCountdownTimer.finished) cookingTimer.cancel();
        
    }

          
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	// mainScene stays null until onCreateScene runs, hence the check before touch areas and
    	// children are cleared.
    	if (mainScene != null) {
    	    mainScene.clearTouchAreas();
    	    mainScene.detachChildren();
    	}
        soupAtlas = null;
        toppingAtlas = null;
        zundoAtlas = null;
        donburiAtlas = null;
        donburiSoupAtlas = null;
        donburiGrossAtlas = null;
        mParticleTexture = null;
        mParticleTexture2 = null;
        mItemTextureRegion = null;
        mToppingTextureRegion = null;
        mItemTextureRegions = null;
        mToppingTextureRegions = null;
        zundoTextureRegion = null;
        donburiTextureRegion = null;
        donburiSoupTextureRegion = null;
        donburiGrossTexture = null;
        mTempTexture = null;
        mParticleTextureRegion = null;
        mParticleTextureRegion2 = null;
    }
    
    
    @Override
    public boolean dispatchKeyEvent (KeyEvent event) {
        // Only a menu-key press (ACTION_DOWN) is intercepted; every other key event goes on to the
        // default handling.
        switch (event.getAction ()) {
            case KeyEvent.ACTION_DOWN: {
                switch (event.getKeyCode ()) {
                    case KeyEvent.KEYCODE_MENU : {
                        // The menu key deletes both game databases and closes the screen, but only
                        // when isDebuggable allows it. Otherwise the key is consumed with false
                        // and the default handling is skipped.
                        if(!AdRemovalChecker.isDebuggable(appContext)){
                            return false;
                        }
                        File file = new File("/data/data/com.fenravan/databases/statusOM");
                        file.delete();
                        file = new File("/data/data/com.fenravan/databases/GameData");
                        file.delete();
                        finish();
                        return true;
                    }
                }
            }
        }

        // デフォルトの処理を実行
        return super.dispatchKeyEvent (event);
    }
    
    
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	}
	
	 @Override
	 public boolean onContextItemSelected(MenuItem item) {
	     item.getMenuInfo();
	     item.getTitle().equals("tesut");
	   return true;
	 }
	

/*	
============================================================
*      固有メソッド
============================================================
*/
    final void spawnIngredient(float pX, float pY, TextureRegion pTextureRegion, int layerId, int itemId) {
        // The sprite is built before the cap check and is just discarded when the cap is hit.
        Sprite face = new IndexedSprite(this, pX, pY, pTextureRegion, getVertexBufferObjectManager(), itemId);
        // The topping cap of playerStatus[12] applies only while gameCreated is set. Otherwise the
        // sprite is always added.
        if (droppedSprites.size() >= playerStatus[12] && gameCreated==true) {
            if(mToast != null) mToast.cancel();
            runOnUiThread(new ShowOverToppingToastTask(this));

        }else{
			Log.d(LOG_TAG, "texture size:"+pTextureRegion.getHeight()+","+pTextureRegion.getWidth()+" id:"+itemId);
	      face.applyDrawingSetting();
	    	// Z-index layerId+10 lifts spawned sprites above the bowl sprites at 0 to 2, and the
	    	// tag itemId+1000 differs from the inventory-index tags of ingredient sprites; itemId
	    	// 5 gives tag 1005.
	    	face.setZIndex(layerId+10);
	    	face.setTag(itemId + 1000);
	      mainScene.attachChild(face);
	      // Only sprites that were actually attached count toward the cap in later calls.
	      droppedSprites.add(face);
        }

    }
     

    /**
     * Gives each spice inventory row the image (column 5) and name (column 4) of the spiceData
     * row with the same id. If no row matches, both stay 0; if several match, the last one wins.
     */
    final void loadSpiceInventory() {
        // spiceInventory is what the touch handler indexes by the spice gallery's selected
        // position, so the image and name arrays built here must stay parallel to it.
        spiceData = getItemsByType(2);
        spiceInventory = getInventoryByType(2);
       spiceImageIds = new int[spiceInventory.length];
       spiceNameIds = new int[spiceInventory.length];
        
    	Log.d(LOG_TAG, "spice_inventory.length" + spiceInventory.length);

        // ---- Inventory ----
       for (int i = 0; i < spiceInventory.length; i++){
           for (int j = 0; j < spiceData.length; j++){
         			
                	if(spiceInventory[i][1] == spiceData[j][1]){
                  spiceImageIds[i] = spiceData[j][5];
                  spiceNameIds[i] = spiceData[j][4];
              	Log.d(LOG_TAG, spiceImageIds[i] + " " +spiceNameIds[i]);
              	}
           }
        }
        
       
    }
    /**
     * Same lookup for toppings: the image comes from column 5 and the name from column 4, and
     * both stay 0 when there is no match.
     */
    private void loadToppingInventory() {
        toppingData = getItemsByType(3);
        toppingInventory = getInventoryByType(3);
       // Parallel to toppingInventory, as the spice arrays are to spiceInventory.
       toppingImageIds = new int[toppingInventory.length];
        toppingNameIds = new int[toppingInventory.length];

        // ---- Inventory ----
       for (int i = 0; i < toppingInventory.length; i++){
           for (int j = 0; j < toppingData.length; j++){
         			
                	if(toppingInventory[i][1] == toppingData[j][1]){
                  toppingImageIds[i] = toppingData[j][5];
                  toppingNameIds[i] = toppingData[j][4];
              	}
           }
        }
    }

    // Takes an ingredient dropped into the pot out of the scene and makes the pot wobble
    static void dropIntoPot(ZairyoScreen screen, Sprite sprite) {
        // The ingredient is removed from the scene before the pot's wobble animation starts.
        screen.mainScene.unregisterTouchArea(sprite);
        screen.mainScene.detachChild(sprite);
        // The modifiers run one after another on zundoSprite, three scale steps then the
        // rotations, with ResultCallback given to the sequence as its listener.
        screen.zundoSprite.registerEntityModifier(new SequenceEntityModifier(new ResultCallback(screen),
                new ScaleModifier(1.0F, 1.2F, 1.0F, 0.8F),
                new ScaleModifier(1.2F, 0.8F, 0.8F, 1.2F),
                new ScaleModifier(0.8F, 1.0F, 1.2F, 1.0F),
                new ParallelEntityModifier(new PauseModifier()),
                new ParallelEntityModifier(new RotationModifier(10.0F, -10.0F)),
                new RotationModifier(-10.0F, 0.0F)));
        System.gc();
    }

    static void removeIngredientSprites(ZairyoScreen screen) {
        // Each ingredient sprite is detached and stops taking touches; the list itself keeps its
        // entries.
        for (Sprite sprite : screen.ingredientSprites) {
            screen.mainScene.unregisterTouchArea(sprite);
            screen.mainScene.detachChild(sprite);
        }
        System.gc();
    }
    
    
//    注意:アイテム移動
    @Override
    public final void onScrollStarted(final float pDistanceX, final float pDistanceY) {
        // Panning is off while simmering or finished. Distances are divided by the zoom factor and
        // negated so the view follows the finger: at zoom 0.5 a 10 pixel drag moves the centre 20
        // units against the drag.
        if (gameState != 3 && gameState != 4) {
            final float zoomFactor = camera.getZoomFactor();
            camera.offsetCenter(-pDistanceX/zoomFactor, -pDistanceY/zoomFactor);
        }
    }
    @Override
    public final void onScroll(final float pDistanceX, final float pDistanceY) {
        if (gameState != 3 && gameState != 4) {
            final float zoomFactor = camera.getZoomFactor();
            camera.offsetCenter(-pDistanceX/zoomFactor, -pDistanceY/zoomFactor);
        }
    }
    @Override
    public final void onScrollFinished(final float pDistanceX, final float pDistanceY) {
        if (gameState != 3 && gameState != 4) {
            final float zoomFactor = camera.getZoomFactor();
            camera.offsetCenter(-pDistanceX/zoomFactor, -pDistanceY/zoomFactor);
        }
    }
  
    
    
//    注意:ズーム
    @Override
    public final void onPinchZoomStarted() {
        if (gameState != 3 && gameState != 4) {
            // Stored only outside states 3 and 4, the same states in which onPinchZoom acts.
            this.mPinchZoomStartedCameraZoomFactor = this.camera.getZoomFactor();
        }
    }
    @Override
    public final void onPinchZoom(final float pZoomFactor) {
        if (gameState != 3 && gameState != 4) {
            // The product is clamped to 0.5 to 1. Starting at 0.8, a factor of 1.5 gives 1.2 and
            // is cut to 1; a factor of 0.5 gives 0.4 and is raised to 0.5.
            float zoom = mPinchZoomStartedCameraZoomFactor * pZoomFactor;
            if (mPinchZoomStartedCameraZoomFactor * pZoomFactor > 1) zoom = 1;
            if (mPinchZoomStartedCameraZoomFactor * pZoomFactor < 0.5) zoom = 0.5f;
            this.camera.setZoomFactor(zoom);
        }
    }
    @Override
    public final void onPinchZoomFinished(final float pZoomFactor) {
        if (gameState != 3 && gameState != 4) {
            // The same clamp is applied once more with the gesture's final factor.
            float zoom = mPinchZoomStartedCameraZoomFactor * pZoomFactor;
            if (mPinchZoomStartedCameraZoomFactor * pZoomFactor > 1) zoom = 1;
            if (mPinchZoomStartedCameraZoomFactor * pZoomFactor < 0.5) zoom = 0.5f;
            this.camera.setZoomFactor(zoom);
        }
    }
    
    
//    注意:タッチイベント
    @Override
    public final boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {

        // Every event reaches the pinch detector first, so isZooming below reflects the gesture in
        // progress.
        gestureDetector.onTouchEvent(pSceneTouchEvent);
        // 洗いチュートリアル
        Log.d(LOG_TAG, "チュートリアル表示 STEP:1");
    	
        // The washing tutorial opens while playerStatus[12] is 0 or less. tutorialStep stops it
        // from reopening on every touch.
        if (playerStatus[12] <= 0 && tutorialStep != 1){
			tutorialBitmap = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.tutorial1_washing);
        	tutorialStep = 1;
			runOnUiThread(new ShowHelpDialogTask(this));
        }

        // While the soup data panel shows, a touch only posts HideViewTask and does nothing else.
        if(soupDataLayout.getVisibility() == View.VISIBLE){
            runOnUiThread(new HideViewTask(this));

        }else if(spiceGallery.getVisibility()==View.VISIBLE){
        	spiceGallery.getSelectedItemId();
	      // With the spice gallery shown, lifting the finger stops the spark emitter, a press may
	      // add the selected item, and a move carries the spark emitter with the finger.
	      if(pSceneTouchEvent.isActionUp())sparkEmitter.setParticlesSpawnEnabled(false);else if(pSceneTouchEvent.isActionDown()){
			        	// A press counts only inside x 180 to 290 with y at most 505, edges
			        	// included; a press at (200, 400) qualifies, one at (300, 400) does not.
			        	if(!(pSceneTouchEvent.getY() > 505.0F) && !(pSceneTouchEvent.getX() < 180.0F) && !(pSceneTouchEvent.getX() > 290.0F)){
				            Log.d(LOG_TAG, "SPICE "+ appContext.getResources().getString(itemTable[spiceInventory[spiceGallery.getSelectedItemPosition()][1]][4]));
				    		Log.d(LOG_TAG, "spice_inventory.length" + spiceInventory.length);

	    	        		 // Column 3 of the chosen item's data sets the kind: 10 is a seasoning,
	    	        		 // capped at playerStatus[10], and 11 is a spice, capped at playerStatus[11].
	    	        		 switch (itemTable[spiceInventory[spiceGallery.getSelectedItemPosition()][1]][3]) {
	    	        		    case 10: // 調味料
		    	        		    	// At the cap the toast is posted and the handler returns
		    	        		    	// at once, so no delayed drop is scheduled; with
		    	        		    	// playerStatus[10] at 3 and three seasonings already in,
		    	        		    	// the fourth is refused. Below the cap the id is stored as
		    	        		    	// a string and the count grows.
		    	        		    	if(soupState.seasoningCount >= playerStatus[10]){
		    	                            runOnUiThread(new ShowOverSeasoningToastTask(this));
		        		                    return true;
		    	                        }else{
		    	                            final int position = spiceGallery.getSelectedItemPosition();
		    	                                soupState.seasoningList.add(String.valueOf(spiceInventory[position][1]));
		    	                                soupState.seasoningCount++;

		    	    	                        Log.d(LOG_TAG, "position:" + position);
		    	    	                        runOnUiThread(new ZairyoUpdateTask(this, position));
		    	    	                    Log.d(LOG_TAG, "スパイス投入\u3000甘み："+itemTable[spiceInventory[position][1]][9]+"\u3000塩味："+itemTable[spiceInventory[position][1]][11]+"\u3000酸味："+itemTable[spiceInventory[position][1]][7]);
		    	                        }
	    	        		        break;
	    	        		    case 11: // スパイス
		    	        		    	// Same rule for spices, checked against playerStatus[11]
		    	        		    	// with spiceList and spiceCount.
		    	        		    	if(soupState.spiceCount >= playerStatus[11]){
		    	        	                runOnUiThread(new ZairyoOverSpiceToast(this));
		        		                    return true;
		    	                        }else{
		    	                            final int position = spiceGallery.getSelectedItemPosition();
		    	                                soupState.spiceList.add(String.valueOf(spiceInventory[position][1]));
		    	                                soupState.spiceCount++;

		    	    	                        Log.d(LOG_TAG, "position:" + position);
		    	    	                        runOnUiThread(new ZairyoRefreshTask(this, position));
		    	                        }
	    	        		        break;
	    	        		    default:
	    	        		        break;
	    	        		}
				    	  
				    	    // Any press that got this far, including one on an item of neither
				    	    // kind, schedules ZairyoTouchListener with this touch event after a 2
				    	    // second DelayModifier on mainScene.
				    	    DelayModifier spawnerEffect = new DelayModifier(2.0F);
				            spawnerEffect.addModifierListener(new ZairyoTouchListener(this,pSceneTouchEvent));
				            mainScene.registerEntityModifier(spawnerEffect);

	            }
        }else if(pSceneTouchEvent.isActionMove()){
			        	sparkPosition.setCenter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
	            	}

        } else {
            // Outside the spice gallery, scrolling is disabled while a pinch is active and enabled
            // again on the next press, so a two-finger zoom does not also pan the camera.
            if (gestureDetector.isZooming()){
                touchDetector.setEnabled(false);
            }else{
                if(pSceneTouchEvent.isActionDown()){
                    touchDetector.setEnabled(true);
                }
                touchDetector.onTouchEvent(pSceneTouchEvent);
            }
        }
        // Every path, the early cap returns included, returns true, so the scene treats each touch
        // as consumed.
        return true;
    }

 
    @Override
    protected final int getLayoutID() {
        Log.e(LOG_TAG, "getLayoutID()");
        // activity_zairyo holds both the render surface and every button and panel looked up in
        // getRenderSurfaceViewID.
        return R.layout.activity_zairyo;
    }
    
    
    @Override
    protected final int getRenderSurfaceViewID() {
        Log.e(LOG_TAG, "getRenderSurfaceViewID()");
        // All data and view setup happens here; the views can be found because the layout from
        // getLayoutID is already in place when this is called.
        mRenderSurfaceView = (RenderSurfaceView)this.findViewById(R.id.xmllayoutexample_rendersurfaceview);
        final int height = getWindowManager().getDefaultDisplay().getHeight();
        // The render surface takes the display height minus 100 pixels; on an 800 pixel tall
        // display it gets 700.
        mRenderSurfaceView.getLayoutParams().height = height - 100;
		
        // Order matters here. dashiInventory and itemTable must be loaded before any
        // getItemsByType or getInventoryByType call, because both read them.
        saveManager = SoupDatabaseHelper.getInstance(appContext);
        playerStatus = saveManager.loadStatus();
        recipeInventory = saveManager.loadRecipeInventory();
        
        // The GameDatabaseHelper is kept in a static field and fetched only once per process.
        if(mGameDatabaseHelper == null) mGameDatabaseHelper = GameDatabaseHelper.getInstance(appContext);
        dashiInventory = saveManager.loadDashiInventory();
        equipmentInventory = saveManager.loadItemInventory();
        equipmentData = mGameDatabaseHelper.queryItemData();
        itemTable = mGameDatabaseHelper.getDashiData();
        itemData = getItemsByType(1);
        toppingData = getItemsByType(3);
        itemInventory = getInventoryByType(1);
        toppingInventory = getInventoryByType(3);
        savedSoupData = saveManager.loadSoupStrings();
        // nabeSpec and spongeSpec are the specs of the equipped items of kinds 1 and 3. Each is 0
        // when nothing of that kind is equipped.
        nabeSpec = getEquippedSpec(1);
        spongeSpec = getEquippedSpec(3);
        recipeData = mGameDatabaseHelper.getRecipeData();
        recipeIngredients = mGameDatabaseHelper.getRecipeIngredients();
        
        // Both strings are zero-padded yyyy-MM-dd HH:mm:ss text of equal width, so comparing them
        // character by character orders them by time: before the finish time gives state 3, at or
        // after it gives state 4.
        if(savedSoupData != null){
    	    Date date = new Date();
    	    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	    String dataNow = simpleDate.format(date);
    	    String dataCompDay = savedSoupData[36];
    	    Log.d(LOG_TAG, "\tdataNow:"+dataNow);
    	    Log.d(LOG_TAG, "\tdataCompDay:"+dataCompDay);
            if( dataNow.compareTo(dataCompDay) < 0 ){
            	Log.d(LOG_TAG, "\tまだできとらん");
            	gameState = 3; //ゲームの状態を変更。
            }else if( dataNow.compareTo(dataCompDay) >= 0){
            	Log.d(LOG_TAG, "\tもうできとる");
            	gameState = 4; //ゲームの状態を変更。
            }
        }

        Log.d(LOG_TAG, "なべスペック："+nabeSpec+"\u3000スポンジスペック："+spongeSpec);

        // Posting with a 1 ms delay runs ZairyoAdTask on the main looper only after this method
        // has returned.
        new Handler().postDelayed(new ZairyoAdTask(this), 1);

        
        soupDataLayout = (FrameLayout) findViewById(R.id.soupData);

        soupZundoLayout = (FrameLayout) findViewById(R.id.SoupZundoUI);
        soupDonburiLayout = (FrameLayout) findViewById(R.id.SoupDonburiUI);
        

        startButtonImage = (ImageView) findViewById(R.id.buttonImageSTART);
        stopButtonImage = (ImageView) findViewById(R.id.buttonImageSTOP);
        akutoriButtonImage = (ImageView) findViewById(R.id.buttonImageAKUTORI);
        
        spiceButtonImage = (ImageView) findViewById(R.id.buttonImageSPICE);
        spiceButtonImage.setOnClickListener(this);
        spiceButtonTitle = (TextView) findViewById(R.id.buttonTitleSPICE);
        spiceButtonTitle.setOnClickListener(this);

        toppingButtonImage = (ImageView) findViewById(R.id.buttonImageTOPPING);
        toppingButtonImage.setOnClickListener(this);
        toppingButtonTitle = (TextView) findViewById(R.id.buttonTitleTOPPING);
        toppingButtonTitle.setOnClickListener(this);

        tastingButtonImage = (ImageView) findViewById(R.id.buttonImageTASTING);
        tastingButtonImage.setOnClickListener(this);
        tastingButtonTitle = (TextView) findViewById(R.id.buttonTitleTASTING);
        tastingButtonTitle.setOnClickListener(this);

        nextButtonImage = (ImageView) findViewById(R.id.buttonImageNEXT);
        nextButtonImage.setOnClickListener(this);
        nextButtonTitle = (TextView) findViewById(R.id.buttonTitleNEXT);
        nextButtonTitle.setOnClickListener(this);

        prevButtonImage = (ImageView) findViewById(R.id.buttonImagePREV);
        prevButtonImage.setOnClickListener(this);
        prevButtonTitle = (TextView) findViewById(R.id.buttonTitlePREV);
        prevButtonTitle.setOnClickListener(this);

        okButtonImage = (ImageView) findViewById(R.id.buttonImageOK);
        okButtonImage.setOnClickListener(this);
        okButtonTitle = (TextView) findViewById(R.id.buttonTitleOK);
        okButtonTitle.setOnClickListener(this);

        startButtonImage.setOnClickListener(this);
        stopButtonImage.setOnClickListener(this);
        akutoriButtonImage.setOnClickListener(this);

        startButtonTitle = (TextView) findViewById(R.id.buttonTitleSTART);
        stopButtonTitle = (TextView) findViewById(R.id.buttonTitleSTOP);
        akutoriButtonTitle = (TextView) findViewById(R.id.buttonTitleAKUTORI);
        startButtonTitle.setOnClickListener(this);
        stopButtonTitle.setOnClickListener(this);
        akutoriButtonTitle.setOnClickListener(this);

        openMenuImage = (ImageView) findViewById(R.id.imgOpen);
        openMenuTitle = (TextView) findViewById(R.id.menuOpen);
        openMenuImage.setOnClickListener(this);
        openMenuTitle.setOnClickListener(this);

        settingsImage = (ImageView) findViewById(R.id.imgSettings);
        settingsTitle = (TextView) findViewById(R.id.menuSettings);
        settingsImage.setOnClickListener(this);
        settingsTitle.setOnClickListener(this);

        itemImage = (ImageView) findViewById(R.id.imgItem);
        itemTitle = (TextView) findViewById(R.id.menuItem);
        itemImage.setOnClickListener(this);
        itemTitle.setOnClickListener(this);

        shopImage = (ImageView) findViewById(R.id.imgShop);
        shopTitle = (TextView) findViewById(R.id.menuShop);
        shopImage.setOnClickListener(this);
        shopTitle.setOnClickListener(this);

        helpImage = (ImageView) findViewById(R.id.imgHelp);
        helpTitle = (TextView) findViewById(R.id.menuHelp);
        helpImage.setOnClickListener(this);
        helpTitle.setOnClickListener(this);

        findViewById(R.id.imageNow1);
        ImageView im2 = (ImageView) findViewById(R.id.imageNow2);
        ImageView im3 = (ImageView) findViewById(R.id.imageNow3);
        ImageView im4 = (ImageView) findViewById(R.id.imageNow4);
        ImageView im5 = (ImageView) findViewById(R.id.imageNow5);

        // Of the five imageNow views, only the first is left visible.
        im2.setVisibility(View.INVISIBLE);
        im3.setVisibility(View.INVISIBLE);
        im4.setVisibility(View.INVISIBLE);
        im5.setVisibility(View.INVISIBLE);

        FrameLayout drawingArea = (FrameLayout) findViewById(R.id.DrawingArea);

        // The timer view comes from its own layout and is added into DrawingArea, which keeps
        // timerText reachable from the static field for the countdown.
        FrameLayout timerLayout = (FrameLayout) ((LayoutInflater)this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.nikomi_timer, null);
        timerText = (TextView) timerLayout.findViewById(R.id.nikomi_timer1);
        drawingArea.addView(timerLayout);
        
        

        // The galleries are given their adapters only after the image and name arrays have been
        // filled.
        loadSpiceInventory();
        spiceGallery = (Gallery) findViewById(R.id.gallerySpice);
        // The adapter is given this screen, which already holds the filled spiceImageIds and
        // spiceNameIds from the call above.
        spiceGallery.setAdapter(new SeasoningGalleryAdapter(this,this));
        spiceGallery.setOnItemClickListener(new ZairyoItemClickListener(this));
        
        // Topping
        loadToppingInventory();
        toppingGallery = (Gallery) findViewById(R.id.galleryTopping);
        toppingGallery.setAdapter(new ToppingGalleryAdapter(this,this));
        toppingGallery.setOnItemClickListener(new ToppingClickListener(this));

        
    	// By this point gameState is 1, or 3 or 4 from the saved finish time. State 1 shows the
    	// start controls and hides the rest, 3 shows the timer with start hidden, and 4 uses
    	// showNormalLayout.
    	switch(gameState){ //Zairyo gameState
        case 1:
        	nextButtonImage.setVisibility(View.GONE);
        	nextButtonTitle.setVisibility(View.GONE);
            openMenuImage.setVisibility(View.INVISIBLE);
            openMenuTitle.setVisibility(View.INVISIBLE);
            spiceButtonImage.setVisibility(View.INVISIBLE);
            spiceButtonTitle.setVisibility(View.INVISIBLE);
            akutoriButtonImage.setVisibility(View.INVISIBLE);
            akutoriButtonTitle.setVisibility(View.INVISIBLE);
            tastingButtonImage.setVisibility(View.INVISIBLE);
            tastingButtonTitle.setVisibility(View.INVISIBLE);
            stopButtonImage.setVisibility(View.INVISIBLE);
            stopButtonTitle.setVisibility(View.INVISIBLE);
            spiceGallery.setVisibility(View.GONE);
            toppingGallery.setVisibility(View.GONE);
            soupDonburiLayout.setVisibility(View.GONE);
            soupDataLayout.setVisibility(View.GONE);
            break;
        case 3:
        	nextButtonImage.setVisibility(View.INVISIBLE);
        	nextButtonTitle.setVisibility(View.INVISIBLE);
        	toppingGallery.setVisibility(View.GONE);
            startButtonImage.setVisibility(View.GONE);
            startButtonTitle.setVisibility(View.GONE);
            timerText.setVisibility(View.VISIBLE);
            openMenuImage.setVisibility(View.INVISIBLE);
            openMenuTitle.setVisibility(View.INVISIBLE);
            stopButtonImage.setVisibility(View.INVISIBLE);
            stopButtonTitle.setVisibility(View.INVISIBLE);
            soupDonburiLayout.setVisibility(View.GONE);
            soupZundoLayout.setVisibility(View.VISIBLE);
            soupDataLayout.setVisibility(View.GONE);
            spiceGallery.setVisibility(View.GONE);

            break;
        case 4:
        		showNormalLayout();
        	break;
        default:
            break;
        }

        return(R.id.xmllayoutexample_rendersurfaceview);
    }

    @Override
    public void onDismissScreen(Ad ad) {}

    @Override
    public void onFailedToReceiveAd(Ad ad, ErrorCode code) {}

    @Override
    public void onLeaveApplication(Ad ad) {}

    @Override
    public void onPresentScreen(Ad ad) {}

    @Override
    public void onReceiveAd(Ad ad) {}
    
	@Override
	public void onClick(View v) {
        // Before markPrepared sets state 2, start only shows the no-dashi toast. In state 2 it
        // reveals the cooking controls, builds soupState from the selected ingredients, starts the
        // countdown and moves to state 3.
        if (v == startButtonImage || v == startButtonTitle){
            if(gameState!=2){ //アイテム回収前
                
            	// The previous status toast is cancelled only once onGameCreated has run.
            	if(statusToast != null)  if(gameCreated)statusToast.cancel();
            	statusToast = Toast.makeText(this,appContext.getResources().getString(R.string.action_soup_no_dashi), Toast.LENGTH_LONG);
                statusToast.show();
            }else{
            	timerText.setVisibility(View.VISIBLE);

            	spiceButtonImage.setVisibility(View.VISIBLE);
            	spiceButtonTitle.setVisibility(View.VISIBLE);
            startButtonImage.setVisibility(View.INVISIBLE);
            stopButtonImage.setVisibility(View.INVISIBLE);

            startButtonTitle.setVisibility(View.INVISIBLE);
            stopButtonTitle.setVisibility(View.INVISIBLE);

            akutoriButtonImage.setVisibility(View.VISIBLE);
            akutoriButtonTitle.setVisibility(View.VISIBLE);
            tastingButtonImage.setVisibility(View.VISIBLE);
            tastingButtonTitle.setVisibility(View.VISIBLE);

            
                // Inside this branch gameState is 2, so this block runs on every accepted start.
                if(gameState!=1){
                    steamParticles = new SpriteParticleSystem(new PointParticleEmitter(235.0F, 670.0F), 6.0F, 10.0F, 200, mParticleTextureRegion, getVertexBufferObjectManager());
                    steamParticles.addParticleInitializer(new VelocityParticleInitializer(0.0F, 0.0F, -10.0F, -30.0F));
                    steamParticles.addParticleInitializer(new BlendFunctionParticleInitializer());
                    steamParticles.addParticleInitializer(new ColorParticleInitializer(1.0F, 0.0F, 0.0F));
                    steamParticles.addParticleInitializer(new ExpireParticleModifier(2.5F));
                    steamParticles.addParticleInitializer(new ScaleParticleModifier(2.0F, 0.1F, 2.0F));
                    steamParticles.addParticleInitializer(new AlphaParticleModifier(0.5F, 2.3F, 1.0F, 0.0F));
                    steamParticles.addParticleInitializer(new ColorParticleModifier(0.0F, 2.0F, 1.0F, 0.8F, 0.0F, 0.0F, 0.0F));
                	Log.d(LOG_TAG, "パーティクル");
                    mEngine.runOnUpdateThread(new ShowItemSpriteTask(this));

                    
                	Font.create(getFontManager(), getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA, Typeface.create(Typeface.DEFAULT, Typeface.BOLD)).load();
                    // A new SoupData replaces any earlier soup, so only the ingredients applied
                    // below count toward it.
                    soupState = new SoupData(appContext);
                    soupState.nabeSpec = nabeSpec;
                    Log.d(LOG_TAG, "なべスペック確認："+nabeSpec);
                    // アイテム取得
                    int j = 0;
                    // itemEntries and itemInventory are paired by the index j, which advances for
                    // every entry, selected or not. With entries A unselected and B selected, B
                    // reads itemInventory[1].
                    for(Stage entry : itemEntries){
                    	int[] item = new int[29];
                	if(entry.selected) {
                	for (int k = 0; k < itemData.length; k++) {
                		// The matching itemData row is copied whole, 29 columns, and applied with
                		// the inventory row; an inventory row with no data match adds nothing.
                		if(itemInventory[j][1] == itemData[k][1]){
                		for (int l = 0; l < item.length; l++) {
        					item[l] = itemData[k][l];
                		}

                        Log.d(LOG_TAG, "にこむだし-："+ appContext.getResources().getString(item[4]));
                        soupState.applyIngredient(itemInventory[j], item);
                    }
                    }
                   }
                    j++;
                 }


                    // The value from finishCooking goes unchanged to the notification service as
                    // interval and, times 1000, to the countdown, so 90 becomes 90000.
                    int time = soupState.finishCooking();
                    SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
                    // The notification is scheduled only when the notify_soup preference is on; it
                    // defaults to off.
                    final boolean alarmOn = pref.getBoolean("notify_soup", false);
                    if( alarmOn ){
    	            	Intent intent = new Intent(this, NotifyService.class);
    	            	intent.putExtra("interval", time);
    	            	intent.putExtra("notifyType", 1);
    	            	startService(intent);
                    }


                    cookingTimer = new CookingCountdownTimer(appContext, timerText ,time * 1000, screenRef);
                    cookingTimer.start();
                    // SpawnEffectCallback fires after a 3 second delay, and gameState becomes 3
                    // only after everything above is set up.
                    DelayModifier spawnerEffect = new DelayModifier(3.0F);
           
		            spawnerEffect.addModifierListener(new SpawnEffectCallback(this));
                    mainScene.registerEntityModifier(spawnerEffect);
                    
                    gameState = 3; //煮込み
                    
                }
            
            }
       }else if (v == stopButtonImage || v == stopButtonTitle){
            // Stop acts only while steamParticles has a parent. It recentres the camera at (240,
            // 350) at zoom 1, brings back the start button, cancels the countdown and returns to
            // state 2 so start can be pressed again; DetachEffectCallback follows after 3 seconds.
            if(steamParticles.getParent()!=null){
            	mEngine.runOnUpdateThread(new DetachItemTask(this));
            	
         	camera.setCenter(240.0F, 350.0F);
        	camera.setZoomFactor(1.0F);
        	
            startButtonImage.setVisibility(View.VISIBLE);
            stopButtonImage.setVisibility(View.INVISIBLE);

            startButtonTitle.setVisibility(View.VISIBLE);
            stopButtonTitle.setVisibility(View.INVISIBLE);
            akutoriButtonImage.setVisibility(View.INVISIBLE);
            akutoriButtonTitle.setVisibility(View.INVISIBLE);
	        timerText.setVisibility(View.GONE);

            SystemClock.elapsedRealtime();
            cookingTimer.cancel();
            gameState = 2; //準備完了
            
            DelayModifier spawnerEffect = new DelayModifier(3.0F);
            spawnerEffect.addModifierListener(new DetachEffectCallback(this));
            mainScene.registerEntityModifier(spawnerEffect);
            }
    	}else if (v == spiceButtonImage || v == spiceButtonTitle){
   			// Toggles the gallery between GONE and VISIBLE, and any other visibility turns into
   			// GONE. While it is VISIBLE, scene touches add spices and seasonings instead of
   			// panning the camera.
   			if (spiceGallery.getVisibility() == View.GONE){spiceGallery.setVisibility(View.VISIBLE);	}else{spiceGallery.setVisibility(View.GONE);}
   		}else if (v == toppingButtonImage || v == toppingButtonTitle){
   			// The topping gallery toggles the same way, and the data panel is closed as well.
   			if (toppingGallery.getVisibility() == View.GONE){toppingGallery.setVisibility(View.VISIBLE);	}else{toppingGallery.setVisibility(View.GONE);}
            hideDataPanel();
        }else if (v == nextButtonImage || v == nextButtonTitle){
        	// Next switches to the bowl view: steam stops, topping and stir particles start, and
        	// MoveSpriteTask is queued on the update thread.
        	spiceGallery.setVisibility(View.GONE);
	        	mEngine.runOnUpdateThread(new MoveSpriteTask(this));

        	steamParticles.setParticlesSpawnEnabled(false);
        	
        	toppingParticles.setParticlesSpawnEnabled(true);
        	stirParticles.setParticlesSpawnEnabled(true);
        	
            if(!soupCreated){
//            	ばしゃーん
              Sprite donburiSprite1 = new Sprite(240.0F - donburiTextureRegion.getWidth()/2.0F + 8.0F + 200.0F,  700 - (int) (donburiTextureRegion.getHeight()*1.0F), donburiTextureRegion,  getVertexBufferObjectManager());
          mainScene.attachChild(donburiSprite1);
          donburiSprite1.setZIndex(0);

              Sprite donburiSprite2 = new Sprite(240.0F - donburiSoupTextureRegion.getWidth()/2.0F + 8.0F + 200.0F,  700 - (int) (donburiSoupTextureRegion.getHeight()*1.0F), donburiSoupTextureRegion,  getVertexBufferObjectManager());

    	        // Channels above 255 are cut to 255 before dividing, so red 300 becomes 1.0;
    	        // values below 0 are left as they are.
    	        if(soupState.red > 255) soupState.red = 255;
    	        if(soupState.green > 255) soupState.green = 255;
    	        if(soupState.blue > 255) soupState.blue = 255;
    	          Color newColor = new Color(soupState.red/255f, soupState.green/255f, soupState.blue/255f);
    	          Log.d("Soup","SOUP COLOR R:"+soupState.red+" G:"+soupState.green+" B:"+soupState.blue);
          donburiSprite2.setColor(newColor);
          mainScene.attachChild(donburiSprite2);
          donburiSprite2.setZIndex(1);

              Sprite donburiSprite3 = new Sprite(240.0F - donburiGrossTexture.getWidth()/2.0F + 8.0F + 200.0F,  700 - (int) (donburiGrossTexture.getHeight()*1.0F), donburiGrossTexture,  getVertexBufferObjectManager());
          mainScene.attachChild(donburiSprite3);
          donburiSprite3.setZIndex(2);
          mainScene.sortChildren();
            	
            	soupCreated=true;
            }
            nextButtonImage.setVisibility(View.INVISIBLE);
            nextButtonTitle.setVisibility(View.INVISIBLE);
            startButtonImage.setVisibility(View.GONE);
            startButtonTitle.setVisibility(View.GONE);
            okButtonImage.setVisibility(View.INVISIBLE);
            okButtonTitle.setVisibility(View.INVISIBLE);
            spiceGallery.setVisibility(View.GONE);
            toppingGallery.setVisibility(View.GONE);
            soupDataLayout.setVisibility(View.GONE);
       	 	soupDonburiLayout.setVisibility(View.VISIBLE);
            soupZundoLayout.setVisibility(View.GONE);
            // HideButtonTask is queued on the update thread after all the view changes above.
            mEngine.runOnUpdateThread(new HideButtonTask(this));
        }else if (v == prevButtonImage || v == prevButtonTitle){
           	toppingGallery.setVisibility(View.GONE);
        	// Prev returns to the pot layout; an exception while queueing ShowMenuTask is printed
        	// and otherwise ignored.
        	showNormalLayout();
        	try{
        	mEngine.runOnUpdateThread(new ShowMenuTask(this));
        	}catch(Exception e){e.printStackTrace();}
           	hideDataPanel();
              
        }else if (v == akutoriButtonImage || v == akutoriButtonTitle){
        	startActivity( new Intent( getApplication(), AkutoriActivity.class ));
         	finish();
        }else if (v == tastingButtonImage || v == tastingButtonTitle){

        	Log.d(LOG_TAG, "mStatus:"+gameState);
        	// The tasting button toggles the data panel. Opening it fills a 38-slot array laid out
        	// like the one onPauseGame saves, plus slot 1 for the soup type, and draws each value
        	// as a bar and a number.
        	if( soupDataLayout.getVisibility() == View.VISIBLE ){
                soupDataLayout.setVisibility(View.GONE);
            }else{
            	soupDataLayout.setVisibility(View.VISIBLE);
            	
            	int[] prg = new int[38];
            	prg[1] = soupState.soupType;	
            	prg[2] = soupState.baseType;
            	prg[3] = soupState.sizeType;			
            	prg[5] = soupState.amount;		
            	prg[7] = soupState.sourness;	
            	prg[8] = soupState.bitterness;
            	prg[9] = soupState.sweetness;
            	prg[10] = soupState.spiciness;
            	prg[11] = soupState.saltiness;
            	prg[12] = soupState.richness;
            	prg[13] = soupState.sharpness;
            	prg[14] = soupState.depth;
            	prg[15] = soupState.umami;
            	prg[16] = soupState.aroma;
            	prg[17] = soupState.oil;
            	prg[18] = soupState.kusami;
            	prg[19] = soupState.aku;
            	prg[20] = soupState.love;
            	prg[21] = soupState.red;
            	prg[22] = soupState.green;
            	prg[23] = soupState.blue;
            	prg[24] = soupState.alpha;
            	prg[26] = soupState.oilBase;
            	prg[27] = soupState.umamiBase;
            	prg[25] = soupState.akuBase;
            	prg[34] = soupState.recipeId;
            	
                ProgressBar bar = (ProgressBar) findViewById(R.id.progressBarSanmi);
                bar.setProgress(prg[7]);
                TextView label = (TextView) findViewById(R.id.textViewSanmiP);
                label.setText(String.valueOf(prg[7]));
                bar = (ProgressBar) findViewById(R.id.progressBarKumi);
                bar.setProgress(prg[8]);
                label = (TextView) findViewById(R.id.textViewKumiP);
                label.setText(String.valueOf(prg[8]));
                bar = (ProgressBar) findViewById(R.id.progressBarAmami);
                bar.setProgress(prg[9]);
                label = (TextView) findViewById(R.id.textViewAmamiP);
                label.setText(String.valueOf(prg[9]));
                bar = (ProgressBar) findViewById(R.id.progressBarKarami);
                bar.setProgress(prg[10]);
                label = (TextView) findViewById(R.id.textViewKaramiP);
                label.setText(String.valueOf(prg[10]));
                bar = (ProgressBar) findViewById(R.id.progressBarSiomi);
                bar.setProgress(prg[11]);
                label = (TextView) findViewById(R.id.textViewSiomiP);
                label.setText(String.valueOf(prg[11]));
                bar = (ProgressBar) findViewById(R.id.progressBarKoku);
                // Koku, kire, fukami and kaori each add the matching recipe bonus that checkRecipe
                // sets on soupState to the raw value.
                bar.setProgress(prg[12] + soupState.kokuBonus);
                label = (TextView) findViewById(R.id.textViewKokuP);
                label.setText(String.valueOf(prg[12] + soupState.kokuBonus));
                bar = (ProgressBar) findViewById(R.id.progressBarKire);
                bar.setProgress(prg[13] + soupState.kireBonus);
                label = (TextView) findViewById(R.id.textViewKireP);
                label.setText(String.valueOf(prg[13] + soupState.kireBonus));
                bar = (ProgressBar) findViewById(R.id.progressBarFukami);
                bar.setProgress(prg[14] + soupState.fukamiBonus);
                label = (TextView) findViewById(R.id.textViewFukamiP);
                label.setText(String.valueOf(prg[14] + soupState.fukamiBonus));
                bar = (ProgressBar) findViewById(R.id.progressBarUmami);
                // Umami shows the value less umamiBase plus the bonus: umami 50, umamiBase 20 and
                // bonus 5 show 35. No floor is applied to this one.
                bar.setProgress(prg[15] - prg[27] + soupState.umamiBonus);
                label = (TextView) findViewById(R.id.textViewUmamiP);
                label.setText(String.valueOf(prg[15] - prg[27] + soupState.umamiBonus));
                bar = (ProgressBar) findViewById(R.id.progressBarKaori);
                bar.setProgress(prg[16] + soupState.kaoriBonus);
                label = (TextView) findViewById(R.id.textViewKaoriP);
                label.setText(String.valueOf(prg[16] + soupState.kaoriBonus));
                
                // Oil shows oil minus oilBase, floored at 0: oil 8 with oilBase 12 shows 0.
                int sabun = prg[17] - prg[26]; 
                if(sabun < 0)sabun=0;
                bar = (ProgressBar) findViewById(R.id.progressBarOil);
                bar.setProgress(sabun);
                label = (TextView) findViewById(R.id.textViewOilP);
                label.setText(String.valueOf(sabun));
                bar = (ProgressBar) findViewById(R.id.progressBarKusami);
                bar.setProgress(prg[18]);
                label = (TextView) findViewById(R.id.textViewKusamiP);
                label.setText(String.valueOf(prg[18]));
                // Aku subtracts a tenth of akuBase using integer division: aku 12 with akuBase 35
                // shows 12 - 3 = 9, and results below 0 show 0.
                sabun = prg[19] - prg[25]/10; 
                if(sabun < 0)sabun=0;
                bar = (ProgressBar) findViewById(R.id.progressBarAku);
                bar.setProgress(sabun);
                label = (TextView) findViewById(R.id.textViewAkuP);
                label.setText(String.valueOf(sabun));
                bar = (ProgressBar) findViewById(R.id.progressBarLove);
                bar.setProgress(prg[20]);
                label = (TextView) findViewById(R.id.textViewLoveP);
                label.setText(String.valueOf(prg[20]));
            }
        }else if (v == openMenuImage || v == openMenuTitle){

            // Each menu target opens ParentActivity with the screen name in the activityName
            // extra, finishes this screen and slides the transition.
            Intent intent = new Intent(getApplication(), ParentActivity.class);
        	intent.putExtra("activityName", "StageScreen");
            startActivity(intent);
        	finish();
        	overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        	
        }else if (v == shopImage || v == shopTitle){

            Intent intent = new Intent(getApplication(), ParentActivity.class);
        	intent.putExtra("activityName", "ShopScreen");
            startActivity(intent);
        	finish();
        	overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        	
        }else if (v == itemImage || v == itemTitle){

            Intent intent = new Intent(getApplication(), ParentActivity.class);
        	intent.putExtra("activityName", "ItemScreen");
            startActivity(intent);
        	finish();
        	overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        	
        }else if (v == settingsImage || v == settingsTitle){

            Intent intent = new Intent(getApplication(), ParentActivity.class);
        	intent.putExtra("activityName", "EtcScreen");
            startActivity(intent);
        	finish();
        	overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        	
        }else if (v == helpImage || v == helpTitle){
            // Help opens a dialog with the help text and a single OK button handled by
            // NegativeClickListener3.
            AlertDialog.Builder ad = new AlertDialog.Builder(mSelfReference);
            ad.setTitle(appContext.getResources().getString(R.string.menu_help));
            ad.setMessage(appContext.getResources().getString(R.string.help_zairyo_nikomi));
            ad.setPositiveButton(getString(R.string.button_ok), new NegativeClickListener3(this));
            ad.create();
            ad.show();
        }
	}

    // Called by the cooking timer when simmering has finished
    public static void onCookingFinished() {
        // Any exception from the particle calls is printed and does not stop the recipe check and
        // state change below.
        try {
            steamParticles.setParticlesSpawnEnabled(false);
            finishParticles.setParticlesSpawnEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The recipe is checked again before markFinished so the bonuses match the final
        // ingredient lists.
        checkRecipe();
        // markFinished comes after checkRecipe, and gameState then becomes 4, which onPauseGame
        // saves whatever the automatic time setting is.
        soupState.markFinished();
        gameState = 4;
        Log.d(LOG_TAG, "コールバック！！");
    }

    static void loadResources(ZairyoScreen screen) {
        screen.appContext = screen.getApplicationContext();
        // The asset names below are resolved under gfx/ in the assets folder.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // Both item atlases are 1024 pixels square: ingredients use 128-pixel tiles in an 8 by 8
        // grid and toppings 256-pixel tiles in a 4 by 4 grid, matching the extraction loops below.
        screen.soupAtlas = new BitmapTextureAtlas(screen.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        screen.zundoAtlas = new BitmapTextureAtlas(screen.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        screen.donburiAtlas = new BitmapTextureAtlas(screen.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        screen.donburiSoupAtlas = new BitmapTextureAtlas(screen.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        screen.donburiGrossAtlas = new BitmapTextureAtlas(screen.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        screen.mParticleTexture = new BitmapTextureAtlas(screen.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        screen.mParticleTexture2 = new BitmapTextureAtlas(screen.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        screen.toppingAtlas = new BitmapTextureAtlas(screen.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        screen.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(screen.mParticleTexture, screen, "particle_fire.png");
        screen.mParticleTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(screen.mParticleTexture2, screen, "particle_point.png");
        Log.d(LOG_TAG, "start");
        screen.mItemTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(screen.soupAtlas, screen, "zairyou.png", 8, 8);
        screen.mToppingTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(screen.toppingAtlas, screen, "topping_atlas.png", 4, 4);
        // The string copies are built before the region loop, which hands each row's strings to
        // its Stage.
        itemInventoryStrings = new String[itemInventory.length][10];
        int length = itemInventory.length;
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < 10; j++) {
                itemInventoryStrings[i][j] = String.valueOf(itemInventory[i][j]);
            }
        }
        screen.mItemTextureRegions = new TextureRegion[itemInventory.length];
        int dataLength = itemData.length;
        for (int i = 0; i < length; i++) {
            // position of this dashi in the item data decides its tile in the atlas
            int index = 0;
            // index stops at the position of the first itemData row with the same id.
            for (int k = 0; k < dataLength && itemInventory[i][1] != itemData[k][1]; k++) {
                index++;
            }
            // index 10 gives column 2 and row 1, so the tile starts at pixel (256, 128).
            int imageX = index % 8;
            int imageY = index / 8;
            Log.d(LOG_TAG, screen.appContext.getResources().getString(itemData[index][4])
                    + "だしID:" + itemInventory[i][1] + " imageX:" + imageX + "  imageY:" + imageY
                    + " pos=" + imageX * 128 + "," + imageY * 128);
            screen.mItemTextureRegions[i] = TextureRegionFactory.extractFromTexture(screen.soupAtlas, imageX * 128, imageY * 128, 128, 128);
            // itemEntries gets one entry per itemInventory row, in the same order. The start
            // button's loop depends on this when it pairs itemEntries with itemInventory by
            // position.
            itemEntries.add(new Stage(itemInventory[i], itemInventoryStrings[i]));
        }
        int toppingLength = toppingInventory.length;
        int toppingDataLength = toppingData.length;
        Log.i(LOG_TAG, "topping_inventory.length" + toppingInventory.length);
        screen.mToppingTextureRegions = new TextureRegion[toppingInventory.length];
        for (int i = 0; i < toppingLength; i++) {
            int index = 0;
            for (int k = 0; k < toppingDataLength && toppingInventory[i][1] != toppingData[k][1]; k++) {
                index++;
            }
            // Toppings use the same search over toppingData with four tiles per row: index 5 gives
            // column 1, row 1, starting at (256, 256).
            int imageX = index % 4;
            int imageY = index / 4;
            Log.d(LOG_TAG, "トッピング id:" + toppingInventory[i][1] + " x:" + imageX + " y:" + imageY);
            screen.mToppingTextureRegions[i] = TextureRegionFactory.extractFromTexture(screen.toppingAtlas, imageX * 256, imageY * 256, 256, 256);
        }
        screen.zundoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(screen.zundoAtlas, screen, "zundo.png");
        screen.donburiTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(screen.donburiAtlas, screen, "donburi.png");
        screen.donburiSoupTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(screen.donburiSoupAtlas, screen, "donburi_soup.png");
        screen.donburiGrossTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(screen.donburiGrossAtlas, screen, "donburi_soup_gross.png");
        // The atlases are loaded only after every region on them has been defined.
        screen.soupAtlas.load();
        screen.zundoAtlas.load();
        screen.donburiAtlas.load();
        screen.donburiSoupAtlas.load();
        screen.donburiGrossAtlas.load();
        screen.mParticleTexture.load();
        screen.mParticleTexture2.load();
        screen.toppingAtlas.load();
        Log.d(LOG_TAG, "end");
        // Set last, so onCreateScene reuses mainScene only once all textures exist.
        screen.resourcesLoaded = true;
    }

    static void onResourcesLoaded(ZairyoScreen screen) {
        Log.d(LOG_TAG, "Loading完了通知！！");
        // Ingredient sprites are placed only when the soup is not finished.
        if (gameState != 4) {
            for (int i = 0; i < itemInventory.length; i++) {
                Log.d(LOG_TAG, "id:" + itemInventory[i][1] + "  x:" + i * 100 + " y:" + i / 3 * -100);
                TextureRegion region = screen.mItemTextureRegions[i];
                // Five sprites per row, 100 units apart, with rows stepping up by 100 from y 200:
                // index 7 lands at (200, 100).
                float x = i % 5 * 100;
                float y = i / 5 * -100 + 200;
                Sprite sprite = new DraggableSpiceSprite(screen, x, y, region, screen.getVertexBufferObjectManager(), i);
                // Column 5 of the inventory is the dirt left in percent, so 0 means full size.
                float scale = (100 - itemInventory[i][5]) * 0.01F;
                sprite.applyDrawingSetting();
                sprite.setZIndex(i);
                // The tag is the inventory index, which ties the sprite back to its itemInventory
                // and itemEntries row.
                sprite.setTag(i);
                sprite.setScale(scale, scale, scale);
                screen.mainScene.attachChild(sprite);
                screen.mainScene.registerTouchArea(sprite);
                screen.ingredientSprites.add(sprite);
                itemEntries.get(i);
            }
        }
        screen.mainScene.sortChildren();
        // zundoSprite is centred 8 units right of x 240 with its top at 700 - 1.5 times its
        // height; a 128 pixel square region puts it at (184, 508).
        screen.zundoSprite = new ConsumeTouchSprite(screen, 8.0F + (240.0F - screen.zundoTextureRegion.getWidth() / 2.0F),
                700 - (int) (screen.zundoTextureRegion.getHeight() * 1.5), screen.zundoTextureRegion, screen.getVertexBufferObjectManager());
        screen.zundoSprite.applyDrawingSetting();
        new PhysicsHandler(screen.zundoSprite);
        screen.mainScene.attachChild(screen.zundoSprite);
        screen.mainScene.registerTouchArea(screen.zundoSprite);
        // CollisionUpdateHandler runs on every update of mainScene.
        screen.mainScene.registerUpdateHandler(new CollisionUpdateHandler(screen));
        // A touch area that receives the press keeps receiving that finger's later events, so a
        // drag goes on even when the finger moves off the sprite.
        screen.mainScene.enableTouchAreaBindingOnActionDown();
        screen.touchDetector = new SurfaceScrollDetector(screen);
        screen.gestureDetector = new PinchZoomDetector(screen);
        // The scene touch listener is set only after both detectors exist, so onSceneTouchEvent
        // cannot meet them unset.
        screen.mainScene.setOnSceneTouchListener(screen);
        screen.mainScene.setOnAreaTouchListener(new ZairyoAreaTouchListener(screen));
        screen.steamPosition = new BaseParticleEmitter();
        screen.steamEmitter = new SpriteParticleSystem(screen.steamPosition, 60.0F, 60.0F, 360, screen.mParticleTextureRegion2, screen.getVertexBufferObjectManager());
        screen.steamEmitter.addParticleInitializer(new ColorParticleInitializer(0.8F, 0.8F, 0.8F));
        screen.steamEmitter.addParticleInitializer(new AlphaParticleInitializer(0.0F));
        screen.steamEmitter.addParticleInitializer(new VelocityParticleInitializer(-2.0F, 2.0F, -20.0F, -10.0F));
        screen.steamEmitter.addParticleInitializer(new BlendFunctionParticleInitializer());
        screen.steamEmitter.addParticleInitializer(new ExpireParticleModifier(2.0F));
        screen.steamEmitter.addParticleInitializer(new ScaleParticleModifier(5.0F, 1.0F, 2.0F));
        screen.steamEmitter.addParticleInitializer(new ColorParticleModifier(0.0F, 2.0F, 0.8F, 0.8F, 1.0F, 0.8F, 1.0F));
        screen.steamEmitter.addParticleInitializer(new AlphaParticleModifier(0.0F, 2.0F, 1.0F, 0.0F));
        screen.mainScene.attachChild(screen.steamEmitter);
        screen.steamEmitter.setParticlesSpawnEnabled(false);
        // sparkEmitter starts at (240, 370); onSceneTouchEvent moves it with the finger while the
        // spice gallery is open and stops it when the finger lifts.
        screen.sparkPosition = new PointParticleEmitter(240.0F, 370.0F);
        screen.sparkEmitter = new SpriteParticleSystem(screen.sparkPosition, 60.0F, 60.0F, 2500, screen.mParticleTextureRegion2, screen.getVertexBufferObjectManager());
        screen.sparkEmitter.addParticleInitializer(new ColorParticleInitializer(0.2F, 0.2F, 0.2F));
        screen.sparkEmitter.addParticleInitializer(new AlphaParticleInitializer(1.0F));
        screen.sparkEmitter.addParticleInitializer(new VelocityParticleInitializer(-10.0F, 10.0F, 30.0F, 50.0F));
        screen.sparkEmitter.addParticleInitializer(new BlendFunctionParticleInitializer());
        screen.sparkEmitter.addParticleInitializer(new ExpireParticleModifier(3.0F));
        screen.sparkEmitter.addParticleInitializer(new ScaleParticleModifier(3.0F, 0.1F, 0.1F));
        screen.sparkEmitter.addParticleInitializer(new AlphaParticleModifier(1.5F, 2.0F, 1.0F, 0.0F));
        screen.sparkEmitter.setZIndex(100);
        screen.mainScene.sortChildren();
        screen.mainScene.attachChild(screen.sparkEmitter);
        screen.sparkEmitter.setParticlesSpawnEnabled(false);
        // finishParticles is switched on by onCookingFinished and by the state 4 restore below.
        finishParticles = new SpriteParticleSystem(new PointParticleEmitter(235.0F, 550.0F), 20.0F, 30.0F, 100, screen.mParticleTextureRegion2, screen.getVertexBufferObjectManager());
        finishParticles.addParticleInitializer(new VelocityParticleInitializer(-190.0F, 190.0F, -190.0F, 190.0F));
        finishParticles.addParticleInitializer(new BlendFunctionParticleInitializer());
        finishParticles.addParticleInitializer(new ColorParticleInitializer(1.0F, 0.0F, 0.0F));
        finishParticles.addParticleInitializer(new ExpireParticleModifier(5.0F));
        finishParticles.addParticleInitializer(new ScaleParticleModifier(4.0F, 0.1F, 2.0F));
        finishParticles.addParticleInitializer(new AlphaParticleModifier(0.0F, 1.0F, 0.0F, 1.0F));
        finishParticles.addParticleInitializer(new AlphaParticleModifier(1.0F, 4.8F, 1.0F, 0.1F));
        finishParticles.addParticleInitializer(new ColorParticleModifier(0.0F, 2.0F, 1.0F, 0.0F, 0.8F, 0.0F, 0.0F));
        finishParticles.addParticleInitializer(new ColorParticleModifier(2.0F, 4.0F, 1.0F, 0.8F, 1.0F, 0.0F, 0.0F));
        screen.mainScene.attachChild(finishParticles);
        finishParticles.setZIndex(-2);
        finishParticles.sortChildren();
        finishParticles.setParticlesSpawnEnabled(false);
        // boilParticles is switched on by reboilSoup and by both restore cases below.
        boilParticles = new SpriteParticleSystem(new PointParticleEmitter(235.0F, 530.0F), 1.0F, 5.0F, 30, screen.mParticleTextureRegion2, screen.getVertexBufferObjectManager());
        boilParticles.addParticleInitializer(new VelocityParticleInitializer(-5.0F, 5.0F, -40.0F, -60.0F));
        boilParticles.addParticleInitializer(new BlendFunctionParticleInitializer());
        boilParticles.addParticleInitializer(new ColorParticleInitializer(0.9F, 0.9F, 0.9F));
        boilParticles.addParticleInitializer(new ExpireParticleModifier(5.0F));
        boilParticles.addParticleInitializer(new ScaleParticleModifier(4.0F, 2.0F, 7.0F));
        boilParticles.addParticleInitializer(new AlphaParticleModifier(0.0F, 1.0F, 0.0F, 1.0F));
        boilParticles.addParticleInitializer(new AlphaParticleModifier(1.0F, 4.8F, 1.0F, 0.1F));
        boilParticles.setZIndex(2);
        boilParticles.setZIndex(10);
        screen.mainScene.sortChildren();
        screen.mainScene.attachChild(boilParticles);
        boilParticles.setParticlesSpawnEnabled(false);
        // This is the attached steam system; the start button builds a replacement, and the stop
        // button checks whether the current one has a parent.
        steamParticles = new SpriteParticleSystem(new PointParticleEmitter(235.0F, 670.0F), 6.0F, 10.0F, 200, screen.mParticleTextureRegion, screen.getVertexBufferObjectManager());
        steamParticles.addParticleInitializer(new VelocityParticleInitializer(0.0F, 0.0F, -10.0F, -30.0F));
        steamParticles.addParticleInitializer(new BlendFunctionParticleInitializer());
        steamParticles.addParticleInitializer(new ColorParticleInitializer(1.0F, 0.0F, 0.0F));
        steamParticles.addParticleInitializer(new ExpireParticleModifier(2.5F));
        steamParticles.addParticleInitializer(new ScaleParticleModifier(2.0F, 0.1F, 2.0F));
        steamParticles.addParticleInitializer(new AlphaParticleModifier(0.5F, 2.3F, 1.0F, 0.0F));
        steamParticles.addParticleInitializer(new ColorParticleModifier(0.0F, 2.0F, 1.0F, 0.8F, 0.0F, 0.0F, 0.0F));
        screen.mainScene.attachChild(steamParticles);
        steamParticles.setZIndex(-1);
        screen.mainScene.sortChildren();
        steamParticles.setParticlesSpawnEnabled(false);
        // stirParticles and toppingParticles sit 200 units right of the pot effects and are
        // switched on by the next button.
        stirParticles = new SpriteParticleSystem(new PointParticleEmitter(435.0F, 550.0F), 20.0F, 30.0F, 100, screen.mParticleTextureRegion2, screen.getVertexBufferObjectManager());
        stirParticles.addParticleInitializer(new VelocityParticleInitializer(-190.0F, 190.0F, -190.0F, 190.0F));
        stirParticles.addParticleInitializer(new BlendFunctionParticleInitializer());
        stirParticles.addParticleInitializer(new ColorParticleInitializer(1.0F, 0.0F, 0.0F));
        stirParticles.addParticleInitializer(new ExpireParticleModifier(5.0F));
        stirParticles.addParticleInitializer(new ScaleParticleModifier(4.0F, 0.1F, 2.0F));
        stirParticles.addParticleInitializer(new AlphaParticleModifier(0.0F, 1.0F, 0.0F, 1.0F));
        stirParticles.addParticleInitializer(new AlphaParticleModifier(1.0F, 4.8F, 1.0F, 0.1F));
        stirParticles.addParticleInitializer(new ColorParticleModifier(0.0F, 2.0F, 1.0F, 0.0F, 0.8F, 0.0F, 0.0F));
        stirParticles.addParticleInitializer(new ColorParticleModifier(2.0F, 4.0F, 1.0F, 0.8F, 1.0F, 0.0F, 0.0F));
        screen.mainScene.attachChild(stirParticles);
        stirParticles.setZIndex(-2);
        screen.mainScene.sortChildren();
        stirParticles.setParticlesSpawnEnabled(false);
        toppingParticles = new SpriteParticleSystem(new PointParticleEmitter(435.0F, 570.0F), 1.0F, 5.0F, 30, screen.mParticleTextureRegion2, screen.getVertexBufferObjectManager());
        toppingParticles.addParticleInitializer(new VelocityParticleInitializer(-5.0F, 5.0F, -40.0F, -60.0F));
        toppingParticles.addParticleInitializer(new BlendFunctionParticleInitializer());
        toppingParticles.addParticleInitializer(new ColorParticleInitializer(0.95F, 0.95F, 0.95F));
        toppingParticles.addParticleInitializer(new ExpireParticleModifier(5.0F));
        toppingParticles.addParticleInitializer(new ScaleParticleModifier(4.0F, 4.0F, 10.0F));
        toppingParticles.addParticleInitializer(new AlphaParticleModifier(0.0F, 1.0F, 0.0F, 0.1F));
        toppingParticles.addParticleInitializer(new AlphaParticleModifier(1.0F, 4.8F, 0.1F, 0.1F));
        screen.mainScene.attachChild(toppingParticles);
        toppingParticles.setZIndex(100);
        screen.mainScene.sortChildren();
        toppingParticles.setParticlesSpawnEnabled(false);
        // Restores a saved soup: state 3 resumes simmering, state 4 shows the finished soup with
        // its toppings, and state 1 needs nothing more.
        switch (gameState) {
            case 3:
                {
                    // still simmering: restore the soup and resume the timer
                    screen.camera.setCenter(245.0F, 700.0F - screen.zundoTextureRegion.getHeight() / 2.0F - 40.0F);
                    screen.camera.setZoomFactor(2.0F);
                    int[] status = saveManager.loadSoup();
                    Log.d(LOG_TAG, "soup aku count:" + status[25]);
                    soupState = new SoupData(status, savedSoupData, screen.appContext);
                    // The countdown restarts with the time left until soupState.finishDate instead
                    // of the full simmer time.
                    int remaining = (int) AdRemovalChecker.timeUntil(soupState.finishDate);
                    Log.d(LOG_TAG, "にこみ再開：" + remaining);
                    screen.runOnUiThread(new StartTimerTask(screen, remaining));
                    steamParticles.setParticlesSpawnEnabled(true);
                    boilParticles.setParticlesSpawnEnabled(true);
                    break;
                }
            case 4:
                {
                    // finished: restore the soup and put its toppings back
                    screen.runOnUiThread(new ShowFinishedLayoutTask(screen));
                    finishParticles.setParticlesSpawnEnabled(true);
                    boilParticles.setParticlesSpawnEnabled(true);
                    screen.camera.setCenter(245.0F, 700.0F - screen.zundoTextureRegion.getHeight() / 2.0F - 40.0F);
                    screen.camera.setZoomFactor(2.0F);
                    int[] status = saveManager.loadSoup();
                    savedSoupData = saveManager.loadSoupStrings();
                    Log.d(LOG_TAG, "soup aku count:" + status[25]);
                    soupState = new SoupData(status, savedSoupData, screen.appContext);
                    // markFinished comes before checkRecipe here, the reverse of the order in
                    // onCookingFinished.
                    soupState.markFinished();
                    checkRecipe();
                    // For each saved topping id, the first toppingInventory row with that id is
                    // looked for. "null" entries never match, and when nothing matches index falls
                    // back to 0, so the first topping row is used.
                    for (String toppingId : soupState.toppingList) {
                        int index = 0;
                        while (true) {
                            if (index >= toppingInventory.length) {
                                index = 0;
                                break;
                            }
                            if ((!toppingId.equals(null) && !toppingId.equals("null"))
                                    && Integer.parseInt(toppingId) == toppingInventory[index][1]) {
                                Log.d(LOG_TAG, "トッピング再配置:" + toppingInventory[index][1]);
                                break;
                            }
                            index++;
                        }
                        Log.d(LOG_TAG, "トッピング再配置\u3000inventory_id:" + index
                                + " texture.height" + screen.mToppingTextureRegions[index].getHeight());
                        int itemId = toppingInventory[index][1];
                        // Each topping is spawned with its top-left at the bowl sprites' position
                        // and its inventory index as layer, so its z-index is index + 10.
                        screen.spawnIngredient(200.0F + (240.0F - screen.donburiTextureRegion.getWidth() / 2.0F + 8.0F),
                                700 - (int) (screen.donburiTextureRegion.getHeight() * 1.0F),
                                screen.mToppingTextureRegions[index], index, itemId);
                    }
                    break;
                }
            default:
                break;
        }
    }

    final void showNormalLayout() {
        // Zundoの外観を作る
    	nextButtonImage.setVisibility(View.VISIBLE);
    	nextButtonTitle.setVisibility(View.VISIBLE);
        toppingGallery.setVisibility(View.GONE);
        startButtonImage.setVisibility(View.GONE);
        startButtonTitle.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        openMenuImage.setVisibility(View.VISIBLE);
        openMenuTitle.setVisibility(View.VISIBLE);
        stopButtonImage.setVisibility(View.INVISIBLE);
        stopButtonTitle.setVisibility(View.INVISIBLE);
        soupDonburiLayout.setVisibility(View.GONE);
        soupZundoLayout.setVisibility(View.VISIBLE);
        soupDataLayout.setVisibility(View.GONE);
        spiceGallery.setVisibility(View.GONE);
    }

       
    @Override
    public final void onAccelerationChanged(AccelerationData pAccelerometerData) {
        this.mAccelerometerX = pAccelerometerData.getX();
        this.mAccelerometerY = pAccelerometerData.getY();
    }

    static void hideDataPanel() {
    	soupDataLayout.setVisibility(View.GONE);
    }

    static int[][] getSpiceInventory() {
        // Returns the type 2 rows, the same filter loadSpiceInventory uses.
        return getInventoryByType(2);
    }
    
    /**
     * Returns copies of the first 10 columns of each dashiInventory row whose item, looked up
     * through column 1 in itemTable, has the given type in column 2. The table is counted first, then
     * copied, so the result is exactly sized and may have zero rows.
     */
    private static int[][] getInventoryByType(int type) {
        int result_array_len = 0;
        int[][] target = dashiInventory;
        int target_len = target.length;

        // 有効件数を取得する
        for(int i = 0; i < target_len; i++){

            // Every id in column 1 must be a valid row index of itemTable. For type 2, rows with
            // ids 4, 9 and 12, where only items 4 and 12 are type 2, give a two-row result.
            if( type == itemTable[target[i][1]][2] ){
            	result_array_len++;
            }
        }

        int[][] result = new int[result_array_len][10];

        int row = 0;
        for(int i = 0; i < target_len; i++){
            if( type == itemTable[target[i][1]][2] ){
                for(int j = 0; j < 10; j++){

                    result[row][j] = target[i][j];
                }

                row++;
            }
        }

        return result;
    }

    /**
     * Same two-pass filter over itemTable, keeping all 29 columns of each row whose column 2
     * equals the given type.
     */
    private static int[][] getItemsByType(int type) {

        int result_array_len = 0;
        int[][] target = itemTable;
        int target_len = target.length;
        
        // 有効件数を取得する
        for(int i = 0; i < target_len; i++){
            if( type == target[i][2] ){

            	result_array_len++;
            }
        }

        // With no match the result has zero rows, which the callers' loops simply pass over.
        int[][] result = new int[result_array_len][29];

        int row = 0;
        for(int i = 0; i < target_len; i++){
            if( type == target[i][2] ){
                for(int j = 0; j < 29; j++){

                    result[row][j] = target[i][j];
                }

                row++;
            }
        }

        return result;
    }


    /**
     * Returns column 6 (the spec) of the equipmentData row named by the first equipped row
     * (column 6 equal to 1) of the given kind in equipmentInventory. Returns 0 when none matches.
     */
    private static int getEquippedSpec(int kind) {
    	int ret = 0,len = equipmentInventory.length;
    	for (int i = 0; i < len; i++) {
			if( equipmentInventory[i][6] == 1 && equipmentInventory[i][2] == kind){
				// equipmentData is indexed by item id too; the loop stops at the first equipped
				// match, so later equipped rows of the same kind are ignored.
				ret = equipmentData[equipmentInventory[i][1]][6];break;
			}
		}
    	return ret;
    }

    
    static int checkRecipe() {
        // For each recipeInventory row, every recipeData row with the same id is tried, with
        // recipeIngredients[j] as that row's required ids. The first recipe fully covered sets the
        // five bonuses and soupState.recipeId and is returned; with no match the result is 0 and
        // soupState is left untouched.
        int recipeId = 0;
        int inventory_len = recipeInventory.length;
        int data_len = recipeData.length;

        
    	Log.d(LOG_TAG, "checkRecipe inentory_len:" + inventory_len);
    	Log.d(LOG_TAG, "checkRecipe data_len:" + data_len);
        // ---- Inventory ----
    	for (int i = 0; i < inventory_len; i++){
    		for (int j = 0; j < data_len; j++){
                if(recipeInventory[i][1] == recipeData[j][1]){//すべてのレシピからマッチング
                	
	                int len = recipeIngredients[j].length;
	                ArrayList<Integer> required = new ArrayList<>();
	                
	                for(int m = 0 ; m < len; m++){
	                	required.add(recipeIngredients[j][m]);
	                }
	                
	        		//普通の配列に
	        		int idCount = soupState.dashiList.size() + soupState.seasoningList.size() + soupState.spiceList.size() + soupState.toppingList.size();
	        		int[] soupIds = new int[idCount];
        	        int k = 0;
        	        for(String id : soupState.dashiList){
	  	                soupIds[k] = Integer.parseInt(id);
	        	    	k++;
        	        }
                    for(String id : soupState.seasoningList){
                    	soupIds[k] = Integer.parseInt(id);
	        	    	k++;
	        	    }
                    for(String id : soupState.spiceList){
                            soupIds[k] = Integer.parseInt(id);
	        	    	k++;
	        	    }
                    for(String id : soupState.toppingList){
                            soupIds[k] = Integer.parseInt(id);
	        	    	k++;
	        	    }
                    
                    int counter = 0;
                    // Each required id is used up once, because its first match is removed from
                    // the list. Required [3, 3, 7] against soup [3, 7, 8] counts 2 and fails; soup
                    // [3, 3, 7, 9] counts 3 and matches, so extra ingredients do not block a
                    // match.
                    for(int h = 0; h < idCount; h++){
                        Iterator<Integer> itr = required.iterator();
                        while(itr.hasNext()){
                        	int requiredId = itr.next();
			                if(soupIds[h] == requiredId){
		                    	Log.d(LOG_TAG, "レシピ一致："+soupIds[h]);
			                    itr.remove();
			                    counter++;
			                    break;
			                }
                        }
                    }
                    
	                // A recipe with no required ids matches at once, since 0 >= 0.
	                if(counter >= len){
	                     	Log.d(LOG_TAG, "レシピ確定："+recipeData[j][1]);
	                     	soupState.kokuBonus = recipeData[j][9];
	                     	soupState.kireBonus = recipeData[j][10];
	                     	soupState.fukamiBonus = recipeData[j][11];
	                     	soupState.umamiBonus = recipeData[j][12];
	                     	soupState.kaoriBonus = recipeData[j][13];
                    	Log.d("Soup", "レシピのうまみ補正："+soupState.umamiBonus);

                        soupState.recipeId = recipeData[j][1];
	            		recipeId = recipeData[j][1];

                        return recipeId;
	                }					                	
                }
    		}
    	}

        return recipeId;
    }

    /**
     * The daily reward response callbacks have empty bodies.
     */
    @Override
    public final void getDailyRewardAdResponse() {}

    @Override
    public final void getDailyRewardAdResponseFailed(int value) {}
    
}
