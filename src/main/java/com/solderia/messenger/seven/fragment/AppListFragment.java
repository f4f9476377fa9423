/*
 * Shows the chat apps provided by AppService in a four-column grid and reacts when one is tapped.
 * onCreateView binds to the service; only when the connection arrives does it take the service's
 * list and build the adapter, so the grid stays empty until then. A tap records the click through
 * ClickCounter, redraws the grid and asks AdManager for an interstitial with the app's package
 * name. onDestroyView unbinds, and onResume may show a banner ad when the stored native-ad time is
 * old enough.
 */
package com.solderia.messenger.seven.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.selvevik.ad.moudles.ads.AdConfig;
import com.selvevik.ad.moudles.ads.AdManager;
import com.selvevik.ad.moudles.ads.AdTimeStore;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends BaseFragment {

    private LayoutAdapter adapter;

    private List<ChatAppBean> apps = new ArrayList<>();

    private ServiceConnection serviceConnection;

    private RecyclerView recyclerView;

    private RelativeLayout adLayout;

    private AppService service;

    private Handler handler = new Handler();


    /**
     * A stored time of zero means none was recorded, and nothing is shown. Otherwise the interval
     * is read in seconds, so 60 requires more than 60000 ms to have passed. Errors from the ad
     * call are ignored.
     */
    private void showAdIfDue() {
        Long currentShowTime = AdTimeStore.getNativeTime(getActivity());
        if (currentShowTime != 0L) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - currentShowTime) > (Integer.valueOf(AdConfig.getShowInterval()) * 1000)) {
                try {
                    AdManager.getInstance().showBannerAd(getActivity(), adLayout, 0);
                } catch (Exception e) {

                }
            }
        }
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list that onBindViewHolder reads from the apps field, so
        // positions line up as long as apps is not reassigned without rebuilding the adapter.
        adapter = new LayoutAdapter(apps, R.layout.item_app_icon) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                ImageView ivApp = holder.getView(R.id.iv_app);
                ChatAppBean app = apps.get(position);
                tvName.setText(app.getLabel());
                ivApp.setImageDrawable(app.getIcon());
            }
        };
        adapter.setOnItemClickListener(new LayoutAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                ChatAppBean appBean = apps.get(position);
                String packageName = appBean.getPackageName();
                // Recorded before notifyDataSetChanged, so the rows rebound by the redraw see the
                // updated state.
                ClickCounter.store.recordClick(getContext(), packageName);
                adapter.notifyDataSetChanged();
                AdManager.getInstance().showInterstitialAd(AppListFragment.this.getActivity(), 0, packageName);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_app_list, container, false);
        recyclerView = view.findViewById(R.id.rv_app_list);
        adLayout = view.findViewById(R.id.relative_ad_5);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                final AppService.LocalBinder binder = (AppService.LocalBinder) iBinder;
                service = binder.getService();
                // Replaces the empty starting list; setupRecycler must come after this so the
                // adapter holds the service's list.
                apps = service.getChatApps();
                setupRecycler();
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
        // serviceConnection is only assigned in onCreateView, so it is null only if no view was
        // created and nothing was bound. Each view unbinds the connection it bound.
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showAdIfDue();
    }
}
