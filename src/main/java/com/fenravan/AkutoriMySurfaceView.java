/*
 * Draws and populates the skimming surface. The AttributeSet constructor decodes sprites and
 * horizontally mirrored copies into static fields. surfaceChanged reloads the soup row, clamps the
 * colour slots 21 to 23, resolves the ladle from inventory, works out simmer progress from the
 * time strings in slots 35 and 36, and fills items with scum, umami and oil entries. A
 * single-thread scheduler runs FrameTask every 30 ms, and drawFrame paints the liquid colour, each
 * item by kind and direction, and a combo caption. Nearly all state is static, so it is shared
 * across instances and with the activity.
 */
package com.fenravan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AkutoriMySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	static int viewWidth;
	static int viewHeight;
	/**
	 * Set in surfaceChanged: 30 while now is before the time in slot 36, 0 at or after it.
	 */
	static int spawnOdds ;
	/**
	 * surfaceCreated sets both to -300, outside the visible area.
	 */
	static float touchX;
	static float touchY;
	int ladleSpec;

	private static boolean complete = false;

	private static GestureDetector gestureDetector; //ジェスチャー取得
	BitmapDrawable drawable;

	private SurfaceHolder holder;
	/**
	 * Replaced by loadSoup in surfaceChanged; until then drawFrame reads slots 21 to 23 of this
	 * zeroed array and paints black.
	 */
	private int [] stats = new int[38];
	private String [] soupStrings = new String[38];


	private static int [][] itemTable = null;

	public static int love;



	private static Bitmap akuBitmap;
	private static Bitmap akuBitmapCopy;
	private static Bitmap akuBitmapCopy2;
	private static Bitmap akuBitmapCopy3;

	private static Bitmap stageBitmap;

	static boolean spawnPending = false;

	private static Context context;

	/**
	 * Replaced with a new list in every surfaceChanged, so items from a previous layout are
	 * dropped.
	 */
	static ArrayList<FallingItem> items = new ArrayList<FallingItem>();

	private static ScheduledExecutorService scheduler;

	private static SoupDatabaseHelper soupStore;

	static String TAG = "BaitMySurfaceView";

	/**
	 * drawFrame shows the caption while comboTarget is above 1 or comboCount above 0, raising
	 * comboCount by one per frame toward comboTarget and taking 2 from bonusTimer per step;
	 * startRound zeroes bonusTimer and resetRound zeroes comboCount.
	 */
	private static int baseCombo=0;
	static int comboTarget=0;
	static int bonusTimer=0;
	static int comboCount=0;

	static int spawnLimit = 500;
	public static int akuSpawned = 0;
	public static int oilSpawned = 0;
	public static int umamiSpawned = 0;

	/**
	 * Loaded from slots 25 to 27 in surfaceChanged and raised by one in addAku, addOil and
	 * addUmami.
	 */
	public static int akuTaken = 0;
	public static int oilTaken = 0;
	public static int umamiTaken = 0;

	private static int hazeRate=0;

	private static int ladleIndex = 0;

	private static int [][] inventory = null;

	public static int bigNetOwned = 0;

	public static int bigNet =0;
	static Bitmap akuSprite;
	static Bitmap oilSprite;
	private static Bitmap customerSprite;
	private static Bitmap customerSpriteFlipped;
	private static Bitmap customerSpriteCopy;
	private static Bitmap customerSpriteCopyFlipped;
	private static Bitmap akuSpriteFlipped;
	private static Bitmap oilSpriteFlipped;
	static Bitmap umamiSprite;
	private static Bitmap umamiSpriteFlipped;


	/**
	 * Stores the context in the static field used by surfaceChanged; drawFrame draws with bitmaps
	 * that only the AttributeSet constructor assigns.
	 */
	public AkutoriMySurfaceView(Context context) {
		super(context);
		this.context = context;

		Log.d(TAG,"BaitWild 画面 BaitMySurfaceView(Context context)");


		initHolder();

		gestureDetector = new GestureDetector(this.context, new TouchGestureListener());


	}


	/**
	 * mtx scales x by -1, so each Flipped bitmap is the mirror image drawFrame uses when an item's
	 * direction is 1.
	 */
	public AkutoriMySurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Log.d(TAG,"BaitWild 画面 BaitMySurfaceView(Context context, AttributeSet attrs)");

		Matrix mtx = new Matrix();
		mtx.preScale(-1.0f, 1.0f);

		// akuBitmap's size defines the source rectangle for every sprite in drawFrame.
		akuBitmap =BitmapFactory.decodeResource(context.getResources(),R.drawable.aku_aku);
		akuBitmapCopy =BitmapFactory.decodeResource(context.getResources(),R.drawable.aku_aku);
		akuBitmapCopy2 =BitmapFactory.decodeResource(context.getResources(),R.drawable.aku_aku);
		akuBitmapCopy3 =BitmapFactory.decodeResource(context.getResources(),R.drawable.aku_aku);
		stageBitmap =BitmapFactory.decodeResource(context.getResources(),R.drawable.stage_mura);

		akuSprite = BitmapFactory.decodeResource(context.getResources(),R.drawable.aku_aku);
		akuSpriteFlipped = Bitmap.createBitmap(akuSprite,
				0, 0, akuSprite.getWidth(), akuSprite.getHeight(),
				mtx, true);

		umamiSprite = BitmapFactory.decodeResource(context.getResources(),R.drawable.aku_umami);
		umamiSpriteFlipped = Bitmap.createBitmap(umamiSprite,
				0, 0, umamiSprite.getWidth(), umamiSprite.getHeight(),
				mtx, true);

		oilSprite = BitmapFactory.decodeResource(context.getResources(),R.drawable.aku_oil);
		oilSpriteFlipped = Bitmap.createBitmap(oilSprite,
				0, 0, oilSprite.getWidth(), oilSprite.getHeight(),
				mtx, true);

		customerSprite = BitmapFactory.decodeResource(context.getResources(),R.drawable.customer_ojisan);
		customerSpriteFlipped = Bitmap.createBitmap(customerSprite,
				0, 0, customerSprite.getWidth(), customerSprite.getHeight(),
				mtx, true);

		customerSpriteCopy = BitmapFactory.decodeResource(context.getResources(),R.drawable.customer_ojisan);
		customerSpriteCopyFlipped = Bitmap.createBitmap(customerSpriteCopy,
				0, 0, customerSpriteCopy.getWidth(), customerSpriteCopy.getHeight(),
				mtx, true);



		initHolder();



	}

	public AkutoriMySurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initHolder();
		Log.d(TAG,"BaitWild 画面 BaitMySurfaceView(Context context, AttributeSet attrs, int defStyle)");

	}

	/**
	 * RGBA_8888 gives the surface an alpha channel; adding this view as callback routes
	 * surfaceCreated, surfaceChanged and surfaceDestroyed here.
	 */
	private void initHolder(){
		holder = getHolder();
		holder.setFormat(PixelFormat.RGBA_8888);
		holder.addCallback(this);

		setFocusable(true);
		requestFocus();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder,int format, int width, int height) {

		// Slots 25 to 27 become the taken counters and slot 20 becomes love.
		soupStore =SoupDatabaseHelper.getInstance(context);
		stats = SoupDatabaseHelper.loadSoup();

		akuTaken = stats[25];
		oilTaken = stats[26];
		umamiTaken = stats[27];
		love = stats[20] ;


		// surfaceCreated already starts a scheduler before the first surfaceChanged, so this
		// starts one only after stopTimer has shut it down.
		boolean isRunning = (scheduler != null) && !scheduler.isShutdown();
		if (!isRunning) {
			startTimer();
		}

		items = new ArrayList<FallingItem>();


		// These slots become ARGB channels in drawFrame, whose range tops out at 255; only the
		// upper bound is clamped.
		if (stats[21] >255 ){
			stats[21]=255;
        }
		if (stats[22] >255 ){
			stats[22]=255;
        }
		if (stats[23] >255 ){
			stats[23]=255;
        }

		soupStrings = SoupDatabaseHelper.loadSoupStrings();

		inventory = soupStore.loadItemInventory();
		itemTable = GameDatabaseHelper.getItemData();


		// computeLadle returns 0 when no inventory row matches, making ladleSpec 1.
		ladleSpec=computeLadle()+1;
		Log.d(TAG,"ladleSpec:"+ladleSpec);


		Date date = new Date();
		// With this fixed-width format, comparing the strings orders the times chronologically, as
		// long as slot 36 uses the same format.
		SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dataNow = smf.format(date);
		String dataCompDay = soupStrings[36];

		Log.d(TAG,"\tdataNow:"+dataNow);
		Log.d(TAG,"\tdataCompDay:"+dataCompDay);

		if(dataNow.compareTo(dataCompDay) < 0){
			Log.d(TAG,"\tまだできとらん");
			spawnOdds = 30;

		}else if(dataNow.compareTo(dataCompDay) >= 0){
			Log.d(TAG,"\tもうできとる");
			spawnOdds = 0;
		}

		viewWidth =width;
		viewHeight = height;
		Log.d(TAG,"surfaceChanged"+"  width:"+ width+" height:"+height ) ;


		hazeRate=0;
		Log.d(TAG,"hazeRate:"+hazeRate);


		// Example: timeUntil of -10 for soupStrings[35] and 30 for soupStrings[36] gives elapsed = 10, total = 40
		// and a rate of 0.25.
		int elapsed = (int) AdRemovalChecker.timeUntil(soupStrings[35])*-1 ;
		int total = (int) AdRemovalChecker.timeUntil(soupStrings[36]) + (elapsed);
		// A zero total would divide by zero; with 1, settleRate becomes elapsed/1.
		if(total==0){
			total = 1;
		}
		//にこみ進捗度＝経過時間／総所要時間
		float settleRate = (float) elapsed/total;

		Log.d(TAG,"にこみ所要時間："+ total);



		// A rate of 1 or more means the simmer is done; clamping to 1 keeps the umami and oil
		// targets at their full stats.
		if(settleRate >= 1){
			complete = true;
		    settleRate = 1;
		    Log.d(TAG,"もうできとる　にこみ進捗度：100%");
		}else{
			complete = false;
			Log.d(TAG,"まだです　にこみ進捗度："+(int)(100 *settleRate) +"%");
		}
		//あく生成量
		int akuAmount = (int)(Math.random()*30) + ((int)(Math.random()*5)*stats[19]);
		int spawnCount = akuAmount > 100 ? 100 : akuAmount ;

		if(complete){
			spawnCount = 0 ;
		}


	for(int i=0; i < spawnCount; i++){
		int x,y;
		x=(int) (Math.random()*viewWidth);
		y=(int) (Math.random()*viewHeight);
		// rValue runs 0 to 9999: 0 to 2 uses customerSpriteCopy, 3 to 5 uses customerSprite, the
		// rest akuSprite; all count toward akuSpawned and are kind 1, which drawFrame draws with
		// the aku sprite.
		int rValue = (int) (Math.random()*10000);
		if(rValue <= 2){
			drawable = new BitmapDrawable(customerSpriteCopy);
			akuSpawned++;
	    }else if(rValue <= 5){
	    	drawable = new BitmapDrawable(customerSprite);
			akuSpawned++;
        }else{
			drawable = new BitmapDrawable(akuSprite);
			akuSpawned++;
			}

			// The last argument is the kind that drawFrame switches on: 1 scum, 2 oil, 3 umami.
			FallingItem item = new FallingItem(drawable, x, y, viewWidth, viewHeight,1);
			Log.d(TAG,"aku");
			items.add(item);
			spawnPending = false;

		};

		AdRemovalChecker.parseDate(soupStrings[35]);
		AdRemovalChecker.parseDate(soupStrings[36]);
		Calendar.getInstance();

		 // Umami still to spawn is the stat in slot 15 scaled by progress minus what was already
		 // taken; for example 40 * 0.5 - 5 = 15, and a negative result spawns none.
		 umamiSpawned = (int)(stats[15] *settleRate -stats[27]);

			for(int i=0; i < umamiSpawned; i++){
				int x,y;
				x=(int) (Math.random()*viewWidth);
				y=(int) (Math.random()*viewHeight);
				drawable = new BitmapDrawable(umamiSprite);

				FallingItem item = new FallingItem(drawable, x, y, viewWidth, viewHeight,3);
				items.add(item);
				spawnPending = false;

			};

		// Same rule for oil with slot 17, less the oil taken in slot 26.
		oilSpawned = (int)(stats[17] *settleRate-stats[26]);

		for(int i=0; i < oilSpawned; i++){
			int x,y;
			x=(int) (Math.random()*viewWidth);
			y=(int) (Math.random()*viewHeight);
			drawable = new BitmapDrawable(oilSprite);

			FallingItem item = new FallingItem(drawable, x, y, viewWidth, viewHeight,2);
			items.add(item);
			spawnPending = false;

		};


	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		Log.d(TAG,"surfaceCreated") ;
		touchX = -300;
		touchY = -300;
		// drawFrame runs here before surfaceChanged, so it uses whatever viewWidth, viewHeight and
		// stats hold at that point.
		drawFrame();
		startTimer();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG,"Bait 画面 surfaceDestroyed");
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true keeps the view receiving the rest of each gesture's events.
		gestureDetector.onTouchEvent(event); //ジェスチャーからタップ取得
		return true;
	}





	public final void drawFrame() {
	    Canvas c = null;
	    try {
	        // lockCanvas returns null when the surface is not ready; the finally block posts only
	        // a canvas that was actually locked.
	        c = holder.lockCanvas();
	        if (c == null)
	            return;

	        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);   // Clear補完

	        Paint paint_Liquid = new Paint();
	        paint_Liquid.setARGB(255,stats[21],stats[22],stats[23]);

	        c.drawRect(0, 0, viewWidth, viewHeight, paint_Liquid);



	        int bitmap_width = akuBitmap.getWidth();
	        int bitmap_height = akuBitmap.getHeight();

	        // Every sprite is sampled with the aku bitmap's width and height.
	        Rect src = new Rect(0, 0, bitmap_width, bitmap_height);



			for (FallingItem item : items) {

				Rect dst = new Rect(item.bounds.left, item.bounds.top, item.bounds.right, item.bounds.bottom);
				switch(item.kind){
				case 1:
					if(item.direction == 1){
						c.drawBitmap(akuSpriteFlipped, src, dst, null);
					}else{
						c.drawBitmap(akuSprite, src, dst, null);
					}
					break;


				case 2:
					if(item.direction == 1){
						c.drawBitmap(oilSpriteFlipped, src, dst, null);
					}else{
						c.drawBitmap(oilSprite, src, dst, null);
					}
					break;


				case 3:


					if(item.direction == 1){
						c.drawBitmap(umamiSpriteFlipped, src, dst, null);
					}else{
						c.drawBitmap(umamiSprite, src, dst, null);
					}
					break;

				default:
					break;

				}
			}

			//COMBOの表記


			if(comboTarget<=1 && comboCount<=0 ){
				//何もしない
			}else{
				//文字の表記
				Paint comboPaint = new Paint();
				comboPaint.setTextSize(20);
				// The red channel equals comboCount, so the caption reddens as the count climbs.
				comboPaint.setARGB(255,comboCount,0,0);
				comboPaint.setAntiAlias(true);
				//文字の上中下ｘｙｚ方向でセンタリングするのがここ
				c.drawText((comboCount) + "combo!!",  viewWidth/2, viewHeight/2, comboPaint);

				// Example: a target of 5 from 0 takes five frames and lowers bonusTimer by 10.
				if(comboTarget>comboCount){
					comboCount++;
					bonusTimer -=2;
				}
			}

	    } finally {
	        if (c != null) {
	            holder.unlockCanvasAndPost(c);
	        }
	    }
	}



	//定期処理の開始
	private void startTimer() {

		// Each call creates a new executor; FrameTask first runs after 30 ms, then every 30 ms.
		scheduler = Executors.newSingleThreadScheduledExecutor();

		scheduler.scheduleAtFixedRate(new FrameTask(AkutoriMySurfaceView.this), 30, 30, TimeUnit.MILLISECONDS);
	}
	//定期処理の停止
	public static void stopTimer() {
		// shutdown lets a running FrameTask finish and stops further periodic runs;
		// Thread.interrupted only clears the calling thread's interrupt flag.
		scheduler.shutdown();
		Thread.interrupted();
	}



	// 押すたびにコンボの受付時間をはじめから数える
	static void startRound(){
		bonusTimer = 0;
	}

	// コンボの受付時間が終わったら表示中のコンボ数を戻す
	static void resetRound(){
		comboCount = 0;
	}

	public static int getLadleIndex(){
		return ladleIndex;
	}

	public static void addAku(){
		akuTaken = akuTaken +1;


	}

	public static void addOil(){
		oilTaken = oilTaken +1;

	}

	public static void addUmami(){
		umamiTaken = umamiTaken +1;

	}

	/**
	 * Finds the first inventory row with column 6 equal to 1 and column 2 equal to 2, and returns
	 * column 6 of the item-table row indexed by that row's column 1.
	 */
	private static int computeLadle(){
		int result = 0;
		int len = inventory.length;

		for(int i=0;i < len;i++){
				if(inventory[i][6] == 1 && inventory[i][2] == 2){
					int itemId = inventory[i][1];
					result = itemTable[itemId][6];
					break;
				}

			}


		return result;

	}







}
