// Stand-in for the ad SDK's keep-alive service, which can't be had: it starts and does nothing.
package com.selvevik.ad.moudles.ykeepaliveplus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class IKeepLivePlusService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
