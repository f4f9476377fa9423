/*
 * Asks the user to open a system settings page: the disable button just closes the screen, while
 * the enable button opens the page chosen by the intent's "source" extra and then closes.
 */
package com.solderia.messenger.seven;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.solderia.messenger.seven.adapter.BaseActivity;

public class TiActivity extends BaseActivity {
    private TextView disableButton;
    private TextView enableButton;

    private void bindButtons() {
        disableButton = findView(R.id.btn_disable);
        enableButton = findView(R.id.btn_enable);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        bindButtons();
        bindClick(disableButton).attachListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindClick(enableButton).attachListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Calling equals on the literal means a missing extra, read as null, matches
                // neither branch. "usage" opens usage-access settings and "notificaion", matched
                // exactly as written, opens notification-listener settings. Any other value only
                // closes the screen.
                if ("usage".equals(getIntent().getStringExtra("source"))) {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    startActivity(intent);
                } else if("notificaion".equals(getIntent().getStringExtra("source"))){
                    startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }
                finish();


            }
        });
    }
}
