// Stand-in for TopOn (an ad service; not served here): what a splash ad reports.
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);
    void onNoAdError(AdError adError);
    void onAdShow(ATAdInfo atAdInfo);
    void onAdClick(ATAdInfo atAdInfo);
    void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo);
    void onAdLoadTimeout();
}
