/*
 * Runs the scum-skimming screen and persists its counts. onCreate either finishes with a toast
 * when automatic time is off, or loads the soup row, string slots and status into static arrays,
 * sizes the surface to the display height minus the menu frame, and wires the back and help
 * listeners. onResume seeds the surface view's spawn counters and the three text views from slots
 * 25 to 27 and posts a timer task. onPause stops the surface's scheduler, parses the views back
 * into those slots, copies love into slot 20 and writes the row through updateSoupDetails.
 */
package com.fenravan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.fenravan.util.DatabaseHelper;

public class AkutoriActivity extends Activity implements View.OnClickListener, AdListener{
	/**
	 * Package-visible statics; onPause parses each view's text with Integer.parseInt, so the text
	 * must stay a plain decimal number.
	 */
	static TextView umamiView;
	static TextView oilView;
	static TextView akuView;

	private static boolean autoTimeEnabled;

	private static SurfaceView surfaceView;
	static AkutoriMySurfaceView mySurfaceView;

	static boolean resumed = true;
	static boolean finished = false;


	static String emptyText = "";

	SoupDatabaseHelper store;

	/**
	 * Filled in onCreate from SoupDatabaseHelper; soup is read by fixed slots (1 as the first
	 * argument to updateSoupDetails, 20 for love, 25 to 27 for the counts), and soupStrings slots
	 * 30 to 33 are saved along with it.
	 */
	private static int status[];
	private static String soupStrings[];
	private static int soup [];

	DatabaseHelper purchaseHelper;

	ImageView backButton;
	private static ImageView helpButton;
	private static TextView helpText;

	Runnable updater;
	Handler handler;

	Context appContext;
	boolean leaving = false;

	/**
	 * Built at field initialisation with this activity, registered in onCreate and unregistered in
	 * onDestroy.
	 */
	BroadcastReceiver screenOffReceiver = new ActivityCloser(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Log.d("BaitActivity", "onCreate");

		super.onCreate(savedInstanceState);

		//画面オフを受け取る
		IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		// A RuntimeException from registration is caught and ignored so the screen still opens.
		try {
			registerReceiver(screenOffReceiver, screenOffFilter);
		} catch(RuntimeException e){};


		//タイトル部分を無効化
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//レイアウトのセット
		setContentView(R.layout.activity_akutori);
		//全画面を設定
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		appContext = getApplicationContext();
		// Without automatic time, finish() is called and the rest of setup is skipped, so this
		// instance builds no surface view, data arrays or listeners.
		autoTimeEnabled = AdRemovalChecker.isAutoTimeEnabled(appContext);

		if(!autoTimeEnabled){

			Toast.makeText(this, appContext.getResources().getString(R.string.check_autotime), Toast.LENGTH_LONG).show();
			finish();

		}else{			//ここから下は本題


			store =SoupDatabaseHelper.getInstance(appContext);
			soup = SoupDatabaseHelper.loadSoup();
			soupStrings = SoupDatabaseHelper.loadSoupStrings();
			Log.d("BaitActivity", "soup aku count:" + soup[25]);
			//statusの値を取得
			status = SoupDatabaseHelper.loadStatus();


			//サーフェイスビューの取得
			surfaceView = (SurfaceView)findViewById(R.id.MySurfaceView02);
			// 画面を点灯したままにする
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


			int displayHeight,menuHeight;
			displayHeight=getWindowManager().getDefaultDisplay().getHeight();

			FrameLayout menu = (FrameLayout) findViewById(R.id.frameBait);

			// menuHeight comes from the frame's layout params, i.e. the height declared for the
			// view, not a measured one.
			menuHeight =menu.getLayoutParams().height;
			Log.d("BaitActivity", "displayHeight:" + displayHeight + " menuHeight:" + menuHeight);

			// The one-argument constructor only sets up the holder and gesture detector; the
			// sprite bitmaps are decoded only by the AttributeSet constructor.
			mySurfaceView = new AkutoriMySurfaceView(this);

			// Example: a 1280 px display with a 200 px menu frame gives a 1080 px surface.
			surfaceView.getLayoutParams().height=displayHeight-menuHeight;

			backButton = (ImageView) findViewById(R.id.imageViewBack);
			helpButton = (ImageView) findViewById(R.id.imageViewHelp);
			helpText = (TextView)findViewById(R.id.textViewHelp);
			helpButton.setOnClickListener(this);
			helpText.setOnClickListener(this);

			//ボタン押したときの処理とかの指定
			backButton.setOnClickListener(new AkutoriButtonListener(AkutoriActivity.this));

			// Posting with a 1 ms delay runs the ad task on the main looper after onCreate has
			// returned, not inside it.
			new Handler().postDelayed(new AkutoriAdTask(this), 1);
		}
	}

	@Override
	public void onStart(){
		super.onStart();
	}

	@Override
	public void onResume(){
		super.onResume();

		resumed = true;


		// The surface's spawn counters start from the stored counts; surfaceChanged, when it runs,
		// overwrites umamiSpawned and oilSpawned and adds to akuSpawned.
		mySurfaceView.akuSpawned = soup[25];
		mySurfaceView.oilSpawned = soup[26];
		mySurfaceView.umamiSpawned = soup[27];

		Log.d("BaitActivity", "えさのかず：" + mySurfaceView.akuSpawned + ":" + mySurfaceView.oilSpawned + ":" + mySurfaceView.umamiSpawned);

		resumed = true;

		akuView = (TextView)findViewById(R.id.textViewEbi);
		umamiView = (TextView)findViewById(R.id.textViewHaze);
		oilView = (TextView)findViewById(R.id.textViewShad);

		// The aku view shows slot 25, oil slot 26 and umami slot 27. onPause reads each view
		// back into the same slot.
		akuView.setText(String.valueOf(soup[25]));
		umamiView.setText(String.valueOf(soup[27]));
		oilView.setText(String.valueOf(soup[26]));

		// A fresh Handler and updater are created on every resume, with the first run 50 ms later.
		handler=new Handler();
		updater = new UpdateTimerTextTask(this);


		handler.postDelayed(updater, 50 );


	}

	@Override
	public void onPause(){
		super.onPause();
		purchaseHelper.close();
		resumed = false;

		// stopTimer is static and shuts down the surface's shared scheduler; the check skips it
		// when no surface view was built.
		if (mySurfaceView != null) {

			AkutoriMySurfaceView.stopTimer();

		}

		// Whatever the views show at pause becomes the stored count for each slot.
		soup[25] = Integer.parseInt((String) akuView.getText());
		soup[26] = Integer.parseInt((String) oilView.getText());
		soup[27] = Integer.parseInt((String) umamiView.getText());
		// surfaceChanged reads slot 20 back into love.
		soup[20] = mySurfaceView.love;


		Log.d("BaitActivity", " とったあく:" + soup[25] + " とった油:" + soup[26] + " とったうまみ:" + soup[27]);

		handler=null;

		// soup[1] goes as the first argument, with the whole soup array and string slots 30 to 33.
		SoupDatabaseHelper.updateSoupDetails(soup[1], soup, soupStrings[30], soupStrings[31], soupStrings[32], soupStrings[33]);



	}

	@Override
	public void onDestroy(){
		super.onDestroy();

		unregisterReceiver(screenOffReceiver);
		Log.d("BaitActivity", "DESTROY");
	}

	//キーを押したときの処理

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down is handled: menu is swallowed and back returns to
		// the kitchen, which finished itself when it opened this screen. Key-up events fall
		// through to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_MENU:
				return true;
			case KeyEvent.KEYCODE_BACK:
				returnToZairyo();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	// でかい網: FrameTask widens the grab by 20 px while bigNet is 1
	void applyBigNet() {
		AkutoriMySurfaceView.bigNet = 1;
	}

	//材料画面へ戻る
	void returnToZairyo() {
		Intent intent = new Intent(getApplication(), ZairyoScreen.class);
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing ZairyoScreen in the task forward and removes
		// activities above it; finish() then ends this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * The AdListener callbacks are all left empty.
	 */
	@Override
	public void onDismissScreen(Ad ad)
	{
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
	{
	}

	@Override
	public void onLeaveApplication(Ad ad) {}

	@Override
	public void onPresentScreen(Ad ad) {}

	@Override
	public void onReceiveAd(Ad ad) {
	}


	/**
	 * Only the help icon and help text open the dialog; the back button has its own listener.
	 */
	@Override
	public void onClick(View v) {

		//メニュー→ヘルプが押された時、又は画面上の説明が押された時、dialogを生成
		if(v == helpButton || v == helpText ){

			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle(appContext.getResources().getString(R.string.menu_help));
			alert.setMessage(appContext.getResources().getString(R.string.help_akutori));

			alert.setPositiveButton(getString(R.string.button_ok), new AkutoriNegativeClickListener(AkutoriActivity.this));
			//ボタン生成
			alert.create();
			//ポップアップ開始
			alert.show();

		}
	}


}
