/*
 * Keeps per-package click counts in the "click_app" preferences and copies them onto app beans.
 * countClicks remembers the given list and fills a shared results list, which refreshClickCounts
 * later refills from the same beans. ClickStore reads counts with a default of zero and bumps them
 * when a click is recorded.
 */
package com.solderia.messenger.seven.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solderia.messenger.seven.bean.ChatAppBean;

import java.util.LinkedList;
import java.util.List;

public final class ClickCounter {
    public static final ClickStore store = new ClickStore();
    /**
     * The same list object is returned by every countClicks call and is cleared and refilled on
     * each update, so whoever holds it sees the new counts.
     */
    private LinkedList<ChatAppBean> results = new LinkedList<>();
    private List<ChatAppBean> sourceApps = new LinkedList<>();

    private final void applyClickCounts(Context context) {
        results.clear();
        Log.v("click_debug","size: "+sourceApps.size());
        for (ChatAppBean bean : sourceApps) {
            long clickCount = store.readCount(context, bean.getPackageName());
            Log.v("click_debug",bean.getLabel()+"  ||  "+clickCount);
            // Sets the count on the caller's own bean objects, not on copies.
            bean.setClickCount(clickCount);
            results.add(bean);
        }
    }

    public List<ChatAppBean> countClicks(Context context, List<ChatAppBean> appList) {
        if (appList == null) {
            sourceApps = new LinkedList<>();
        } else {
            // Keeps the caller's list itself, so later refreshes read whatever it holds at that
            // time.
            sourceApps = appList;
        }
        applyClickCounts(context);
        return results;
    }

    public final void refreshClickCounts(Context context) {
        applyClickCounts(context);
    }

    public static final class ClickStore {
        private ClickStore() {
        }

        private final long readCount(Context context, String packageName) {
            // Packages never clicked have no entry and read as 0.
            return context.getSharedPreferences("click_app", Context.MODE_PRIVATE).getLong(packageName, 0);
        }

        // Counts are kept per package name; the key with the "time" suffix holds the last click time.
        public final void recordClick(Context context, String packageName) {
            SharedPreferences sp = context.getSharedPreferences("click_app", Context.MODE_PRIVATE);
            long currentCount = readCount(context, packageName);
            // Adds one to the stored value, so a count of 4 becomes 5; the count and the time are
            // written by two separate edits.
            sp.edit().putLong(packageName, 1 + currentCount).apply();
            sp.edit().putLong(packageName+"time",System.currentTimeMillis()).apply();
        }
    }
}
