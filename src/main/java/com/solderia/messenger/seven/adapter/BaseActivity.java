/*
 * Base activity that sets up interstitial ads on create, reports pause and resume to Umeng
 * analytics and may show an ad on resume; it also offers a typed view lookup and a one-shot click
 * binder.
 */
package com.solderia.messenger.seven.adapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selvevik.ad.moudles.ads.AdManager;
import com.selvevik.ad.moudles.ads.AdTimeStore;
import com.selvevik.ad.moudles.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {
    /**
     * One static binder serves every activity, so each bindClick call must be followed straight
     * away by its attachListener before any other bindClick.
     */
    private static final ClickBinder clickBinder = new ClickBinder();

    public <T extends View> T findView(int id) {
        return getDelegate().findViewById(id);
    }

    protected ClickBinder bindClick(View v) {
        clickBinder.setView(v);
        return clickBinder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InterstitialAd.getInstance().init(this);
    }



    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // An ad is shown only when at least 10000 ms have passed since the stored interstitial
        // time; for example, a time stored 4000 ms ago gives 4000 and no ad.
        long elapsed = System.currentTimeMillis()- AdTimeStore.getInterstitialTime(this);
        if(elapsed>=10000)
            AdManager.getInstance().showAdByConfig(this,0);
    }

    public static final class ClickBinder {
        private View view;

        private void setView(View v) {
            view = v;
        }

        public void attachListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
            // Clears the view after use, so calling attachListener again without a new bindClick
            // would dereference null.
            view = null;

        }

    }

}
