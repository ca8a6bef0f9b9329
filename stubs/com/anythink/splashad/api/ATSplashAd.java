// Stand-in for TopOn (an ad service; not served here): a splash ad, played by ATStandIn; a failed
// load or show is reported as no ad, a view as shown, then dismissed.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd extends ATStandIn {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener,
                      int fetchAdTimeout, String defaultAdSourceConfig) {
        super(placementId);
        this.listener = listener;
    }

    /**
     * Empty here, whereas TopOn applies these extras to the load.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        load();
    }

    /**
     * The container is ignored here, whereas TopOn renders the splash into it.
     */
    public void show(Activity activity, ViewGroup container) {
        show(activity);
    }

    @Override
    protected void loaded() {
        listener.onAdLoaded(false);
    }

    @Override
    protected void failed(AdError error) {
        listener.onNoAdError(error);
    }

    @Override
    protected void shown(ATAdInfo info) {
        listener.onAdShow(info);
        listener.onAdDismiss(info, new ATSplashAdExtraInfo());
    }

    @Override
    protected void playFailed(AdError error, ATAdInfo info) {
        listener.onNoAdError(error);
    }
}
