/*
 * Runs the title screen. On creation it connects to Tapjoy and, when the auto-time check passes,
 * prepares the save data and master tables. A touch release or a menu key press then picks the
 * next screen from the saved soup's mode and closes this one. The two static fields are filled in
 * onCreate and read by the routing in both input handlers.
 */
package com.fenravan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class MainActivity extends Activity {
  
  /**
   * Set only when the auto-time check passes; onTouchEvent and onKeyDown read it to load the saved
   * soup.
   */
  static SoupDatabaseHelper gameState;
  /**
   * Status row read right after initSaveData; index 7 decides whether a touch with no saved soup
   * goes to the tutorial.
   */
  static int[] playerStats;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // no title
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    // contentsView
    setContentView(R.layout.title);
    
    // fullscreen
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    final Context appContext = getApplicationContext();
    com.tapjoy.TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", 
        "YOUR_TAPJOY_SECRET_KEY");
    // Without automatic time enabled, the screen shows a toast and closes instead of loading any
    // data.
    if (AdRemovalChecker.isAutoTimeEnabled(appContext)) {
      final GameDatabaseHelper dataStore = GameDatabaseHelper.getInstance(appContext);
      gameState = SoupDatabaseHelper.getInstance(appContext);
      
      // Initialize save data
      gameState.initSaveData();
      
      playerStats = gameState.loadStatus();
      
      // Reseed the database
      dataStore.reseedTables();
      // Clears the notification with id 1 when the notify service reports that one was shown.
      if (NotifyService.notified) {
        NotifyService.notificationManager
            .cancel(1);
      }
    } else {
      Toast.makeText(MainActivity.this,
          appContext.getResources().getString(R.string.check_autotime), Toast.LENGTH_LONG).show();
      finish();
    }
  }


  @Override
  public boolean onTouchEvent(final MotionEvent touch) {
    
    Intent intent = null;
    int[] soup;
    
    
    // Only ACTION_UP routes; its block falls into default, which just breaks, so every action
    // still reaches super.onTouchEvent.
    switch (touch.getAction()) {
    case MotionEvent.ACTION_UP:
    {
      soup = gameState.loadSoup();
      
      // No soup saved
      if (soup == null) {
        // With no saved soup, a zero at status index 7 sends the player to the tutorial, and any
        // other value goes to ZairyoScreen.
        if (playerStats[7] == 0) {
          intent = new Intent(getApplication(), TutorialScreen.class);
        } else {
          intent = new Intent(getApplication(), ZairyoScreen.class);
        }
      } else {
        // Soup modes 0, 1 and 2 all lead to ZairyoScreen, and mode 3 opens ParentActivity with the
        // OpenScreen extra; for example soup[6] == 3 yields the open screen with a slide.
        switch(soup[6]) {
        case 0:
        case 1:
        {
          intent = new Intent(getApplication(), ZairyoScreen.class);
          break;
        }
        case 2:
        {
          intent = new Intent(getApplication(), ZairyoScreen.class);
          break;
        }
        case 3:
        {
          intent = new Intent(getApplication(), ParentActivity.class);
          intent.putExtra("activityName","OpenScreen");
          break;
        }
        }

      }
      startActivity(intent);  
      // The slide animation is applied only for the mode-3 route, right after startActivity.
      if (soup != null && soup[6] == 3) {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      }
    finish();
  }
    default:
    {
      break;
    }
    }
    return super.onTouchEvent(touch);
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = true;
    Intent intent = null;
    int[] soup;
    
        // The menu key follows the same routing as a touch, except that with no saved soup it
        // always goes to ZairyoScreen without checking the tutorial flag.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            soup = gameState.loadSoup();
            
            // No soup saved
            if (soup == null) {
              intent = new Intent(getApplication(), ZairyoScreen.class);
            } else {
              switch(soup[6]) {
              case 0:
              case 1:
              {
                intent = new Intent(getApplication(), ZairyoScreen.class);
                break;
              }
              case 2:
              {
                intent = new Intent(getApplication(), ZairyoScreen.class);
                break;
              }
              case 3:
              {
                intent = new Intent(getApplication(), ParentActivity.class);
                intent.putExtra("activityName","OpenScreen");
                break;
              }
              }

            }
            startActivity(intent);  
            if (soup != null && soup[6] == 3) {
              overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            finish();
        } else {
        handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
