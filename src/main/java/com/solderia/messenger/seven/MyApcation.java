package com.solderia.messenger.seven;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;

import com.solderia.messenger.seven.ser.AppService;
import com.selvevik.ad.moudles.ads.InterstitialAd;
import com.selvevik.ad.moudles.common.AdDispatcher;
import com.selvevik.ad.moudles.ykeepaliveplus.SyncAccountHelper;
import com.umeng.analytics.MobclickAgent;

public class MyApcation extends Application {

    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mWifiPrefs;
    private SharedPreferences.Editor mWifiEditor;

    @Override
    public void onCreate() {
        super.onCreate();
        startService(new Intent(this, AppService.class));
        mPrefs = getSharedPreferences("first_start_up",MODE_PRIVATE);
        mEditor = mPrefs.edit();
        long times = mPrefs.getLong("times",0);
        mEditor.putLong("times",times+1);
        mEditor.commit();

        mWifiPrefs = getSharedPreferences("start_wifi",MODE_PRIVATE);
        mWifiEditor = mWifiPrefs.edit();
        mWifiEditor.putLong("start_app",System.currentTimeMillis());
        mWifiEditor.apply();
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        SyncAccountHelper.addSyncAccount(getApplicationContext());

        // Only the main process records the start time and starts the ads
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                if (!TextUtils.isEmpty(getPackageName()) && getPackageName().equals(appProcess.processName)) {
                    SharedPreferences sharedPreferences = getSharedPreferences("first_start", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong("first_time", System.currentTimeMillis());
                    editor.apply();
                    InterstitialAd.getInstance().init(this);
                    AdDispatcher.getInstance().start(this);
                }
            }
        }
    }
}
