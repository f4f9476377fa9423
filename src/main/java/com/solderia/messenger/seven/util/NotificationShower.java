/*
 * Posts one ongoing notification with a custom layout whose tapped area opens ManAcvity.
 */
package com.solderia.messenger.seven.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.solderia.messenger.seven.ManAcvity;
import com.solderia.messenger.seven.R;

public class NotificationShower {
	public static void showNotification(Context c, int clicks){
		RemoteViews remote = new RemoteViews(c.getPackageName(), R.layout.notification_1);
		// FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 1 before making
		// this one.
		PendingIntent pit = PendingIntent.getActivity(c, 1, new Intent(c, ManAcvity.class), PendingIntent.FLAG_CANCEL_CURRENT);
		remote.setOnClickPendingIntent(R.id.relative_1, pit);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(c);
		builder.setSmallIcon(R.drawable.icon);
		builder.setContent(remote);

		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification no = builder.build();
		// This assignment replaces every flag the builder set and leaves only ongoing, so the user
		// cannot swipe the notification away.
		no.flags = Notification.FLAG_ONGOING_EVENT;
		// A fixed id means repeat calls update the one notification instead of adding more.
		nm.notify(233, no);
	}
}
