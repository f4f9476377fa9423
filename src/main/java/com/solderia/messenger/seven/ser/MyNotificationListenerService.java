package com.solderia.messenger.seven.ser;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.solderia.messenger.seven.util.NotificationHelper;

/**
 * Mirrors every posted third-party notification as its own "Attention!" notification.
 */
public class MyNotificationListenerService extends NotificationListenerService {

    private String lastPackage = "";
    private int notificationCount = 0;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();

        // Skips system packages and this app's own posts; without the second check each mirrored
        // notification would trigger itself again.
        if (packageName.contains("com.android") || this.getPackageName().equals(packageName)) {
            return;
        }

        NotificationManagerCompat nmc = NotificationManagerCompat.from(this);
        Notification notification = NotificationHelper.buildAttentionNotification(this, packageName, sbn.getNotification());

        // Every post takes a new id, so no mirror replaces another.
        nmc.notify(notificationCount++, notification);

        // The counter moves once more when the package changes; ids only grow, so none is reused.
        if (!TextUtils.isEmpty(lastPackage)) {
            if (!lastPackage.equals(packageName)) {
                notificationCount++;
            }
        }

        lastPackage = packageName;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }
}
