package com.fenravan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Inventory screen hosted inside another activity, with four tabs whose lists are rebuilt from
 * saved data on every resume. It also receives ad and point callbacks and hands their display work
 * to updateUI.
 */
public class ItemScreen extends TabActivity implements View.OnClickListener,
    TabHost.OnTabChangeListener, TabHost.TabContentFactory, AdListener,
    com.tapjoy.TapjoyNotifier, com.tapjoy.TapjoyAwardPointsNotifier, com.tapjoy.TapjoyEarnedPointsNotifier {
  
  /**
   * These tables are static and shared by every instance. masterTable and itemCatalog are fetched
   * only while still null, so they are never reloaded in-process. inventoryRows is reloaded on
   * every resume.
   */
  static int[][] itemCatalog = null;
  static int[][] inventoryRows = null;
  static int[][] masterTable = null;
  
  // Player data
  private static int[] soupStatus;
  private static int[] playerStats;
  
  private int listPaddingDp = 20;
  private int listMaxHeight = 100;
  
  // Icon and Text label for bottom menu display
  
  private ImageView itemIconView;
  private ImageView shopIconView;
  private ImageView settingsIconView;
  private ImageView soupIconView;
  private ImageView openIconView;
  
  private TextView itemMenuLabel;
  private TextView shopMenuLabel;
  private TextView soupMenuLabel;
  private TextView settingsMenuLabel;
  private TextView openMenuLabel;
  
  private ImageView helpIconView;
  private TextView helpMenuLabel;
  
  
  
  // Storage Data Adapter
  private ItemRowAdapter itemAdapter;
  // Display List
  private ListView itemListView;
  
  // Image set on inventory rows whose use flag is 1
  static Bitmap useDialogBitmap;
  
  // Toast global pointer and view 
  static Toast lastToast;
  static Context appContext;
  
  // Language string
  private static String languageCode = "ja";
  
  // Obtain a handle for page
  Activity hostActivity;
  
  Item lastItem;
  
  // Database manager
  private static GameDatabaseHelper dataStore;
  static SoupDatabaseHelper gameState;
  
  
  // Tapjoy callback state
  String currencyName;
  private Handler updateHandler;
  private Runnable updateTask;
  int pointTotal;
  View displayAdView;
  LinearLayout adContainer;
  /**
   * Points count used for the toast in updateResultsInUi; 0 means no toast is shown.
   */
  int pendingPoints = 0;
  String pendingMessage = "";
  boolean messagePending = false;
  /**
   * When earnedTapPoints sets this, the next getUpdatePoints call appends its line to pendingMessage instead of
   * replacing it.
   */
  boolean appendMessage = false;
  boolean adRefreshNeeded = false;
  /**
   * Created during construction, so its posts run on the thread that built the activity, the main
   * thread. All view changes requested by callbacks go through it.
   */
  final Handler threadUpdate = new Handler();
  final Runnable updateUI = new ItemScreenUpdater(this);
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Log.d("ItemScreen", "onCreate() start");
    // appContext and both database helpers are set before super.onCreate and before any tab is
    // built. The static appContext is also read by the static updateResultsInUi.
    appContext = getApplicationContext();
    dataStore = GameDatabaseHelper.getInstance(appContext);
    
    gameState = SoupDatabaseHelper.getInstance(appContext);
    setTitle (appContext.getResources().getString(R.string.item_tab_inventory));
    
    hostActivity = this;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.itemscreen);
    adContainer = (LinearLayout) findViewById(R.id.ad_itemscreen);
    
    TabHost host = getTabHost();
    
    //set onTabChangeListener
    host.setOnTabChangedListener(this);
    
    TabHost.TabSpec spec;
    
      // Tab for first category
    spec = host.newTabSpec("First");
    spec.setIndicator(appContext.getResources().getString(R.string.item_tab_ingredient), getResources().getDrawable(R.drawable.zairyou1_ninjin));
    spec.setContent(R.id.content1);
    host.addTab(spec);

      // Tab for second category
    spec = host.newTabSpec("Second");
    spec.setIndicator(appContext.getResources().getString(R.string.item_tab_spice), getResources().getDrawable(R.drawable.seasning));
    spec.setContent(R.id.content2);
    host.addTab(spec);

      // Tab for third category
    spec = host.newTabSpec("Third");
    spec.setIndicator(appContext.getResources().getString(R.string.item_tab_topping), getResources().getDrawable(R.drawable.topping));
    spec.setContent(R.id.content3);
    host.addTab(spec);

      // Tab for fourth category
    spec = host.newTabSpec("Fourth");
    spec.setIndicator(appContext.getResources().getString(R.string.item_tab_item), getResources().getDrawable(R.drawable.menu_soup));
    spec.setContent(R.id.content4);
    host.addTab(spec);
    
    //Change Color
    
    for (int i = 0; i < host.getTabWidget().getChildCount(); i++)
       {
           //Un-selected Tabs
           host.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#DDDDDD"));

           TextView tv2 = (TextView) host.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Set the text color
           tv2.setTextColor(Color.parseColor("#333333"));
       }
    
    // Every tab was reset to the unselected colours above, so only the current one ends up
    // highlighted. onTabChanged repeats the same two steps.
    host.getTabWidget().getChildAt(host.getCurrentTab()).setBackgroundColor(Color.parseColor("#e89494")); // for current tab content's background color
    TextView tv = (TextView) host.getTabWidget().getChildAt(host.getCurrentTab()).findViewById(android.R.id.title); //Set the text color
    tv.setTextColor(Color.parseColor("#000000")); //for current tab content's text color
    
    // Disable notification bar display and set full screen
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    
    // Decoded here, before onResume runs populateList, because item rows with a use flag of 1
    // display this bitmap.
    useDialogBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dlg_use);
    Log.d("ItemScreen", "onCreate() complete");
  }

  @Override
  public void onResume() {
    super.onResume();
    
    // Status retrieval and storage
    playerStats = gameState.loadStatus();
    // Reloaded on every resume so the lists reflect changes made on other screens; masterTable is
    // fetched only the first time.
    inventoryRows = gameState.loadDashiInventory();
    if (masterTable == null) {
      masterTable = dataStore.getDashiData();
    }
    // The second argument selects the category: 1 ingredients, 11 spices, 100 toppings, 10000
    // items. Each call replaces itemAdapter, so after these four calls it belongs to the items
    // list.
    populateList((ListView)findViewById(R.id.list_dashi), 1);
    populateList((ListView)findViewById(R.id.list_spice), 11);
    populateList((ListView)findViewById(R.id.list_topping), 100);
    populateList((ListView)findViewById(R.id.list_item), 10000);
    itemListView = (ListView)findViewById(android.R.id.list);
    ImageView nowImage1 = (ImageView)findViewById(R.id.imageNow1);
    ImageView nowImage2 = (ImageView)findViewById(R.id.imageNow2);
    findViewById(R.id.imageNow3);
    ImageView nowImage4 = (ImageView)findViewById(R.id.imageNow4);
    ImageView nowImage5 = (ImageView)findViewById(R.id.imageNow5);
    
    nowImage1.setVisibility(View.INVISIBLE);
    nowImage2.setVisibility(View.INVISIBLE);
    nowImage4.setVisibility(View.INVISIBLE);
    nowImage5.setVisibility(View.INVISIBLE);
    
    // Bottom menu
    
    openIconView = (ImageView)findViewById(R.id.imgOpen);
    soupIconView = (ImageView)findViewById(R.id.imgSoup);
    itemIconView = (ImageView)findViewById(R.id.imgItem);
    settingsIconView = (ImageView)findViewById(R.id.imgSettings);
    shopIconView = (ImageView)findViewById(R.id.imgShop);
    
    openMenuLabel = (TextView)findViewById(R.id.menuOpen);
    soupMenuLabel = (TextView)findViewById(R.id.menuSoup);
    itemMenuLabel = (TextView)findViewById(R.id.menuItem);
    settingsMenuLabel = (TextView)findViewById(R.id.menuSettings);
    shopMenuLabel = (TextView)findViewById(R.id.menuShop);
    
    itemIconView.setOnClickListener(this);
    soupIconView.setOnClickListener(this);
    openIconView.setOnClickListener(this);
    shopIconView.setOnClickListener(this);
    settingsIconView.setOnClickListener(this);
    
    itemMenuLabel.setOnClickListener(this);
    soupMenuLabel.setOnClickListener(this);
    openMenuLabel.setOnClickListener(this);
    shopMenuLabel.setOnClickListener(this);
    settingsMenuLabel.setOnClickListener(this);
    
    
    helpIconView = (ImageView)findViewById(R.id.imgHelp);
    helpMenuLabel = (TextView)findViewById(R.id.menuHelp);
    helpIconView.setOnClickListener(this);
    helpMenuLabel.setOnClickListener(this);
    
    // Option for hiding 'open'
    
    soupStatus = gameState.loadSoup();
    
    
    int playMode;

    // With no saved soup the open entry is hidden. Otherwise soupStatus must hold at least 7
    // values.
    if(soupStatus == null)
    {
      openIconView.setVisibility(View.INVISIBLE);
      openMenuLabel.setVisibility(View.INVISIBLE);
    }
    else
    {
      playMode = soupStatus[6]; // Game mode (property 7 of main soup object)
      
      // Modes 0 and 1 hide open, 2 leaves every entry as it is, and 3 hides soup. Any other value
      // changes nothing.
      switch(playMode)
      {
        // No soup yet
        case 0:
        case 1:
        {
          openIconView.setVisibility(View.INVISIBLE);
          openMenuLabel.setVisibility(View.INVISIBLE);
          break;
        }
        case 2:
        {
          break;
        }
        // Soup available
        case 3:
        {
          soupIconView.setVisibility(View.INVISIBLE);
          soupMenuLabel.setVisibility(View.INVISIBLE);
          break;
        }
      }
      
      
    }
    FrameLayout shopUi = (FrameLayout)findViewById(R.id.ShopUI);
    
    shopUi.setVisibility(View.GONE);
  }
  
  @Override
  public void onClick(View v) {
    
    // Shop
    if(v == shopIconView || v == shopMenuLabel)
    {
      ParentActivity.showShopScreen();
    }
    
    // Open staging
    if(v == soupIconView || v == soupMenuLabel)
    {
      // CLEAR_TOP together with finish() keeps this screen off the back stack. The transition
      // override must follow startActivity/finish to apply to this switch.
      Intent intent = new Intent(getApplication(), ZairyoScreen.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    
    // Open screen
    if(v == openIconView || v == openMenuLabel)
    {
      ParentActivity.showStageScreen();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    
    // Settings Screen
    if(v == settingsIconView || v == settingsMenuLabel)
    {
      ParentActivity.showEtcScreen();
    }
  
    // Help Screen
    if(v == helpIconView || v == helpMenuLabel)
    {
      // Built on hostActivity rather than appContext because a dialog needs an activity window.
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(hostActivity);
      // Title
      alertDialog.setTitle(appContext.getResources().getString(R.string.menu_help));
      alertDialog.setMessage(appContext.getResources().getString(R.string.help_item));
      alertDialog.setPositiveButton(getString(R.string.button_ok), new ItemScreenDialogClickListener(this));
      // Display the dialog
      alertDialog.create();
      alertDialog.show();
    
    }

  }
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {

    // A key-down MENU is swallowed with no action, and a key-down BACK closes this screen. Every
    // other key, and every key-up, goes to the default handling.
    boolean consumed = true;
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (event.getKeyCode()) {
      case KeyEvent.KEYCODE_MENU:
        break;
      case KeyEvent.KEYCODE_BACK:
        
        {
          // Clears the calling thread's interrupted status; the returned flag is discarded.
          Thread.interrupted();
          Log.v("UkiuScreen", "Menu");
          finish();
           break;
        }
      
      default:
        consumed = super.dispatchKeyEvent(event);
        break;
      }
    } else {
      consumed = super.dispatchKeyEvent(event);
    }
    
    return consumed;
  }

  // Swaps in the received ad view and shows the earned points toast
  static void updateResultsInUi(ItemScreen screen) {
    // Runs on the main thread via threadUpdate. The waiting ad view is swapped in once, and
    // clearing the flag stops later posts from re-adding it.
    if (screen.adRefreshNeeded) {
      screen.adContainer.removeAllViews();
      screen.adContainer.addView(screen.displayAdView);
      screen.adRefreshNeeded = false;
    }
    // With pendingPoints at 0 the toast is skipped and messagePending stays true. The text is the
    // points count followed by a fixed suffix.
    if (screen.messagePending && screen.pendingPoints != 0) {
      String text = screen.pendingPoints + "JP \u30b2\u30c3\u30c8\uff01\uff01";
      lastToast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
      lastToast.show();
      screen.messagePending = false;
      screen.pendingPoints = 0;
    }
  }
  
  // Collects the inventory rows whose master entry has the given kind
  private static int[][] getKindItem(int kind) {
    // Two passes over inventoryRows. The first counts matches so the result is sized exactly; the
    // second copies them in their original order.
    int i = 0;
    int l = inventoryRows.length;
    
    // Set item counts to how many have the type wanted
    for(int i2 = 0; i2 < l; i2++)
    {
      // Column 1 of an inventory row indexes masterTable, whose column 2 holds the kind. A dashiId
      // outside masterTable throws ArrayIndexOutOfBoundsException.
      int dashiId= inventoryRows[i2][1];
      if(kind == masterTable[dashiId][2])
      {
        i++;
      }
    }
    
    //新しく2次元配列作る
    int[][] array = new int[i][10];
    //重複しないからi初期化
    i = 0;
    for(int i2 = 0; i2 < l; i2++)
    {
      int dashiId = inventoryRows[i2][1];
      if(kind == masterTable[dashiId][2])
      {
        // Only the first 10 columns are copied, so every inventory row needs at least 10. No
        // matches gives a zero-length array.
        for(int i3 = 0; i3 < 10; i3++)
        {
          array[i][i3] = inventoryRows[i2][i3];
        }
        i++;
      }
    }
    
    // Return
    return array;
  }
  
  /**
   * Builds and sizes one tab's list. listType 1-4 selects kind 1, 10-11 kind 2, 100 kind 3, and
   * 10000 the item inventory. Any other value yields an empty list that is still installed with
   * its listener. Durability carries the category as 1 to 4.
   */
  private void populateList(ListView view, int listType)
  {
    // Variables
    int i = 0;
    int l = 0;
    int[][] array = null;
    
    Item data;
    
    // Create data source for ListView
    List<Item> dataSource = new ArrayList<Item>();
    
    switch(listType)
    {
      // Ingredients
      case 1:
      case 2:
      case 3:
      case 4:
      {
        array = getKindItem(1);
        
        l = array.length;
        
        // Populate data source to create first order list
        for(i = 0; i  < l; i++)
        {
          data = new Item();
          
          data.setExtra(String.valueOf(array[i][0]));
          // masterTable column 5 is a drawable resource id and column 4 a string resource id; both
          // must name existing resources.
          data.setImage2(BitmapFactory.decodeResource(getResources(), masterTable[array[i][1]][5]));
          data.setName(appContext.getResources().getString(masterTable[array[i][1]][4]));
          data.setLevel(array[i][3]);
          data.setItemId(array[i][1]);
          // Kind of item code use for examinig use
          data.setKind(array[i][2]);
          // Title 0 means no use flag; only item rows carry the real flag from column 6.
          data.setTitle(String.valueOf(0));
          data.setDurability(String.valueOf(1));
          
          dataSource.add(data);
        }
        
        break;
      }
      // Spices
      case 10:
      case 11:
      {
        array = getKindItem(2);
        
        l = array.length;
        
        // Populate data source to create first order list
        for(i = 0; i  < l; i++)
        {
          data = new Item();
          
          data.setExtra(String.valueOf(array[i][0]));
          data.setImage2(BitmapFactory.decodeResource(getResources(), masterTable[array[i][1]][5]));
          data.setName(appContext.getResources().getString(masterTable[array[i][1]][4]));
          data.setLevel(array[i][3]);
          data.setItemId(array[i][1]);
          // Kind of item code use for examinig use
          data.setKind(array[i][2]);
          data.setTitle(String.valueOf(0));
          data.setDurability(String.valueOf(2));
          
          dataSource.add(data);
        }
        
        break;
      }
      //トッピング
      case 100:
      {
        array = getKindItem(3);
        
        l = array.length;
        
        // Populate data source to create first order list
        for(i = 0; i  < l; i++)
        {
          data = new Item();
          
          data.setExtra(String.valueOf(array[i][0]));
          data.setImage2(BitmapFactory.decodeResource(getResources(), masterTable[array[i][1]][5]));
          data.setName(appContext.getResources().getString(masterTable[array[i][1]][4]));
          data.setLevel(array[i][3]);
          data.setItemId(array[i][1]);
          // Kind of item code use for examinig use
          data.setKind(array[i][2]);
          data.setTitle(String.valueOf(0));
          data.setDurability(String.valueOf(3));
          
          dataSource.add(data);
        }
        
        break;
      }
      // Items
      case 10000:
      {
        // The item catalog is fetched only on first use and then shared by every instance.
        if(itemCatalog == null)
        {
          itemCatalog = dataStore.getItemData();
        }
        
        array = gameState.loadItemInventory();
        
        l = array.length;
        
        Log.d("ItemScreen", "inventory_num" + l);
        
        // Populate data source to create first order list
        for(i = 0; i  < l; i++)
        {
          data = new Item();
          
          // Column 6 is the use flag. A value of 1 adds the use marker image, and the flag is also
          // copied into the title.
          if(array[i][6] == 1)
          {
            data.setImage1(useDialogBitmap);
          }
          data.setExtra(String.valueOf(array[i][0]));
          // Items index itemCatalog, not masterTable; column 9 of a catalog row holds the rarity.
          data.setImage2(BitmapFactory.decodeResource(getResources(), itemCatalog[array[i][1]][5]));
          data.setName(appContext.getResources().getString(itemCatalog[array[i][1]][4]));
          data.setLevel(1);
          data.setItemId(array[i][1]);
          // Kind of item code use for examinig use
          data.setKind(array[i][2]);
          data.setTitle(String.valueOf(array[i][6]));
          data.setRarity(String.valueOf(itemCatalog[array[i][1]][9]));
          data.setDurability(String.valueOf(4));
          

          
          Log.d("ItemScreen", "れあど" + itemCatalog[array[i][1]][9]);
          
          
          dataSource.add(data);
        }
        
        break;
      }
    }
    
    // Create adapter with created data source
    itemAdapter = new ItemRowAdapter(this, dataSource);
    
    // Set list view height
    
  
    
    // Local variables sized in the respective local states. Therefore, the list height can be calculated at runtime based off the exact heights of the elements.
    int displayH = getWindowManager().getDefaultDisplay().getHeight();
    // ad_parent is looked up in the parent activity's layout, so this screen must run embedded;
    // getParent() returns null otherwise.
    int adH = ((FrameLayout) getParent().findViewById(R.id.ad_parent)).getLayoutParams().height;
    int tabH = ((TabWidget) findViewById(android.R.id.tabs)).getLayoutParams().height;
    int menuH = ((FrameLayout) findViewById(R.id.TabMenu)).getLayoutParams().height;
    // The list gets what remains of the display after the ad, tab bar and bottom menu, e.g. 800 -
    // (75 + 60 + 90) = 575 px. These must be fixed pixel heights, since MATCH_PARENT (-1) or
    // WRAP_CONTENT (-2) would enter the sum as negatives.
    view.getLayoutParams().height = displayH-(adH+tabH+menuH);

    
    // Set adapter to the listview
    view.setAdapter(itemAdapter);
    
    
    Log.d("ItemScreen", "mdisph:" + displayH + " adh:" +adH + " menuh:" + menuH + " tabh:" + tabH);
    
    // Create item listener to open selected
    view.setOnItemClickListener(new ItemDetailClickListener(this));
    
    //item画面用の余白調整
    FrameLayout itemMainAreaLp = (FrameLayout)findViewById(R.id.itemScreenArea);
    // The main area spans everything below the ad, e.g. 800 - 75 = 725 px.
    itemMainAreaLp.getLayoutParams().height = displayH-(adH);
  
  }

  
  @Override
  public void onTabChanged(String tabId) {
    TabHost host = getTabHost();

    // Every tab is reset before the new one is highlighted; otherwise the previously selected tab
    // would keep its highlight.
    for (int i = 0; i < host.getTabWidget().getChildCount(); i++)
       {
           //Un-selected Tabs
           host.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#DDDDDD"));

           TextView tv2 = (TextView) host.getTabWidget().getChildAt(i).findViewById(android.R.id.title); //Set the text color
           tv2.setTextColor(Color.parseColor("#333333"));
       }
    
    host.getTabWidget().getChildAt(host.getCurrentTab()).setBackgroundColor(Color.parseColor("#e89494")); // for current tab content's background color
    TextView tv = (TextView) host.getTabWidget().getChildAt(host.getCurrentTab()).findViewById(android.R.id.title); //Set the text color
    tv.setTextColor(Color.parseColor("#000000")); //for current tab content's text color
  }

  @Override
  public View createTabContent(String tag) {
    // Never consulted for these tabs, because each spec is given a layout id rather than this
    // factory.
    return null;
  }

  @Override
  public void onDismissScreen(Ad ad) {
  }

  @Override
  public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	  // Retries with a fresh request only when the ad reports ready; otherwise nothing is
	  // reloaded.
	  if (ad.isReady()) {
		  ad.loadAd(new AdRequest());
	  }
  }

  @Override
  public void onLeaveApplication(Ad ad) {
  }

  @Override
  public void onPresentScreen(Ad ad) {
  }

  @Override
  public void onReceiveAd(Ad ad) {
  }
  
  /**
   * Point-total callback. It stores the values and sets the message, appending to the previous one
   * when earnedTapPoints asked for it, then posts updateUI.
   */
  @Override
  final public void getUpdatePoints(String currencyName, int pointTotal) {
    Log.i("EASY_APP", "currencyName: " + currencyName);
    Log.i("EASY_APP", "Update pointTotal: " + pointTotal);
    this.currencyName = currencyName;
    this.pointTotal = pointTotal;
    
    messagePending = true;
    if (appendMessage) {
      pendingMessage = pendingMessage + "\n" + currencyName + ": "
          + pointTotal;
      appendMessage = false;
    } else {
      pendingMessage = currencyName + ": " + pointTotal;
    }
    // A null updateHandler or task is ignored so that updateUI below is still posted.
    try {
    updateHandler.post(updateTask);
    } catch (NullPointerException e) {
      // Do nothing.
    }
    threadUpdate.post(updateUI);
  }
  
  /**
   * Error callback: replaces any pending message with a fixed failure text.
   */
  @Override
  public final void getUpdatePointsFailed(String error) {
    Log.i("EASY_APP", "getTapPoints error: " + error);
    messagePending = true;
    pendingMessage = "Unable to retrieve tap points from server.";

    threadUpdate.post(updateUI);
  }
  
  /**
   * Stores the received ad view and scales it to fit adContainer while keeping its aspect ratio.
   * The view is put into the layout later, in updateResultsInUi.
   */
  public void getDisplayAdResponse(View adView) {
    displayAdView = adView;
    int adWidth = displayAdView.getLayoutParams().width;
    int adHeight = displayAdView.getLayoutParams().height;
    Log.i("EASY_APP", "adView dimensions: " + adWidth + "x" + adHeight);

    int layoutWidth = adContainer.getMeasuredWidth();

    // Check if there is enough room in the layout
    if (layoutWidth > adWidth) {
      // The width is the smaller of container and ad. For example, a 480x75 ad in a 320 px
      // container gives 320 x (320*75/480) = 320x50. Multiplying before the integer division keeps
      // precision, and adWidth must be non-zero.
      layoutWidth = adWidth;
    }

    // Resize the ad if necessary to fit the device screen
    ViewGroup.LayoutParams adViewLayout = new ViewGroup.LayoutParams(
        layoutWidth, layoutWidth * adHeight / adWidth);
    displayAdView.setLayoutParams(adViewLayout);

    Log.i("EASY_APP", "adLinearLayout dimensions: "
        + adContainer.getMeasuredWidth() + "x"
        + adContainer.getMeasuredHeight());

    adRefreshNeeded = true;
    threadUpdate.post(updateUI);
  }
  
    /**
     * Replaces the pending message with the currency and its new total.
     */
    @Override
    final public void getAwardPointsResponse(String currencyName, int pointTotal) {
      messagePending = true;
      pendingMessage = currencyName + ": " + pointTotal;
      threadUpdate.post(updateUI);
    }
    
    @Override
    final public void getAwardPointsResponseFailed(String error) {
      messagePending = true;
      pendingMessage = "Award Points: " + error;
      threadUpdate.post(updateUI);
    }
    
    @Override
    final public void earnedTapPoints(int pointTotal) {
      // Makes the next getUpdatePoints call append its total to this message instead of replacing it.
      appendMessage = true;
      messagePending = true;
      pendingPoints = pointTotal;
      pendingMessage = "You've just earned " + pointTotal + " Tap Points!";
      threadUpdate.post(updateUI);
    }

}
