/*
 * Chooses which ad source serves a slot by reading a comma-separated order string from AdConfig
 * and using the caller's num as the index into it. Both interstitial methods first require that
 * more than the configured interval, in seconds, has passed since the last stored interstitial
 * time. showAdByConfig reads that time through AdTimeStore, while showInterstitialAd reads the
 * same preferences file and key directly. Only entry "1" hands off to InterstitialAd, and in
 * showInterstitialAd entry "2" opens a given package instead. Other entries do nothing, and any
 * exception ends a call with no effect.
 */
package com.selvevik.ad.moudles.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

public class AdManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private AdManager() {
    }

    public void showAdByConfig(final Context con, final int num) {
        try {
            Log.v("inter14", "111");
            // Math.abs makes a stored time later than now count by its distance too. With an
            // interval of "30" the limit is 30000 ms, so a show 10 s ago gives 10000, which is not
            // greater, and nothing is shown. A non-numeric interval throws and lands in the catch.
            if ((Math.abs(System.currentTimeMillis() - AdTimeStore.getInterstitialTime(con)) >
                    Integer.valueOf(AdConfig.getInterstitialInterval()) * 1000)) {
                Log.v("inter14", "222");
                String[] ads = AdConfig.getInterstitialOrder().split(",");
                // A num past the last entry, such as 2 with the order "1, 3", leaves no source for
                // this slot.
                if (num >= ads.length) {
                    Log.v("inter14", "3333");
                    return;
                }
                Log.v("inter14", "4444  " + ads[num].trim());
                // The trim is needed because split keeps the spaces, so "1, 2" yields " 2".
                switch (ads[num].trim()) {
                    case "1": {
                        Log.v("inter14", "5555");
                        InterstitialAd.getInstance().showInterstitial(con, num, null);
                        break;
                    }
                    case "2":
                    case "3":
                        break;
                    case "4":
                        break;
                }
            }
        }catch (Exception e){

        }
    }

    public void showInterstitialAd(final Context con, final int num,final String packageName) {
        try {
            Log.v("mdzz", "111");
            Long showTime=con.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE).getLong("show_time", 0);
            String[] ads = AdConfig.getInterstitialOrder().split(",");
            if ((Math.abs(System.currentTimeMillis() - showTime) >
                    Integer.valueOf(AdConfig.getInterstitialInterval()) * 1000)) {
                if (num >= ads.length) {
                    return;
                }
                // An entry outside 1 to 4 leaves type at -1, which matches no case below.
                int type = -1;
                switch (ads[num].trim()) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                    case "4":
                        type= 3;
                        break;
                }
                switch (type) {
                    case 0: {
                        InterstitialAd.getInstance().showInterstitial(con,num,packageName);
                        break;
                    }
                    case 1: {
                        // With no package name this source falls through and nothing is shown.
                        if (!TextUtils.isEmpty(packageName)) {
                            Intent launchIntent = con.getPackageManager().getLaunchIntentForPackage(packageName);
                            con.startActivity(launchIntent);
                            return;
                        }
                        break;
                    }
                    case 2:
                        break;
                    case 3:
                        break;
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Unlike the interstitial paths, banners have no interval check here.
     */
    public void showBannerAd(final Context con, final RelativeLayout re, final int num){
        try{
            Log.v("mdzz", "111");
            String[] ads = AdConfig.getBannerOrder().split(",");
            if (num >= ads.length) {
                return;
            }
            switch (ads[num].trim()) {
                case "1":
                    InterstitialAd.getInstance().showBanner(con,re,num);
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    break;
            }
        }catch (Exception e){

        }
    }

}
