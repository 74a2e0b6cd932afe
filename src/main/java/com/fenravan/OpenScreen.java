/*
 * Runs the shop-open screen, which lists the customers whose orders are ready and starts a shop
 * session when none are logged. onResume exits unless automatic time is on. It then works out the
 * inventory capacity from owned items, loads the soup, player status and customer logs, and builds
 * one Customer per log row with its action-log messages attached. With no customer logs it instead
 * uses up the dashi named by the soup, shows a spinner and runs OpenShopTask on a new thread. Most
 * state lives in static fields, so the static helpers below (getReadyOrders, addOpenEntry,
 * addClosedEntry, checkLevelUp) work on whatever the last resume loaded. Ad and Tapjoy callbacks
 * only set instance flags and post showStatusRunnable to mainHandler. updateStatusViews reads and
 * clears the adPending and messagePending flags.
 */
package com.fenravan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.fenravan.util.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Acts as its own click listener for the menu icons and labels, its own AdMob listener, and its
 * own receiver for Tapjoy point, award and earned-point callbacks.
 */
public class OpenScreen extends ExpandableListActivity implements View.OnClickListener, AdListener, com.tapjoy.TapjoyNotifier,
		com.tapjoy.TapjoyAwardPointsNotifier, com.tapjoy.TapjoyEarnedPointsNotifier {
	/**
	 * Set true on each resume and false in onPause.
	 */
	static boolean visible = true; // if this is showing or not
	boolean adPending = false;
	View adView;
	LinearLayout adLayout;
	
	/**
	 * Two spaces separate date and time. Each field is fixed-width and ordered from most to least
	 * significant, so plain string comparison of two formatted values matches time order; onResume
	 * relies on this for delivery times.
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");	
	/**
	 * Captured once per resume, so addClosedEntry stamps the closing entry with the resume time
	 * rather than the moment it is called.
	 */
	static Calendar clock;
	
	static Context appContext;
	
	private static boolean busy = false;
	
	private static ImageView soupImage;
	private static ImageView itemImage;
	private static ImageView shopImage;
	private static ImageView settingsImage;
	private static ImageView openImage;

	private static ImageView helpImage;
	
	private static TextView helpLabel;

	private static TextView itemLabel;
	private static TextView soupLabel;
	private static TextView shopLabel;
	private static TextView settingsLabel;
	private static TextView openLabel;
	private static Button confirmButton;
	static ExpandableListView customerList;
	static CustomerListAdapter customerAdapter;
	
	static int stageId;
	static int[] stageRow; // info from the query run directly on stageId
	
	/**
	 * Holds Customer objects rebuilt on every resume; addOpenEntry and addClosedEntry append their
	 * summary entries to the same list.
	 */
	static ArrayList orderList;
	static int activeOrders;
	static int selectedGroup; // the customer group last tapped (GroupClickListener)
	/**
	 * Static so that the static showTapjoyOffers can hand it to Tapjoy; it points at the most
	 * recently created screen.
	 */
	private static com.tapjoy.TapjoyAwardPointsNotifier tapPointsListener;
	private Handler pointHandler;
	private Runnable pointRunnable;
	int openSeconds;
	int tapPointTotal;
	String currencyName;

    /**
     * onClick ignores every tap while this is false; it is cleared again when no customer logs
     * exist.
     */
    static boolean screenReady; // set to true once the customer list is set up
	
	static GameDatabaseHelper gameStore;
	static SoupDatabaseHelper saveStore;
	
	static int[][] customerData;
	static int[][] dashiData;
	static int[][] stageCustomers;
	static int[][] recipeData;
	private static int[][] storedDashiData;
	private static int[][] dashiInventory; // rows of [inventory id, dashi id]
	
	static Item selectedItem;
	/**
	 * Indices used here: 2 is the level, 5 the experience, and 9 to 12 the four status maxima
	 * raised by checkLevelUp.
	 */
	static int[] playerStatus; // current player information
	private static String[] soupStrings; // index 33 holds the comma-separated dashi ids
	/**
	 * Indices used here: 1 is passed to updateSoupStatus, 6 is the soup status, 15, 20 and 27 feed
	 * maxUsage, and 34 is the recipe id.
	 */
	static int[] soup;
	private static String language = "ja";

	static Toast toast;
	
	/**
	 * Base capacity; onResume resets it to 20 before adding the bonuses.
	 */
	int inventoryCapacity = 20;
	
	private int maxCapacity = 100;
	
	/**
	 * Created on the UI thread, so callbacks arriving on other threads can post showStatusRunnable
	 * here to touch views.
	 */
	final Handler mainHandler = new Handler();
	final Runnable showStatusRunnable = new OpenScreenUpdateTask(this);
	Handler loadHandler = new OpenScreenLoadHandler(this);
	ProgressDialog progressDialog;
	
	Handler delayHandler;
	Runnable refreshTask;
	
	/**
	 * Points waiting to be shown in a toast; updateStatusViews shows one only when this is
	 * non-zero and messagePending is set.
	 */
	int pendingAward = 0;
	String statusMessage = "";
	/**
	 * Set by the Tapjoy callbacks and cleared by updateStatusViews once the toast is shown.
	 */
	boolean messagePending = false;
	boolean appendMessage = false;
	
    Activity activity;

	/**
	 * Lets code outside onResume enable menu taps once it has set up the list.
	 */
	static void markScreenReady() {
		screenReady = true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Static fields are filled in before super.onCreate so that the static helpers and
		// callbacks have a context and both database helpers from the start.
		appContext = this.getApplicationContext();
		tapPointsListener = this; 		/*If you want to handle TapPoint updates in this class*/
		collectTotals = new RewardTotals(this);
        returnTotals = new SecondRewardTotals(this);
		gameStore = GameDatabaseHelper.getInstance(appContext);
		saveStore = SoupDatabaseHelper.getInstance(appContext);
		activity = this;
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.openscreen);
        adLayout = (LinearLayout) findViewById(R.id.ad_openscreen);
        
        customerList = (ExpandableListView) findViewById(android.R.id.list);

        // Clears any child views left in the list before the click listener and, later, the
        // adapter are attached.
        customerList.removeAllViewsInLayout();
        customerList.setOnGroupClickListener( new GroupClickListener(this));

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        List groupData = new ArrayList();
        
        // load storedDashiData, then dashiData, then dashiInventory
        storedDashiData = gameStore.queryDashiData();
        
        dashiData = gameStore.getDashiData();
        
        dashiInventory = saveStore.loadDashiInventory();
        
        ImageView waiting1 = (ImageView) findViewById(R.id.imageNow1);
        // Looked up but left at its layout visibility; only the other four are hidden.
        findViewById(R.id.imageNow2);
        ImageView waiting3 = (ImageView) findViewById(R.id.imageNow3);
        ImageView waiting4 = (ImageView) findViewById(R.id.imageNow4);
        ImageView waiting5 = (ImageView) findViewById(R.id.imageNow5);
        
        waiting1.setVisibility(View.INVISIBLE);
        waiting3.setVisibility(View.INVISIBLE);
        waiting4.setVisibility(View.INVISIBLE);
        waiting5.setVisibility(View.INVISIBLE);
        
        openImage = (ImageView) this.findViewById(R.id.imgOpen);
        soupImage = (ImageView) this.findViewById(R.id.imgSoup);
        itemImage = (ImageView) this.findViewById(R.id.imgItem);
        settingsImage = (ImageView) this.findViewById(R.id.imgSettings);
        shopImage = (ImageView) this.findViewById(R.id.imgShop);
        
        openLabel = (TextView) this.findViewById(R.id.menuOpen);
        soupLabel = (TextView) this.findViewById(R.id.menuSoup);
        itemLabel = (TextView) this.findViewById(R.id.menuItem);
        settingsLabel = (TextView) this.findViewById(R.id.menuSettings);
        shopLabel = (TextView) this.findViewById(R.id.menuShop);

        itemImage.setOnClickListener(this);
        soupImage.setOnClickListener(this);
        openImage.setOnClickListener(this);
        shopImage.setOnClickListener(this);
        settingsImage.setOnClickListener(this);
        
        itemLabel.setOnClickListener(this);
        soupLabel.setOnClickListener(this);
        openLabel.setOnClickListener(this);
        shopLabel.setOnClickListener(this);
        settingsLabel.setOnClickListener(this);
        
        helpImage = (ImageView) this.findViewById(R.id.imgHelp);
        helpLabel = (TextView) this.findViewById(R.id.menuHelp);
        
        helpImage.setOnClickListener(this);
        helpLabel.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// When automatic time is off the screen closes at once, so none of the loading below
		// happens.
		if(!AdRemovalChecker.isAutoTimeEnabled(OpenScreen.appContext)){
			// check for time-calibrator
			Toast.makeText(OpenScreen.this, appContext.getResources().getString(R.string.check_autotime), Toast.LENGTH_LONG).show();
			finish(); // can't close app, can make setting ineffective
		} else {
			
			// check for extra capacity items, counted afresh from the base on each resume
			inventoryCapacity = 20;
			// Each query below looks for one owned capacity item; a non-zero row count means it is
			// owned, and every cursor is closed before the next query.
			DatabaseHelper invStore = new DatabaseHelper(activity);
			Cursor result = invStore.query("soup_ex_inventory01");
			
			// Each owned capacity item adds to inventoryCapacity. With all three owned, 5 + 10 + 20 =
			// 35 is added.
			if(result.getCount() != 0){ // has
				inventoryCapacity += 5;			
			}
			result.close();
			
			result = invStore.query("soup_ex_inventory02");
			if(result.getCount() != 0){
				inventoryCapacity += 10;
			}
			result.close();
			
			result = invStore.query("soup_ex_inventory03");
			if(result.getCount() != 0){
				inventoryCapacity += 20;
			}
			result.close();
			
			invStore.close();
			
			visible = true;
			orderList = new ArrayList();
			
			// query and fill out ArrayList of upcoming customer info
			String[][] customerLogs = saveStore.loadCustomerLogs();
			String[][] actionLogs = saveStore.loadCustomerActionLogs();
			
			playerStatus = saveStore.loadStatus();
			soup = saveStore.loadSoup();
			
			soupStrings = saveStore.loadSoupStrings();
			
			// Forces the soup row identified by soup[1] into status 3 whenever it is in any other
			// status.
			if(soup[6] != 3){
				saveStore.updateSoupStatus(soup[1], 3);
			}
			
			Intent intent = getIntent();
				
			stageId = intent.getIntExtra("STAGE_ID", -1); // should initialize to previous one
			
			// Rows are indexed by customer id; column 4 is a drawable resource id and column 23 is
			// subtracted from maxUsage.
			customerData = gameStore.getCustomerData();
			
			try{
				// With no STAGE_ID extra, the stage comes from the first logged customer. A null
				// or empty customerLogs array, or a non-numeric field, lands in the catch. The catch
				// clears the soup and returns to ZairyoScreen; the return keeps the rest of
				// onResume from running.
				if (stageId == -1) {
					stageId = Integer.parseInt(customerLogs[0][2]);
				}
			} catch (Exception e){
				saveStore.deleteAllSoup();
				final Intent endIntent = new Intent(getApplication(), ZairyoScreen.class);
		        endIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(endIntent);	
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				return;
			}
				
			// Depends on stageId being resolved above, from the intent or the first log row.
			stageCustomers = gameStore.queryCustomersByStage(stageId);
		
			stageRow = gameStore.queryStage(stageId);
				
			recipeData = gameStore.getRecipeData();
		
			// The soup menu entry is hidden on this screen, so its click branch in onClick can
			// only be reached through an already visible view.
			soupImage.setVisibility(View.INVISIBLE);
			soupLabel.setVisibility(View.INVISIBLE);
		
			clock = Calendar.getInstance();
		
			int messageCount = 0; // counts instances of each index	    	
	    	
	    	try{
	    		// A null customerLogs array means no customers are logged yet. That branch opens the shop
	    		// instead of listing orders.
	    		if(customerLogs != null){
		    		screenReady = true;
		    		
		    		orderList = new ArrayList();
		        	Date now = clock.getTime();
		    		String compareNow = dateFormat.format(now);
		    
		    		int customerId;
		    		String customerName;
		    		String deliveryTime;
		    		
		        	// Log columns used: 1 is the customer id, 2 the stage id, 4 the name, 5 the
		        	// star count and 6 the delivery time as text in dateFormat's layout.
		        	for(int index = 0 ; index < customerLogs.length ; index++){
		        		customerId = Integer.parseInt(customerLogs[index][1]);
		        		customerName = customerLogs[index][4];
		        		deliveryTime = customerLogs[index][6];
		        		
		                Item customerItem = new Item();
		                customerItem.setName(customerName);

		                customerItem.setImage2(BitmapFactory.decodeResource(getResources(), customerData[customerId][4]));
		            
		            	// Example: soup[15]=10, soup[27]=4, soup[20]=1 gives (10-4)*(1+1)=12; with
		            	// customerData column 23 equal to 5 the result is 7. Any result of zero or
		            	// below is raised to 1, so a customer is always allowed at least one use.
		            	int maxUsage = (soup[15] - soup[27]) * (soup[20] + 1);
		            	maxUsage -= customerData[customerId][23];
		            	
		            	if(maxUsage <= 0){
		            		maxUsage = 1;
		            	}
		
		            	Customer customer = new Customer(customerData[customerId], appContext, maxUsage, deliveryTime);
		
		            	customer.star = Integer.parseInt(customerLogs[index][5]);
		            	
		            	customer.setText(customerName);	
	
		            	customer.setImage(BitmapFactory.decodeResource(getResources(), customerData[customerId][4]));
		            
		            	// This is a two-pass fill. The first pass counts the detail rows whose
		            	// column 1 equals this row's position in customerLogs, not its customer id, so
		            	// that the array can be sized exactly.
		            	messageCount = 0;
		            	for(int detailIndex = 0 ; detailIndex < actionLogs.length; detailIndex++){
		            		if(Integer.parseInt(actionLogs[detailIndex][1]) == index){
		            			messageCount++;
		            		}		            		
		            	}
		            	
		                // Each action-log row has ten fields, all copied as text into the message
		                // row.
		                String[][] messages = new String[messageCount][10];
		                
		            	messageCount = 0;
		            	for(int detailIndex = 0 ; detailIndex < actionLogs.length; detailIndex++){
		            		if(Integer.parseInt(actionLogs[detailIndex][1]) == index){
		            			for(int sub = 0 ; sub < 10 ; sub++){
		            				messages[messageCount][sub] = actionLogs[detailIndex][sub];
		            			}
		            			
		            			// both rating fields must be numbers
		            			int newRating = Integer.parseInt(messages[messageCount][6]);			            			
		            			int oldRating = Integer.parseInt(messages[messageCount][7]);
		            			
		            			messageCount++;
		                	}	
		            	}
		            	
		            	customer.loadMessages(messages); // load messages into object
		            	
		            	// Uses the string ordering described at dateFormat; a delivery time equal
		            	// to now counts as ready.
		            	if(deliveryTime.compareTo(compareNow) <= 0){	            		
		            		customer.setActive(true);
		            	} else {
		            		customer.setActive(false);
		            	}
		            	
		            	orderList.add(customer);	            	
		            	
		            	customerItem.setExtra(String.valueOf(customer.id));
		            		            	
		            	customerItem.setRarity(String.valueOf(customerData[customerId][2]));
		            	
		        	}
		        			        		        			        	
		        	// only show active orders
		        	
			    	customerAdapter = new CustomerListAdapter(this, getReadyOrders(), getReadyOrderDetails(), collectTotals, returnTotals);
		            
		           	customerList.removeAllViewsInLayout();
		            customerList.setAdapter(customerAdapter);
		            	            		        
	    		} else {	    		
	    			// No logs means no customers yet, so the shop is prepared instead and menu
	    			// taps stay disabled until something sets screenReady.
	    			screenReady = false;
	    			
	    			if(soup == null){
	    				// something broke
	    			} else {		    				
	    				int recipeStatus = 0; // prepare for later use
	    				
	    				if(soup[34] != 0){
    						// incrementRecipeCount is called only for a non-zero recipe id;
    						// otherwise recipeStatus stays 0 and the Tapjoy actions below are
    						// skipped.
    						recipeStatus = saveStore.incrementRecipeCount(soup[34]);
    					}
	        				    					    				
	    				// The two Tapjoy actions are sent only when the returned count is 1 and
	    				// the recipe id is 1.
	    				if(recipeStatus == 1 && soup[34] == 1){ // very first item
							com.tapjoy.TapjoyConnect.requestTapjoyConnect(appContext, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
							com.tapjoy.TapjoyConnect.getTapjoyConnectInstance();
							com.tapjoy.TapjoyConnect.actionComplete("YOUR_TAPJOY_ACTION_ID_1");
							com.tapjoy.TapjoyConnect.getTapjoyConnectInstance();
							com.tapjoy.TapjoyConnect.actionComplete("YOUR_TAPJOY_ACTION_ID_2");
	    				}
	    				
	    				ArrayList<String> dashis = new ArrayList<String>();
	    				int dashiId;
	        		    
	        		    // Index 33 is a comma-separated list of dashi ids; tokens spelled "null"
	        		    // are skipped, so an empty or all-"null" list consumes nothing.
	        		    if(soupStrings[33] != null){
		        		    dashis = new ArrayList<String>();
		        		     
		    	            StringTokenizer tokenizer = new StringTokenizer(soupStrings[33], ",");
		    	            while(tokenizer.hasMoreTokens()){
		    	            	String token = tokenizer.nextToken();
		    	            	if(!token.equals(null) && !token.equals("null")){
		    	            		dashis.add(token);
		    	            	}
		    	            }
	        		    }
	        		    
						// Each listed id consumes the first inventory row whose dashi id matches;
						// the break stops after that one row. Ids with no matching row are passed
						// over without error.
						for(String dashiIndex : dashis) {
							dashiId = Integer.parseInt(dashiIndex);
							
							for(int index = 0 ; index < dashiInventory.length ; index++){
								if(dashiId == dashiInventory[index][1]){						
			    					saveStore.consumeDashi(dashiInventory[index][0]);
			    					break;
								}
							}									
						}				    				
	    				
			    		// prepare the shop in the background
	    				progressDialog = new ProgressDialog(this);
	    				progressDialog.setIndeterminate(true);
	    	        	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    	        	progressDialog.setCancelable(false);
	    	        	progressDialog.setMessage(appContext.getResources().getString(R.string.open_preparing));
	    	        	progressDialog.show();
	    	        	
	    	        	// The task thread is started while holding the lock on the fresh
	    	        	// orderList, so the lock is held only for the start call itself.
	    	        	synchronized(orderList){
	    	        		new Thread(new OpenShopTask(this)).start();
	    	        	}
	    			}
	    		}
	    	} catch (Exception e){
		    	// Any failure while building the list, such as a bad number, a missing column or a
		    	// bad index, clears the soup, action logs and customer logs and opens
		    	// ZairyoScreen. This branch has no return, so the sizing code below still runs.
		    	e.printStackTrace();
		    	
		    	saveStore.deleteAllSoup();
				saveStore.deleteCustomerActionLogs();
				saveStore.deleteCustomerLogs();
				
				// return to ZairyoScreen
				final Intent endIntent = new Intent(getApplication(), ZairyoScreen.class);
		        endIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(endIntent);	
		    	finish();
		    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		    }
		        
	    	// getParent() is the hosting activity, and its ad_parent frame supplies the ad height,
	    	// so this screen expects to be embedded in that parent.
	    	int adHeight = ((FrameLayout) this.getParent().findViewById(R.id.ad_parent)).getLayoutParams().height;
	        
	    	int topHeight = ((FrameLayout) this.findViewById(R.id.TabMenu)).getLayoutParams().height;
	    	
	    	// Example: a display 800 high with a 100-high menu and a 75-high ad leaves 625 for the
	    	// list.
	    	int gameHeight = getWindowManager().getDefaultDisplay().getHeight() - (topHeight + adHeight);
	    	
	    	customerList.getLayoutParams().height = gameHeight;
	    	
	    	// In the no-logs branch customerAdapter is not rebuilt, so this attaches whatever
	    	// adapter the static field still holds.
	    	customerList.setAdapter(customerAdapter);
	    	this.getExpandableListView().setOnItemClickListener(new ItemClickListener(this));       	

	    	((FrameLayout) this.findViewById(R.id.openScreenArea)).getLayoutParams().height = getWindowManager().getDefaultDisplay().getHeight() - adHeight;
	        
            delayHandler = new Handler();
            refreshTask = new ListRefreshTask(this);
            // The list refresh task runs once, 3000 ms after each resume.
            delayHandler.postDelayed(refreshTask, 3000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		visible = false;
	}
	
	@Override
	public void onClick(View selection) {
		
		// Taps are dropped until screenReady is set, so the menu does nothing while the list or
		// shop is still being prepared.
		if(!screenReady){
			// listener ignore screen events until it's ready to process them (avoid crashes)
		} else if (selection == itemImage || selection == itemLabel) {
            // ParentActivity switches tabs through static calls, so this screen has no reference
            // to the parent itself.
            ParentActivity.showItemScreen();
           	
        } else if (selection == soupImage || selection == soupLabel) {
		
			final Intent endIntent = new Intent(getApplication(), ZairyoScreen.class);
	        // CLEAR_TOP reuses an existing ZairyoScreen in the task and closes the activities
	        // above it.
	        endIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(endIntent);
			
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    	
		} else if (selection == confirmButton) {

		} else if ((selection == shopLabel) || (selection == shopImage)){
			ParentActivity.showShopScreen(); // this call needs to reference the parent tab activity
			
		} else if ((selection == settingsLabel) || (selection == settingsImage)){				
			ParentActivity.showEtcScreen(); // this call needs to reference the parent tab activity
					
		} else if ((selection == helpImage) || (selection == helpLabel)){				
			// Built on the activity, not appContext, because a dialog needs an activity window.
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle(appContext.getResources().getString(R.string.menu_help));	
			dialog.setMessage(appContext.getResources().getString(R.string.help_open));			
			dialog.setPositiveButton(getString(R.string.button_ok), new EmptyDialogListener(this));
			dialog.create();
			dialog.show();
	}
	}
	
	//	 Handles the back and menu keys.
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only key-down events are handled here; back and menu return true, so their key-up events
		// still go to the default handling.
		boolean result = true;
		if(event.getAction() == KeyEvent.ACTION_DOWN){	            
			switch (event.getKeyCode())
			{
				case KeyEvent.KEYCODE_BACK:
					// Clears the current thread's interrupt flag before finishing.
					Thread.interrupted();
		            finish();	
					break;
				case KeyEvent.KEYCODE_MENU: // debug
					Item testObject = new Item();
					testObject.setName("えへ");
					
					// Redraws the list and scrolls to its last row.
					customerAdapter.notifyDataSetChanged();
					customerList.setSelection(customerList.getCount());
					
					break;
				default:
					result = super.dispatchKeyEvent(event);
					break;
			}
		}
		else{
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}
	
	/** START AD CALLBACK METHODS */
	@Override
	public void onDismissScreen(Ad ad) {
	}
	
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		// The retry is attempted only when isReady() reports true, and it uses a fresh request.
		if(ad.isReady()){
	   		AdRequest request = new AdRequest();
	   		ad.loadAd(request); // retry
		}
	}
	@Override
	public 	 void onLeaveApplication(Ad ad) {
	}
	@Override
	public 	 void onPresentScreen(Ad ad) {
	}
	
	@Override
	public 	 void onReceiveAd(Ad ad) {
	}	
	/** END AD CALLBACK METHODS */

	// adds a loaded ad view and shows a pending points toast
	static void updateStatusViews(OpenScreen screen) {
		if (screen.adPending) {
			screen.adLayout.removeAllViews();
			screen.adLayout.addView(screen.adView);
			screen.adPending = false;
		}
		if (screen.messagePending && screen.pendingAward != 0) {
			String message = screen.pendingAward + "JP ゲット！！";
			toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
			toast.show();
			screen.messagePending = false;
			screen.pendingAward = 0;
		}
	}
	
	/* START TapPoints callback methods */
	@Override
	public final void getUpdatePoints(String currencyName, int pointTotal) {
		// Called back by Tapjoy with the current total; it stores the name and total and builds
		// statusMessage before posting the status update.
		Log.i("EASY_APP", "currencyName: " + currencyName);
		Log.i("EASY_APP", "Update pointTotal: " + pointTotal);
		
		this.currencyName = currencyName;
		this.tapPointTotal = pointTotal;
		
		// message creation for interface
		messagePending = true;
		
		// appendMessage is set by earnedTapPoints, so the total that follows is appended on a new line
		// under the earned message instead of replacing it. It is then cleared again.
		if(appendMessage){
			statusMessage += "\n" + currencyName + ": " + pointTotal;
			appendMessage = false;
		} else {		
			statusMessage = currencyName + ": " + pointTotal;
		}
		try
		{		
			// pointHandler and pointRunnable are not assigned anywhere shown here, so the catch
			// handles the case where they are still null.
			pointHandler.post(pointRunnable);
		} catch (NullPointerException e)
		{
			// do nothing	
		}			
		mainHandler.post(showStatusRunnable);
	}

	@Override
	public final void getUpdatePointsFailed(String error) {
		Log.i("EASY_APP", "getTapPoints error: " + error);
		messagePending = true;
		statusMessage = "Unable to retrieve tap points from server.";
		// connection problem status
		mainHandler.post(showStatusRunnable);
	}

	public void getDisplayAdResponse(View view) {
		// Kept so that updateStatusViews can add it to adLayout later on the main thread.
		adView = view;
		
		int adWidth = adView.getLayoutParams().width;
		int adHeight = adView.getLayoutParams().height;
		
		Log.i("EASY_APP", "adView dimensions: " + adWidth + "x" + adHeight);
				
		// The measured width is 0 until the layout has been measured, which would produce a
		// zero-size ad.
		int width = adLayout.getMeasuredWidth();
		
		if(width > adWidth){
			width = adWidth;
		}
		
		// The width is capped at the layout width and the height is scaled by the same ratio.
		// Multiplying before dividing keeps precision: a 320x50 ad in a 240-wide layout becomes
		// 240x37. adWidth must not be 0.
		int height = adHeight * width / adWidth;
		
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
		
		adView.setLayoutParams(params);
		
		Log.i("EASY_APP", "adLinearLayout dimensions: " + adLayout.getMeasuredWidth() + "x" + adLayout.getMeasuredHeight());
		
		// Marks the view for insertion; updateStatusViews adds it on the next posted run.
		adPending = true;
		mainHandler.post(showStatusRunnable);
	}
	
	@Override
	public final void getAwardPointsResponse(String name, int amount) {
		messagePending = true;
		statusMessage = name + ": " + amount;
		mainHandler.post(showStatusRunnable);
	}

	@Override
	public final void getAwardPointsResponseFailed(String error) {
		messagePending = true;
		statusMessage = "Award Points: " + error;
		mainHandler.post(showStatusRunnable);
	}

	@Override
	public final void earnedTapPoints(int earned) {
		appendMessage = true;
		
		messagePending = true;
		pendingAward = earned;
		statusMessage = "You've just earned " + earned + " Tap Points!";
		mainHandler.post(showStatusRunnable);
	}
	
    /**
     * Returns each ready customer's message list in orderList order, matching getReadyOrders index
     * for index. Open and closed entries are inactive, so they never appear here.
     */
    static List getReadyOrderDetails(){
    	List readyDetails = new ArrayList();
    	
    	Iterator loopIterator = orderList.iterator();
    	Customer customer;
    	
    	while(loopIterator.hasNext()){
    		customer = (Customer)loopIterator.next();
    		
    		if(customer.isActive()){
	        	readyDetails.add(customer.messages); // send message list
	        } 
    	}
    	
		return readyDetails;
    }

    /**
     * Filters orderList with the same isActive test as getReadyOrderDetails; an empty orderList
     * gives an empty list.
     */
    static List getReadyOrders(){
    	List readyOrders = new ArrayList();
    	
    	Iterator loopIterator = orderList.iterator();
    	Customer customer;
    	
    	while(loopIterator.hasNext()){
    		customer = (Customer)loopIterator.next();
    		
    		if(customer.isActive()){
	        	readyOrders.add(customer); // active customers only
	        } 
    	}
    	
		return readyOrders;
    }

    // appends the "shop opened" entry to the order list
    static void addOpenEntry(OpenScreen screen, int servings) {
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
    	Date date = new Date();
    	String dateText = format.format(date);
    	String title = dateText + "\n" + appContext.getResources().getString(R.string.open_open);
    	
    	Item entryObject = new Item();
    	entryObject.setName(title);
    	entryObject.setImage2(BitmapFactory.decodeResource(screen.getResources(), R.drawable.menu_open));
    	
    	// Recipe id 0 or below means no recipe, which gives an empty name. Other ids index rows of
    	// recipeData.
    	String recipeName = soup[34] > 0 ? appContext.getResources().getString(recipeData[soup[34]][3]) : "";
    	
    	// A null customer row and zero max usage mark this as a summary entry rather than a real
    	// customer.
    	Customer entry = new Customer(null, appContext, 0, date, stageId, orderList.size(), soup, recipeName);
    	entry.setText(title);
    	entry.setImage(BitmapFactory.decodeResource(screen.getResources(), R.drawable.menu_open));
    	entry.setActive(false);
    	entry.addStartMessage(servings);
    	orderList.add(entry);
    	
    	entryObject.setExtra(String.valueOf(entry.id));
    }

    // appends the "shop closed" summary entry to the order list
    static void addClosedEntry(OpenScreen screen) {
    	ArrayList rewardItems = new ArrayList();
    	int starTotal = 0;
    	int expTotal = 0;
    	int goldTotal = 0;
    	
    	for (Customer customer : (ArrayList<Customer>) orderList) {
    		goldTotal += customer.getTotalGold();
    		expTotal += customer.getTotalExp();
    		starTotal = customer.getStar() + starTotal;
    		
    		for (CustomerLine message : (ArrayList<CustomerLine>) customer.messages) {
    			if (message.getDropItem() != 0) {
    				rewardItems.add(Integer.valueOf(message.getDropItem()));
    			}
    		}
    	}
    	
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
    	Date time = clock.getTime();
    	String dateText = format.format(time);
    	String title = dateText + "\n" + appContext.getResources().getString(R.string.open_closed);
    	
    	Item entryObject = new Item();
    	entryObject.setName(title);
    	entryObject.setImage2(BitmapFactory.decodeResource(screen.getResources(), R.drawable.menu_open));
    	
    	String recipeName = "";
    	if (soup[34] > 0) {
    		recipeName = appContext.getResources().getString(recipeData[soup[34]][3]);
    	}
    	
    	// True only when every entry reports isGood; an empty orderList leaves it true.
    	boolean allFinished = true;
    	for (Customer customer : (ArrayList<Customer>) orderList) {
    		if (!customer.isGood()) {
    			allFinished = false;
    		}
    	}
    	
    	// Appended after the totals are taken, so this entry is not counted in its own summary.
    	Customer entry = new Customer(null, appContext, 0, time, stageId, orderList.size(), soup, recipeName);
    	entry.setText(title);
    	entry.setImage(BitmapFactory.decodeResource(screen.getResources(), R.drawable.menu_open));
    	entry.setActive(false);
    	entry.addCloseMessage(goldTotal, expTotal, starTotal, rewardItems, allFinished);
    	orderList.add(entry);
    	
    	entryObject.setExtra(String.valueOf(entry.id));
    }
    
    /**
     * Both are created in onCreate and handed to each new CustomerListAdapter.
     */
    RewardTotals collectTotals;

    SecondRewardTotals returnTotals;

    /**
     * Asks Tapjoy to award currentRank points; the result arrives at getAwardPointsResponse or
     * getAwardPointsResponseFailed on the screen held in tapPointsListener.
     */
    public static void showTapjoyOffers(int currentRank) {		
		com.tapjoy.TapjoyConnect.requestTapjoyConnect(appContext, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		com.tapjoy.TapjoyConnect.getTapjoyConnectInstance();
    	com.tapjoy.TapjoyConnect.awardTapPoints(currentRank, tapPointsListener);
    }

    // raises the player level once enough experience is collected
    static void checkLevelUp() {
    	long experience = playerStatus[5];
    	int level = playerStatus[2];
    	
    	// Row index is the current level and column 1 its threshold; a level past the table's last
    	// row throws.
    	if (experience >= GameDatabaseHelper.getExpTable()[level][1]) {
    		toast = Toast.makeText(appContext, appContext.getResources().getString(R.string.open_lvup), Toast.LENGTH_LONG);
    		toast.show();
    		
    		playerStatus[5] = 0;
    		playerStatus[2] = level + 1;
    		
    		String message = null;
    		
    		// every level raises one status maximum in turn
    		if ((playerStatus[2] - 2) % 4 == 0) {
    			playerStatus[9]++;
    			message = appContext.getResources().getString(R.string.etc_status_dashig_max) + " "
    					+ appContext.getResources().getString(R.string.open_statusup);
    		} else if ((playerStatus[2] - 1) % 4 == 0) {
    			playerStatus[11]++;
    			message = appContext.getResources().getString(R.string.etc_status_spice_max) + " "
    					+ appContext.getResources().getString(R.string.open_statusup);
    		} else if (playerStatus[2] % 4 == 0) {
    			playerStatus[10]++;
    			message = appContext.getResources().getString(R.string.etc_status_seasning_max) + " "
    					+ appContext.getResources().getString(R.string.open_statusup);
    		} else if ((playerStatus[2] - 3) % 4 == 0) {
    			playerStatus[12]++;
    			message = appContext.getResources().getString(R.string.etc_status_topping_max) + " "
    					+ appContext.getResources().getString(R.string.open_statusup);
    		}
    		
    		if (message != null) {
    			toast = Toast.makeText(appContext, message, Toast.LENGTH_LONG);
    			toast.show();
    		}
    		
    		// Saved only on a level-up; with too little experience nothing changes and nothing is
    		// written.
    		saveStore.saveStatus(playerStatus);
    	}
    }
}
