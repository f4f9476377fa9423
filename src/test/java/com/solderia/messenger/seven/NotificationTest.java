package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.FrameLayout;

import com.solderia.messenger.seven.ser.MyNotificationListenerService;
import com.solderia.messenger.seven.util.NotificationShower;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private static NotificationManager manager() {
        return (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void showerPostsAnOngoingNotificationThatOpensTheMainScreen() throws Exception {
        AppHost.runAppService(0);
        NotificationShower.showNotification(AppHost.app(), 1);
        Notification shown = shadowOf(manager()).getNotification(233);
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags);
        FrameLayout shade = new FrameLayout(AppHost.app());
        shown.contentView.apply(AppHost.app(), shade).findViewById(R.id.relative_1).performClick();
        AppHost.startNext(ManAcvity.class);
    }

    private static StatusBarNotification posted(String packageName) {
        Notification notification = new Notification();
        return new StatusBarNotification(packageName, packageName, 1, null, Process.myUid(), 0, 0,
                notification, Process.myUserHandle(), 0);
    }

    @Test
    public void listenerMirrorsOtherAppsAndIgnoresItsOwnAndTheSystems() {
        AppHost.install("com.whatsapp", "WhatsApp");
        MyNotificationListenerService listener =
                Robolectric.buildService(MyNotificationListenerService.class).create().get();
        listener.onNotificationPosted(posted(AppHost.app().getPackageName()));
        listener.onNotificationPosted(posted("com.android.systemui"));
        assertTrue(shadowOf(manager()).getAllNotifications().isEmpty());
        listener.onNotificationPosted(posted("com.whatsapp"));
        assertEquals(1, shadowOf(manager()).getAllNotifications().size());
        Notification mirror = shadowOf(manager()).getAllNotifications().get(0);
        assertEquals("Attention!", mirror.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("WhatsApp has new news!", mirror.extras.getString(Notification.EXTRA_SUB_TEXT));
        listener.onNotificationPosted(posted("com.whatsapp"));
        listener.onNotificationPosted(posted("org.telegram.messenger"));
        assertEquals(3, shadowOf(manager()).getAllNotifications().size());
    }
}
