// Stand-in for TopOn (an ad service; not served here): a rewarded video, played by ATStandIn. A view
// pays its reward unless skips is set (by a test or the example).
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd extends ATStandIn {
    public static boolean skips;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void shown(ATAdInfo info) {
        // The whole view runs at once and onRewardedVideoAdPlayClicked is never called, whereas
        // TopOn reports a tap on the ad.
        listener.onRewardedVideoAdPlayStart(info);
        if (!skips) {
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
        }
        listener.onRewardedVideoAdClosed(info);
    }

    @Override
    protected void playFailed(AdError error, ATAdInfo info) {
        listener.onRewardedVideoAdPlayFailed(error, info);
    }
}
