// Stand-in for the ad dispatcher of the ad SDK, which can't be had: no ad is ever ready and no
// weather page is given.
package com.selvevik.ad.moudles.common;

import android.content.Context;

public class AdDispatcher {
    private static final AdDispatcher instance = new AdDispatcher();

    public static AdDispatcher getInstance() {
        return instance;
    }

    public boolean isAdReady(Context context) {
        return false;
    }

    public String getAdUnit(Context context) {
        return null;
    }

    public void showAd(Context context, String adUnit) {
    }

    public void start(Context context) {
    }

    public String getWeatherUrl(Context context) {
        return null;
    }
}
