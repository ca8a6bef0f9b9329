/*
 * Callback set through which the ad classes report loads, errors, displays, closes and clicks to
 * the game, each tagged with the ad type.
 */
package com.solsalix.adsWinter;

/**
 * The game's callback. The Unity side implements it (an AndroidJavaProxy) and sets it as
 * AD_WinterCtrl.AndProxy_WinterSolstice_cb.
 */
public interface AndProxy_WinterSolstice {
    void OnLoad_WinterFinish(String adType, String adId);
    void On_WinterException(String adType, String error);
    void On_WinterDisplay(String adType);
    /**
     * In the tests, isReward is false for interstitials and for skipped rewarded views.
     */
    void OnVedio_WinterClose(String adType, String adId, boolean isReward);
    void OnVedio_WinterClick(String adType);
}
