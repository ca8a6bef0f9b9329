/*
 * Runs each test twice, once for interstitials and once for rewarded videos. Each run drives the
 * static ad class of its kind through init, load, show and Is_WinterLoaded, and checks what
 * reaches the game's callback and Singular. GameHost resets every shared flag, counter and network
 * control before each test, so a test sets only what it changes. After each load and show, a test
 * calls idle so the network callbacks arrive. The tests cover the close sequence, TopOn revenue,
 * which network is shown, that loads don't stack, the timed TopOn retry and MAX failures.
 */
package com.solsalix.adsWinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATStandIn;
import com.applovin.mediation.ads.MaxStandIn;
import com.singular.sdk.Singular;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

/** Interstitials and rewarded videos: the same calls and rules, each in its own class. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FullScreenAdsTest extends GameHost {

    /**
     * Each row is passed to the constructor, and name = {0} labels the runs interstitial and
     * rewarded.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> kinds() {
        return Arrays.asList(new Object[]{"interstitial"}, new Object[]{"rewarded"});
    }

    private final boolean rewarded;
    private final Class<?> ads;
    private final String type;
    private final String maxId;
    private final String topOnId;

    /**
     * Maps the kind to its ad class, to the type string that class reports and to the MAX and
     * TopOn ad ids read from it, so the same asserts hold for both kinds.
     */
    public FullScreenAdsTest(String kind) {
        rewarded = kind.equals("rewarded");
        ads = rewarded ? Reward_WinterAds.class : Interstial_WinterAds.class;
        type = rewarded ? "Ads_WinterReward" : "Ads_WinterInterstitial";
        maxId = rewarded ? Reward_WinterAds.m_Winter_MaxAdId : Interstial_WinterAds.m_Winter_MaxAdId;
        topOnId = rewarded ? Reward_WinterAds.m_Winter_TopOnAdId : Interstial_WinterAds.m_Winter_TopOnAdId;
    }

    @Test
    public void maxAdLoadsShowsAndClosesToTheGame() {
        init();
        load();
        idle();
        assertTrue(isLoaded());
        show();
        idle();
        // The close carries the MAX id, and isReward equals rewarded: true after a full rewarded
        // view, false for an interstitial.
        assertEquals(Arrays.asList(
                "OnLoad_WinterFinish [" + type + ", " + maxId + "]",
                "On_WinterDisplay [" + type + "]",
                "OnVedio_WinterClose [" + type + ", " + maxId + ", " + rewarded + "]"), game);
    }

    @Test
    public void topOnShowReportsItsRevenueToSingular() {
        // With TopOn first and EUR 0.25 in its ad info, the shown ad's revenue goes to Singular
        // and the close carries the TopOn id.
        AD_WinterCtrl.IsTopOn_WinterSolstice_Frist = true;
        ATStandIn.currency = "EUR";
        ATStandIn.revenue = 0.25;
        init();
        load();
        idle();
        show();
        idle();
        assertEquals(Collections.singletonList("revenue  EUR 0.25"), Singular.sent);
        assertEquals("OnVedio_WinterClose [" + type + ", " + topOnId + ", " + rewarded + "]", game.get(game.size() - 1));
    }

    @Test
    public void showAndIsLoadedFollowTheSourceRules() {
        // MAX by default, TopOn last, nothing when neither is ready.
        assertEquals(maxId, shownWith(0, true, true));
        assertEquals(topOnId, shownWith(0, false, true));
        // Neither network filled: no close reaches the game and the ad is not loaded.
        assertNull(shownWith(0, false, false));
        assertFalse(isLoaded());
        // TopOn first unless Iron first.
        AD_WinterCtrl.IsTopOn_WinterSolstice_Frist = true;
        assertEquals(topOnId, shownWith(0, true, true));
        AD_WinterCtrl.IsIron_WinterSolsticeSource_Frist = true;
        // Iron first overrides TopOn first, and MAX is shown again.
        assertEquals(maxId, shownWith(0, true, true));
        AD_WinterCtrl.IsTopOn_WinterSolstice_Frist = false;
        AD_WinterCtrl.IsIron_WinterSolsticeSource_Frist = false;
        // Quota reached: TopOn first, and the counter reset even when MAX is shown.
        assertEquals(topOnId, shownWith(3, true, true));
        // Traced with a quota of 3: the counter starts at 3 and has reached the quota, so TopOn is
        // shown, and the count then reads 1, which is the reset plus this show.
        assertEquals(1, shows());
        // Only MAX filled: TopOn is tried first but is not ready, so MAX shows, and the counter
        // still reads 1.
        assertEquals(maxId, shownWith(3, true, false));
        assertEquals(1, shows());
    }

    @Test
    public void loadsNeverStack() throws Exception {
        // Records each TopOn listener callback; a second load started while one is in flight would
        // add a second load callback.
        List<String> topOnCalls = new ArrayList<>();
        // The listener field has a different name in each class, and the wrapper replaces it for
        // this test only.
        Field field = ads.getDeclaredField(rewarded ? "m_Winter_atListen" : "m_atWinterInterListener");
        Object listener = field.get(null);
        // A dynamic proxy over the listener's interface records the method name, then forwards the
        // call to the real listener, so loading still completes.
        field.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{field.getType()},
                (proxy, method, args) -> {
                    topOnCalls.add(method.getName());
                    return method.invoke(listener, args);
                }));
        try {
            init();
            load();
            load();
            idle();
            assertEquals("one TopOn load while one is in flight", 1, topOnCalls.size());
            game.clear();
            // With an ad already ready, a load starts nothing and sends no OnLoad_WinterFinish.
            load();
            idle();
            assertEquals("no load of a ready ad", 1, topOnCalls.size());
            assertEquals(Collections.emptyList(), game);
        } finally {
            // The field is static and later tests use it, so it is put back even when an assert
            // fails.
            field.set(null, listener);
        }
    }

    @Test
    public void failedTopOnLoadIsRetriedOnceAfterTenSeconds() throws Exception {
        // Both networks fail, so the TopOn failure leaves a retry in the ad class's m_Winter_Load
        // field.
        MaxStandIn.noFill = true;
        ATStandIn.noFill = true;
        init();
        load();
        idle();
        TimerTask retry = pendingRetry(ads);
        assertNotNull(retry);
        // The retry is due about 10000 ms from now, with 1000 ms allowed either way.
        assertEquals(10000, retry.scheduledExecutionTime() - System.currentTimeMillis(), 1000);
        load();
        idle();
        // A second failed load while a retry is pending keeps the same TimerTask instead of adding
        // another.
        assertSame("a second failure adds no retry", retry, pendingRetry(ads));
        // The timer's turn, taken here rather than waited for.
        retry.cancel();
        ATStandIn.noFill = false;
        // Cancelling first stops the timer from firing later. Running the task directly then loads
        // with TopOn filling, after which the pending retry is cleared.
        retry.run();
        idle();
        assertTrue(isLoaded());
        assertNull(pendingRetry(ads));
    }

    @Test
    public void maxLoadAndDisplayFailuresReachTheGameAsExceptions() {
        MaxStandIn.noFill = true;
        init();
        load();
        idle();
        // The MAX no-fill is the only call the game gets, and its text is prefixed with
        // errorCode:.
        assertEquals(Collections.singletonList("On_WinterException [" + type + ", errorCode:no fill]"), game);
        MaxStandIn.noFill = false;
        load();
        idle();
        // After a good load, a failed display is also reported as On_WinterException rather than
        // as a close.
        MaxStandIn.showFails = true;
        game.clear();
        show();
        idle();
        assertEquals(Collections.singletonList("On_WinterException [" + type + ", errorCode:display failed]"), game);
    }

    /**
     * After the given number of displays, loads with the given networks filling, shows, and returns
     * the id of the ad that closed, or null.
     */
    private String shownWith(int displays, boolean maxFills, boolean topOnFills) {
        setShows(displays);
        // filled is static, so an ad left over from the previous call would make TopOn ready
        // without loading; each call then runs init, load and show afresh.
        ATStandIn.filled.clear();
        MaxStandIn.noFill = !maxFills;
        ATStandIn.noFill = !topOnFills;
        init();
        load();
        idle();
        // Is_WinterLoaded is true when either network filled.
        assertEquals(maxFills || topOnFills, isLoaded());
        game.clear();
        show();
        idle();
        for (String call : game) {
            if (call.startsWith("OnVedio_WinterClose")) {
                // Any close without the MAX id is taken to be TopOn.
                return call.contains(maxId) ? maxId : topOnId;
            }
        }
        return null;
    }

    private void init() {
        if (rewarded) {
            Reward_WinterAds.InitWinterReward(activity);
        } else {
            Interstial_WinterAds.InitWinterInter(activity);
        }
    }

    private void load() {
        if (rewarded) {
            Reward_WinterAds.Load_WinterAds("");
        } else {
            Interstial_WinterAds.Load_WinterAds("");
        }
    }

    private boolean isLoaded() {
        return rewarded ? Reward_WinterAds.Is_WinterLoaded() : Interstial_WinterAds.Is_WinterLoaded();
    }

    private void show() {
        if (rewarded) {
            Reward_WinterAds.Show_WinterAds("");
        } else {
            Interstial_WinterAds.Show_WinterAds("");
        }
    }

    private int shows() {
        // m_Winter_maxINTTimes is not an int, hence the cast; both counters count displays toward
        // the quotas in AD_WinterCtrl.
        return rewarded ? Reward_WinterAds.m_Winter_maxRvTimes : (int) Interstial_WinterAds.m_Winter_maxINTTimes;
    }

    private void setShows(int displays) {
        // Both counters are set, so whichever kind runs starts from the given count.
        Reward_WinterAds.m_Winter_maxRvTimes = displays;
        Interstial_WinterAds.m_Winter_maxINTTimes = displays;
    }
}
