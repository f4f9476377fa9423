// Stand-in for the ad SDK's keep-alive receiver ScreenEventReceiver, which can't be had: it does nothing.
package com.selvevik.ad.moudles.ykeepaliveplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
