/*
 * Runs the gold shop's four tabbed lists and the menu bar around them. onCreate connects to
 * Tapjoy, builds the tabs, loads the dashi and item master rows and hands each category's
 * non-special rows to populateList. It then raises inventoryCapacity for each inventory expansion
 * found in the purchase store, and onResume reloads the gold and hides menu entries by the soup's
 * state. Menu taps go to ParentActivity's static methods or start ZairyoScreen. Tapjoy callbacks
 * store a message and post refreshTask on uiHandler, and refreshDisplay toasts a pending message
 * once.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.fenravan.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The gold shop: the ingredients, seasonings, toppings and tools that the special shop does not
 * sell, in four tabs, bought with the gold in STATUS. Like ShopSpecialScreen, it runs inside
 * ParentActivity and its state is static, current for the most recently created instance.
 */
public class ShopScreen extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener,
com.tapjoy.TapjoyFullScreenAdNotifier, com.tapjoy.TapjoyNotifier, com.tapjoy.TapjoyEarnedPointsNotifier {

    /**
     * Static and reset on every onCreate and onResume, so it holds the application context of the
     * latest instance; refreshDisplay toasts through it.
     */
    static Context appContext;

    /**
     * This activity, used as the context for the help dialog and the purchase store.
     */
    Activity activity;

    private ImageView soupImage, openImage, itemImage, settingsImage, helpImage;
    private TextView soupMenuLabel, openMenuLabel, itemMenuLabel, settingsMenuLabel, helpLabel;

    private ImageView shopButton, specialButton, billingButton, earnButton;
    private TextView shopTitle, specialTitle, billingTitle, earnTitle;

    /**
     * Found in onCreate and written in onResume with the current gold.
     */
    static TextView moneyText;

    static SoupDatabaseHelper playerData;

    /* 所持金 */
    static int gold;

    /* 出汁マスタ(dashi_idが行番号)とアイテムマスタ */
    static int[][] dashiRows = null;
    static int[][] itemRows = null;

    /* 数量入力欄(ShopItemClickListenerが作る) */
    static EditText quantityInput;

    Item selectedItem;

    /* アイテムボックスの総数 */
    int inventoryCapacity = 20;

    String displayText = "";
    /**
     * Set by showText and cleared by refreshDisplay, so each stored message is toasted at most
     * once.
     */
    boolean textDirty = false;
    /**
     * Created with the activity on its thread, so runnables posted to it run there rather than on
     * the thread that calls showText.
     */
    final Handler uiHandler = new Handler();
    final Runnable refreshTask = new ShopScreenRefreshTask(this);

    /* 起動時の処理 */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        appContext = getApplicationContext();
        // The connection made here is the one getTapjoyConnectInstance returns when the earn
        // button is tapped.
        com.tapjoy.TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

        activity = ShopScreen.this;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.itemscreen);

        TabHost tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);

        // Each tab shows one view of the itemscreen layout as its content, with a label and icon
        // from resources.
        TabHost.TabSpec spec1 = tabHost.newTabSpec("First");
        spec1.setIndicator(getString(R.string.item_tab_ingredient), getResources().getDrawable(R.drawable.zairyou1_ninjin));
        spec1.setContent(R.id.content1);
        tabHost.addTab(spec1);

        TabHost.TabSpec spec2 = tabHost.newTabSpec("Second");
        spec2.setIndicator(getString(R.string.item_tab_spice), getResources().getDrawable(R.drawable.seasning));
        spec2.setContent(R.id.content2);
        tabHost.addTab(spec2);

        TabHost.TabSpec spec3 = tabHost.newTabSpec("Third");
        spec3.setIndicator(getString(R.string.item_tab_topping), getResources().getDrawable(R.drawable.topping));
        spec3.setContent(R.id.content3);
        tabHost.addTab(spec3);

        TabHost.TabSpec spec4 = tabHost.newTabSpec("Fourth");
        spec4.setIndicator(getString(R.string.item_tab_item), getResources().getDrawable(R.drawable.menu_soup));
        spec4.setContent(R.id.content4);
        tabHost.addTab(spec4);

        // Called by hand so the tabs get their colours at once; onTabChanged ignores the tag and
        // colours whichever tab is current, here the first one added.
        onTabChanged("First");

        // フルスクリーン
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        moneyText = (TextView) findViewById(R.id.money);
        playerData = SoupDatabaseHelper.getInstance(appContext);

        // The master tables are read once per creation into static arrays; dashiRows feeds three
        // lists and itemRows the tool list.
        dashiRows = GameDatabaseHelper.getDashiData();
        itemRows = GameDatabaseHelper.getItemData();

        // The special shop sells the rows whose special column is not 0; the gold shop the rest.
        populateList((ListView) findViewById(R.id.list_dashi), dashiRows, 1, 6, 28);
        // Dashi rows of categories 1 to 3 take their price from column 6 and their special flag
        // from column 28, while item rows of category 4 use columns 7 and 12. For example, a dashi
        // row with column 2 equal to 2 and column 28 equal to 0 is listed in list_spice.
        populateList((ListView) findViewById(R.id.list_spice), dashiRows, 2, 6, 28);
        populateList((ListView) findViewById(R.id.list_topping), dashiRows, 3, 6, 28);
        populateList((ListView) findViewById(R.id.list_item), itemRows, 4, 7, 12);

        /* 画面デコレートのための処理: メニューのshopとShopUIのshopだけ印を残す */
        findViewById(R.id.imageNow1).setVisibility(View.INVISIBLE);
        findViewById(R.id.imageNow2).setVisibility(View.INVISIBLE);
        findViewById(R.id.imageNow3).setVisibility(View.INVISIBLE);
        findViewById(R.id.imageNow5).setVisibility(View.INVISIBLE);
        findViewById(R.id.shopNow2).setVisibility(View.INVISIBLE);
        findViewById(R.id.shopNow3).setVisibility(View.INVISIBLE);
        findViewById(R.id.shopNow4).setVisibility(View.INVISIBLE);

        openImage = (ImageView) findViewById(R.id.imgOpen);
        soupImage = (ImageView) findViewById(R.id.imgSoup);
        itemImage = (ImageView) findViewById(R.id.imgItem);
        settingsImage = (ImageView) findViewById(R.id.imgSettings);
        helpImage = (ImageView) findViewById(R.id.imgHelp);
        openMenuLabel = (TextView) findViewById(R.id.menuOpen);
        soupMenuLabel = (TextView) findViewById(R.id.menuSoup);
        itemMenuLabel = (TextView) findViewById(R.id.menuItem);
        settingsMenuLabel = (TextView) findViewById(R.id.menuSettings);
        helpLabel = (TextView) findViewById(R.id.menuHelp);

        shopButton = (ImageView) findViewById(R.id.buttonShop);
        specialButton = (ImageView) findViewById(R.id.buttonSpecial);
        billingButton = (ImageView) findViewById(R.id.buttonBilling);
        earnButton = (ImageView) findViewById(R.id.buttonEarn);
        shopTitle = (TextView) findViewById(R.id.titleShop);
        specialTitle = (TextView) findViewById(R.id.titleSpecial);
        billingTitle = (TextView) findViewById(R.id.titleBilling);
        earnTitle = (TextView) findViewById(R.id.titleEarn);

        // The shop button and title are not registered, so tapping the current screen's entry does
        // nothing.
        View[] clickables = {itemImage, soupImage, openImage, settingsImage, helpImage,
                itemMenuLabel, soupMenuLabel, openMenuLabel, settingsMenuLabel, helpLabel,
                specialButton, billingButton, earnButton, specialTitle, billingTitle, earnTitle};
        for (View clickable : clickables) {
            clickable.setOnClickListener(this);
        }

        /* shopボタンを選択状態にする */
        shopButton.setSelected(true);

        /* 容量拡張分を持っていればインベントリ容量を増やす */
        DatabaseHelper dbHelper = new DatabaseHelper(activity);
        // Each expansion counts once however many rows it has, because only a non-zero count is
        // tested: none gives 20, the first alone 25, all three 20 + 5 + 10 + 20 = 55.
        Cursor cursor01 = dbHelper.query("soup_ex_inventory01");
        if (cursor01.getCount() != 0) inventoryCapacity += 5;
        cursor01.close();
        Cursor cursor02 = dbHelper.query("soup_ex_inventory02");
        if (cursor02.getCount() != 0) inventoryCapacity += 10;
        cursor02.close();
        Cursor cursor03 = dbHelper.query("soup_ex_inventory03");
        if (cursor03.getCount() != 0) inventoryCapacity += 20;
        cursor03.close();
        dbHelper.close();
    }

    @Override
    public void onResume() {
        super.onResume();

        appContext = getApplicationContext();

        /* 所持金(STATUSのmoney) */
        gold = SoupDatabaseHelper.loadStatus()[4];
        // Shown as the number followed directly by Gold, so 120 becomes 120Gold.
        moneyText.setText(gold + "Gold");

        // As in ShopSpecialScreen: no soup or statuses 0 and 1 hide open, 3 hides the soup menu.
        int[] soupStatus = SoupDatabaseHelper.loadSoup();
        // The missing soup is checked first, so soupStatus[6] is never read from null; status 2 or
        // any other value leaves both entries as they are.
        if (soupStatus == null || soupStatus[6] == 0 || soupStatus[6] == 1) {
            openImage.setVisibility(View.INVISIBLE);
            openMenuLabel.setVisibility(View.INVISIBLE);
        } else if (soupStatus[6] == 3) {
            soupImage.setVisibility(View.INVISIBLE);
            soupMenuLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Item, open, settings, special and billing are handed to ParentActivity's static methods;
        // soup alone starts a new activity.
        if (v == itemImage || v == itemMenuLabel) {
            ParentActivity.showItemScreen();
        } else if (v == soupImage || v == soupMenuLabel) {
            Intent intent = new Intent(getApplication(), ZairyoScreen.class);
            // CLEAR_TOP reuses a ZairyoScreen already in the task by finishing the activities
            // above it, and this screen finishes itself too.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            // Set immediately after startActivity and finish, as overridePendingTransition
            // requires.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v == openImage || v == openMenuLabel) {
            ParentActivity.showStageScreen();
        } else if (v == settingsImage || v == settingsMenuLabel) {
            ParentActivity.showEtcScreen();
        } else if (v == specialButton || v == specialTitle) {
            ParentActivity.showShopSpecialScreen();
        } else if (v == billingButton || v == billingTitle) {
            ParentActivity.showDungeons();
        } else if (v == earnButton || v == earnTitle) {
            // Registers this screen for earned-point reports and asks for the point total and a
            // full-screen ad, whose answers arrive through the callbacks below. It then opens the
            // offer wall.
            com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
            com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
            com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(this);
            com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().showOffers();
        } else if (v == helpImage || v == helpLabel) {
            AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
            dlg.setTitle(getString(R.string.menu_help));
            dlg.setMessage(getString(R.string.help_item));
            dlg.setPositiveButton(getString(R.string.button_ok), new ShopDialogCancelListener(this));
            dlg.create();
            dlg.show();
        }
    }

    /* UIスレッドでTapjoyの応答を表示する(所持金の表示はそのまま) */
    static void refreshDisplay(ShopScreen screen) {
        // A call with nothing pending does nothing; after a toast the flag is cleared, so a second
        // call for the same message shows nothing.
        if (screen.textDirty) {
            Toast.makeText(appContext, screen.displayText, Toast.LENGTH_LONG).show();
            screen.textDirty = false;
        }
    }

    /**
     * If two callbacks arrive before the posted task runs, the later text replaces the earlier and
     * the flag stays set, so only the later one is pending.
     */
    private void showText(String text) {
        displayText = text;
        textDirty = true;
        uiHandler.post(refreshTask);
    }

    @Override
    public final void getUpdatePoints(String currencyName, int points) {
        // For example, currency Points with 50 shows as Points: 50.
        showText(currencyName + ": " + points);
    }

    @Override
    public final void getUpdatePointsFailed(String error) {
        Log.i("EASY_APP", "getTapPoints error: " + error);
        // The player sees a localized connection error; the detail goes only to the log.
        showText(getString(R.string.store_connecting_error));
    }

    @Override
    public final void earnedTapPoints(int points) {
        showText("You've just earned " + points + " Tap Points!");
    }

    @Override
    public final void getFullScreenAdResponse() {
        // An ad is shown as soon as Tapjoy says one is ready; a failure is only logged.
        com.tapjoy.TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
    }

    @Override
    public final void getFullScreenAdResponseFailed(int errorID) {
        Log.i("EASY_APP", "No Full Screen Ad to display: " + errorID);
    }

    /**
     * Lists the rows of one category whose special column is 0. Each row keeps its ID in extra,
     * its dashi_id or item_id, kind and price, and its category in undefined, as
     * ShopItemClickListener reads them.
     */
    private void populateList(ListView listView, int[][] rows, int category, int priceColumn, int specialColumn) {
        List<Item> items = new ArrayList<Item>();
        // Besides the columns the javadoc names, column 4 is a string resource for the name and
        // column 5 a drawable resource decoded to a bitmap for the image; the price is stored
        // through setLevel.
        for (int[] row : rows) {
            if (row[2] == category && row[specialColumn] == 0) {
                Item item = new Item();
                item.setExtra(String.valueOf(row[0]));
                item.setImage2(BitmapFactory.decodeResource(getResources(), row[5]));
                item.setName(getString(row[4]));
                item.setLevel(row[priceColumn]);
                item.setKind(row[3]);
                item.setItemId(row[1]);
                item.setUndefined(row[2]);
                items.add(item);
            }
        }
        // Each list gets its own adapter and its own ShopItemClickListener over this screen.
        listView.setAdapter(new GoldRowAdapter(this, items));
        listView.setOnItemClickListener(new ShopItemClickListener(this));
    }

    /* タブを移動する際のメソッド */
    @Override
    public void onTabChanged(String tabId) {
        // tabId is not read: every tab is first painted in the unselected colours, then the
        // current tab index is repainted, so the result depends only on getCurrentTab.
        TabHost tabHost = getTabHost();
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#DDDDDD")); // unselected
            ((TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#333333"));
        }
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(Color.parseColor("#e89494")); // selected
        ((TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#000000"));
    }
}
