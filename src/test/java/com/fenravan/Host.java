package com.fenravan;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TabHost;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, as a player's phone has it. Robolectric's Activity shadow gives a child of an
 * ActivityGroup no parent, its TabActivity shadow hands out a TabHost outside the layout and its
 * TabHost shadow adds no tab views: the shadows below (listed in robolectric.properties) let
 * Android's own code answer instead.
 */
public final class Host {
  private Host() {}

  @Implements(Activity.class)
  public static class HostedChild extends ShadowActivity {
    @RealObject Activity real;

    @Implementation
    protected Activity getParent() {
      return ReflectionHelpers.getField(real, "mParent"); // set by LocalActivityManager
    }
  }

  @Implements(TabActivity.class)
  public static class RealTabActivity extends HostedChild {}

  @Implements(TabHost.class)
  public static class RealTabHost extends ShadowViewGroup {}

  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {}

  /**
   * A fresh start: automatic time on, the SDK-sandbox flag off (ParentActivity's children fail on
   * SDK 35 without it), and no database singleton left from the previous test's app.
   */
  static void start() {
    Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
    flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
    ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    ReflectionHelpers.setStaticField(SoupDatabaseHelper.class, "instance", null);
    ReflectionHelpers.setStaticField(GameDatabaseHelper.class, "instance", null);
  }

  /** The menu host, started as the other screens start it, showing the named child. */
  static ParentActivity menus(String activityName) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentActivity.class)
        .putExtra("activityName", activityName);
    return Robolectric.buildActivity(ParentActivity.class, intent).setup().get();
  }

  /** As the ad service hands a screen a 320x50 display ad: the view that the ad is shown in. */
  static ViewParent displayAd(Consumer<View> screen) {
    View ad = new View(RuntimeEnvironment.getApplication());
    ad.setLayoutParams(new ViewGroup.LayoutParams(320, 50));
    screen.accept(ad);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    return ad.getParent();
  }
}
