/*
 * Runs a four-tab screen with player stats, a list of owned recipes, three preference checkboxes
 * and a bottom menu that hands off to other screens. onCreate builds the tabs, loads the recipe
 * tables into static fields, fills the recipe list, restores the checkboxes from the "pref"
 * preferences and sizes each tab area to the display. onResume then refreshes the stats text and
 * the menu visibility from the stored player and soup state. Ad and Tapjoy callbacks only record
 * results in instance fields and post mainRunnable to mainHandler. showPendingResult is the step
 * that places a waiting ad view and shows an award toast. The static view and table fields are
 * shared by every instance and are overwritten by each onCreate.
 */
package com.fenravan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.google.ads.AdRequest.ErrorCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements its own click, tab-change, tab-content, AdMob and Tapjoy listener interfaces, so this
 * one instance receives all of those callbacks.
 */
public class EtcScreen extends TabActivity implements View.OnClickListener ,TabHost.OnTabChangeListener , TabHost.TabContentFactory ,
	AdListener, com.tapjoy.TapjoyNotifier, com.tapjoy.TapjoyAwardPointsNotifier, com.tapjoy.TapjoyEarnedPointsNotifier{

	/**
	 * View references are static, so they always point at the views of the most recently created
	 * instance, which is what onClick compares against.
	 */
	private static ImageView imgOpen;
	private static ImageView imgItem;
	private static ImageView imgShop;
	private static ImageView imgSettings;
	private static TextView menuSoup;
	private static TextView menuOpen;
	private static TextView menuItem;
	private static TextView menuShop;
	private static TextView menuSettings;
	private static ImageView imgHelp;
	private static TextView menuHelp;
	private static CheckBox notifySoupCheckBox;
	private static CheckBox notifySoldOutCheckBox;
	private static CheckBox videoAdCheckBox;
	
	private static RecipeRowAdapter recipeAdapter;
	private static ListView earnListView;
	
	private static Bitmap dialogOkBitmap;

	/**
	 * Reloaded on every onResume; null means no soup record, and element 6 decides which menu
	 * buttons are hidden.
	 */
	private static int[] soupState;
	/**
	 * Loaded lazily by populateRecipeList and then kept for the life of the process;
	 * package-visible, so other classes of the package can read it.
	 */
	static int[][] dashiTable = null;
	private static int[][] dashiInventory = null;
	/**
	 * Rows are addressed by table position, not by recipe id; column 1 is read as the item id and
	 * column 3 as a string resource id for the name. Loaded only while null, so later onCreate
	 * calls reuse it.
	 */
	static int[][] recipeInfoTable = null;
	/**
	 * Per-recipe rows of ingredient values; populateRecipeList joins a row into the list text, and
	 * the click listener uses column 0 of a row as a recipeInfoTable index.
	 */
	private static int[][] recipeIngredientTable = null;

	private static String languageCode = "ja";


	private static GameDatabaseHelper gameDataStore;
	private static SoupDatabaseHelper playerState;
	/**
	 * Set first in onCreate; the static showPendingResult and the string lookups in the listeners
	 * depend on it.
	 */
	static Context appContext;
	static Toast awardToast;
	private static ImageView imgSoup;

	/*
	 * Tapjoy内部使用変数
	 */
	int pointTotal;
	/**
	 * Latest currency name and balance reported by getUpdatePoints.
	 */
	String currencyName;
	// ポイント表示用
	private Handler uiHandler;
	private Runnable uiUpdateRunnable;
	private int maxPointDisplay = 20;
	private int maxPointTotal = 100;
	/**
	 * Set only by earnedTapPoints and cleared after its toast is shown.
	 */
	int pendingAwardAmount = 0;
	String awardMessage = "";
	boolean hasPendingAward = false;
	boolean appendAwardMessage = false;
	/**
	 * True while a resized adView from getDisplayAdResponse waits to be attached;
	 * showPendingResult clears it.
	 */
	boolean adViewPending = false;
	/**
	 * Set in onCreate and used as the dialog context, since an AlertDialog needs an activity
	 * window rather than the application context.
	 */
	Activity activity;

	/**
	 * Built when the activity is constructed, so it posts to that thread's looper, which for an
	 * activity is the main thread.
	 */
	final Handler mainHandler = new Handler();
	/**
	 * Every Tapjoy and display-ad callback below changes the pending fields and then posts this
	 * one shared runnable.
	 */
	final Runnable mainRunnable = new EtcScreenUpdater(this);
	/**
	 * Reloaded on every onResume; indices 2, 4, 5, 7, 8 and 9 to 12 feed the status text views.
	 */
	private static int[] playerStats;

	LinearLayout adLinearLayout;
	View adView;


	Item selectedRecipe;

	/*
	 * タブ内用 AlertDialog のClickListenerクラス
	 */
	private class EtcDialogClickListener implements
			DialogInterface.OnClickListener {

		/**
		 * Empty, so the button does nothing beyond the dismissal AlertDialog buttons do by
		 * default.
		 */
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/*
	 * リスト項目のクリックリスナ
	 */
	public class ItemInfoClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Any exception, such as a failed cast or an out-of-range table index, is swallowed
			// and no dialog appears.
			try {
				String recipeTitle = (String) ((TextView) view
						.findViewById(R.id.recipeTitle)).getText();
				String recipeIngText = (String) ((TextView) view
						.findViewById(R.id.recipeSubTitle)).getText();
				// A subtitle of "4,7" yields the entries "4" and "7", each checked separately
				// below.
				String[] recipeIng = recipeIngText.split(",");
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				
				builder.setTitle(recipeTitle);
				StringBuilder msg = new StringBuilder();
				
				for(int i=0; i<recipeIng.length; i++){
					Log.d("ItemScreen", "IngID:"+Util.toInt(recipeIng[i],-1));
					
					// Entries for which Util.toInt returns a negative value are skipped. Every
					// listed ingredient is shown with a quantity of 1.
					if(Util.toInt(recipeIng[i],-1)>=0){
						// Two lookups: the ingredient value picks a recipeIngredientTable row, and
						// that row's column 0 is a recipeInfoTable index whose column 3 is the
						// name's string id. For entry "4", if row 4 starts with 9, the line shows
						// recipeInfoTable[9][3]'s string.
						int index = recipeIngredientTable[Util.toInt(recipeIng[i],-1)][0];
						msg.append(appContext.getString(recipeInfoTable[index][3])+" x 1\n");
					}
				}
				Log.d("ItemScreen", "Msg:"+msg);
				builder.setMessage(msg);
				builder.setPositiveButton(getString(R.string.button_ok),
						new com.fenravan.EtcDialogClickListener(EtcScreen.this));
				builder.create();
				builder.show();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Order matters: appContext, both database helpers and activity must be set, and both recipe
	 * tables loaded, before populateRecipeList and the listeners use them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Log.d("ItemScreen", "onCreate() start");
		appContext = getApplicationContext();
		
		gameDataStore = GameDatabaseHelper.getInstance(appContext);
		playerState = SoupDatabaseHelper.getInstance(appContext);
		
		// タイトルバーのテキストを設定
		setTitle(appContext.getResources().getString(R.string.item_tab_inventory));

		activity = this;

		super.onCreate(savedInstanceState);

		setContentView(R.layout.etcscreen);

		// 画面上のタブホストウィジェットを取得
		final TabHost tabHost = getTabHost();
		
		tabHost.setOnTabChangedListener(this);

		// タブを作成（第一引数はタブの内容を特定できる値を指定）
		TabHost.TabSpec tabSpec1 = tabHost.newTabSpec("First");
		// タブに表示されるラベルとアイコンを設定
		tabSpec1.setIndicator(appContext.getResources().getString(R.string.etc_tab_status),
				getResources().getDrawable(R.drawable.icon__));
		// 表示するビューのIDを設定
		tabSpec1.setContent(R.id.content1);
		// 設定したタブをホストに追加
		tabHost.addTab(tabSpec1);

		TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("Second");
		tabSpec2.setIndicator(appContext.getResources().getString(R.string.etc_tab_actual),
				getResources().getDrawable(R.drawable.shop_earn_star));
		tabSpec2.setContent(R.id.content2);
		tabHost.addTab(tabSpec2);

		TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("Third");
		tabSpec3.setIndicator(appContext.getResources().getString(R.string.etc_tab_recipe),
				getResources().getDrawable(R.drawable.topping));
		tabSpec3.setContent(R.id.content3);
		tabHost.addTab(tabSpec3);

		TabHost.TabSpec tabSpec4 = tabHost.newTabSpec("Fourth");
		tabSpec4.setIndicator(appContext.getResources().getString(R.string.etc_tab_settings),
				getResources().getDrawable(R.drawable.menu_settings));
		tabSpec4.setContent(R.id.content4);
		tabHost.addTab(tabSpec4);

		// タブの配色を設定
		for(int i =0;i< tabHost.getTabWidget().getChildCount();i++){
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#DDDDDD"));
			((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#333333"));
		}
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#e89494"));
	    ((TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#000000"));

	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 決定ボタンのbitmapを取得
		dialogOkBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.dlg_ok);
		ArrayList<Item> list = new ArrayList<Item>();
		// インベントリからのアイテム読み込み
		dashiInventory = playerState.loadDashiInventory();
		// アイテムINDEXが無ければアイテムの一覧を取得。アイテム参照はidとテーブルINDEXがズレるので注意
		if (recipeInfoTable == null) {
			recipeInfoTable = gameDataStore.getRecipeData();
		}
		// アイテム名とテーブル位置変換用
		if (recipeIngredientTable == null) {
			recipeIngredientTable = gameDataStore.getRecipeIngredients();
		}

		// The list's rows are built from the recipe tables loaded just above.
		ListView lv = (ListView) findViewById(R.id.list_recipe);
		populateRecipeList(lv); // リスト表示処理

		// レイアウトからListViewを取得
		earnListView = (ListView) findViewById(android.R.id.list);
		adLinearLayout = (LinearLayout) findViewById(R.id.ad_etcscreen);

		// レイアウトから各画像ビューを取得
		final ImageView imageNow1 = (ImageView) findViewById(R.id.imageNow1);
		final ImageView imageNow2 = (ImageView) findViewById(R.id.imageNow2);
		final ImageView imageNow3 = (ImageView) findViewById(R.id.imageNow3);
		final ImageView imageNow4 = (ImageView) findViewById(R.id.imageNow4);
		final ImageView imageNow5 = (ImageView) findViewById(R.id.imageNow5);
		imageNow1.setVisibility(ImageView.INVISIBLE);
		imageNow2.setVisibility(ImageView.INVISIBLE);
		imageNow4.setVisibility(ImageView.INVISIBLE);
		imageNow3.setVisibility(ImageView.INVISIBLE);

		// 各種ボタンにリスナを設定
		imgOpen = (ImageView) findViewById(R.id.imgOpen);
		imgSoup = (ImageView) findViewById(R.id.imgSoup);
		imgItem = (ImageView) findViewById(R.id.imgItem);
		imgSettings = (ImageView) findViewById(R.id.imgSettings);
		imgShop = (ImageView) findViewById(R.id.imgShop);
		menuOpen = (TextView) findViewById(R.id.menuOpen);
		menuSoup = (TextView) findViewById(R.id.menuSoup);
		menuItem = (TextView) findViewById(R.id.menuItem);
		menuSettings = (TextView) findViewById(R.id.menuSettings);
		menuShop = (TextView) findViewById(R.id.menuShop);

		notifySoupCheckBox = (CheckBox) findViewById(R.id.checkBox1);
		notifySoldOutCheckBox = (CheckBox) findViewById(R.id.checkBox2);
		videoAdCheckBox = (CheckBox) findViewById(R.id.checkBox3);
		imgItem.setOnClickListener(this);
		imgSoup.setOnClickListener(this);
		imgOpen.setOnClickListener(this);
		imgShop.setOnClickListener(this);
		imgSettings.setOnClickListener(this);
		menuItem.setOnClickListener(this);
		menuSoup.setOnClickListener(this);
		menuOpen.setOnClickListener(this);
		menuShop.setOnClickListener(this);
		menuSettings.setOnClickListener(this);

		notifySoupCheckBox.setOnClickListener(this);
		notifySoldOutCheckBox.setOnClickListener(this);
		videoAdCheckBox.setOnClickListener(this);
		
		imgHelp = (ImageView) findViewById(R.id.imgHelp);
		menuHelp = (TextView) findViewById(R.id.menuHelp);
		imgHelp.setOnClickListener(this);
		menuHelp.setOnClickListener(this);

		SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE);

		boolean bNotifySoup = settings.getBoolean("notify_soup", false);
		boolean bNotifySoldOut = settings.getBoolean("notify_sold_out", false);
		boolean bVideoAd = settings.getBoolean("video_ad", false);

		notifySoupCheckBox.setChecked(bNotifySoup);
		notifySoldOutCheckBox.setChecked(bNotifySoldOut);
		videoAdCheckBox.setChecked(bVideoAd);
		
		// どの端末でも同じレイアウトで表示されるよう、高さ調整
		int displayHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		// getParent() is the enclosing activity, so this needs the screen to be embedded in one
		// whose layout has ad_parent; otherwise the lookup throws.
		int heightParent = ((FrameLayout) getParent().findViewById(R.id.ad_parent))
				.getLayoutParams().height;
		// These are declared layout heights read before any measure pass, so the subtraction only
		// works if the layouts give them fixed sizes.
		int heightTabs = ((TabWidget) findViewById(android.R.id.tabs)).getLayoutParams().height;

		int heightTabMenu = ((FrameLayout) findViewById(R.id.TabMenu)).getLayoutParams().height;

		LinearLayout usageAreaContent1 = (LinearLayout) findViewById(R.id.content1);
		usageAreaContent1.getLayoutParams().height = displayHeight
		- (heightParent + heightTabs + heightTabMenu);

		usageAreaContent1.getHeight();
		// どの端末でも同じレイアウトで表示されるよう、高さ調整
		LinearLayout usageAreaContent2 = (LinearLayout) findViewById(R.id.content2);
		usageAreaContent2.getLayoutParams().height = displayHeight
		- (heightParent + heightTabs + heightTabMenu);

		LinearLayout usageAreaContent3 = (LinearLayout) findViewById(R.id.content3);
		usageAreaContent3.getLayoutParams().height = displayHeight
				- (heightParent + heightTabs + heightTabMenu);
		LinearLayout usageAreaContent4 = (LinearLayout) findViewById(R.id.content4);
		usageAreaContent4.getLayoutParams().height = displayHeight
						- (heightTabs+ heightParent + heightTabMenu);

		FrameLayout itemScreenArea = (FrameLayout) findViewById(R.id.itemScreenArea);
		// Only the ad area is taken off here: with the numbers above, 800 - 75 = 725.
		itemScreenArea.getLayoutParams().height= displayHeight -(heightParent);
		
		Log.d("ItemScreen", "onCreate() complete");
	}

	/**
	 * ステータス表示を更新し、鍋の状態に応じてボタンの表示を切り替える
	 */
	@Override
	public void onResume() {
		super.onResume();
		/*
		 * 前画面のメニュー部分から復帰した処理 レベル更新に伴い、適正な分量表示と画像ボタンの表示オフ復元
		 */

		playerStats = playerState.loadStatus();

		TextView textViewLv = (TextView) findViewById(R.id.TextView_lv);
		TextView maxAmountDashi = (TextView) findViewById(R.id.TextView_dashi_max);
		TextView maxAmountSeasoning = (TextView) findViewById(R.id.TextView_seasning_max);
		TextView maxAmountSpice = (TextView) findViewById(R.id.TextView_spice_max);
		TextView maxAmountTopping = (TextView) findViewById(R.id.TextView_topping_max);
		TextView textViewGold = (TextView) findViewById(R.id.TextView_gold);
		TextView textViewExp = (TextView) findViewById(R.id.TextView_exp);
		// The text views are filled by fixed indices of the status array: 2 for level, 9 to 12 for
		// the four maximum amounts, 4 for gold and 5 for experience.
		textViewLv.setText(String.valueOf(playerStats[2]));
		maxAmountDashi.setText(String.valueOf(playerStats[9]));
		maxAmountSeasoning.setText(String.valueOf(playerStats[10]));
		maxAmountSpice.setText(String.valueOf(playerStats[11]));
		maxAmountTopping.setText(String.valueOf(playerStats[12]));
		textViewGold.setText(String.valueOf(playerStats[4]));
		textViewExp.setText(String.valueOf(playerStats[5]));
		
		TextView soupMade = (TextView) findViewById(R.id.TextView_soup);
		TextView customerAte = (TextView) findViewById(R.id.TextView_customer);
		soupMade.setText(String.valueOf(playerStats[7]));
		customerAte.setText(String.valueOf(playerStats[8]));
		soupState = playerState.loadSoup();
		imgOpen.setVisibility(ImageView.VISIBLE);
		menuOpen.setVisibility(ImageView.VISIBLE);
		imgSoup.setVisibility(ImageView.VISIBLE);
		menuSoup.setVisibility(ImageView.VISIBLE);
		// Without a soup record, only the open button is hidden and the soup button stays visible.
		if (soupState == null) {
			// 鍋を開くボタンを無効にする
			imgOpen.setVisibility(ImageView.INVISIBLE);
			menuOpen.setVisibility(ImageView.INVISIBLE);
		} else {
			// State 0 or 1 hides the open button, and 3 hides the soup button. Any other state,
			// such as 2, leaves both visible. Both are shown above first, so a button hidden on an
			// earlier resume comes back when the state allows it.
			switch (soupState[6]) {
			case 0:
			case 1:

				imgOpen.setVisibility(ImageView.INVISIBLE);
				menuOpen.setVisibility(ImageView.INVISIBLE);
				break;
			case 3:
				imgSoup.setVisibility(ImageView.INVISIBLE);
				menuSoup.setVisibility(ImageView.INVISIBLE);

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		// The checks run in order, and every navigation branch returns at once. The checkbox
		// branches write the same "pref" keys that onCreate reads, so renaming a key means
		// changing both places.
		if (v == imgShop || v == menuShop) {
			ParentActivity.showShopScreen();
			return;
		} else if (v == imgSoup || v == menuSoup) {
			// CLEAR_TOP reuses an existing ZairyoScreen in the task. This activity is then
			// finished, and the slide animation is applied right after finish so it takes effect.
			intent = new Intent(getApplication(), ZairyoScreen.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			return;
		} else if (v == imgOpen || v == menuOpen) {
			ParentActivity.showStageScreen();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);

			return;

		} else if (v == imgSettings || v == menuSettings) {
			return;
		} else if (v == imgItem || v == menuItem) {
			ParentActivity.showItemScreen();
			return;

		} else if (v == notifySoupCheckBox) {
			SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE);

			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("notify_soup", notifySoupCheckBox.isChecked());
			// commit writes synchronously before returning; its boolean result is not checked.
			editor.commit();

		} else if (v == notifySoldOutCheckBox) {
			SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE);

			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("notify_sold_out", notifySoldOutCheckBox.isChecked());
			editor.commit();

		} else if (v == videoAdCheckBox) {
			SharedPreferences settings = getSharedPreferences("pref", MODE_PRIVATE);

			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("video_ad", videoAdCheckBox.isChecked());
			editor.commit();
		}else if (v == imgHelp || v == menuHelp){
			// ヘルプを表示
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle(appContext.getResources().getString(R.string.menu_help));
			builder.setMessage(appContext.getResources().getString(R.string.help_etc));
			builder.setPositiveButton(getString(R.string.button_ok),
					new com.fenravan.EtcDialogClickListener(this));

			builder.create();
			builder.show();
		}

	}

	/**
	 * アプリ全般のキーに対する処理を記述します。
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// Back and menu key-down events are consumed by returning true. Their key-up events and
		// every other key go to the default dispatch.
		boolean rc = true;

		switch (keyEvent.getAction()) {
		case KeyEvent.ACTION_DOWN: // Key down イベントのとき
			switch (keyEvent.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// Clears the interrupted flag of the current thread; the returned value is
				// ignored.
				Thread.interrupted();

				Log.v("UkiuScreen", "Menu");
				// Closes only this activity; the slide animations are not applied on this path.
				finish();

				return rc;

			case KeyEvent.KEYCODE_MENU:

				return rc;
			}
			break;
		}
		rc = super.dispatchKeyEvent(keyEvent);
		return rc;
	}

	/*
	 * 詳細 admobバナー表示用Listener
	 */
	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		// Requests a new ad only when the ad reports itself ready; otherwise the failure is left
		// alone.
		if(ad.isReady()){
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

	/*
	 * 広告ビューの差し替えと獲得ポイントのトースト表示
	 */
	static void showPendingResult(EtcScreen screen) {
		// The layout is emptied first so only the newest ad view remains, because adding a view
		// that already has a parent would throw.
		if (screen.adViewPending) {
			screen.adLinearLayout.removeAllViews();
			screen.adLinearLayout.addView(screen.adView);
			screen.adViewPending = false;
		}
		// The toast needs both the flag and a non-zero amount, which earnedTapPoints sets. The flag is
		// cleared only after a toast is shown, so with a zero amount it stays set. The amount is
		// cleared with it, so a later callback does not show the same award again.
		if (screen.hasPendingAward && screen.pendingAwardAmount != 0) {
			// An amount of 15 shows "15JP ゲット！！".
			String message = screen.pendingAwardAmount + "JP ゲット！！";
			awardToast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
			awardToast.show();
			screen.hasPendingAward = false;
			screen.pendingAwardAmount = 0;
		}
	}
	
	/*
	 * Tapjoy用Listener
	 */
	@Override
	public final void getUpdatePoints(String currencyName, int pointTotal) {
		Log.i("EASY_APP", "currencyName: " + currencyName);
		Log.i("EASY_APP", "Update pointTotal: " + pointTotal);

		this.currencyName = currencyName;
		this.pointTotal = pointTotal;
		hasPendingAward = true;

		// earnedTapPoints sets this flag, so the balance from the next getUpdatePoints call lands on a new line under
		// the "You've just earned" text, and only once.
		if (appendAwardMessage) {
			// After earnedTapPoints(15) and then getUpdatePoints("Points", 120), the message reads
			// "You've just earned 15 Tap Points!" followed by "Points: 120" on the next line.
			awardMessage = awardMessage + "\n" + currencyName + ": "
					+ pointTotal;
			appendAwardMessage = false;
		} else {
			awardMessage = currencyName + ": " + pointTotal;
		}
		// If uiHandler is null, the NullPointerException is caught and mainRunnable below is still
		// posted.
		try {
			uiHandler.post(uiUpdateRunnable);
		} catch (NullPointerException e) {
		}
		mainHandler.post(mainRunnable);
	}

	@Override
	public final void getUpdatePointsFailed(String error) {
		Log.i("EASY_APP", "getTapPoints error: " + error);
		hasPendingAward = true;
		awardMessage = "Unable to retrieve tap points from server.";
		mainHandler.post(mainRunnable);
	}

	/**
	 * 受け取った広告ビューをレイアウト幅に合わせて縮小し、UI更新を依頼する
	 */
	public void getDisplayAdResponse(View adView) {
		this.adView = adView;

		// TapJoyBannerAD
		int adViewWidth = this.adView.getLayoutParams().width;
		int adViewHeight = this.adView.getLayoutParams().height;

		Log.i("EASY_APP", "adView dimensions: " + adViewWidth + "x"
				+ adViewHeight);

		// The width is capped at the ad's own width, and the height is scaled by the same ratio
		// with integer division. An ad of 480x75 in a layout measured at 320 becomes
		// 320x(75*320/480) = 320x50; a wider layout leaves it at 480x75.
		int width = adLinearLayout.getMeasuredWidth();
		if (width > adViewWidth) {
			width = adViewWidth;
		}

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, adViewHeight * width
				/ adViewWidth);
		this.adView.setLayoutParams(params);

		Log.i("EASY_APP", "adLinearLayout dimensions: "
				+ adLinearLayout.getMeasuredWidth() + "x"
				+ adLinearLayout.getMeasuredHeight());

		// The view is attached later in showPendingResult, so this flag must be set before the
		// runnable is posted.
		adViewPending = true;

		mainHandler.post(mainRunnable);
	}

	/**
	 * Replaces awardMessage but does not touch pendingAwardAmount, so on its own it produces no
	 * toast.
	 */
	@Override
	public final void getAwardPointsResponse(String currencyName, int amount) {
		hasPendingAward = true;
		awardMessage = currencyName + ": " + amount;
		mainHandler.post(mainRunnable);
	}

	@Override
	public final void getAwardPointsResponseFailed(String error) {
		hasPendingAward = true;
		awardMessage = "Award Points: " + error;
		mainHandler.post(mainRunnable);
	}

	@Override
	public final void earnedTapPoints(int amount) {
		// Marks the next getUpdatePoints call to append to this message rather than replace it.
		appendAwardMessage = true;
		hasPendingAward = true;
		// This becomes the amount showPendingResult toasts; an amount of 0 gives no toast.
		pendingAwardAmount = amount;
		awardMessage = "You've just earned " + amount + " Tap Points!";
		mainHandler.post(mainRunnable);
	}
	@Override
	public View createTabContent(String tag) {
		return null;
	}
	
    /**
     * Builds one Item per owned-recipe row: column 0 becomes the extra, column 1 the table index
     * and column 2 the level.
     */
    private void populateRecipeList(ListView lv) {

    	Item item ;
    	List<Item> list = new ArrayList<Item>();
		// A fresh copy of the recipe data supplies the item id, while names come from the static
		// recipeInfoTable; both are addressed by the same row number.
		int recipeInfo[][] = gameDataStore.getRecipeData();
		if(dashiTable==null)
			dashiTable = gameDataStore.getDashiData();

		// 所持しているレシピの一覧を取得。
		String[][] ownedRecipes = playerState.loadRecipeInventoryStrings();
		
		for(int i =0;i<ownedRecipes.length;i++) {
			item = new Item();
			// ownedRecipes[i][1] is used as a row index into the recipe tables, not as an id. A non-numeric
			// value throws NumberFormatException, which is not caught here, so onCreate would
			// fail.
			int recipeIndex = Integer.parseInt(ownedRecipes[i][1]);
			
			item.setExtra(ownedRecipes[i][0]);
			item.setItemId(recipeInfo[recipeIndex][1]);
			item.setImage2(BitmapFactory.decodeResource(getResources(),R.drawable.recipe));
			item.setName(appContext.getResources().getString(recipeInfoTable[recipeIndex][3]));
			// A null level string gives level 0; any other value must parse as an integer.
			if(ownedRecipes[i][2]==null)
				item.setLevel(0);
			else
				item.setLevel(Integer.parseInt(ownedRecipes[i][2]));
			String recipeText=null;
			// 各レシピの原料リスト化
			for(int j =0; j<recipeIngredientTable[recipeIndex].length;j++) {
				Log.d("ItemScreen", appContext.getResources().getString(recipeInfoTable[recipeIndex][3])+"材料:"+recipeIngredientTable[recipeIndex][j]);
				if(recipeText == null){
					recipeText = String.valueOf(recipeIngredientTable[recipeIndex][j]);
				}else{
					recipeText = recipeText +","+String.valueOf(recipeIngredientTable[recipeIndex][j]);
				}
			}
			Log.d("ItemScreen", appContext.getResources().getString(recipeInfoTable[recipeIndex][3])+"材料:"+recipeText);
			item.setTitle(recipeText);

			list.add(item);
		}	
    	
		// The new adapter replaces the one in the static field, and the click listener is given
		// this screen.
		this.recipeAdapter = new RecipeRowAdapter(this,list);
		lv.setAdapter(recipeAdapter);
		lv.setOnItemClickListener(new com.fenravan.ItemInfoClickListener(this));
	} //populate

	/**
	 * By the time this runs, getCurrentTab already reports the newly chosen tab, so that tab gets
	 * the highlight.
	 */
	@Override
	public void onTabChanged(String tabId) {
		final TabHost tabHost = getTabHost();
		for(int i =0;i< tabHost.getTabWidget().getChildCount();i++){
			tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#DDDDDD"));
			((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#333333"));
		}
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#e89494"));
	    ((TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#000000"));
	}
}
