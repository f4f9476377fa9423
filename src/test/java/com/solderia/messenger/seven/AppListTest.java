package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    @Test
    public void listsInstalledChatAppsAndATapRecordsTheClickAndOpensTheApp() throws Exception {
        AppHost.install("org.telegram.messenger", "Telegram");
        AppHost.install("com.whatsapp", "WhatsApp");
        AppHost.runAppService(2);
        ManAcvity main = AppHost.mainScreen();
        RecyclerView list = AppHost.page(main, 0).findViewById(R.id.rv_app_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View whatsApp = AppHost.row(list, 0);
        assertEquals("WhatsApp", AppHost.text(whatsApp, R.id.tv_name));
        assertEquals("Telegram", AppHost.text(AppHost.row(list, 1), R.id.tv_name));
        whatsApp.performClick();
        assertEquals(1, AppHost.app().getSharedPreferences("click_app", 0).getLong("com.whatsapp", 0));
        assertEquals("com.whatsapp", shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getPackageName());
        int bound = shadowOf(AppHost.app()).getBoundServiceConnections().size();
        AppHost.page(main, 3);
        AppHost.page(main, 0);
        assertEquals(bound, shadowOf(AppHost.app()).getBoundServiceConnections().size());
    }
}
