/*
 * Steps through ten tutorial pages, each a decoded image, a text and a top margin for the tutorial
 * frame, with the page kept in a static field that onCreate resets to 1. The next button, a text
 * tap or lifting a touch advance it, the prev button moves it back, and updateStep redraws after
 * each change. Only one page bitmap is held: updateStep and onPause recycle it and onResume
 * decodes it again. Lifting a touch on page 10 or pressing menu leaves for ZairyoScreen or, when
 * element 6 of the saved soup is 3, for ParentActivity opening OpenScreen.
 */
package com.fenravan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class TutorialScreen extends Activity implements OnClickListener {
	private static String TAG = "TutorialScreen";
	private static SoupDatabaseHelper store;
	/**
	 * The one decoded page image; updateStep recycles it before decoding the next.
	 */
	private Bitmap currentBitmap = null;

	/**
	 * Page number from 1 to 10; static, so it survives across instances unless onCreate resets it.
	 */
	private static int tutorialStep;
	private String currentText = "";
	private ImageView tutorialImage;
	private ImageView nextButton,prevButton;
	private TextView tutorialText;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tutorialscreen);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Application context used for resources, the toast and both database helpers.
		this.context = getApplicationContext();
		TutorialScreen.store = SoupDatabaseHelper.getInstance(this.context);

		tutorialImage = (ImageView)findViewById(R.id.imageTutorial);
		nextButton = (ImageView)findViewById(R.id.button_next);
		nextButton.setOnClickListener(this);
		prevButton = (ImageView)findViewById(R.id.button_prev);
		prevButton.setOnClickListener(this);
		prevButton.setVisibility(View.INVISIBLE);

		tutorialText = (TextView) findViewById(R.id.tutorialText);
		tutorialText.setOnClickListener(this);

		// Reset here because the static value would otherwise carry over from an earlier instance.
		tutorialStep = 1;
		//広告表示するかチェック
		com.fenravan.util.DatabaseHelper dbHelper = new com.fenravan.util.DatabaseHelper(this.context);
		// Only the row count of "soup_remove_ad" is logged; the cursor and helper are then closed.
		Cursor cursor = dbHelper.query("soup_remove_ad");
		Log.e(TAG,"広告表示："+cursor.getCount());
		cursor.getCount();
		cursor.close();
		dbHelper.close();
		//チュートリアル表示
        String text = this.context.getResources().getString(R.string.tutorial_intro);
		tutorialText.setText(text);
		// Draws page 1, whose text replaces the intro text just set.
		this.updateStep();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Frees the current image while paused; onResume decodes it again. currentBitmap keeps its
		// reference, so updateStep recycles it again, which Bitmap treats as a no-op.
		if(currentBitmap != null)
			currentBitmap.recycle();

		tutorialImage.setImageDrawable(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onCreate has already decoded the first image; only one freed by onPause is decoded again.
		if(currentBitmap != null && currentBitmap.isRecycled())
			this.updateStep();
	}

	//画面タッチ時の処理
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret;
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP://ボタンが離された
				// Below page 10, a lift advances one page and reports the touch as not consumed.
				if(tutorialStep < 10){
					tutorialStep ++;
					this.updateStep();
					ret = false;
					break;
				}
				// On page 10 the tutorial ends: a null soup or element 6 of 0 to 2 leads to
				// ZairyoScreen, and 3 to ParentActivity with activityName "OpenScreen".
				String text = this.context.getResources().getString(R.string.tutorial_end);
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
				Intent intent = null;
				int soup[] = store.loadSoup();
				if(soup == null){
					intent = new Intent(getApplication(), ZairyoScreen.class);
				}else {
					switch (soup[6]) {
						case 0:
						case 1:
							intent = new Intent(getApplication(), ZairyoScreen.class);
							break;
						case 2:
							intent = new Intent(getApplication(), ZairyoScreen.class);
							break;
						case 3:
							intent = new Intent(getApplication(), ParentActivity.class);
							intent.putExtra("activityName", "OpenScreen");
							break;
					}
				}
				startActivity(intent);
				// The slide animation is used only for the ParentActivity route.
				if(soup != null && soup[6] == 3)
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				finish();
			// With no break after finish, the end case falls through here and returns the
			// superclass's result.
			default:
				ret = super.onTouchEvent(event);
				break;
		}

		return ret;
	}

	@Override
	public void onClick(View view) {
		// The next button and the text both advance, up to step 10. The prev button is hidden at
		// step 1, which keeps the step from going below 1.
		if((view == nextButton || view == tutorialText) && tutorialStep < 10){
			tutorialStep ++;
			updateStep();
		}else if(view == this.prevButton){
			tutorialStep --;
			updateStep();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean ret;
		// A menu press skips the rest of the tutorial, taking the same routes as page 10 but
		// without the toast, and is consumed.
		if(keyCode == KeyEvent.KEYCODE_MENU){
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				Intent intent = null;
				int soup[] = store.loadSoup();
				if(soup == null){
					intent = new Intent(getApplication(), ZairyoScreen.class);
				}else {
					switch (soup[6]) {
						case 0:
						case 1:
							intent = new Intent(getApplication(), ZairyoScreen.class);
							break;
						case 3:
							intent = new Intent(getApplication(), ParentActivity.class);
							intent.putExtra("activityName", "OpenScreen");
							break;
						case 2:
							intent = new Intent(getApplication(), ZairyoScreen.class);
							break;
					}
				}
				startActivity(intent);
				if(soup != null && soup[6] == 3)
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				finish();
				ret = true;
			}else {
				ret = super.onKeyDown(keyCode, event);
			}
		}else{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * 現在のステップに合わせてチュートリアルの画像と説明を更新する
	 */
	private void updateStep(){

		// 300 stays in effect for page 4, which sets no margin of its own.
		int margin_top = 300;

		// Recycling the old bitmap and clearing the ImageView first keep at most one page image
		// decoded at a time.
		if(currentBitmap != null)
			currentBitmap.recycle();

		tutorialImage.setImageDrawable(null);

		if(tutorialStep > 1){
			prevButton.setVisibility(View.VISIBLE);
		}else if(tutorialStep <= 1){
			prevButton.setVisibility(View.INVISIBLE);
		}

		switch( tutorialStep ){
			case 1:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial1_washing);
				this.currentText = this.context.getResources().getString(R.string.tutorial1);
				margin_top = 300;
				break;
			case 2:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial2_into_nabe);
				this.currentText = this.context.getResources().getString(R.string.tutorial2);
				margin_top = 200;
				break;
			case 3:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial3_tapstart);
				this.currentText = this.context.getResources().getString(R.string.tutorial3);
				margin_top = 150;
				break;
			case 4:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial4_wait);
				this.currentText = this.context.getResources().getString(R.string.tutorial4);
				break;
			case 5:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial5_spice);
				this.currentText = this.context.getResources().getString(R.string.tutorial5);
				margin_top = 250;
				break;
			case 6:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial6_topping);
				this.currentText = this.context.getResources().getString(R.string.tutorial6);
				margin_top = 100;
				break;
			case 7:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial7_soup_completed);
				this.currentText = this.context.getResources().getString(R.string.tutorial7);
				margin_top = 100;
				break;
			case 8:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial8_select_stace);
				this.currentText = this.context.getResources().getString(R.string.tutorial8);
				margin_top = 400;
				break;
			case 9:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial9_opening);
				this.currentText = this.context.getResources().getString(R.string.tutorial9);
				margin_top = 100;
				break;
			case 10:
				this.currentBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.tutorial10_close);
				this.currentText = this.context.getResources().getString(R.string.tutorial10);
				margin_top = 100;
				break;
			default:
				margin_top = 0;
				break;
		}
		tutorialImage.setImageBitmap(this.currentBitmap);
		tutorialText.setText(currentText);

		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The frame fills the width and wraps its height, with margins of 20 on the left, right
		// and bottom and the page's top margin, e.g. 400 on page 8.
		param.setMargins(20, margin_top, 20, 20);
		RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.frameTutorial);
		relativeLayout.setLayoutParams(param);
	}

}
