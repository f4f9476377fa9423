package com.solderia.messenger.seven;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.solderia.messenger.seven.adapter.BaseActivity;
import com.selvevik.ad.moudles.ads.InterstitialAd;

public class PrivActity extends BaseActivity {

    private FrameLayout backFrame;
    private RelativeLayout adLayout;
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_mian);

        backFrame = findViewById(R.id.frame_1);
        adLayout = findViewById(R.id.relative_ad_18);

        webView = findViewById(R.id.webview);

        webView.loadUrl("https://policy.example/privacy/privacy.html");

        backFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        InterstitialAd.getInstance().showNativeAd(this,adLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("banner_ad", Context.MODE_PRIVATE);
        Long showBannerAd = sharedPreferences.getLong("show_banner_ad_time", 0);
    }
}
