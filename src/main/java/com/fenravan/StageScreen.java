/*
 * Shows the player's stages in four tabs, one per area, built from a static stage table, the
 * player's status and per-stage records loaded in onCreate. populateList filters the table by
 * area, hides stages above the player's level behind a placeholder, marks cleared ones and sizes
 * each list from the display height minus the ad, tab and menu bars. Menu taps hand off to
 * ParentActivity, ZairyoScreen or a help dialog. Ad and point-service callbacks only set shared
 * fields (adPending, hasMessage, pendingAward, message) and post uiRunnable to uiHandler, and
 * updateResults reads and clears the ad and toast flags.
 */
package com.fenravan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;

import java.util.ArrayList;
import java.util.List;

public class StageScreen extends TabActivity implements OnClickListener, OnTabChangeListener, TabContentFactory, AdListener, com.tapjoy.TapjoyNotifier, com.tapjoy.TapjoyAwardPointsNotifier, com.tapjoy.TapjoyEarnedPointsNotifier {
    /**
     * Application context set first in onCreate; the static updateResults uses it for its toast,
     * and resource lookups go through it.
     */
    static Context appContext;
    private static String language = "ja";
    /**
     * Player status loaded in onCreate; populateList compares element 2 with each stage's required
     * level in column 6.
     */
    private static int[] playerStats;
    private static ItemListAdapter adapter;
    private static SoupDatabaseHelper store;
    private static com.fenravan.util.DatabaseHelper dbHelper = null;
    /**
     * Stage rows: column 1 is the stage id, 2 the area, 5 the description string id and 6 the
     * required level; columns 3 and 4 are read from the row indexed by the stage id, as a name
     * string id and a drawable id. Static, so it outlives one activity instance.
     */
    private static int[][] stageTable;
    /**
     * Per-stage records reloaded in each onCreate: column 1 is matched to the stage id, column 5
     * follows the popularity label and column 6 counts clears.
     */
    private static int[][] stageRecords;

    private static ListView stageList;
    private static ImageView openIcon, soupIcon, itemIcon, settingsIcon, shopIcon;
    private static TextView shopMenu, openMenu, soupMenu, itemMenu, settingsMenu;
    private static ImageView helpIcon;
    private static TextView helpMenu;

    private int inventoryLimit = 20;
    private int stomachLimit = 100;

    //広告
    Activity activity;
    private Handler handler;
    private Runnable updateRunnable;
    View adView;
    LinearLayout adLayout;
    //ポイントサービス
    int pendingAward = 0;
    int pointTotal;
    String currencyName;
    String message = "";
    /**
     * Set by every point callback; updateResults clears it only when it also shows a toast, which
     * needs a non-zero pendingAward.
     */
    boolean hasMessage = false;
    boolean appendMessage = false;
    /**
     * True between getDisplayAdResponse storing a new adView and updateResults putting it into
     * adLayout.
     */
    boolean adPending = false;
    static Toast toast;
    /**
     * Created with no Looper argument, so posted work runs on the thread that constructed the
     * activity; each callback below posts uiRunnable through it.
     */
    final Handler uiHandler = new Handler();
    final Runnable uiRunnable = new StageRefreshTask(this);

    private static GameDatabaseHelper repository = null;

    Item currentItem;
    //*******************   onCreate     *********************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("StageScreen", "onCreate() start");
        // Must come first: the resource lookup on the next line and both database helpers take
        // this context.
        StageScreen.appContext = getApplicationContext();
        setTitle(StageScreen.appContext.getResources().getString(R.string.title_stage));
        repository = GameDatabaseHelper.getInstance(appContext);
        store = SoupDatabaseHelper.getInstance(StageScreen.appContext);
        // populateList reads element 2 of this array, so it has to be loaded before the lists are
        // built.
        playerStats = store.loadStatus();

        activity = this;

        super.onCreate(savedInstanceState);

        setContentView(R.layout.itemscreen);
        adLayout = (LinearLayout) findViewById(R.id.ad_itemscreen);

        // getTabHost needs the TabHost that setContentView just inflated; each tab below takes its
        // content from a view id in that layout.
        TabHost tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);

        // Tab for mura
        TabSpec spec1 = tabHost.newTabSpec("First");
        spec1.setIndicator(StageScreen.appContext.getResources().getString(R.string.stage_mura), getResources().getDrawable(R.drawable.stage_mura));
        spec1.setContent(R.id.content1);
        tabHost.addTab(spec1);

        // Tab for Mati
        TabSpec spec2 = tabHost.newTabSpec("Second");
        spec2.setIndicator(StageScreen.appContext.getResources().getString(R.string.stage_mati), getResources().getDrawable(R.drawable.stage_mati));
        spec2.setContent(R.id.content2);
        tabHost.addTab(spec2);

        // Tab for Tokai
        TabSpec spec3 = tabHost.newTabSpec("Third");
        spec3.setIndicator(StageScreen.appContext.getResources().getString(R.string.stage_tokai), getResources().getDrawable(R.drawable.stage_tokai));
        spec3.setContent(R.id.content3);
        tabHost.addTab(spec3);

        // Tab for Shuto
        TabSpec spec4 = tabHost.newTabSpec("Fourth");
        spec4.setIndicator(StageScreen.appContext.getResources().getString(R.string.stage_shuto), getResources().getDrawable(R.drawable.stage_shuto));
        spec4.setContent(R.id.content4);
        tabHost.addTab(spec4);

        //初期のタブのデザインを実施
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#DDDDDD"));
            ((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#333333"));
        }
        // After every tab is greyed, only the current one is painted pink with black text;
        // onTabChanged repeats this scheme on each switch.
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#e89494"));
        ((TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#000000"));

        //全画面
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

// カスタマー定義  ----------------------------
        //ステージデータ取得
        if (stageTable == null) {
            // Loaded only while the static field is still null, so the table is read once per
            // process, whereas the records below are reloaded on every onCreate.
            stageTable = repository.getStageData();
        }
        stageRecords = store.loadStageRecords();

        //ListViewを表示
        populateList((ListView) findViewById(R.id.list_dashi), 1);
        // The numbers 1 to 4 are area values matched against stageTable column 2; each call needs
        // stageTable, stageRecords and playerStats already loaded.
        populateList((ListView) findViewById(R.id.list_spice), 2);
        populateList((ListView) findViewById(R.id.list_topping), 3);
        populateList((ListView) findViewById(R.id.list_item), 4);
        stageList = (ListView) findViewById(android.R.id.list);

        // imageNow2 is looked up but not kept, so its visibility stays as the layout sets it; the
        // other four are hidden below.
        ImageView imageNow1 = (ImageView)findViewById(R.id.imageNow1);
        findViewById(R.id.imageNow2);
        ImageView imageNow3 = (ImageView)findViewById(R.id.imageNow3);
        ImageView imageNow4 = (ImageView)findViewById(R.id.imageNow4);
        ImageView imageNow5 = (ImageView)findViewById(R.id.imageNow5);
        //非表示にしておく
        imageNow1.setVisibility(View.INVISIBLE);
        imageNow3.setVisibility(View.INVISIBLE);
        imageNow4.setVisibility(View.INVISIBLE);
        imageNow5.setVisibility(View.INVISIBLE);

        //メニュー　定義
        openIcon = (ImageView) findViewById(R.id.imgOpen);
        soupIcon = (ImageView) findViewById(R.id.imgSoup);
        itemIcon = (ImageView) findViewById(R.id.imgItem);
        settingsIcon = (ImageView) findViewById(R.id.imgSettings);
        shopIcon = (ImageView)findViewById(R.id.imgShop);
        openMenu = (TextView) findViewById(R.id.menuOpen);
        soupMenu = (TextView) findViewById(R.id.menuSoup);
        itemMenu = (TextView) findViewById(R.id.menuItem);
        settingsMenu = (TextView) findViewById(R.id.menuSettings);
        shopMenu = (TextView)findViewById(R.id.menuShop);

        itemIcon.setOnClickListener(this);
        soupIcon.setOnClickListener(this);
        openIcon.setOnClickListener(this);
        settingsIcon.setOnClickListener(this);
        shopIcon.setOnClickListener(this);
        itemMenu.setOnClickListener(this);
        soupMenu.setOnClickListener(this);
        openMenu.setOnClickListener(this);
        settingsMenu.setOnClickListener(this);
        shopMenu.setOnClickListener(this);

        helpIcon = (ImageView)findViewById(R.id.imgHelp);
        helpMenu = (TextView)findViewById(R.id.menuHelp);
        helpIcon.setOnClickListener(this);
        helpMenu.setOnClickListener(this);

        FrameLayout shopUI = (FrameLayout) findViewById(R.id.ShopUI);
        shopUI.setVisibility(View.GONE);

        //所持アイテム上限UP
        dbHelper = new com.fenravan.util.DatabaseHelper(this);
        // Only the row count matters: a non-empty cursor for a key counts as having that upgrade.
        Cursor cursor = dbHelper.query("ex_inventory01");

        if(cursor.getCount() != 0){
            // The compound assignment casts the double product back to int: 20 * 1.2 gives 24.
            inventoryLimit *= 1.2;
        }
        cursor.close();

        //胃袋上限UP
        cursor = dbHelper.query("ex_stomach01");
        if(cursor.getCount() != 0){
            // Likewise 100 * 1.2 gives 120.
            stomachLimit *= 1.2;
        }
        cursor.close();
        dbHelper.close();
        Log.d("StageScreen", "onCreate() complete");

    }

    /***
     *  onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("StageScreen", "onResume() start");
    }

    //Buttonイベント
    @Override
    public void onClick(View v){
        // Item, shop and settings delegate to static ParentActivity methods; only the soup entry
        // finishes this activity itself.
        if(v == itemIcon || v == itemMenu){
            ParentActivity.showItemScreen();
        }else if(v == soupIcon || v == soupMenu){
            Intent intent = new Intent(getApplication(), ZairyoScreen.class);
            // CLEAR_TOP brings back a ZairyoScreen already in the task and closes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The overridePendingTransition call that follows applies because it comes directly
            // after startActivity and finish.
            finish();
            //アニメーション変更
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }else if(v == shopIcon || v == shopMenu){
            ParentActivity.showShopScreen();
        }else if(v == settingsIcon || v == settingsMenu){
            ParentActivity.showEtcScreen();
        }else if(v == helpIcon || v == helpMenu){
            AlertDialog.Builder ad = new AlertDialog.Builder(activity);
            ad.setTitle(appContext.getResources().getString(R.string.menu_help));
            ad.setMessage(appContext.getResources().getString(R.string.help_stage));
            // The OK button's click goes to StageNegativeListener, which receives this activity.
            ad.setPositiveButton(getString(R.string.button_ok),new StageNegativeListener(this));
            ad.create();
            ad.show();
        }
    }

    /*****  キーリスナーの実装  *****************************/
    @Override
    public boolean dispatchKeyEvent(KeyEvent event){

        int action = event.getAction();
        // Starts as consumed; only menu and back presses keep true, and every other event takes
        // the superclass's result.
        boolean ret = true;

        switch (action) {
            case KeyEvent.ACTION_DOWN:
                int code = event.getKeyCode();
                switch (code) {
                    case KeyEvent.KEYCODE_MENU:
                        // A menu press only logs the list's item count against its child view
                        // count and is consumed.
                        Log.d("StageScreen","  (listView.getCount():" + stageList.getCount() +
                                "  listView.getChildCount():" + stageList.getChildCount());

                        break;

                    case KeyEvent.KEYCODE_BACK:
                        // Clears the interrupt status of the thread handling the key, then the
                        // back press closes this screen.
                        Thread.interrupted();
                        Log.v("UkiuScreen", "Menu");
                        finish();
                        break;

                    default:
                        ret = super.dispatchKeyEvent(event);
                        break;
                }
                break;
            default:
                // Key releases, including those of menu and back, go to the superclass.
                ret = super.dispatchKeyEvent(event);
                break;
        }
        return ret;
    }


    @Override
    public void onDismissScreen(Ad ad) {

    }


    @Override
    public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
        // re-request a new ad
        if(ad.isReady()){
            // A new AdRequest is loaded only while isReady reports true for the failed ad.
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
    public void onReceiveAd(final Ad ad) {
    }

    /**
     * Every tab spec above is given a layout view id, so none takes its content from this factory
     * method.
     */
    @Override
    public View createTabContent(String tag) {
        return null;
    }

    // 広告ビューの差し替えと獲得ポイントのトースト表示
    static void updateResults(StageScreen screen) {
        // Removing all children first leaves the stored ad as the only view in adLayout.
        if (screen.adPending) {
            screen.adLayout.removeAllViews();
            screen.adLayout.addView(screen.adView);
            screen.adPending = false;
        }
        // A toast needs both flags, so point updates or failures alone leave hasMessage set until
        // an award arrives; for example earnedTapPoints(5) leads to "5JP ゲット！！", after which both
        // fields reset.
        if (screen.hasMessage && screen.pendingAward != 0) {
            String text = String.valueOf(screen.pendingAward) + "JP ゲット！！";
            (toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT)).show();
            screen.hasMessage = false;
            screen.pendingAward = 0;
        }
    }

    // ポイント更新イベントの実施
    @Override
    public final void getUpdatePoints(String currencyName, int pointTotal) {
        // When earnedTapPoints came first, the balance is appended on a new line, e.g. earning 5
        // and then a total of 120 gives "You've just earned 5 Tap Points!\n<currencyName>: 120";
        // otherwise message becomes just "<currencyName>: <total>".
        Log.i("EASY_APP", (new StringBuilder("currencyName: ")).append(currencyName).toString());
        Log.i("EASY_APP", (new StringBuilder("Update pointTotal: ")).append(pointTotal).toString());
        this.currencyName = currencyName;
        this.pointTotal = pointTotal;
        hasMessage = true;
        if (appendMessage) {
            message = (new StringBuilder(String.valueOf(message))).append("\n").append(currencyName).append(": ").append(pointTotal).toString();
            appendMessage = false;
        } else {
            message = (new StringBuilder(String.valueOf(currencyName))).append(": ").append(pointTotal).toString();
        }
        try { handler.post(updateRunnable);} catch(NullPointerException e){}
        uiHandler.post(uiRunnable);
    }

    /**
     * Only message changes; pendingAward is left as it was, so a toast follows only if an earlier
     * award is still pending.
     */
    @Override
    public final void getUpdatePointsFailed(String error) {
        Log.i("EASY_APP", new StringBuilder("getTapPoints error: ").append(error).toString());
        hasMessage = true;
        message = "Unable to retrieve tap points from server.";
        uiHandler.post(uiRunnable);
    }

    /**
     * Requires adView to have layout params with a non-zero width, since the height is scaled by
     * dividing by it.
     */
    public void getDisplayAdResponse(View view) {
        adView = view;
        int adWidth = adView.getLayoutParams().width;
        int adHeight = adView.getLayoutParams().height;
        Log.i("EASY_APP", (new StringBuilder("adView dimensions: ")).append(adWidth).append("x").append(adHeight).toString());
        int width = adLayout.getMeasuredWidth();
        // The ad is never stretched past its own width: a 480x75 ad in a 320 px layout gets width
        // 320 and height 75 * 320 / 480 = 50, with integer division truncating.
        if (width > adWidth) {
            width = adWidth;
        }
        int height = adHeight * width / adWidth;
        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(width, height);
        adView.setLayoutParams(layoutparams);
        Log.i("EASY_APP", (new StringBuilder("adLinearLayout dimensions: ")).append(adLayout.getMeasuredWidth()).append("x").append(adLayout.getMeasuredHeight()).toString());
        // The view is only stored and flagged here; updateResults puts it into adLayout.
        adPending = true;
        uiHandler.post(uiRunnable);
    }

    /**
     * Replaces message with "name: amount" but leaves pendingAward unchanged.
     */
    @Override
    public final void getAwardPointsResponse(String name, int amount) {
        hasMessage = true;
        message = (new StringBuilder(String.valueOf(name))).append(": ").append(amount).toString();
        uiHandler.post(uiRunnable);
    }

    @Override
    public final void getAwardPointsResponseFailed(String error) {
        hasMessage = true;
        message = (new StringBuilder("Award Points: ")).append(error).toString();
        uiHandler.post(uiRunnable);
    }

    /**
     * Sets appendMessage so the next getUpdatePoints call appends the new balance to this message.
     */
    @Override
    public final void earnedTapPoints(int earned) {
        appendMessage = true;
        hasMessage = true;
        // This is the value updateResults shows in its toast; message alone does not trigger one.
        pendingAward = earned;
        message = (new StringBuilder("You've just earned ")).append(earned).append(" Tap Points!").toString();
        uiHandler.post(uiRunnable);
    }

    /*****************************************************************
     * リスト表示するステージとその説明。必要なレベルに達していない場合は　リスト欄に　？と出力する
     *****************************************************************/
    private void  populateList(ListView listView, int area){
        // Builds one Item per stage whose column 2 equals area, in the table's row order.
        List<Item> items = new ArrayList<Item>();

        //リスト表示　未リリースの場合はレベルのみ、リリースの場合は全て表示
        int size = stageTable.length;

        for (int i = 0;  i< size;i++) {
            if (area == stageTable[i][2]) {
                Item item = new Item();
                String level = "";
                // Column 1, the stage id, is shown as extra text and later stored as the item id.
                // A stage is unreached when status element 2 is below column 6: with level 3 and a
                // required level of 5, the text becomes the required-level label followed by 5.
                item.setExtra(String.valueOf(stageTable[i][1]));
                //未到達ステージの場合
                if (playerStats[2] < stageTable[i][6]) {
                    //画像とテキスト　？に差し替える
                    item.setImage2(BitmapFactory.decodeResource(getResources(), R.drawable.customer_nazo));
                    item.setName(StageScreen.appContext.getResources().getString(R.string.stage_naze));
                    //必要レベルを表示
                    level = StageScreen.appContext.getResources().getString(R.string.stage_req_lv) + stageTable[i][6];
                } else {
                    //画像とテキスト　表示
                    item.setImage2(BitmapFactory.decodeResource(getResources(), stageTable[stageTable[i][1]][4]));
                    // Image and name come from the row whose index equals the stage id, so stage
                    // ids must be valid row indexes of stageTable.
                    item.setName(StageScreen.appContext.getResources().getString(stageTable[stageTable[i][1]][3]));
                    //有効化した集客数を表示
                    for(int j = 0; j < stageRecords.length; j++){
                        // When several records share this stage id, the last one decides the
                        // popularity text; with none, level stays empty.
                        if(stageRecords[j][1] == stageTable[i][1]){
                            level = StageScreen.appContext.getResources().getString(R.string.stage_popularity)+
                                    stageRecords[j][5];
                        }
                    }
                }
                Log.d("StageScreen", level);

                //表示レベルを表示
                item.setLevel(level);
                //クリア回数からクリアマークを設定
                for(int j = 0; j < stageRecords.length; j++){
                    // The clear mark is set only for a matching record with a clear count above 0;
                    // otherwise image1 is left unset.
                    if(stageRecords[j][1] == stageTable[i][1]){
                        Log.d("StageScreen","ステージID："+stageTable[i][1]+"クリア回数:"+stageRecords[j][6]);
                        if(stageRecords[j][6] > 0) {
                            item.setImage1(BitmapFactory.decodeResource(getResources(), R.drawable.dlg_ok));
                            Log.d("StageScreen","クリア　stage id:"+stageTable[i][1]);
                        }else{
                            Log.d("StageScreen","クリアできてない　stage id:"+stageTable[i][1]);
                        }
                    }
                }
                //ステージIDも同時に登録
                item.setItemId(stageTable[i][1]);
                //説明文の文字列IDを登録
                item.setUndefined(stageTable[i][5]);
                items.add(item);
            }
        }
        // The static adapter is replaced on each call, so after onCreate it holds the area-4 list.
        adapter = new ItemListAdapter(this, items);

        //表示リスト数調整
        Display display = this.getWindowManager().getDefaultDisplay();
        int dispHeight = display.getHeight();
        //広告枠
        int adHeight = ((FrameLayout)getParent().findViewById(R.id.ad_parent)).getLayoutParams().height;
        //タブ枠
        int tabSize = ((TabWidget)findViewById(android.R.id.tabs)).getLayoutParams().height;
        //メニューバー
        FrameLayout frame = (FrameLayout)findViewById(R.id.TabMenu);
        int menuSize = frame.getLayoutParams().height;

        // The list gets the display height minus the ad, tab and menu bar heights, e.g. 800 - (75
        // + 60 + 80) = 585.
        listView.getLayoutParams().height = dispHeight - (adHeight + tabSize + menuSize);

        Log.d("StageScreen","disp Height:" + dispHeight +
            " menu Height: " + menuSize +
            "  Ad Height: " + adHeight +
            "  title Height: " + (dispHeight - (adHeight + tabSize + menuSize + listView.getHeight())) +
            "  tab Height: " + tabSize +
            "  ListView Height:" + listView.getLayoutParams().height);

        // The adapter bound here is the local one just built, so each tab keeps its own list even
        // though the static field moves on.
        listView.setAdapter(adapter);
        // リスナーを登録
        listView.setOnItemClickListener(new StageItemClickListener(this));

        //広告枠の分だけアイテムリストを小さくしてスクロールするようにする
        frame = (FrameLayout) findViewById(R.id.itemScreenArea);

        // With the same numbers, 800 - 75 gives 725; this is recomputed identically on each of the
        // four calls.
        frame.getLayoutParams().height = dispHeight - adHeight;

    }
    @Override
    public void onTabChanged(String tabId) {
        //選択されたtabの背景色を変更させる
        TabHost tabHost = getTabHost();
        // Every tab is reset to grey before the current one is painted, so exactly one tab is
        // highlighted.
        for(int i = 0; i<tabHost.getTabWidget().getChildCount(); i++){
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#DDDDDD"));
            ((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#333333"));
        }
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#e89494"));
        ((TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#000000"));
    }

}
