/*
 * Serves rewarded video ads from two mediation sources, AppLovin MAX and TopOn, behind one static
 * API, and reports their events to AD_WinterCtrl.AndProxy_WinterSolstice_cb. InitWinterReward must
 * run first with an Activity, since the other methods use the ad objects it builds. Load_WinterAds
 * then starts loads on both sources, and Is_WinterLoaded and Show_WinterAds pick a source from a
 * shared display counter and flags in AD_WinterCtrl. The listeners set a shared reward flag during
 * playback, pass it with the close event, then clear it. Failed TopOn loads or plays are retried
 * after ten seconds on a Timer.
 */
package com.solsalix.adsWinter;

import app.analytics.AppLovinBridge;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class Reward_WinterAds {

    /**
     * One ad unit ID per source; the MAX ID is passed back in the MAX load and close callbacks,
     * the TopOn ID in the TopOn close callback.
     */
    static String m_Winter_MaxAdId = "fc23091ba4c5e6a8";
    static String m_Winter_TopOnAdId = "b1f99vu2nalarv";
    /**
     * Counts displays from either source since the last reset; once it reaches
     * AD_WinterCtrl.MaxRvTimes_WinterSolstice_RemoteConfig, the next show tries TopOn first and
     * sets the count back to 0.
     */
    static int m_Winter_maxRvTimes = 0;
    /**
     * Becomes true once the playing ad signals a reward; it is cleared before each show and after
     * each close is reported, so a close without a reward reports false.
     */
    public static boolean m_Winter_IsReward = false;

    private static Activity m_Winter_curMainActivity;

    // max
    private static MaxRewardedAd m_Winter_MAXRvAd;
    // topon
    private static ATRewardVideoAd m_Winter_ATRVAd;
    /**
     * Stops a second TopOn load from starting while one is in flight; it is set before load() and
     * cleared by the TopOn loaded and failed callbacks.
     */
    private static boolean m_Winter_isATLoading;

    /**
     * The cast requires an Activity, and any other Context throws ClassCastException; both ad
     * objects are built against this Activity.
     */
    public static void InitWinterReward(Context context) {
        m_Winter_curMainActivity = (Activity)context;
        initWinterComponents();
    }

    private static void initWinterComponents() {
        //init max
        InitWinterMAXRV();
        //init topon
        InitWinterATRV();
    }

    static void InitWinterMAXRV() {

        m_Winter_MAXRvAd = MaxRewardedAd.getInstance(m_Winter_MaxAdId, m_Winter_curMainActivity);
        m_Winter_MAXRvAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {}

            // The completion and reward callbacks both set the flag, so either one alone makes the
            // close report true.
            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                m_Winter_IsReward = true;
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                m_Winter_IsReward = true;
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Game callbacks are posted to the UI thread of UnityPlayer.currentActivity, not
                // of the stored Activity.
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AD_WinterCtrl.AndProxy_WinterSolstice_cb.OnLoad_WinterFinish("Ads_WinterReward", m_Winter_MaxAdId);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(String adUnitId, final MaxError error) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AD_WinterCtrl.AndProxy_WinterSolstice_cb.On_WinterException("Ads_WinterReward", "errorCode:" + error.getMessage());
                    }
                });
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AD_WinterCtrl.AndProxy_WinterSolstice_cb.On_WinterDisplay("Ads_WinterReward");
                        // The counter rises only when a MAX ad actually displays, and the show
                        // logic later compares it against the remote limit.
                        m_Winter_maxRvTimes++;
                    }
                });
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is read before it is cleared; swapping these two lines would
                        // make every close report false.
                        AD_WinterCtrl.AndProxy_WinterSolstice_cb.OnVedio_WinterClose("Ads_WinterReward", m_Winter_MaxAdId, m_Winter_IsReward);
                        m_Winter_IsReward = false; // reset
                    }
                });
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AD_WinterCtrl.AndProxy_WinterSolstice_cb.OnVedio_WinterClick("Ads_WinterReward");
                    }
                });
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, final MaxError error) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AD_WinterCtrl.AndProxy_WinterSolstice_cb.On_WinterException("Ads_WinterReward", "errorCode:" + error.getMessage());
                    }
                });
            }
        });

    }

    static void InitWinterATRV() {
        // A fresh TopOn object starts with the guard cleared, so the next Load_WinterAds can load
        // it.
        m_Winter_isATLoading = false;
        m_Winter_ATRVAd = new ATRewardVideoAd(m_Winter_curMainActivity, m_Winter_TopOnAdId);
        m_Winter_ATRVAd.setAdListener(m_Winter_atListen);
    }

    public static void Load_WinterAds(final String adid) {
        // MAX is asked to load whenever it has no ready ad; TopOn also needs no load already in
        // flight.
        if(m_Winter_MAXRvAd != null && !m_Winter_MAXRvAd.isReady()) {
            m_Winter_MAXRvAd.loadAd();
        }
        if(!m_Winter_isATLoading && m_Winter_ATRVAd != null && !m_Winter_ATRVAd.isAdReady()) {
            m_Winter_isATLoading = true;
            m_Winter_ATRVAd.load();
        }
    }

    public static boolean Is_WinterLoaded() {
        return getIsLoad(false);
    }

    /**
     * Starts from the passed value (false from Is_WinterLoaded) and checks the sources in the
     * order Show_WinterAds tries them; because of the last two checks, the result is true whenever
     * either source has a ready ad.
     */
    private static boolean getIsLoad(boolean isLoad) {
        // For example, with the remote limit at 3 and three displays counted, TopOn is checked
        // first; with a limit of 0 it is checked first on every call.
        if(m_Winter_maxRvTimes >= AD_WinterCtrl.MaxRvTimes_WinterSolstice_RemoteConfig) {
            isLoad = m_Winter_ATRVAd != null && m_Winter_ATRVAd.isAdReady();
        }
        // TopOn is also checked first when AD_WinterCtrl marks TopOn as first and the Iron-first
        // flag is off.
        if(AD_WinterCtrl.IsTopOn_WinterSolstice_Frist && !AD_WinterCtrl.IsIron_WinterSolsticeSource_Frist) {
            isLoad = m_Winter_ATRVAd != null && m_Winter_ATRVAd.isAdReady();
        }

        if(!isLoad) {
            isLoad = m_Winter_MAXRvAd != null && m_Winter_MAXRvAd.isReady();
        }

        if(!isLoad) {
            isLoad = m_Winter_ATRVAd != null && m_Winter_ATRVAd.isAdReady();
        }
        return isLoad;
    }

    public static void Show_WinterAds(final String adid) {

        // Posted to the UI thread, where the display and close callbacks also update the counter
        // and the reward flag.
        m_Winter_curMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_Winter_IsReward = false;
                if(m_Winter_maxRvTimes >= AD_WinterCtrl.MaxRvTimes_WinterSolstice_RemoteConfig) {
                    // The count resets as soon as the limit is reached, even when TopOn is not
                    // ready and MAX shows instead. For example, with limit 2, count 2 and no TopOn
                    // ad, the count becomes 0, MAX shows, and its display raises the count to 1.
                    m_Winter_maxRvTimes = 0;
                    // topon
                    if(m_Winter_ATRVAd != null && m_Winter_ATRVAd.isAdReady()) {
                        m_Winter_ATRVAd.show(m_Winter_curMainActivity);
                        return;
                    }
                }
                // Each early return stops MAX from also showing on the same call.
                if(AD_WinterCtrl.IsTopOn_WinterSolstice_Frist && !AD_WinterCtrl.IsIron_WinterSolsticeSource_Frist) {
                    if(m_Winter_ATRVAd != null && m_Winter_ATRVAd.isAdReady()) {
                        m_Winter_ATRVAd.show(m_Winter_curMainActivity);
                        return;
                    }
                }

                // MAX is the default, and TopOn is the fallback when MAX has nothing ready; with
                // neither ready, nothing is shown and no callback is made here.
                if(m_Winter_MAXRvAd != null && m_Winter_MAXRvAd.isReady()) {
                    m_Winter_MAXRvAd.showAd();
                } else {
                    if(m_Winter_ATRVAd != null && m_Winter_ATRVAd.isAdReady()) {
                        m_Winter_ATRVAd.show(m_Winter_curMainActivity);
                    }
                }
            }
        });
    }

    // listener
    static ATRewardVideoListener m_Winter_atListen = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            // Clearing the guard lets Load_WinterAds or a retry start the next TopOn load.
            m_Winter_isATLoading = false;
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            m_Winter_isATLoading = false;
            // The guard is cleared before this call, so the delayed reload it schedules is allowed
            // to run.
            ErrorWinterLoad();
        }

        @Override
        public void onRewardedVideoAdPlayStart(final ATAdInfo atAdInfo) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Revenue goes to the analytics bridge at play start, using the publisher
                    // revenue from the ad info.
                    AppLovinBridge.getInstance().trackAdRevenue(atAdInfo.getCurrency(), atAdInfo.getPublisherRevenue().doubleValue());
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.On_WinterDisplay("Ads_WinterReward");
                    // TopOn displays count toward the same limit as MAX displays.
                    m_Winter_maxRvTimes++;
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            m_Winter_IsReward = true;
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
            m_Winter_isATLoading = false;
            // A failed play also schedules the delayed reload, so TopOn gets a new ad.
            ErrorWinterLoad();
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Passes the TopOn ID where the MAX close passes the MAX ID.
                    AD_WinterCtrl.AndProxy_WinterSolstice_cb.OnVedio_WinterClose("Ads_WinterReward", m_Winter_TopOnAdId, m_Winter_IsReward);
                    m_Winter_IsReward = false; // reset
                }
            });
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

        }

        @Override
        public void onReward(ATAdInfo atAdInfo) {
            // onReward and onRewardedVideoAdPlayEnd both set the flag, so play reaching its end
            // counts as rewarded even without onReward.
            m_Winter_IsReward = true;
        }
    };

    /**
     * Holds the pending retry task, or null when none is scheduled, so at most one retry waits at
     * a time.
     */
    private static TimerTask m_Winter_Load;
    /** One timer, and so one thread, for every retry. */
    private static final Timer m_Winter_Timer = new Timer();
    /**
     * Failures that arrive while a retry is pending are ignored. A new TimerTask is built each
     * time because a TimerTask cannot be scheduled twice.
     */
    static void ErrorWinterLoad() {
        if(m_Winter_Load == null) {
            m_Winter_Load = new TimerTask() {
                @Override
                public void run() {
                    // Cleared first, on the Timer thread, so a failure of the reload below can
                    // schedule the next retry.
                    m_Winter_Load = null;
                    // The reload is skipped if a load is already running or an ad became ready
                    // during the wait.
                    if(!m_Winter_isATLoading && m_Winter_ATRVAd != null && !m_Winter_ATRVAd.isAdReady()) {
                        m_Winter_isATLoading = true;
                        m_Winter_ATRVAd.load();
                    }
                }
            };
            scheduleErrorRetry();
        }
    }

    private static void scheduleErrorRetry() {
        // 10 * 1000 ms is a ten-second delay; Timer.schedule throws on a task already scheduled,
        // which the null check in ErrorWinterLoad prevents.
        m_Winter_Timer.schedule(m_Winter_Load, 10 * 1000);
    }

}
