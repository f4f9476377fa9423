/*
 * Stores and reads the last show time in milliseconds for banner, native and interstitial ads,
 * each in its own private preferences file under its own key. The getters return 0 when nothing
 * has been saved, so the first interval check in AdManager passes.
 */
package com.selvevik.ad.moudles.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdTimeStore {
    public static void saveBannerTime(Context con){
    SharedPreferences ad_data = con.getSharedPreferences("banner_ad", Context.MODE_PRIVATE);
    SharedPreferences.Editor ad_editor = ad_data.edit();
    ad_editor.putLong("show_banner_ad_time",System.currentTimeMillis());
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // getter called right after already sees the new time.
    ad_editor.apply();
}

    public static void saveNativeTime(Context con){
    SharedPreferences ad_data = con.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
    SharedPreferences.Editor ad_editor = ad_data.edit();
    ad_editor.putLong("show_native_ad_time", System.currentTimeMillis());
    ad_editor.apply();
}

    /**
     * AdManager.showInterstitialAd reads this file and key directly, so renaming either one here
     * breaks its interval check.
     */
    public static void saveInterstitialTime(Context con){
        SharedPreferences ad_data = con.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
        SharedPreferences.Editor ad_editor = ad_data.edit();
        ad_editor.putLong("show_time",System.currentTimeMillis());
        ad_editor.apply();
    }

    public static Long getBannerTime(Context con){
    SharedPreferences ad_data = con.getSharedPreferences("banner_ad", Context.MODE_PRIVATE);
    return ad_data.getLong("show_banner_ad_time", 0);
}
    public static Long getNativeTime(Context con){
        SharedPreferences ad_data = con.getSharedPreferences("native_ad", Context.MODE_PRIVATE);
        return ad_data.getLong("show_native_ad_time", 0);
    }

    public static Long getInterstitialTime(Context con){
        SharedPreferences ad_data = con.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE);
        return ad_data.getLong("show_time", 0);
    }

}
