// Stand-in for TopOn (an ad service; not served here): an interstitial, played by ATStandIn.
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATStandIn {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void shown(ATAdInfo info) {
        // Runs every step at once and never calls onInterstitialAdClicked, which TopOn calls when
        // the user taps the ad.
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        listener.onInterstitialAdVideoEnd(info);
        listener.onInterstitialAdClose(info);
    }

    @Override
    protected void playFailed(AdError error, ATAdInfo info) {
        listener.onInterstitialAdVideoError(error);
    }
}
