package com.solderia.messenger.seven;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selvevik.ad.moudles.ads.InterstitialAd;

public class SerWeVewAticity extends AppCompatActivity {

    private FrameLayout backButton;
    private RelativeLayout adLayout;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_main);

        WebView webView = findViewById(R.id.wb);
        backButton = findViewById(R.id.fanhui);
        url = getIntent().getStringExtra("name");

        webView.loadUrl(url);

        webView.getSettings().setJavaScriptEnabled(true);

        // Any navigation reloads the page that was passed in
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(SerWeVewAticity.this.url);
                return true;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adLayout = findViewById(R.id.relative_ad_14);
        InterstitialAd.getInstance().showNativeAd(this,adLayout);
    }
}
