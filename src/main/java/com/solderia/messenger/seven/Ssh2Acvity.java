/*
 * Shows per-app click statistics from the bound AppService as a pie chart, a total and a list,
 * then moves on to ManAcvity. onCreate binds the service, and once it connects, the analysis list
 * it returns becomes apps and refreshViews draws it. The first refresh builds the list adapter and
 * later ones only notify it. A delayed step, the back key and the toolbar's up button each finish
 * this screen and start ManAcvity. onDestroy cancels the delayed step and unbinds.
 */
package com.solderia.messenger.seven;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.messenger.seven.adapter.BaseActivity;
import com.solderia.messenger.seven.adapter.LayoutAdapter;
import com.solderia.messenger.seven.bean.ChatAppBean;
import com.solderia.messenger.seven.ser.AppService;
import com.solderia.messenger.seven.wd.PieView;
import com.selvevik.ad.moudles.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Ssh2Acvity extends BaseActivity {
    private Toolbar toolbar;
    private AppService appService;
    private ServiceConnection serviceConnection;
    private RecyclerView appList;
    private TextView clickCountView;
    private PieView pieView;
    /**
     * Starts empty so the helpers below have a list before the service connects; it is then
     * replaced by the service's list, or by a new empty one if that is null.
     */
    private List<ChatAppBean> apps = new ArrayList<>();
    /**
     * Sum of every app's click count, recomputed on each refresh before it is shown.
     */
    private long totalClicks;
    /**
     * Null until the first refresh; refreshViews uses that null to tell first setup from a later
     * update.
     */
    private LayoutAdapter adapter;
    private RelativeLayout adLayout;
    private Handler handler = new Handler();

    private void findViews() {
        pieView = findViewById(R.id.pv_content);
        clickCountView = findViewById(R.id.tv_click_count);
        appList = findViewById(R.id.rv_click_apps);
        toolbar = findViewById(R.id.toolbar);
    }

    /**
     * Recomputes the total first, since both branches display it. Example: counts 3, 5 and 0 give
     * a total of 8 and pie parts {3, 5, 0}.
     */
    private void refreshViews() {
        computeTotalClicks();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            pieView.setParts(getClickCounts());
            clickCountView.setText(String.valueOf(totalClicks));
        } else {
            pieView.setParts(getClickCounts());
            appList.setLayoutManager(new LinearLayoutManager(this));
            appList.setItemAnimator(new DefaultItemAnimator());
            // Each row binds the bean at its position in apps, showing its icon, its label and its
            // click count followed by " x".
            adapter = new LayoutAdapter(apps, R.layout.item_app_click) {
                @Override
                public void onBindViewHolder(ViewHolder holder, int position) {
                    ImageView icon = holder.getView(R.id.iv_app);
                    TextView name = holder.getView(R.id.tv_name);
                    TextView count = holder.getView(R.id.tv_count);


                    ChatAppBean app = apps.get(position);

                    icon.setImageDrawable(app.getIcon());
                    name.setText(app.getLabel());
                    count.setText(app.getClickCount() + " x");

                }
            };

            appList.setAdapter(adapter);
            clickCountView.setText(String.valueOf(totalClicks));
            adLayout = findViewById(R.id.relative_ad_12);
        }

    }

    /**
     * Resets to zero before summing, so repeated refreshes never add onto an old total; a null
     * list leaves it at zero.
     */
    private void computeTotalClicks() {
        totalClicks = 0;
        if (apps != null) {
            for (ChatAppBean app : apps) {
                totalClicks += app.getClickCount();
            }
        }
    }

    /**
     * Returns the counts in the same order as apps, so each pie part lines up with its list row; a
     * null list gives an empty array.
     */
    private long[] getClickCounts() {
        if (apps != null) {
            long[] ret = new long[apps.size()];
            for (int i = 0; i < ret.length; i++) {
                ret[i] = apps.get(i).getClickCount();
            }
            return ret;
        }
        return new long[]{};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        findViews();
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds only when the binder is AppService's LocalBinder, as it is for a
                // service bound within this process.
                appService = ((AppService.LocalBinder) service).getService();
                apps = appService.getAnalysisList();
                if (apps == null) {
                    apps = new ArrayList<>();
                }
                refreshViews();
            }

            // Nothing is cleared on disconnect, so the last list and views stay as they were.
            @Override
            public void onServiceDisconnected(ComponentName name) {

            }


        };
        // BIND_AUTO_CREATE starts the service if it is not running; the list arrives later in
        // onServiceConnected, so the chart, total and list stay unfilled until then.
        bindService(new Intent(this, AppService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // After 10000 ms the screen closes itself and opens ManAcvity, unless the user has left it
        // first: onDestroy drops the pending step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                Intent intent=new Intent(Ssh2Acvity.this,ManAcvity.class);
                startActivity(intent);
            }
        },10000);
        InterstitialAd.getInstance().show(this,adLayout,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // delayed switch to ManAcvity, so that step cannot start a screen after this one is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default back handling does not also run;
        // instead it opens ManAcvity, as the delayed step would.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            startActivity(new Intent(this,ManAcvity.class));
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button acts, but true is returned for every item, marking them all as
        // handled.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
            startActivity(new Intent(this,ManAcvity.class));
        }

        return true;
    }
}
