package com.solderia.messenger.seven;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solderia.messenger.seven.adapter.BaseActivity;
import com.solderia.messenger.seven.bean.ChatAppBean;
import com.solderia.messenger.seven.ser.AppService;
import com.selvevik.ad.moudles.ads.AdManager;
import com.selvevik.ad.moudles.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class BckActity extends BaseActivity {

    private ImageView cancelImage;
    private TextView timesText;
    private long totalTimes = 0;
    private List<ChatAppBean> appBeans = new ArrayList<>();
    private ServiceConnection serviceConnection;
    private AppService appService;
    private RelativeLayout topAdLayout;
    private RelativeLayout bottomAdLayout;

    private ImageView backImage;

    private void initViews(){
        cancelImage = findView(R.id.img_cancel);
        timesText = findView(R.id.text_times);
        topAdLayout= findViewById(R.id.relative_ad_10);
        bottomAdLayout= findViewById(R.id.relative_ad_11);
        backImage= findViewById(R.id.img_back);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);
        mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mHomeIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_back);

        initViews();
        bindClick(cancelImage).attachListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                appService = ((AppService.LocalBinder)service).getService();
                appBeans = appService.getAnalysisList();
                for (ChatAppBean chatAppBean:appBeans){
                    totalTimes += chatAppBean.getClickCount();
                }
                timesText.setText(""+totalTimes);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        bindService(new Intent(this, AppService.class),serviceConnection, Service.BIND_AUTO_CREATE);
        bindClick(backImage).attachListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
                Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mHomeIntent);
            }
        });
        InterstitialAd.getInstance().showNativeAd(this,topAdLayout);
        AdManager.getInstance().showBannerAd(this,bottomAdLayout,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null!=serviceConnection){
            unbindService(serviceConnection);
        }
    }
}
