// Stand-in for TopOn (an ad service; not served here): what an interstitial reports.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();
    void onInterstitialAdLoadFail(AdError adError);
    void onInterstitialAdShow(ATAdInfo atAdInfo);
    void onInterstitialAdClose(ATAdInfo atAdInfo);
    void onInterstitialAdVideoError(AdError adError);
    void onInterstitialAdClicked(ATAdInfo atAdInfo);
    void onInterstitialAdVideoStart(ATAdInfo atAdInfo);
    void onInterstitialAdVideoEnd(ATAdInfo atAdInfo);
}
