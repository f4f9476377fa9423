// Stand-in for the ad SDK's AWeatherPlusActivity, which can't be had: a plain screen that a tap or Back closes.
package com.selvevik.ad.moudles.huiplus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AWeatherPlusActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Close");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(view);
    }
}
