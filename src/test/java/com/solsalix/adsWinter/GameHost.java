/*
 * Base for the ad tests that plays what the Unity game would set up: a started activity, a
 * callback that records each call, and SingularAnalytics subscribed to AppLovinBridge so that
 * revenue lands in Singular.sent. Before each test it puts every static setting, counter and
 * network control back to its default. After each test it cancels any TopOn retry timer left in an
 * ad class. Subclasses read the game list, drive the ad classes and call idle to deliver the
 * networks' main-thread callbacks.
 */
package com.solsalix.adsWinter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.analytics.AppLovinBridge;
import app.analytics.SingularAnalytics;
import app.analytics.SingularSettings;
import app.analytics.TrackerDispatcher;

import com.anythink.core.api.ATStandIn;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.ads.MaxStandIn;
import com.singular.sdk.Singular;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** The game's part for the ad tests: an activity, a callback that records each call, analytics set up. */
public abstract class GameHost {
    /** Each call that reached the game's callback, as "method [args]". */
    protected final List<String> game = new ArrayList<>();
    protected Activity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set as the Unity host would, before any ad class runs.
        UnityPlayer.currentActivity = activity;
        // The proxy turns each callback into a string such as "On_WinterDisplay
        // [Ads_WinterReward]"; returning null fits because every method is void.
        AD_WinterCtrl.AndProxy_WinterSolstice_cb = (AndProxy_WinterSolstice) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{AndProxy_WinterSolstice.class},
                (proxy, method, args) -> {
                    game.add(method.getName() + " " + Arrays.toString(args));
                    return null;
                });
        // These are all static and keep their values between tests, so each is reset: quotas of 3,
        // no network first, counters at 0, both networks filling and showing, and TopOn reporting
        // USD 0.5.
        AD_WinterCtrl.MaxINTTimes_WinterSolstice_RemoteConfig = 3;
        AD_WinterCtrl.MaxRvTimes_WinterSolstice_RemoteConfig = 3;
        AD_WinterCtrl.IsTopOn_WinterSolstice_Frist = false;
        AD_WinterCtrl.IsIron_WinterSolsticeSource_Frist = false;
        Interstial_WinterAds.m_Winter_maxINTTimes = 0;
        Reward_WinterAds.m_Winter_maxRvTimes = 0;
        MaxStandIn.noFill = MaxStandIn.showFails = MaxStandIn.clicks = MaxRewardedAd.skips = false;
        ATStandIn.filled.clear();
        ATStandIn.noFill = ATStandIn.showFails = ATRewardVideoAd.skips = false;
        ATStandIn.currency = "USD";
        ATStandIn.revenue = 0.5;

        // Analytics is rebuilt from scratch so that TopOn revenue is recorded in Singular.sent;
        // the bridge's message listener does nothing.
        Singular.config = null;
        Singular.sent.clear();
        TrackerDispatcher.instance = null;
        SingularAnalytics singular = new SingularAnalytics();
        SingularSettings settings = new SingularSettings();
        settings.apiKey = "key";
        settings.apiSecret = "secret";
        singular.initialize(activity, settings);
        AppLovinBridge.getInstance().subscribe(activity, message -> { }, singular);
    }

    /** A failed TopOn load leaves a retry on a timer; none is left for the next test. */
    @After
    public void cancelRetries() throws Exception {
        for (Class<?> ads : Arrays.asList(Interstial_WinterAds.class, Reward_WinterAds.class)) {
            TimerTask retry = pendingRetry(ads);
            if (retry != null) {
                // Cancelling stops the timer from firing, and nulling the field lets the next test
                // see no pending retry.
                retry.cancel();
                retryField(ads).set(null, null);
            }
        }
    }

    protected static TimerTask pendingRetry(Class<?> ads) throws Exception {
        return (TimerTask) retryField(ads).get(null);
    }

    private static Field retryField(Class<?> ads) throws Exception {
        // The retry is held in the static field m_Winter_Load, and setAccessible lets the tests
        // read and clear it whatever its access.
        Field field = ads.getDeclaredField("m_Winter_Load");
        field.setAccessible(true);
        return field;
    }

    /** Runs what is posted to the main thread, as the ad networks' callbacks are. */
    protected static void idle() {
        // Runs the tasks due on the main looper, so callbacks posted there happen before the next
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
