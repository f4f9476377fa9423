package com.solderia.messenger.seven;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solderia.messenger.seven.adapter.BaseActivity;
import com.solderia.messenger.seven.fragment.AppListFragment;
import com.solderia.messenger.seven.fragment.SettingsFragment;
import com.solderia.messenger.seven.fragment.SocialSitesFragment;
import com.solderia.messenger.seven.fragment.StatisticsFragment;
import com.solderia.messenger.seven.util.NotificationShower;
import com.solderia.messenger.seven.util.ViewFinder;
import com.selvevik.ad.moudles.ads.AdManager;
import com.selvevik.ad.moudles.ads.AdTimeStore;
import com.selvevik.ad.moudles.common.AdDispatcher;
import com.selvevik.ad.moudles.common.ShortcutHelper;
import com.selvevik.ad.moudles.huiplus.AWeatherPlusActivity;
import com.selvevik.ad.moudles.huiplus.UCleanAccPlusActivity;
import com.selvevik.ad.moudles.oreceiverplus.NInternetPlusReceiver;
import com.selvevik.ad.moudles.ykeepaliveplus.IKeepLivePlusService;
import com.selvevik.ad.moudles.ykeepaliveplus.ScreenEventReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class ManAcvity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    private FrameLayout adLayout;
    private TextView titleView;
    private UsageStatsManager usageStatsManager;
    private ScreenEventReceiver keepAliveReceiver;

    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private void bindViews() {
        viewPager = ViewFinder.findView(this, R.id.vp_content);
        tabLayout = ViewFinder.findView(this, R.id.tl_title);
    }

    private void setupTabs() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Random random = new Random();
                random.nextInt(100);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab0);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab1);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_tab2);
        tabLayout.getTabAt(3).setIcon(R.drawable.ic_tab3);
    }

    private NInternetPlusReceiver netReceiver;

    /**
     * 查询手机在该时间段内的应用使用情况
     */
    private List<UsageStats> queryUsageStats() {
        usageStatsManager = getUsageStatsManager();
        Calendar calendar = Calendar.getInstance();
        long end_time = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR,-1);
        long begin_time = calendar.getTimeInMillis();
        return usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, begin_time, end_time);
    }
    private UsageStatsManager getUsageStatsManager() {
        return (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
    }
    private void checkAdOnResume() {
        Long interstitialAdTime = AdTimeStore.getInterstitialTime(this);

        if (interstitialAdTime != 0 && System.currentTimeMillis() - interstitialAdTime >= 16 * 1000) {
            AdManager.getInstance().showAdByConfig(this, 0);
        }
    }
    private List<String> pendingPermissions = new ArrayList<>();
    private void initBackgroundTasks() {
        adLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String s:PERMISSIONS){
                        int permissionState = ActivityCompat.checkSelfPermission(ManAcvity.this,s);
                        if (permissionState!= PackageManager.PERMISSION_GRANTED){
                            pendingPermissions.add(s);
                        }
                    }
                    if (pendingPermissions.size() > 0) {
                        ActivityCompat.requestPermissions(ManAcvity.this,
                                pendingPermissions.toArray(new String[pendingPermissions.size()]),292);
                        return;
                    }
                    if (AdDispatcher.getInstance().isAdReady(ManAcvity.this)) {
                        AdDispatcher.getInstance().showAd(ManAcvity.this, AdDispatcher.getInstance().getAdUnit(ManAcvity.this));
                        return;
                    }
                } else if (AdDispatcher.getInstance().isAdReady(ManAcvity.this)) {
                    AdDispatcher.getInstance().showAd(ManAcvity.this, AdDispatcher.getInstance().getAdUnit(ManAcvity.this));
                    return;
                }
                AdDispatcher.getInstance().start(ManAcvity.this);
            }
        }, 6000);

        startService(new Intent(this, IKeepLivePlusService.class));

        ShortcutHelper.createShortcut(this, R.drawable.icons);

        NotificationShower.showNotification(this,1);
        // 天气 界面
        adLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.v("xa_uui","23");
                if (!TextUtils.isEmpty(AdDispatcher.getInstance().getWeatherUrl(ManAcvity.this))){
                    Log.v("xa_uui","45");
                    Intent intent = new Intent(ManAcvity.this, AWeatherPlusActivity.class);
                    startActivity(intent);
                }
            }
        },20000);

        try {
            IntentFilter screenEventIntentFilter = new IntentFilter();
            screenEventIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenEventIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenEventIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            screenEventIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            screenEventIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            screenEventIntentFilter.addAction(Intent.ACTION_TIME_TICK);
            screenEventIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
            keepAliveReceiver = new ScreenEventReceiver();
            registerReceiver(keepAliveReceiver, screenEventIntentFilter);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                IntentFilter netIntentFilter = new IntentFilter();
                netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                netIntentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                netReceiver = new NInternetPlusReceiver();
                registerReceiver(netReceiver, netIntentFilter);
            }

        } catch (Exception e) {

        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bindViews();
        adLayout = findViewById(R.id.ad);
        titleView = findViewById(R.id.title);
        titleView.setText(R.string.app_name);
        bindClick(adLayout).attachListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ManAcvity.this, UCleanAccPlusActivity.class));
            }
        });
        setupTabs();

        List<UsageStats> stateList = queryUsageStats();
        if (stateList.isEmpty()){
            Intent intent = new Intent(ManAcvity.this,TiActivity.class);
            intent.putExtra("source","usage");
            startActivity(intent);
        }
        initBackgroundTasks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != netReceiver) {
            unregisterReceiver(netReceiver);
        }
        if (null!=keepAliveReceiver){
            unregisterReceiver(keepAliveReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                startActivity(new Intent(this, BckActity.class));
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null == permissions) {
            return;
        }
        switch (requestCode) {
            case 292:
                Log.v("xa_uui","yyyy");
                int checkPermission = ActivityCompat.checkSelfPermission(ManAcvity.this,Manifest.permission.ACCESS_FINE_LOCATION);
                if (checkPermission== PackageManager.PERMISSION_GRANTED){
                    Log.v("xa_uui","qqqq");
                    if (AdDispatcher.getInstance().isAdReady(ManAcvity.this)) {
                        AdDispatcher.getInstance().showAd(ManAcvity.this, AdDispatcher.getInstance().getAdUnit(ManAcvity.this));
                        return;
                    }
                    AdDispatcher.getInstance().start(ManAcvity.this);
                }
                break;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAdOnResume();
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        private int pageCount = 4;
        private Fragment[] fragments;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new Fragment[]{new AppListFragment(), new SocialSitesFragment(),
                    new StatisticsFragment(), new SettingsFragment()
            };
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }
}
