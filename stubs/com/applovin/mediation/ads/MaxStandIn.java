// Stand-in for AppLovin MAX (an ad service; not served here): the network that its full-screen ads
// share. A load fills the ad unless noFill is set; a show of a ready ad plays displayed, clicked
// (when clicks is set) and hidden, or display failed when showFails is set. Callbacks come on the
// main thread after the call returns. The static fields are set by a test or the example.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public abstract class MaxStandIn {
    public static boolean noFill;
    public static boolean showFails;
    public static boolean clicks;

    private static final Handler main = new Handler(Looper.getMainLooper());
    final String adUnitId;
    final MaxAd ad = new MaxAd();
    MaxAdListener listener;
    private boolean ready;

    MaxStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        main.post(() -> {
            if (noFill) {
                listener.onAdLoadFailed(adUnitId, new MaxError("no fill"));
                return;
            }
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public void showAd() {
        final boolean shown = ready && !showFails;
        ready = false;
        main.post(() -> {
            if (!shown) {
                listener.onAdDisplayFailed(ad, new MaxError("display failed"));
                return;
            }
            listener.onAdDisplayed(ad);
            if (clicks) {
                listener.onAdClicked(ad);
            }
            // Display, click, play and hide all run in one main-thread post with no user involved,
            // unlike MAX, where hidden comes only once the user closes the ad.
            play();
            listener.onAdHidden(ad);
        });
    }

    /** What a view plays between display and close. */
    void play() {
    }
}
