/*
 * Shows the welcome layout for three seconds, then opens one of two screens based on a stored
 * start-up count and closes itself.
 */
package com.solderia.messenger.seven.spl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solderia.messenger.seven.ManAcvity;
import com.solderia.messenger.seven.R;
import com.solderia.messenger.seven.Ssh2Acvity;
import com.solderia.messenger.seven.adapter.BaseActivity;

public class SplashActivity extends BaseActivity {
    private SharedPreferences prefs;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.v("xqu", "times: " + prefs.getLong("times", 0));
            Intent mIntent;
            // The count is only read here. A missing key reads as 0, so a count of 0 or 1 opens
            // ManAcvity and 2 or more opens Ssh2Acvity.
            if (prefs.getLong("times", 0) > 1)
                mIntent = new Intent(SplashActivity.this, Ssh2Acvity.class);
            else mIntent = new Intent(SplashActivity.this, ManAcvity.class);
            startActivity(mIntent);
            // Finishing removes the splash from the back stack, so Back does not return to it.
            finish();

            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_main);
        // prefs is set before the message is posted, so the callback never sees it unassigned.
        prefs = getSharedPreferences("first_start_up", MODE_PRIVATE);
        // The handler keeps a reference to the activity until the delayed message runs, or until
        // onDestroy drops it when the user leaves first.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
    }

}
