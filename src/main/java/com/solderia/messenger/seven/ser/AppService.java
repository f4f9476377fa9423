/*
 * Bound service that lists installed chat apps and ranks them by use. onCreate starts a scan whose
 * callback fills chatApps. getAnalysisList then matches the past year of daily usage stats against
 * those apps and builds one bean per package, holding its summed launch count and latest use time.
 * When there are no stats, or the matching yields nothing, the list comes from AppScanner instead.
 * Clients in the same process reach the service through LocalBinder.
 */
package com.solderia.messenger.seven.ser;

import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.solderia.messenger.seven.bean.ChatAppBean;
import com.solderia.messenger.seven.data.AppScanner;
import com.solderia.messenger.seven.data.ClickCounter;
import com.solderia.messenger.seven.data.InstalledAppScanner;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class AppService extends Service {

    private UsageStatsManager usageStatsManager;
    /**
     * Stays null until the scan callback runs; getAnalysisList skips the stats path while it is
     * null.
     */
    private List<ChatAppBean> chatApps;
    /**
     * Kept across calls and cleared in place, so a list returned earlier is emptied and refilled
     * by the next call.
     */
    private List<ChatAppBean> analysisList;

    private ClickCounter clickCounter = new ClickCounter();

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every one of them returns this same service.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {

        new InstalledAppScanner().scan(this, new AppScanner.ScanCallback() {
            @Override
            public void onAppsScanned(LinkedList<ChatAppBean> apps) {
                chatApps = apps;
            }
        });

        usageStatsManager = getUsageStatsManager();
    }

    private UsageStatsManager getUsageStatsManager() {
        return (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
    }

    /**
     * The window runs from one year ago to now in daily buckets, so one package can appear once
     * for each day it was used.
     */
    private List<UsageStats> getRecentUsageStats() {
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        long startTime = calendar.getTimeInMillis();
        return usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);
    }

    public List<ChatAppBean> getChatApps() {
        return chatApps;
    }

    public List<ChatAppBean> getAnalysisList() {
        // With no stats at all, an existing list is kept and AppScanner.refresh is called;
        // otherwise a list is built from the scanned apps.
        if (getRecentUsageStats().isEmpty()) {
            if (analysisList != null && !analysisList.isEmpty()) {
                Log.v("xq_poi", "222");
                AppScanner.refresh(this);
            } else {
                Log.v("xq_poi", "111");
                analysisList = AppScanner.buildAnalysisList(this, chatApps);
            }
        } else if (chatApps != null) {
            List<UsageStats> usageStatsList = getRecentUsageStats();
			if (analysisList != null) {
				analysisList.clear();
			} else {
				analysisList = new LinkedList<>();
			}
            // Every stats entry is compared with every chat app, so the cost grows with the number
            // of stats times the number of apps.
            for (int i = 0; i < usageStatsList.size(); i++) {
                Log.v("xxx2", "appsize: " + chatApps.size() + "   listsize: " + usageStatsList.size());
                // A package with several daily entries in the year keeps one bean, which adds up
                // their launch counts and keeps the latest use.
                for (int j = 0; j < chatApps.size(); j++) {
                    if (usageStatsList.get(i).getPackageName().equals(chatApps.get(j).getPackageName())) {
                        // A missing field or a failed reflective read is caught per entry, so only
                        // that entry is skipped and the loop goes on.
                        try {
                            // the launch count is read from the hidden field mLaunchCount
                            if (usageStatsList.get(i).getClass().getDeclaredField("mLaunchCount").getInt(usageStatsList.get(i)) > 0) {
                                ChatAppBean bean = new ChatAppBean();
                                bean.setPackageName(chatApps.get(j).getPackageName());
                                bean.setLabel(chatApps.get(j).getLabel());
                                bean.setIcon(chatApps.get(j).getIcon());
                                bean.setUsageTime(usageStatsList.get(i).getLastTimeUsed());
                                bean.setClickCount(usageStatsList.get(i).getClass().getDeclaredField("mLaunchCount").getInt(usageStatsList.get(i)));
                                Log.v("xxx3", "name: " + bean.getLabel() + "   times: " + bean.getClickCount());
                                ChatAppBean added = null;
                                // The linear search keeps the last match, but the merge below
                                // leaves at most one bean per package.
                                for (ChatAppBean listed : analysisList) {
                                    if (listed.getPackageName().equals(bean.getPackageName())) {
                                        added = listed;
                                    }
                                }
                                if (added == null) {
                                    analysisList.add(bean);
                                } else {
                                    // For example, two entries for one package with 3 and then 5
                                    // launches leave a single bean with 8, carrying the later of
                                    // the two last-used times.
                                    added.setClickCount(added.getClickCount() + bean.getClickCount());
                                    added.setUsageTime(Math.max(added.getUsageTime(), bean.getUsageTime()));
                                }
                                if (analysisList != null)
                                    Log.v("xxx4", "size: " + analysisList.size());
                                else Log.v("xxx4", "mAnalysis is null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v("xxx6", "error: " + e.getMessage());
                        }
                    }
                }
            }
            if (analysisList != null)
                Log.v("xxx5", "size: " + analysisList.size());
            else Log.v("xxx5", "mAnalysis is null");
        }
        // Fallback also covers stats that exist but match no chat app or all show zero launches, and
        // a scan that has not reported yet.
        if (analysisList == null || analysisList.isEmpty()) {
            Log.v("xq_poi", "111");
            analysisList = AppScanner.buildAnalysisList(this, chatApps);
        }

        return analysisList;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests get only the default handling; the work is reached by binding.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns the service instance itself, which works only for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public AppService getService() {
            return AppService.this;
        }
    }
}
