package com.solderia.messenger.seven.data;

import com.solderia.messenger.seven.bean.ChatAppBean;

import java.util.LinkedList;

/**
 * Asynchronous scan of installed apps, with results passed to ScanCallback.
 */
public interface AppScanner {
    interface ScanCallback {
        void onAppsScanned(LinkedList<ChatAppBean> apps);
    }
}
