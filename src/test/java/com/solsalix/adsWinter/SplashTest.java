/*
 * Checks the splash ad's container on the activity's content view: Show_WinterAds attaches it at
 * once, and the TopOn callbacks that idle delivers take it off on dismissal or on a failed show.
 * Also checks that a show with no ready ad loads instead, and that InitWinterSplash shows an ad
 * that is already ready and follows a recreated activity.
 */
package com.solsalix.adsWinter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATStandIn;
import com.singular.sdk.Singular;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends GameHost {

    @Test
    public void showAttachesTheContainerAndShowsAndDismissalTakesItOff() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        Splash_WinterAds.InitWinterSplash(activity);
        // Lets the load started by init complete, so the show below has a ready ad.
        idle();
        Splash_WinterAds.Show_WinterAds("");
        assertEquals(1, content.getChildCount());
        idle();
        assertEquals(0, content.getChildCount());
        // The view's revenue reaches Singular with GameHost's default of USD 0.5.
        assertEquals(Collections.singletonList("revenue  USD 0.5"), Singular.sent);
    }

    @Test
    public void noAdTakesTheContainerOffAndTheNextShowLoadsThenAttachesItAgain() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        Splash_WinterAds.InitWinterSplash(activity);
        idle();
        ATStandIn.showFails = true;
        // With showFails set, the network reports no ad, and the container still comes off.
        Splash_WinterAds.Show_WinterAds("");
        assertEquals(1, content.getChildCount());
        idle();
        assertEquals(0, content.getChildCount());
        ATStandIn.showFails = false;
        Splash_WinterAds.Show_WinterAds("");
        // The failed show used up the ad, so this show only starts a load; after idle the ad is
        // ready for the next show.
        assertEquals("not ready: a load starts instead", 0, content.getChildCount());
        idle();
        Splash_WinterAds.Show_WinterAds("");
        assertEquals("attached again", 1, content.getChildCount());
        idle();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void initShowsAReadyAdOnScreenAndARecreatedActivityGetsItsContainer() {
        Splash_WinterAds.InitWinterSplash(activity);
        idle();
        // A second init with the ad ready attaches the container right away, with no show call.
        Splash_WinterAds.InitWinterSplash(activity);
        assertEquals("ready at init", 1, content(activity).getChildCount());
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        // The recreated activity's own content view gets the container on the next show.
        Splash_WinterAds.InitWinterSplash(recreated);
        idle();
        Splash_WinterAds.Show_WinterAds("");
        assertEquals("recreated", 1, content(recreated).getChildCount());
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
