package com.selvevik.ad.moudles.ads;

/**
 * The app's ad settings. Intervals are seconds as decimal strings; orders are comma-separated slot
 * codes ("1" network ad, "2" launch the tapped app, "3" and "4" reserved), tried from slot 0.
 */
public class AdConfig {
    private static final String SHOW_INTERVAL = "60";
    private static final String INTERSTITIAL_INTERVAL = "30";
    private static final String INTERSTITIAL_ORDER = "1,2";
    private static final String BANNER_ORDER = "1";

    public static String getShowInterval() {
        return SHOW_INTERVAL;
    }

    public static String getInterstitialInterval() {
        return INTERSTITIAL_INTERVAL;
    }

    public static String getInterstitialOrder() {
        return INTERSTITIAL_ORDER;
    }

    public static String getBannerOrder() {
        return BANNER_ORDER;
    }
}
