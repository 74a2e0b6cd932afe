/*
 * Shows a tabbed Android screen with four lists built from static int tables, a bottom menu that
 * switches to other screens, and a balance line fed by the Tapjoy SDK. onCreate builds the tabs
 * and loads the shared row table. It fills each tab's ListView through populateList, which slices
 * that table by category with filterRowsByCategory, and it derives inventoryCapacity from three
 * DatabaseHelper queries. Tapjoy callbacks never touch views themselves: they set displayText and
 * textDirty, or adView and adDirty, and post refreshTask to uiHandler, and refreshDisplay applies
 * those flags. onResume re-registers the points notifier, asks for the balance and hides menu
 * entries according to the saved soup status.
 */
package com.fenravan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.fenravan.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The data rows, the stores, moneyText, editText and pointTotal are static and shared by every
 * instance; moneyText belongs to the most recently created one.
 */
public class ShopSpecialScreen extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener, TabHost.TabContentFactory,
AdListener, com.tapjoy.TapjoyFullScreenAdNotifier, com.tapjoy.TapjoyNotifier, com.tapjoy.TapjoySpendPointsNotifier, com.tapjoy.TapjoyVideoNotifier, com.tapjoy.TapjoyAwardPointsNotifier, com.tapjoy.TapjoyEarnedPointsNotifier{

    /**
     * Reassigned in onCreate and onResume. populateList, the help dialog and getUpdatePointsFailed
     * read resources through it, so they depend on onCreate having run first.
     */
    static Context appContext;

    /**
     * Written only by getUpdatePoints, together with currencyName below.
     */
    int points;
    String currencyName;

    /**
     * Assigned in onCreate, but the inventory queries there use a separate local DatabaseHelper of
     * the same name.
     */
    private static DatabaseHelper dbHelper;
    /**
     * Set by getDisplayAdResponse, and placed into adLayout by refreshDisplay when adDirty is set.
     */
    View adView;
    LinearLayout adLayout;

    /**
     * Holds this activity. The help dialog and the inventory DatabaseHelper use it as their
     * context.
     */
    Activity activity;

    private ImageView soupImage,openImage,itemImage,shopImage,settingsImage;
    private TextView soupMenuLabel,openMenuLabel,itemMenuLabel,shopMenuLabel,settingsMenuLabel;
    
    /**
     * Billing views are set to GONE in onCreate, so of these only the shop, special and earn views
     * are visible.
     */
    private ImageView shopButton, specialButton, billingButton, earnButton;
    private TextView  shopTitle, specialTitle, billingTitle, earnTitle;
    
    private ImageView helpImage;
    private TextView helpLabel;
    
	/**
	 * Shows "Connecting..." from onCreate until a Tapjoy callback sets displayText and
	 * refreshDisplay writes it here.
	 */
	static TextView moneyText;
	
    private static GameDatabaseHelper itemStore;
    private ItemStatusAdapter itemAdapter;
    
    static SoupDatabaseHelper soupStore;
    /**
     * Reloaded on each onResume. Null means no soup is stored, and index 6 selects which menu
     * entries are hidden.
     */
    private static int[] soupStatus;
    
    /**
     * Looked up after the four tab lists are filled; only the Menu-key branch of dispatchKeyEvent
     * reads this field.
     */
    private ListView listView;

    /**
     * Points at whichever cached table populateList is iterating at the moment.
     */
    private static int[][] currentRows; // Work.

    /**
     * Built from allRows on the first populateList call that needs it, and kept for the life of
     * the process. Because they are static, a later instance reuses them even though onCreate
     * reloads allRows.
     */
    private static int[][] ingredientRows = null;
    private static int[][] spiceRows = null;
    private static int[][] toppingRows = null;
    
    /**
     * itemRows is cached like the category tables. allRows is replaced on every onCreate and is
     * the only input of filterRowsByCategory.
     */
    static int[][] itemRows =null;
    static int[][] allRows =null;
    
    private static String language = "ja";
    
    static EditText editText;
    
    Item selectedItem;
    
    /**
     * This mirrors the last balance reported to getUpdatePoints and is shared across instances.
     */
    static int pointTotal = 0;
    /* アイテムボックスの総数 */
    int inventoryCapacity=20; // = MAX;
    private int maxCount = 100;
    
    int pendingUpdates = 0;

    /**
     * Text for moneyText. Callbacks write it, and refreshDisplay reads it only while textDirty is
     * true.
     */
    String displayText = "";
    
    /**
     * textDirty and adDirty tell refreshDisplay what to apply and are cleared once applied.
     * earnedFlag is set by earnedTapPoints and consumed by the next getUpdatePoints.
     */
    boolean textDirty = false, earnedFlag = false, adDirty = false;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper; every
     * view update from the callbacks goes through it.
     */
    final Handler uiHandler = new Handler();
    final Runnable refreshTask = new ShopSpecialRefreshTask(this);
    
    com.tapjoy.TapjoySpendPointsNotifier tapjoyListener;
    
    /* 起動時の処理 */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    	Log.d("ItemScreen", "onCreate() start");

        appContext = getApplicationContext();

        tapjoyListener = this;
        // Every later getTapjoyConnectInstance call, here and in onResume and onClick, comes after
        // this connect request.
        com.tapjoy.TapjoyConnect.requestTapjoyConnect(getApplicationContext(),"YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		
        SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);  
        // The video notifier is registered only when the "video_ad" preference is true; a missing
        // key reads as false.
        boolean videoAdEnabled = prefs.getBoolean("video_ad", false);
        
       
        if (videoAdEnabled == true){
        	com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(this);
        }
        
        activity = ShopSpecialScreen.this;
              
        // Every findViewById below depends on the itemscreen layout set here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemscreen);
        adLayout = (LinearLayout) findViewById(R.id.ad_itemscreen);

        // Get TabHost Refference  
        TabHost tabHost = getTabHost();  

        // Set TabChangeListener called when tab changed  
        tabHost.setOnTabChangedListener(this);

        // Tab order sets the indexes that getCurrentTab returns for the colouring below. Each tab
        // shows a view by id, so createTabContent is not used.
        TabHost.TabSpec spec1 = tabHost.newTabSpec("First");  
        spec1.setIndicator(appContext.getResources().getString(R.string.item_tab_ingredient), getResources().getDrawable(R.drawable.zairyou1_ninjin));
        spec1.setContent(R.id.content1);  
        tabHost.addTab(spec1);          

        TabHost.TabSpec spec2 = tabHost.newTabSpec("Second");
        spec2.setIndicator(appContext.getResources().getString(R.string.item_tab_spice), getResources().getDrawable(R.drawable.seasning));
        spec2.setContent(R.id.content2);
        tabHost.addTab(spec2);          

        TabHost.TabSpec spec3 = tabHost.newTabSpec("Third");
        spec3.setIndicator(appContext.getResources().getString(R.string.item_tab_topping), getResources().getDrawable(R.drawable.topping));
        spec3.setContent(R.id.content3);
        tabHost.addTab(spec3);          

        TabHost.TabSpec spec4 = tabHost.newTabSpec("Fourth");
        spec4.setIndicator(appContext.getResources().getString(R.string.item_tab_item), getResources().getDrawable(R.drawable.menu_soup));
        spec4.setContent(R.id.content4);
        tabHost.addTab(spec4);         

        // Set color to each tab
        for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
        {
        	// 選択されていないときの色
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#DDDDDD")); 
            ((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#333333"));
        }	

    	// 選ばれたときの色
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#e89494")); 
        ((TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#000000"));
       
        // フルスクリーン
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  

        // 所持金テキスト
        moneyText = (TextView) findViewById(R.id.money);  
         
    	/* アイテムデータベースを呼び出す */ 
    	itemStore=GameDatabaseHelper.getInstance(appContext); 
        // Must be loaded before the populateList calls, because filterRowsByCategory reads it
        // whenever a category cache is still null.
        allRows=GameDatabaseHelper.getDashiData();
        
    	/* スープデータベースを呼び出す */ 
    	soupStore=SoupDatabaseHelper.getInstance(appContext); 
            

        // Codes map to tables as follows: 1 gives category 1, 11 gives category 2, 100 gives
        // category 3, and 10000 gives getItemData. Each call replaces itemAdapter.
        populateList((ListView) findViewById(R.id.list_dashi), 1);
        populateList((ListView) findViewById(R.id.list_spice), 11);
        populateList((ListView) findViewById(R.id.list_topping), 100);
        populateList((ListView) findViewById(R.id.list_item), 10000);

        // Replaced once the balance request started in onResume reports back.
        moneyText.setText("Connecting...");

	    // Get the list view.
	    listView = (ListView) findViewById(android.R.id.list);
	    
        /* 画面デコレートのための処理 */
        ImageView nowImage1 = (ImageView) findViewById(R.id.imageNow1);
        // Every marker image except nowImage4 is hidden, so only the fourth keeps its layout
        // visibility.
        ImageView nowImage2 = (ImageView) findViewById(R.id.imageNow2);
        ImageView nowImage3 = (ImageView) findViewById(R.id.imageNow3);
        ImageView nowImage4 = (ImageView) findViewById(R.id.imageNow4);
        ImageView nowImage5 = (ImageView) findViewById(R.id.imageNow5);
        
        nowImage1.setVisibility(View.INVISIBLE);
        nowImage2.setVisibility(View.INVISIBLE);
        nowImage3.setVisibility(View.INVISIBLE);
        nowImage5.setVisibility(View.INVISIBLE);
        
        ImageView shopNowImage1 = (ImageView) findViewById(R.id.shopNow1);
        ImageView shopNowImage2 = (ImageView) findViewById(R.id.shopNow2);
        ImageView shopNowImage3 = (ImageView) findViewById(R.id.shopNow3);
        ImageView shopNowImage4 = (ImageView) findViewById(R.id.shopNow4);
        
        // Only shopNow2 stays visible. GONE on shopNow3 also removes its space, while INVISIBLE
        // keeps it.
        shopNowImage1.setVisibility(View.INVISIBLE);
        shopNowImage2.setVisibility(View.VISIBLE);
        shopNowImage3.setVisibility(View.GONE);
        shopNowImage4.setVisibility(View.INVISIBLE);
        
        /* open */
        openImage = (ImageView) findViewById(R.id.imgOpen);
        /* menu */
        soupImage = (ImageView) findViewById(R.id.imgSoup);
        /* item */
        itemImage = (ImageView) findViewById(R.id.imgItem);
        /* settings */
        settingsImage= (ImageView) findViewById(R.id.imgSettings);
        /* shop */
        shopImage = (ImageView) findViewById(R.id.imgShop);
        
        /* ラベル群
         * open */
        openMenuLabel = (TextView) findViewById(R.id.menuOpen);
        /* menu */
        soupMenuLabel = (TextView) findViewById(R.id.menuSoup);
        /* item */
        itemMenuLabel= (TextView) findViewById(R.id.menuItem);
        /* settings */
        settingsMenuLabel= (TextView) findViewById(R.id.menuSettings);
        /* shop */
        shopMenuLabel= (TextView) findViewById(R.id.menuShop);
 
        // shopImage and shopMenuLabel get no listener here, so taps on them never reach onClick.
        itemImage.setOnClickListener(this);
        soupImage.setOnClickListener(this);
        openImage.setOnClickListener(this);
        settingsImage.setOnClickListener(this);
        
        
        itemMenuLabel.setOnClickListener(this);
        soupMenuLabel.setOnClickListener(this);
        openMenuLabel.setOnClickListener(this);
        settingsMenuLabel.setOnClickListener(this);

    	/* ヘルプボタン */
        helpImage = (ImageView) findViewById(R.id.imgHelp);
        helpLabel = (TextView) findViewById(R.id.menuHelp);
        helpImage.setOnClickListener(this);
        helpLabel.setOnClickListener(this);
        
        /* ここからボタンの処理 */
         shopButton = (ImageView) findViewById(R.id.buttonShop);
        // specialButton is this screen's own entry; its onClick branch does nothing.
        specialButton = (ImageView) findViewById(R.id.buttonSpecial);
        billingButton = (ImageView) findViewById(R.id.buttonBilling);
        billingButton.setVisibility(View.GONE);

        earnButton = (ImageView) findViewById(R.id.buttonEarn);
        
        
        /* ここからテキストの処理 */
        shopTitle = (TextView) findViewById(R.id.titleShop);
        specialTitle= (TextView) findViewById(R.id.titleSpecial);
        billingTitle= (TextView) findViewById(R.id.titleBilling);
        billingTitle.setVisibility(View.GONE);

        earnTitle= (TextView) findViewById(R.id.titleEarn);
        
        
        
        // Only views registered with setOnClickListener can reach onClick; the billing views are
        // hidden and unregistered.
        shopButton.setOnClickListener(this);
        specialButton.setOnClickListener(this);
        earnButton.setOnClickListener(this);
        
        earnButton.setOnClickListener(this);
        
        specialTitle.setOnClickListener(this);
        earnTitle.setOnClickListener(this);
        
        /* shopボタンを選択状態にする */
        shopButton.setSelected(true);
        
        /* DBHelper*/
        dbHelper = new DatabaseHelper(this);
        /* インベントリ容量を調べる */
    	DatabaseHelper dbHelper = new DatabaseHelper(activity);
    	
    	// A non-empty cursor means the expansion is owned, and each cursor is closed right after
    	// counting. With all three owned, capacity is 20 + 5 + 10 + 20 = 55; with only the first,
    	// 25.
    	Cursor cursor01=dbHelper.query("soup_ex_inventory01");

    	/* 容量拡張分を持っていればインベントリ容量を増やす */
    	if(cursor01.getCount()!=0) inventoryCapacity += 5;
    	cursor01.close();
    	
    	Cursor cursor02=dbHelper.query("soup_ex_inventory02");
    	if(cursor02.getCount()!=0) inventoryCapacity += 10;
    	cursor02.close();
    	
    	Cursor cursor03=dbHelper.query("soup_ex_inventory03");
    	if(cursor03.getCount()!=0) inventoryCapacity += 20;
    	cursor03.close();
    	
    	/* クローズ */
    	dbHelper.close();
    	
        Log.d("ItemScreen", "onCreate() complete");        
    	
    }	
        
    @Override
    public void onResume() 
    {
        // Registering the notifier and requesting the balance on every resume refreshes the
        // display after returning from the offer wall. The result arrives through getUpdatePoints
        // or getUpdatePointsFailed.
        super.onResume();
        
        appContext = getApplicationContext();

        /* Tapjoyの通知先を登録 */
        com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
        com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
        
        // A null result hides the Open entry, since there is no soup to open.
        soupStatus=SoupDatabaseHelper.loadSoup();
        
        if(soupStatus == null){
        	
        	Log.d("ItemScreen","SOUPがない");
			/* オープン */
			openImage.setVisibility(View.INVISIBLE);
			openMenuLabel.setVisibility(View.INVISIBLE);
            
        }else{
        
        // Mode 0 or 1 hides the Open entry, mode 3 hides the soup menu entry, and any other mode
        // changes nothing. Nothing here makes a hidden entry visible again, so it stays hidden for
        // this activity's lifetime even if the mode later changes.
        int playMode=soupStatus[6];
        Log.d("ItemScreen","SOUP Status"+playMode);
        switch(playMode){
        case 0:
        case 1:	
			/* オープン */
			openImage.setVisibility(View.INVISIBLE);
			openMenuLabel.setVisibility(View.INVISIBLE);
            break;
        case 3:
			/* メニュー等 */
			soupImage.setVisibility(View.INVISIBLE);
			soupMenuLabel.setVisibility(View.INVISIBLE);
			break;
        default:
    	        	

        }
        }
        
    } 
    
    /**
     * Views are compared by identity and the first matching branch wins. Most entries hand
     * navigation to ParentActivity's static methods.
     */
    @Override
	public void onClick(View v) {
		
		/* アイテムボタン押下処理 */
		if (v == itemImage || v == itemMenuLabel){
 			ParentActivity.showItemScreen();
		/* 材料ボタン押下処理 */
		}else if (v == soupImage || v == soupMenuLabel ){
  		    // Starts ZairyoScreen with CLEAR_TOP and finishes this screen. The transition override
  		    // comes right after finish so that it applies to this switch.
  		    Intent intent=new Intent(getApplication(),ZairyoScreen.class);		
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);			
		/* スープの開店処理 */
		}else if (v == openImage || v == openMenuLabel ){
			 ParentActivity.showStageScreen();
		}else if (v == shopButton || v == shopTitle ){
			 ParentActivity.showShopScreen();
		}else if (v == specialButton || v == specialTitle){
			/* 何もしない */
		}else if ( v == earnButton || v==earnTitle){
			// The earn entry re-registers the notifier, refreshes the balance, requests a
			// full-screen ad and opens the offer wall. The ad result comes back through
			// getFullScreenAdResponse or getFullScreenAdResponseFailed.
			com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
			com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
			com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(this);
			com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().showOffers();
		
		}else if (v == billingButton || v== billingTitle){
			/* 課金ボタンは非表示なので何もしない */
		/* 設定画面の呼び出し*/
		}else if (v == settingsImage || v == settingsMenuLabel ){
  			 ParentActivity.showEtcScreen();

		}else if (v == helpImage || v == helpLabel ){
			
			// The dialog is built on the activity, not appContext, because a dialog needs an
			// activity window.
			AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
			dlg.setTitle(appContext.getResources().getString(R.string.menu_help));
			dlg.setMessage(appContext.getResources().getString(R.string.help_item));
			dlg.setPositiveButton(getString(R.string.button_ok), new ShopSpecialCancelListener(this));
			dlg.create();
			dlg.show();

        }
	}

    /* メニューのキーイベントを捕捉する */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted; every other action goes straight to super.
        boolean result = false;
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
        	result = super.dispatchKeyEvent(event);
        }else {
        	switch (event.getKeyCode()) {
        	
     	// Menu appends a placeholder item to itemAdapter and scrolls
     	// listView, which is android.R.id.list rather than one of the four tab lists.
     	case KeyEvent.KEYCODE_MENU: // start
     		Item target = new Item();
    		target.setName("えへ");
    		itemAdapter.add(target);
    		itemAdapter.notifyDataSetChanged();
    		// Selecting the count, one past the last index, scrolls to the bottom so the appended
    		// entry shows.
    		listView.setSelection(listView.getCount());
 
  	  		Log.d("ItemScreen" ,"  ("+
  	  			 "listView.getCount():"+listView.getCount()+
  	  			 "  listView.getChildCount():"+ listView.getChildCount());       		
      		
     		result = true;
           break;
			// Back: returning true keeps super from handling it again.
			// Thread.interrupted clears the UI thread's interrupt flag.
			case KeyEvent.KEYCODE_BACK: // start
				Thread.interrupted();
				Log.v("UkiuScreen", "Menu");

				// Back closes only this activity, and super never sees the event.
				finish();
				result = true;
				break;
		    
        	default:
        		result = super.dispatchKeyEvent(event);
        		break;            
            
            }
        }
        return result;
    }

	@Override
	public void onDismissScreen(Ad ad) {
	
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        // Retries loading only when the ad reports ready; otherwise the failure is ignored.
        if (ad.isReady())
            ad.loadAd(new AdRequest());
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

	/* UIスレッドで広告と表示テキストを更新する */
	static void refreshDisplay(ShopSpecialScreen screen) {
		// Static, and works on the instance passed in. Removing all views first keeps at most one
		// ad in adLayout. Each flag is cleared after use, so a repeated post with nothing new does
		// nothing.
		if (screen.adDirty) {
			screen.adLayout.removeAllViews();
			screen.adLayout.addView(screen.adView);
			screen.adDirty = false;
		}
		// moneyText is static and may belong to another instance or still be unset, hence the null
		// check.
		if (moneyText != null && screen.textDirty) {
			moneyText.setText(screen.displayText);
			screen.textDirty = false;
		}
	}

	@Override
	public final void getUpdatePoints(String currencyName, int points) {
    	Log.i("EASY_APP", "currencyName: " + currencyName);
    	Log.i("EASY_APP", "Update pointTotal: " + points);
    	this.currencyName = currencyName;
    	this.points = points;
    	
        // The instance fields and the static pointTotal receive the same reported balance.
        pointTotal = this.points;
        
        textDirty = true;
        // The two formats differ only in spacing. For currency "Gold" and 120 points, the text is
        // "Gold: 120" right after an earn notice and "Gold:  120" otherwise.
        if (earnedFlag)
        {
        	displayText = currencyName + ": " + points;
        	earnedFlag = false;
        }
        else
        	displayText = currencyName + ":  " + points;
        
        uiHandler.post(refreshTask);
		
	}

	@Override
	public final void getUpdatePointsFailed(String error) {
        Log.i("EASY_APP", "getTapPoints error: " + error);
        textDirty = true;
        displayText = "Unable to retrieve tap points from server.";
        // Joins two string resources with two spaces, which requires appContext to be set.
        displayText =	appContext.getResources().getString(R.string.title_special)+"  "+
      		  		appContext.getResources().getString(R.string.store_connecting_error);
        
        uiHandler.post(refreshTask);
		
	}

	@Override
	public final void getSpendPointsResponse(String currencyName, int points) {
    	// Reports the balance after a spend, using the same single-space format as the post-earn
    	// balance.
    	Log.i("EASY_APP", "currencyName: " + currencyName);
    	Log.i("EASY_APP", "spend pointTotal: " + points);
    	textDirty = true;
        displayText = currencyName + ": " + points;
        uiHandler.post(refreshTask);
		
	}

	
	@Override
	public final void getSpendPointsResponseFailed(String error) {

        // Shows the error text in the balance line in place of a number.
        Log.i("EASY_APP", "spendTapPoints error: " + error);
        textDirty = true;
        displayText = "Spend Tap Points: " + error;
        uiHandler.post(refreshTask);
		
	}

	public void getDisplayAdResponse(View adView) {
        this.adView = adView;

        /* Scale ad view to width of parent LinearLayout. */
        int adWidth = this.adView.getLayoutParams().width;
        int adHeight = this.adView.getLayoutParams().height;
        Log.i("EASY_APP", "adView dimensions: " + adWidth + "x" + adHeight);
        int devicewidth = this.adLayout.getMeasuredWidth();
        if (devicewidth > adWidth)  // No scaling if device width is larger
                devicewidth = adWidth;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(devicewidth, (adHeight * devicewidth) / adWidth);
        this.adView.setLayoutParams(params);

        Log.i("EASY_APP", "adLinearLayout dimensions: " + this.adLayout.getMeasuredWidth() + "x" + this.adLayout.getMeasuredHeight());

        // The view is attached later by refreshDisplay on the handler's thread, not here.
        adDirty = true;
        uiHandler.post(refreshTask);
		
	}

	@Override
	public final void getAwardPointsResponse(String currencyName, int pointTotal) {
        // The parameter shadows the static pointTotal, which this method leaves unchanged.
        textDirty = true;
        displayText = currencyName + ": " + pointTotal;
        uiHandler.post(refreshTask);
	}
	
		
	@Override
	public final void getAwardPointsResponseFailed(String error) {
	        textDirty = true;
	        displayText = "Award Points: " + error;
	        uiHandler.post(refreshTask);
	}

	@Override
	public final void earnedTapPoints(int points) {
        // earnedFlag makes the next getUpdatePoints use the single-space format.
        earnedFlag = true;
        textDirty = true;
        displayText = "You've just earned " + points + " Tap Points!";
        uiHandler.post(refreshTask);
		
	}

	

	@Override
	public final void videoStart() {
    	Log.i("EASY_APP", "VIDEO START");
	}

	@Override
	public final void videoError(int errorID) {
    	Log.i("EASY_APP", "VIDEO ERROR: " + errorID);
    	
		// An errorID other than 1 to 3 leaves displayText as it was, yet still marks it dirty, so
		// the previous text is redrawn.
		switch (errorID) {
		case 1:
			displayText="VIDEO ERROR: No SD card or external media storage mounted on device";
			break;
		case 2:
			displayText="VIDEO ERROR: Network error on init videos";
			break;
		case 3:
			displayText="VIDEO ERROR: Error playing video";
			break;
		}
	    textDirty = true;

		uiHandler.post(refreshTask);
	}

	@Override
	public final void videoComplete() {
    	Log.i("EASY_APP", "VIDEO COMPLETE");

		
	}

	@Override
	public final void getFullScreenAdResponse() {
        Log.i("EASY_APP", "Displaying Full Screen Ad..");
        // The ad requested from the earn entry is shown as soon as it is ready.
        com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
	}
	
	@Override
	public final  void getFullScreenAdResponseFailed(int errorID) {
        Log.i("EASY_APP", "No Full Screen Ad to display: " + errorID);
		textDirty = true;
        displayText = "No Full Screen Ad to display.";
        uiHandler.post(refreshTask);
	}

	@Override
	public View createTabContent(String tag) {
		return null;
	}
	
	   // アイテムリストを作る
    private void populateList(ListView listView,int listType) {
        // Codes 1 to 4 share category 1 and codes 10 and 11 share category 2. Any other code
        // produces an empty list plus the toast. In each row, column 0 becomes the extra string,
        // column 5 a drawable id decoded to a bitmap, column 4 a string resource id for the name,
        // and columns 3, 1 and 2 the kind, id and undefined values.
        List<Item> items = new ArrayList<Item>();
        int length;
        switch (listType) {
		/* 出汁モード */
		case 1:
        case 2:
        case 3:
        case 4:
	    	// Only the first call builds the cache. populateList(list, 1) runs
	    	// filterRowsByCategory(1) once, and later calls reuse ingredientRows.
	    	if (ingredientRows == null) {
	    	    ingredientRows = filterRowsByCategory(1);
	    	}
    		currentRows = ingredientRows;	
	    	length = currentRows.length;
        	for (int i = 0; i < length; i++) {
        		if(currentRows[i][28]==1){  // 表示対象の行だけ
        			Item item = new Item();
    				item.setExtra(String.valueOf(currentRows[i][0]));
    				item.setImage2(BitmapFactory.decodeResource(getResources(),
    						currentRows[i][5]));
    				item.setName(appContext.getResources().getString(currentRows[i][4]));
    				item.setLevel(currentRows[i][6]);
    				item.setKind(currentRows[i][3]);
    				
    				item.setItemId(currentRows[i][1]);
    				item.setUndefined(currentRows[i][2]);
    				items.add(item);
    			}
    		}
    		break;
        case 10:
        case 11:
        	// Same mapping as category 1, with spices drawn from category 2.
        	if (spiceRows == null) {
        	    spiceRows = filterRowsByCategory(2);
        	}
    		currentRows = spiceRows;	
        	length = currentRows.length;
        	for (int i = 0; i < length; i++) {
        		if(currentRows[i][28]==1){  // 表示対象の行だけ
        		Item item = new Item();
				item.setExtra(String.valueOf(currentRows[i][0]));
				item.setImage2(BitmapFactory.decodeResource(getResources(),
						currentRows[i][5]));
				item.setName(appContext.getResources().getString(currentRows[i][4]));
				item.setKind(currentRows[i][3]);
				item.setLevel(currentRows[i][6]);
				item.setItemId(currentRows[i][1]);
				item.setUndefined(currentRows[i][2]);
				
				items.add(item);
        		}
			};
        	break;    	
        case 100:
        	// Same mapping again, with toppings drawn from category 3.
        	if (toppingRows == null) {
        	    toppingRows = filterRowsByCategory(3);
        	}
    		currentRows = toppingRows;	
        	length = currentRows.length;
        	
        	for (int i = 0; i < length; i++) {
        		if(currentRows[i][28]==1){  // 表示対象の行だけ
        		Item item = new Item();
				item.setExtra(String.valueOf(currentRows[i][0]));
				item.setImage2(BitmapFactory.decodeResource(getResources(),
						currentRows[i][5]));
				item.setName(appContext.getResources().getString(currentRows[i][4]));
				item.setKind(currentRows[i][3]);
				
				item.setLevel(currentRows[i][6]);
				item.setItemId(currentRows[i][1]);
				item.setUndefined(currentRows[i][2]);
				
				items.add(item);
    		}
			};
        	break;
        case 10000:
        	if (itemRows == null) {
        	    // The item table has its own layout: level comes from column 7, rarity from column
        	    // 9, and the visibility flag is in column 12 instead of 28.
        	    itemRows = GameDatabaseHelper.getItemData();
        	}
    		currentRows = itemRows;	
        	length = currentRows.length;
        	for (int i = 0; i < length; i++) {
        		if(currentRows[i][12]==1 && currentRows[i][3]!=0){  // 表示対象で種別が0でない行だけ
     		Item item = new Item();
			item.setExtra(String.valueOf(currentRows[i][0]));
			item.setImage2(BitmapFactory.decodeResource(getResources(),
					currentRows[i][5]));
			item.setName(appContext.getResources().getString(currentRows[i][4]));
			item.setKind(currentRows[i][3]);
			
			item.setLevel(currentRows[i][7]);
			item.setItemId(currentRows[i][1]);
			item.setUndefined(currentRows[i][2]);
			item.setRarity(String.valueOf(currentRows[i][9]));
				
				items.add(item);
        		}
			};
			break;
        default:
        	length=0;  

      }
        
        
    	
        // length counts source rows, not the rows that passed the display filter. The toast
        // appears only when the source is empty or the list type is unknown, not when every row is
        // filtered out.
        if (length==0)
        {
        	Toast.makeText(appContext, "アイテムがありません", Toast.LENGTH_LONG).show();  
        }
    	
 
        // itemAdapter is replaced on each call, so after onCreate it holds the adapter
        // from the last call, list type 10000.
        itemAdapter = new ItemStatusAdapter(this, items);
        
        int dispHeight  =getWindowManager().getDefaultDisplay().getHeight();
        // getParent must return the hosting activity, so this screen only works embedded in a
        // parent that holds R.id.ad_parent.
        int adHeight    =((FrameLayout) getParent().findViewById(R.id.ad_parent)).getLayoutParams().height;
        int tabHeight   =((TabWidget)findViewById(android.R.id.tabs)).getLayoutParams().height;
        int menuHeight  =((FrameLayout)findViewById(R.id.ShopUI)).getLayoutParams().height;

        // Only logged. Inside this method listView is the parameter, not the field, and its
        // height is still 0 during onCreate, so the value equals listHeight.
        int titleHeight=dispHeight-(adHeight+tabHeight+menuHeight+listView.getHeight());
        // The layout heights must be fixed pixel sizes for this subtraction to hold. For a display
        // of 800, an ad of 75, tabs of 60 and a menu of 120, the list gets 800 - 255 = 545.
        int listHeight=dispHeight-(adHeight+tabHeight+menuHeight);
        
        listView.getLayoutParams().height=listHeight;
        
Log.d("ItemScreen" ,"disp Height:"+dispHeight+ " menu Height: "+menuHeight+
	 "  Ad Height: "+adHeight+ "  title Height: "+titleHeight+"  tab Height: "+tabHeight+
	 "  ListView Height:"+listView.getLayoutParams().height);
        listView.setAdapter(itemAdapter);        
        // Each list gets its own listener wrapping this activity.
        listView.setOnItemClickListener(new ShopSpecialItemClickListener(this));

        FrameLayout itemScreenArea  = (FrameLayout) findViewById(R.id.itemScreenArea);


        // Set on every call with the same value. With the figures above, the area is 800 - 75 =
        // 725.
        int totalHeight=(dispHeight-adHeight);
        itemScreenArea.getLayoutParams().height=totalHeight;


    }
    
    /* タブを移動する際のメソッド**************************************************************************************/
	@Override
	public void onTabChanged(String tabId) {
        // Resets every tab to the unselected colours, then highlights the current one, matching
        // the scheme set in onCreate.
        TabHost tabHost = getTabHost();  		

        for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) 
        {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#DDDDDD")); // unselected
            ((TextView)tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#333333"));
        }

        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#e89494")); // selected
        ((TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#000000"));

	}
	
    /*  ここからが読み込み　**************************************************************************************************/
    /// Filter out the rows
    private static int[][] filterRowsByCategory(int category) {
        /// Count rows.
        int filteredCount = 0;
        // Two passes, so the result is exactly sized: the first counts the matching rows and the
        // second copies them. For rows whose column 2 holds 1, 2 and 1, category 1 yields 2 rows.
        // An empty allRows yields a zero-length array.
        int totalRows = allRows.length;
        for (int i = 0; i < totalRows; i++) {
            // Column 2 of each row holds its category.
            if (category == allRows[i][2]) {
            	filteredCount++;
            }
        }
        // Only the first 29 columns are copied, so every row of allRows needs at least 29 entries.
        // The values are copied, so later writes to allRows do not reach the result.
        int[][] filteredRows = new int[filteredCount][29];
        int j = 0;
        /// Create the filtered list of rows.
        for (int i = 0; i < totalRows; i++) {
            if (category == allRows[i][2]) {
            	for (int k = 0; k < 29; k++)
                    filteredRows[j][k] = allRows[i][k];
            	// j counts the rows already copied and ends equal to filteredCount.
            	j++;
            }
        }
        return filteredRows;
    }
}
