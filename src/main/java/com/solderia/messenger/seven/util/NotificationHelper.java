/*
 * Builds the notification shown in place of another app's post, with a fixed title, the posting
 * app's label in the subtext and this app's icon.
 */
package com.solderia.messenger.seven.util;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

import com.solderia.messenger.seven.R;

public class NotificationHelper {
    public static Notification buildAttentionNotification(Context context, String packageName, Notification originalNotification) {
        String msg = getAppLabel(context, packageName) + " has new news!";
        return new NotificationCompat.Builder(context)
                .setContentTitle("Attention!")
                .setWhen(System.currentTimeMillis())
                .setSubText(msg)
                .setSmallIcon(R.drawable.icon).build();
    }


    /**
     * Returns an empty label for an unknown package, so the subtext then begins with the space
     * before "has new news!".
     */
    private static String getAppLabel(Context context, String packageName) {
        try {
            return String.valueOf(context.getPackageManager().getApplicationInfo(packageName, 0).loadLabel(context.getPackageManager()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
