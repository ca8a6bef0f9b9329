/*
 * Runnable walk-through of the whole program as the Unity game would drive it, printing each
 * callback the game receives and each line sent to Singular. It sets the callback and the remote
 * config, initializes SingularAnalytics and subscribes it to AppLovinBridge. It then loads and
 * shows, in turn, an interstitial with MAX first, a rewarded video with TopOn first and a splash
 * ad, and finally sends two events and a communicator message. Each network call is followed by
 * idle, because results come on the main looper only when it is run.
 */
package com.solsalix.adsWinter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import app.analytics.AppLovinBridge;
import app.analytics.SingularAnalytics;
import app.analytics.SingularSettings;

import com.anythink.core.api.ATStandIn;
import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.singular.sdk.Singular;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Unity game's part, which the real host does, and prints what reaches the
 * game and what Singular is sent. Run by `mvn -q test -Dtest=UnityHostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
        // Each callback prints its arguments; the ad classes find it through the static field
        // AD_WinterCtrl.AndProxy_WinterSolstice_cb.
        AD_WinterCtrl.AndProxy_WinterSolstice_cb = new AndProxy_WinterSolstice() {
            public void OnLoad_WinterFinish(String adType, String adId) { print("loaded", adType, adId); }
            public void On_WinterException(String adType, String error) { print("exception", adType, error); }
            public void On_WinterDisplay(String adType) { print("displayed", adType); }
            public void OnVedio_WinterClose(String adType, String adId, boolean isReward) {
                print("closed", adType, adId, "reward=" + isReward);
            }
            public void OnVedio_WinterClick(String adType) { print("clicked", adType); }
        };
        // The game's remote config.
        AD_WinterCtrl.MaxINTTimes_WinterSolstice_RemoteConfig = 3;
        AD_WinterCtrl.MaxRvTimes_WinterSolstice_RemoteConfig = 3;
        // What the networks report this run (stand-ins' controls).
        ATStandIn.currency = "USD";
        // Each TopOn view reports USD 0.0125, which appears among the Singular lines printed at
        // the end.
        ATStandIn.revenue = 0.0125;

        SingularAnalytics singular = new SingularAnalytics();
        SingularSettings settings = new SingularSettings();
        settings.apiKey = "example-key";
        settings.apiSecret = "example-secret";
        singular.initialize(game, settings);
        // The bridge forwards only these two event names; others are dropped.
        singular.registerEvents("level_complete", "shop_open");
        // The listener prints each message's topic and its text entry.
        AppLovinBridge.getInstance().subscribe(game,
                message -> print("message", message.getTopic(), message.getMessageData().getString("text")),
                singular);

        System.out.println("-- interstitial (MAX by default)");
        Interstial_WinterAds.InitWinterInter(game);
        Interstial_WinterAds.Load_WinterAds("");
        idle();
        // Printed after idle, once the load callbacks have run; before idle, no ad would be ready.
        print("Is_WinterLoaded", "" + Interstial_WinterAds.Is_WinterLoaded());
        Interstial_WinterAds.Show_WinterAds("");
        idle();

        System.out.println("-- rewarded video (TopOn first)");
        // Set before init, load and show, so the rewarded video is shown from TopOn.
        AD_WinterCtrl.IsTopOn_WinterSolstice_Frist = true;
        Reward_WinterAds.InitWinterReward(game);
        Reward_WinterAds.Load_WinterAds("");
        idle();
        print("Is_WinterLoaded", "" + Reward_WinterAds.Is_WinterLoaded());
        Reward_WinterAds.Show_WinterAds("");
        idle();

        System.out.println("-- splash");
        ViewGroup content = game.findViewById(android.R.id.content);
        Splash_WinterAds.InitWinterSplash(game);
        idle();
        // Show attaches the container at once, so the first check prints true; idle then delivers
        // the dismissal, and the second check prints false.
        Splash_WinterAds.Show_WinterAds("");
        print("splash container on screen", "" + (content.getChildCount() > 0));
        idle();
        print("splash container on screen", "" + (content.getChildCount() > 0));

        System.out.println("-- analytics");
        // Pairs level with 3, while shop_open passes its JSON string as its arguments.
        AppLovinBridge.getInstance().trackEvent("level_complete", new String[]{"level"}, new String[]{"3"});
        AppLovinBridge.getInstance().trackSimpleEvent("shop_open", "{\"tab\":\"gems\"}");
        Bundle data = new Bundle();
        data.putString("text", "hello from the communicator");
        // Published on the bridge's own topic, so the subscribed listener prints the text.
        AppLovinCommunicator.getInstance(game)
                .publish(new AppLovinCommunicatorMessage(data, AppLovinBridge.getInstance().topic));
        // Singular.sent holds everything sent so far in this run, the TopOn revenue included.
        for (String sent : Singular.sent) {
            print("Singular received", sent);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String what, String... args) {
        System.out.println("game <- " + what + " " + String.join(", ", args));
    }
}
