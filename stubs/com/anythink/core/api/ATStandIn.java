// Stand-in for TopOn (an ad service; not served here): the network that its ads share. A load fills
// the ad's placement unless noFill is set, and any ad object of a filled placement is ready. A show of
// a ready ad plays it, reporting currency and revenue, or fails when showFails is set. Callbacks come
// on the main thread after the call returns. The static fields are set by a test or the example.
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public abstract class ATStandIn {
    public static boolean noFill;
    public static boolean showFails;
    public static String currency = "USD";
    public static double revenue;

    private static final Handler main = new Handler(Looper.getMainLooper());
    /** The placements with an ad loaded and not yet shown. */
    public static final Set<String> filled = new HashSet<>();
    private final String placementId;

    protected ATStandIn(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdReady() {
        return filled.contains(placementId);
    }

    public void load() {
        // This load only posts a result chosen by noFill, whereas TopOn requests an ad from its
        // network.
        main.post(() -> {
            if (noFill) {
                failed(new AdError());
                return;
            }
            filled.add(placementId);
            loaded();
        });
    }

    /**
     * The activity is ignored here, whereas TopOn displays the ad on it.
     */
    public void show(Activity activity) {
        final boolean shown = isAdReady() && !showFails;
        final ATAdInfo info = new ATAdInfo(currency, revenue);
        filled.remove(placementId);
        main.post(() -> {
            if (shown) {
                shown(info);
            } else {
                playFailed(new AdError(), info);
            }
        });
    }

    protected abstract void loaded();

    protected abstract void failed(AdError error);

    /** Plays a view from its start to its close. */
    protected abstract void shown(ATAdInfo info);

    protected abstract void playFailed(AdError error, ATAdInfo info);
}
