/*
 * Manages interstitial ads from two sources, an AppLovin MAX ad and a TopOn (AnyThink) ad, for a
 * Unity game. InitWinterInter must run first: it binds the activity and builds both ads with their
 * listeners. Load_WinterAds then starts a load on each source that is neither loading nor ready,
 * and Is_WinterLoaded and Show_WinterAds pick a source by the same priority. The listeners pass
 * events to AD_WinterCtrl's callback on the UI thread, and every display adds to a shared counter
 * that gives TopOn the next turn once it reaches the remote quota. Failed TopOn loads and playback
 * errors are retried after ten seconds by a timer.
 */
package com.solsalix.adsWinter;

import app.analytics.AppLovinBridge;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class Interstial_WinterAds
{
    /**
     * True while a TopOn load is in flight. It is set just before load() and cleared by the
     * listener on success, failure or video error, so repeated load requests and timer retries
     * don't start a second load.
     */
    private static boolean m_Winter_isTopLoading;
    private static MaxInterstitialAd m_Winter_MaxInterAd;
    private static ATInterstitial m_Winter_IntAd;
    private static Activity curMain_WinterActivity;
    /**
     * The pending retry task, or null when none is scheduled; ErrorWinterLoad uses it to keep at
     * most one retry queued.
     */
    private static TimerTask m_Winter_Load;
    /** One timer, and so one thread, for every retry. */
    private static final Timer m_Winter_Timer = new Timer();
    static String m_Winter_MaxAdId = "YOUR_MAX_AD_UNIT_ID";
    static String m_Winter_TopOnAdId = "YOUR_TOPON_PLACEMENT_ID";
    /**
     * Counts displays from either source since the last reset; Show_WinterAds compares it with the
     * remote quota and sets it back to 0.
     */
    static float m_Winter_maxINTTimes = 0;
    public static void InitWinterInter(Context _context)
    {
        // The context must be an Activity or this cast throws. The activity is kept for building
        // both ads and for the UI-thread call in Show_WinterAds, so this must run before any other
        // call.
        curMain_WinterActivity = (Activity) _context;

        initWinterComponents();
    }

    private static void initWinterComponents()
    {
        InitWinterMaxAds();
        InitWinterAnyThink();
    }

    static void InitWinterMaxAds()
    {
        m_Winter_MaxInterAd = new MaxInterstitialAd(m_Winter_MaxAdId, curMain_WinterActivity);
        m_Winter_MaxInterAd.setListener(m_Winter_maxlistener);
    }
    static void InitWinterAnyThink()
    {
        m_Winter_isTopLoading = false;

        m_Winter_IntAd = new ATInterstitial(curMain_WinterActivity, m_Winter_TopOnAdId);
        m_Winter_IntAd.setAdListener(m_atWinterInterListener);
    }
    /**
     * Loads on the two sources are started independently; each step does nothing if its ad is
     * null, already ready or, for TopOn, already loading.
     */
    public static void Load_WinterAds(final String adId)
    {
        loadTopOnIfIdle();
        loadMaxIfIdle();
        finishLoadWinter();
    }

    private static void loadTopOnIfIdle() {
        // Proceeds only when no TopOn load is pending, the ad exists and nothing is cached. The
        // flag is set before load() so a second call made before the listener fires returns here.
        if (!(!m_Winter_isTopLoading && m_Winter_IntAd != null && !m_Winter_IntAd.isAdReady())) {
            return;
        }

        m_Winter_isTopLoading = true;
        m_Winter_IntAd.load();
    }

    private static void loadMaxIfIdle() {
        // MAX has no in-flight flag, so only existence and readiness gate its load.
        if (!(m_Winter_MaxInterAd != null && !m_Winter_MaxInterAd.isReady())) {
            return;
        }

        m_Winter_MaxInterAd.loadAd();
    }

    private static void finishLoadWinter() {
    }

    public static boolean Is_WinterLoaded()
    {
        return getIsLoad(false);
    }

    // Mirrors the source priority used by Show_WinterAds: TopOn after the display quota, TopOn if preferred, then MAX, then TopOn.
    private static boolean getIsLoad(boolean winterLoad) {
        // Unlike Show_WinterAds, this check leaves the counter alone. Example: with a quota of 3,
        // a counter of 3 and TopOn ready, the result is true before MAX is looked at.
        if(m_Winter_maxINTTimes >= AD_WinterCtrl.MaxINTTimes_WinterSolstice_RemoteConfig){
            winterLoad = m_Winter_IntAd != null && m_Winter_IntAd.isAdReady();
        }
        if(AD_WinterCtrl.IsTopOn_WinterSolstice_Frist)
        {
            if(!AD_WinterCtrl.IsIron_WinterSolsticeSource_Frist)
            {
                winterLoad = m_Winter_IntAd != null && m_Winter_IntAd.isAdReady();
            }
        }
        // Falls back to MAX and then TopOn again, so the result is true whenever either ad is
        // ready. The earlier branches only change which source is checked first, not the final
        // answer.
        if (!winterLoad) {
            winterLoad = m_Winter_MaxInterAd != null && m_Winter_MaxInterAd.isReady();
        }
        if (!winterLoad) {
            winterLoad = m_Winter_IntAd != null && m_Winter_IntAd.isAdReady();
        }
        return winterLoad;
    }

    public static void Show_WinterAds(final String adid)
    {
        // Runs on the bound activity's UI thread and shows the first ready source in priority
        // order; the returns skip the rest. If nothing is ready, nothing is shown and this method
        // reports nothing.
        curMain_WinterActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(m_Winter_maxINTTimes>=AD_WinterCtrl.MaxINTTimes_WinterSolstice_RemoteConfig)
                {
                    // The counter resets as soon as the quota is reached, even when TopOn is not
                    // ready and another source ends up shown. Example: quota 2, counter 2, TopOn
                    // not ready gives a counter of 0, and MAX is tried next.
                    m_Winter_maxINTTimes = 0;
                    if(m_Winter_IntAd != null && m_Winter_IntAd.isAdReady())
                    {
                        m_Winter_IntAd.show(curMain_WinterActivity);
                        return;
                    }
                }
                if(AD_WinterCtrl.IsTopOn_WinterSolstice_Frist)
                {
                    // TopOn goes first only when its flag is on and the other source flag is off.
                    if(!AD_WinterCtrl.IsIron_WinterSolsticeSource_Frist)
                    {
                        if(m_Winter_IntAd != null && m_Winter_IntAd.isAdReady())
                        {
                            m_Winter_IntAd.show(curMain_WinterActivity);
                            return;
                        }
                    }
                }
                if(m_Winter_MaxInterAd != null && m_Winter_MaxInterAd.isReady())
                {
                    m_Winter_MaxInterAd.showAd();
                    return;
                }
                if(m_Winter_IntAd != null && m_Winter_IntAd.isAdReady())
                {
                    m_Winter_IntAd.show(curMain_WinterActivity);
                    return;
                }
            }
        });
    }

    static void ErrorWinterLoad() {
        // A retry that is already queued absorbs this failure, so a burst of errors produces one
        // reload, not many.
        if (m_Winter_Load != null) {
            return;
        }

        m_Winter_Load = new TimerTask() {
            @Override
            public void run() {
                // Cleared first so that a failure from the load started below can queue a fresh
                // retry.
                m_Winter_Load = null;
                // Rechecks the same conditions as loadTopOnIfIdle, since a load may have started
                // or finished during the wait. The load is posted to the UI thread because this
                // code runs on the timer thread.
                if (!m_Winter_isTopLoading && m_Winter_IntAd != null && !m_Winter_IntAd.isAdReady()) {
                    m_Winter_isTopLoading = true;
                    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_Winter_IntAd.load();
                        }
                    });
                }
            }
        };
        scheduleErrorRetry();
    }

    private static void scheduleErrorRetry() {
        // The delay is in milliseconds, so ten seconds. Each retry gets a new task because a
        // TimerTask cannot be scheduled twice.
        m_Winter_Timer.schedule(m_Winter_Load, 10000);
    }

    /**
     * Passes MAX events to the Unity side on the UI thread. Load failures are only reported; no
     * retry is scheduled for MAX.
     */
    static MaxAdListener m_Winter_maxlistener = new MaxAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.OnLoad_WinterFinish("Ads_WinterInterstitial", m_Winter_MaxAdId);
                }
            });
        }
        @Override
        public void onAdDisplayed(MaxAd ad)
        {

            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.On_WinterDisplay("Ads_WinterInterstitial");
                    // Incremented on the main thread, the same thread on which Show_WinterAds
                    // reads and resets it.
                    m_Winter_maxINTTimes ++;
                }
            });
        }

        @Override
        public void onAdHidden(MaxAd ad)
        {


            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.OnVedio_WinterClose("Ads_WinterInterstitial", m_Winter_MaxAdId, false);
                }
            });
        }

        @Override
        public void onAdClicked(MaxAd ad)
        {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.OnVedio_WinterClick("Ads_WinterInterstitial");
                }
            });
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error)
        {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.On_WinterException("Ads_WinterInterstitial", "errorCode:" + error.getMessage());
                }
            });
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error)
        {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.On_WinterException("Ads_WinterInterstitial", "errorCode:" + error.getMessage());
                }
            });
        }
    };

    /**
     * TopOn load results only update the loading flag, and failures are handed to the timed retry;
     * display and close events go to the Unity side.
     */
    static ATInterstitialListener m_atWinterInterListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {

            m_Winter_isTopLoading = false;
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {

            m_Winter_isTopLoading = false;
            ErrorWinterLoad();
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The revenue and currency come from the shown ad's info and are reported
                    // before the display callback.
                    AppLovinBridge.getInstance().trackAdRevenue(atAdInfo.getCurrency(), atAdInfo.getPublisherRevenue().doubleValue());
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.On_WinterDisplay("Ads_WinterInterstitial");
                    m_Winter_maxINTTimes ++;
                }
            });
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.OnVedio_WinterClose("Ads_WinterInterstitial", m_Winter_TopOnAdId, false);
                }
            });
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            m_Winter_isTopLoading = false;
            // A playback error is treated like a load failure: the flag is cleared and a retry is
            // queued.
            ErrorWinterLoad();
        }

        // TopOn clicks, video start and video end are not passed on, unlike MAX clicks.
        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }
    };
}
