/*
 * Hosts the game's screens as child activities embedded in one full-screen container, and picks
 * the first screen from the intent's "activityName" extra. On every creation it calls initSaveData
 * and reseedTables on the two database helpers, starts the chosen child through the
 * LocalActivityManager, and puts the child's decor view into the child layout. The static show
 * methods swap the visible child later through the static parentActivity reference. A request for
 * StageScreen is sent to OpenScreen instead whenever saved customer logs exist. Ad listener
 * callbacks are empty.
 */
package com.fenravan;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

public class ParentActivity extends ActivityGroup implements AdListener{
	/**
	 * Set only at the end of onCreate, so every static show method needs onCreate to have finished
	 * first.
	 */
	private static ActivityGroup parentActivity;
	private static String activityName;
	private static AdRequest adRequest = null;
	private boolean adLoaded = false;
	static Context appContext;
    com.fenravan.util.DatabaseHelper helper;
    private static SoupDatabaseHelper gameState;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this.getApplicationContext();
		// Must come before setContentView, because Android rejects window feature requests after
		// content has been set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_parent);
		this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );

		// This must be one of the six names tested below; otherwise childWindow stays null when
		// its decor view is added.
		activityName=this.getIntent().getStringExtra("activityName");
		Log.d("ParentActivity","activityName:"+activityName);
		
		//DBをリセット
		GameDatabaseHelper dataStore= GameDatabaseHelper.getInstance(appContext);
		gameState=SoupDatabaseHelper.getInstance(appContext);
		// These calls run on every creation of this activity, not only the first, so each launch
		// starts from freshly initialised save data and reseeded tables.
		gameState.initSaveData();
		dataStore.reseedTables();
		
        LocalActivityManager localActivityManager = getLocalActivityManager();
        LinearLayout layout = (LinearLayout)findViewById(R.id.child);
        
        // The container is emptied before the new child's view is added, so only one screen is
        // visible at a time.
        layout.removeAllViews();
        Window childWindow = null;
        if("ItemScreen".equals(activityName)){
        	childWindow = localActivityManager.startActivity("ItemScreen", new Intent(this, ItemScreen.class));
        } else if("ShopScreen".equals(activityName)){
        	childWindow = localActivityManager.startActivity("ShopScreen", new Intent(this, ShopScreen.class));
        } else if("ShopSpecialScreen".equals(activityName)){
        	childWindow = localActivityManager.startActivity("ShopSpecialScreen", new Intent(this, ShopSpecialScreen.class));
        } else if("StageScreen".equals(activityName)){
        	// A non-null result means saved customer logs exist, and OpenScreen is shown instead
        	// of StageScreen. In this path no STAGE_ID extra is passed, unlike in showStageScreen.
        	String[][] customerLogs=gameState.loadCustomerLogs();
        	if(customerLogs != null){
        		childWindow = localActivityManager.startActivity("OpenScreen", new Intent(this, OpenScreen.class));
        	}else{
        		childWindow = localActivityManager.startActivity("StageScreen", new Intent(this, StageScreen.class));
        	}
        } else if("OpenScreen".equals(activityName)){
        	childWindow = localActivityManager.startActivity("OpenScreen", new Intent(this, OpenScreen.class));
        } else if("EtcScreen".equals(activityName)){
        	childWindow = localActivityManager.startActivity("EtcScreen", new Intent(this, EtcScreen.class));
        }
        layout.addView(childWindow.getDecorView());

        // The AdBannerLoader task is posted to the main thread's queue, so it runs after onCreate
        // returns rather than inside it.
        new Handler().postDelayed(new AdBannerLoader(this), 1);
        // Published last, after the child screen is attached, for the static navigation methods to
        // use.
        parentActivity=this;
	}

	public static void showStageScreen(){
		// Same diversion as in onCreate, except the stage id comes from the third column of the
		// first log row. For example, if customerLogs[0][2] is "3", OpenScreen receives STAGE_ID
		// 3. A value that is not an integer throws NumberFormatException.
		String[][] customerLogs=gameState.loadCustomerLogs();
    	if(customerLogs != null){
    		showOpenScreen(Integer.parseInt(customerLogs[0][2]));
    	}else{
    		LocalActivityManager localActivityManager = parentActivity.getLocalActivityManager();
    		LinearLayout layout = (LinearLayout)parentActivity.findViewById(R.id.child);
    		layout.removeAllViews();
    		layout.addView(localActivityManager.startActivity("StageScreen", new Intent(parentActivity, StageScreen.class)).getDecorView());
    	}
	}
	public static void showItemScreen(){
		LocalActivityManager localActivityManager = parentActivity.getLocalActivityManager();
		LinearLayout layout = (LinearLayout)parentActivity.findViewById(R.id.child);
		layout.removeAllViews();
		layout.addView(localActivityManager.startActivity("ItemScreen", new Intent(parentActivity, ItemScreen.class)).getDecorView());
	}
	public static void showShopScreen(){
		LocalActivityManager localActivityManager = parentActivity.getLocalActivityManager();
		LinearLayout layout = (LinearLayout)parentActivity.findViewById(R.id.child);
		layout.removeAllViews();
		layout.addView(localActivityManager.startActivity("ShopScreen", new Intent(parentActivity, ShopScreen.class)).getDecorView());
	}
	public static void showShopSpecialScreen(){
		LocalActivityManager localActivityManager = parentActivity.getLocalActivityManager();
		LinearLayout layout = (LinearLayout)parentActivity.findViewById(R.id.child);
		layout.removeAllViews();
		layout.addView(localActivityManager.startActivity("ShopSpecialScreen", new Intent(parentActivity, ShopSpecialScreen.class)).getDecorView());
	}
	/**
	 * Passes the stage id to OpenScreen as the int extra "STAGE_ID". The layout is cleared and
	 * refilled in the same way as the other show methods.
	 */
	public static void showOpenScreen(int stageId){
		LocalActivityManager localActivityManager = parentActivity.getLocalActivityManager();
		LinearLayout layout = (LinearLayout)parentActivity.findViewById(R.id.child);
		layout.removeAllViews();
		Intent intent=new Intent(parentActivity, OpenScreen.class);
		intent.putExtra("STAGE_ID",stageId);
		layout.addView(localActivityManager.startActivity("OpenScreen", intent).getDecorView());
	}
	public static void showEtcScreen(){
		LocalActivityManager localActivityManager = parentActivity.getLocalActivityManager();
		LinearLayout layout = (LinearLayout)parentActivity.findViewById(R.id.child);
		layout.removeAllViews();
		layout.addView(localActivityManager.startActivity("EtcScreen", new Intent(parentActivity, EtcScreen.class)).getDecorView());
	}
	public static void showDungeons(){
		LocalActivityManager localActivityManager = parentActivity.getLocalActivityManager();
		LinearLayout layout = (LinearLayout)parentActivity.findViewById(R.id.child);
		layout.removeAllViews();
		layout.addView(localActivityManager.startActivity("Dungeons", new Intent(parentActivity, Dungeons.class)).getDecorView());
	
	}

	/**
	 * The AdListener callbacks below do nothing, so ad events have no effect on this activity.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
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
}
