// Stand-in for the ad network's SDK, which can't be had: it has no ad to show, and where a slot of
// the configured chain finds no ad it hands on to the next slot, as an unfilled ad does.
package com.selvevik.ad.moudles.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class InterstitialAd {
    private static final InterstitialAd instance = new InterstitialAd();

    public static InterstitialAd getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void showNativeAd(Context context, RelativeLayout layout) {
    }

    public void show(Context context, RelativeLayout layout, int num) {
    }

    public void showAd(Context context, RelativeLayout layout) {
    }

    public void showInterstitial(Context context, int num, String packageName) {
        AdManager.getInstance().showInterstitialAd(context, num + 1, packageName);
    }

    public void showBanner(Context context, RelativeLayout layout, int num) {
        AdManager.getInstance().showBannerAd(context, layout, num + 1);
    }
}
