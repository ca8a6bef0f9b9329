// Stand-in for AppLovin MAX (an ad service; not served here): a rewarded video, played by
// MaxStandIn. A view pays its reward unless skips is set (by a test or the example).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends MaxStandIn {
    public static boolean skips;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Each call makes a new ad in this stub, unlike MAX, which returns the same instance for the
     * same ad unit ID.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    @Override
    void play() {
        MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
        rewarded.onRewardedVideoStarted(ad);
        if (!skips) {
            rewarded.onRewardedVideoCompleted(ad);
            rewarded.onUserRewarded(ad, new MaxReward());
        }
    }
}
