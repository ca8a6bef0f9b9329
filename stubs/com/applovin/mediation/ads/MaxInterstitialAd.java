// Stand-in for AppLovin MAX (an ad service; not served here): an interstitial, played by MaxStandIn.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxStandIn {
    /**
     * The activity is ignored in this stub, unlike MAX, which shows the ad in it.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
