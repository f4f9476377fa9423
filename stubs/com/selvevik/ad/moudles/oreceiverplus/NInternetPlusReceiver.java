// Stand-in for the ad SDK's keep-alive receiver NInternetPlusReceiver, which can't be had: it does nothing.
package com.selvevik.ad.moudles.oreceiverplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NInternetPlusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
