/*
 * Static state shared by the game and the ad classes: the callback, the display quotas and the
 * flags that set which network is tried first.
 */
package com.solsalix.adsWinter;

/**
 * What the game sets and the ad classes read.
 */
public class AD_WinterCtrl {
    public static AndProxy_WinterSolstice AndProxy_WinterSolstice_cb;
    // Display quotas from remote config: once reached, the next show tries TopOn first.
    public static int MaxINTTimes_WinterSolstice_RemoteConfig = 3;
    public static int MaxRvTimes_WinterSolstice_RemoteConfig = 3;
    /**
     * When set, TopOn is tried first, unless IsIron_WinterSolsticeSource_Frist is also set, as
     * FullScreenAdsTest shows.
     */
    public static boolean IsTopOn_WinterSolstice_Frist;
    public static boolean IsIron_WinterSolsticeSource_Frist;
}
