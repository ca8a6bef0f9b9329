/*
 * Shows a TopOn splash ad inside a FrameLayout laid over the Activity's content, and removes that
 * layout when the ad is dismissed or no ad is found. InitWinterSplash builds the container and the
 * ad, passes the screen size in pixels as local extras, then shows or loads at once;
 * Show_WinterAds repeats the show-or-load step later. The isFirst flag records whether the
 * container must be attached, so showOrLoadWinterSplash adds it only when detached, and
 * ReWintermoveAd sets the flag again after removing it. Show revenue goes to the analytics bridge.
 */
package com.solsalix.adsWinter;

import app.analytics.AppLovinBridge;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import java.util.HashMap;
import java.util.Map;

public class Splash_WinterAds {

    private static Activity m_Winter_curMainActivity;
    private static FrameLayout m_Winter_splashFL;

    private static ATSplashAd m_Winter_atSpAd;

    /**
     * The cast requires an Activity, and any other Context throws ClassCastException.
     */
    public static void InitWinterSplash(Context context) {
        m_Winter_curMainActivity = (Activity) context;
        m_Winter_splashFL = new FrameLayout(context);
        // The new container is not attached yet, so the next show attaches it.
        isFirst = true;
        // Only the width and height set below are used, passed to the ad as the screen size in
        // pixels.
        FrameLayout.LayoutParams cusParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Winter_splashFL.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Screen size from the display metrics, such as 1080 by 2400 pixels, later stored under
        // key_width and key_height.
        cusParams.width = m_Winter_curMainActivity.getResources().getDisplayMetrics().widthPixels;
        cusParams.height = m_Winter_curMainActivity.getResources().getDisplayMetrics().heightPixels;

        createWinterSplashAd(context);
        Map<String,Object> extraMap = new HashMap<>();
        extraMap.put("key_width", cusParams.width);
        extraMap.put("key_height", cusParams.height);
        m_Winter_atSpAd.setLocalExtra(extraMap);
        // A ready ad is shown as Show_WinterAds shows it, in the attached container. With no ad
        // ready, a load is started so a later Show_WinterAds can display it.
        showOrLoadWinterSplash();
    }

    private static void createWinterSplashAd(Context context) {
        // Built with the placement ID, the shared listener, 50000 and a fixed configuration
        // string; the listener field is already set because static fields are initialised when the
        // class loads.
        m_Winter_atSpAd = new ATSplashAd(context, "b1f99vu2nalp9q",m_Winter_listener,50000,
                "{\"unit_id\":4239385,\"ad_type\":4,\"nw_firm_id\":2,\"adapter_class\":\"com.anythink.network.admob.AdmobATSplashAdapter\",\"content\":\"{\\\"size\\\":\\\"adaptive\\\",\\\"orientation\\\":\\\"1\\\",\\\"countdown\\\":\\\"5\\\",\\\"unit_id\\\":\\\"ca-app-pub-0000000000000000\\\\\\/0000000000\\\",\\\"app_id\\\":\\\"ca-app-pub-0000000000000000~0000000000\\\"}\"}");
    }

    static ATSplashAdListener m_Winter_listener = new ATSplashAdListener() {

        @Override
        public void onAdLoaded(boolean isTimeout) {

        }

        @Override
        public void onNoAdError(AdError adError) {
            // With no ad available, the empty container is taken off the content view.
            ReWintermoveAd();
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo){
            // Revenue is reported on each show.
            AppLovinBridge.getInstance().trackAdRevenue(atAdInfo.getCurrency(), atAdInfo.getPublisherRevenue().doubleValue());
        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {

        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            // Dismissal detaches the container, so the next ready show attaches it again.
            ReWintermoveAd();
        }

        @Override
        public void onAdLoadTimeout() {

        }
    };

    /**
     * True means the next ready show must attach the container first.
     */
    private static Boolean isFirst = true;
    public static void ReWintermoveAd(){
        if(m_Winter_splashFL != null) {
            // View removal is posted to the UI thread, since Android views may only be changed
            // there.
            m_Winter_curMainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup)m_Winter_splashFL.getParent();
                    // With no parent there is nothing to remove, and isFirst is left as it is.
                    if(parent != null) {
                        isFirst = true;
                        parent.removeView(m_Winter_splashFL);
                    }
                }
            });
        }
    }

    public static void Show_WinterAds(String adid) {
        // Each check returns with no effect until InitWinterSplash has set all three fields.
        if(m_Winter_atSpAd == null) {
            return;
        }
        if(m_Winter_curMainActivity == null) {
            return;
        }
        if(m_Winter_splashFL == null) {
            return;
        }
        showOrLoadWinterSplash();
    }

    private static void showOrLoadWinterSplash() {
        // With no ready ad, a load starts instead and nothing is shown; a later call shows the
        // loaded ad.
        if(m_Winter_atSpAd.isAdReady()) {
            if(isFirst){
                FrameLayout.LayoutParams cusParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // addContentView places the container over the existing content; isFirst prevents
                // a second add, which would throw because the view already has a parent.
                m_Winter_curMainActivity.addContentView(m_Winter_splashFL, cusParams);
                isFirst = false;
            }
            m_Winter_atSpAd.show(m_Winter_curMainActivity, m_Winter_splashFL);
        } else {
            m_Winter_atSpAd.loadAd();
        }
    }
}
