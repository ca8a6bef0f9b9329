// Stand-in for TopOn (an ad service; not served here): the network that its ads share. A load fills
// the ad unless noFill is set; a show of a ready ad plays it, reporting currency and revenue, or
// fails when showFails is set. Callbacks come on the main thread after the call returns. The static
// fields are set by a test or the example.
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class ATStandIn {
    public static boolean noFill;
    public static boolean showFails;
    public static String currency = "USD";
    public static double revenue;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        main.post(() -> {
            if (noFill) {
                failed(new AdError());
                return;
            }
            ready = true;
            loaded();
        });
    }

    public void show(Activity activity) {
        final boolean shown = ready && !showFails;
        final ATAdInfo info = new ATAdInfo(currency, revenue);
        ready = false;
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
