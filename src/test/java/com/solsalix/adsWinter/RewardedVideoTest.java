/*
 * Checks that a rewarded view closes with isReward true when it is watched and false when
 * MaxRewardedAd.skips is set for the next one. MAX is shown both times, as GameHost's defaults
 * leave it first.
 */
package com.solsalix.adsWinter;

import static org.junit.Assert.assertEquals;

import com.applovin.mediation.ads.MaxRewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest extends GameHost {

    @Test
    public void skippedViewAfterAWatchedOneClosesWithoutReward() {
        Reward_WinterAds.InitWinterReward(activity);
        Reward_WinterAds.Load_WinterAds("");
        idle();
        Reward_WinterAds.Show_WinterAds("");
        idle();
        assertEquals("OnVedio_WinterClose [Ads_WinterReward, fc23091ba4c5e6a8, true]", game.get(game.size() - 1));
        // Set only before the second load and show, so the first view is a full one.
        MaxRewardedAd.skips = true;
        Reward_WinterAds.Load_WinterAds("");
        idle();
        Reward_WinterAds.Show_WinterAds("");
        idle();
        assertEquals("OnVedio_WinterClose [Ads_WinterReward, fc23091ba4c5e6a8, false]", game.get(game.size() - 1));
    }
}
