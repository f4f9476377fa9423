/*
 * Shows per-app click statistics for the list AppService returns from getAnalysisList: a pie of
 * click counts, the total, and a row per app with its count and last-used time. onCreateView binds
 * to the service, and the first refreshView runs when the connection arrives. onResume reloads the
 * list and refreshes again once the service is known, then may show an interstitial if the stored
 * banner time is old enough. refreshView needs apps to be set first, since the total, the pie
 * parts and the adapter all read it.
 */
package com.solderia.messenger.seven.fragment;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.messenger.seven.R;
import com.solderia.messenger.seven.adapter.BaseFragment;
import com.solderia.messenger.seven.adapter.LayoutAdapter;
import com.solderia.messenger.seven.bean.ChatAppBean;
import com.solderia.messenger.seven.data.ClickCounter;
import com.solderia.messenger.seven.ser.AppService;
import com.solderia.messenger.seven.util.DateFormatter;
import com.solderia.messenger.seven.wd.PieView;
import com.selvevik.ad.moudles.ads.AdConfig;
import com.selvevik.ad.moudles.ads.AdManager;
import com.selvevik.ad.moudles.ads.AdTimeStore;
import com.selvevik.ad.moudles.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatisticsFragment extends BaseFragment {

    private LayoutAdapter adapter;

    private PieView pieView;

    private SharedPreferences clickPrefs;

    private List<ChatAppBean> apps = new ArrayList<>();

    private RecyclerView recyclerView;

    private TextView clickCountText;

    private RelativeLayout adLayout;

    /**
     * Sum of every app's click count, recomputed at the start of each refreshView.
     */
    private long totalClickCount;

    private ServiceConnection serviceConnection;

    private UsageStatsManager usageStatsManager;

    private AppService service;

    private Handler handler = new Handler();

    /**
     * Reset to zero first so repeated refreshes don't add onto the previous total; counts 3, 1 and
     * 0 give 4.
     */
    private void computeTotalClicks() {
        totalClickCount = 0L;
        for (ChatAppBean app : apps) {
            totalClickCount += app.getClickCount();
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, so a list freshly taken from the
     * service is shown without reusing the old adapter. The total text is set last, after
     * computeTotalClicks has run.
     */
    private void refreshView() {
        computeTotalClicks();
        pieView.setParts(getClickCounts());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Log.v("app_stats", "size1: " + apps.size());
        adapter = new LayoutAdapter(apps, R.layout.item_app_click) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                Log.v("app_stats", "size2: " + apps.size());
                ImageView appIcon = holder.getView(R.id.iv_app);
                TextView appName = holder.getView(R.id.tv_name),
                    appCount =
                        holder.getView(R.id.tv_count),
                    appTime =
                        holder.getView(R.id.tv_times);
                ChatAppBean app = apps.get(position);
                appIcon.setImageDrawable(app.getIcon());
                appName.setText(app.getLabel());
                appCount.setText(" x" + app.getClickCount());
                // The usage query runs again for every row bound and covers the past year. When it
                // returns nothing, the row falls back to the last click time saved in "click_app"
                // under the package name plus "time".
                clickPrefs = getActivity().getSharedPreferences("click_app", Context.MODE_PRIVATE);
                List<UsageStats> statsList = queryRecentUsage();
                if (statsList.isEmpty()) {
                    // no usage stats: fall back to the stored click time
                    long lastClickTime = clickPrefs.getLong(app.getPackageName() + "time", 0L);
                    // Zero means no time was recorded, so the row's time text is cleared.
                    if (lastClickTime == 0L) {
                        appTime.setText("");
                    } else {
                        appTime.setText(DateFormatter.INSTANCE.formatDate(clickPrefs.getLong(app.getPackageName() + "time", 0L)));
                    }
                } else {
                    // With usage stats available, the bean's own usage time is shown instead, and
                    // zero again clears the time text.
                    long usageTime = app.getUsageTime();
                    if (usageTime == 0L) {
                        appTime.setText("");
                    } else {
                        appTime.setText(DateFormatter.INSTANCE.formatDate(app.getUsageTime()));
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new LayoutAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                ChatAppBean appBean = apps.get(position);
                String packageName = appBean.getPackageName();
                // Same tap handling as the app grid: record the click, redraw, then request an
                // interstitial with the package name.
                ClickCounter.store.recordClick(getContext(), packageName);
                adapter.notifyDataSetChanged();
                AdManager.getInstance().showInterstitialAd(getContext(), 0, packageName);
            }
        });
        recyclerView.setAdapter(adapter);
        clickCountText.setText(String.valueOf(totalClickCount));
    }

    /**
     * Counts in list order, so pie part i matches row i; an empty list gives an empty array.
     */
    private long[] getClickCounts() {
        long[] counts = new long[apps.size()];
        for (int i = 0; i < counts.length; ++i) {
            counts[i] = apps.get(i).getClickCount();
        }
        return counts;
    }

    private UsageStatsManager getUsageStatsManager() {
        return (UsageStatsManager) getActivity().getSystemService(Context.USAGE_STATS_SERVICE);
    }

    /**
     * Daily buckets from exactly one year before now up to now; a call at noon today covers from
     * noon on the same date last year.
     */
    private List<UsageStats> queryRecentUsage() {
        usageStatsManager = getUsageStatsManager();
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        long startTime = calendar.getTimeInMillis();
        return usageStatsManager.queryUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            startTime,
            endTime
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_statistic, container, false);
        pieView = view.findViewById(R.id.pv_content);
        recyclerView = view.findViewById(R.id.rv_click_apps);
        clickCountText = view.findViewById(R.id.tv_click_count);
        adLayout = view.findViewById(R.id.relative_ad_6);

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                final AppService.LocalBinder binder = (AppService.LocalBinder) iBinder;
                service = binder.getService();
                // The first refreshView has to wait for this callback, because apps is empty until
                // then.
                apps = service.getAnalysisList();
                refreshView();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        getActivity().bindService(new Intent(getActivity(), AppService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // service stays null until the connection callback runs, so the first resume skips the
        // reload and leaves it to onServiceConnected.
        if (service != null) {
            apps = service.getAnalysisList();
            refreshView();
        }
        // A stored time of zero means no banner time was recorded. Otherwise the interval is taken
        // in seconds, so 20 needs more than 20000 ms, and errors from showAd are ignored.
        Long currentShowTime = AdTimeStore.getBannerTime(getActivity());
        if (currentShowTime != 0L) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - currentShowTime) > (Integer.valueOf(AdConfig.getShowInterval()) * 1000)) {
                try {
                    InterstitialAd.getInstance().showAd(getContext(), adLayout);
                } catch (Exception e) {

                }
            }
        }
    }
}
