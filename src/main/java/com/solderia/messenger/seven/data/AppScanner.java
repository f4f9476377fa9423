package com.solderia.messenger.seven.data;

import android.content.Context;

import com.solderia.messenger.seven.bean.ChatAppBean;

import java.util.LinkedList;
import java.util.List;

/**
 * Asynchronous scan of installed apps, with results passed to ScanCallback.
 */
public interface AppScanner {
    /**
     * Shared by every caller, so the list buildAnalysisList hands out is the one refresh refills.
     */
    ClickCounter clickCounter = new ClickCounter();

    static List<ChatAppBean> buildAnalysisList(Context context, List<ChatAppBean> apps) {
        return clickCounter.countClicks(context, apps);
    }

    static void refresh(Context context) {
        clickCounter.refreshClickCounts(context);
    }

    interface ScanCallback {
        void onAppsScanned(LinkedList<ChatAppBean> apps);
    }
}
