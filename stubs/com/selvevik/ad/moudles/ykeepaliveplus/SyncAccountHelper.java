// Stand-in for the ad SDK's keep-alive sync account, which can't be had: there is no account
// service here, so it returns without adding an account.
package com.selvevik.ad.moudles.ykeepaliveplus;

import android.content.Context;

public class SyncAccountHelper {
    public static void addSyncAccount(Context context) {
    }
}
