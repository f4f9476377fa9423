package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solderia.messenger.seven.adapter.LayoutAdapter;
import com.solderia.messenger.seven.data.ClickCounter;
import com.solderia.messenger.seven.util.DateFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Test
    public void showsTotalAndOneRowPerAppAndATapRecordsTheClick() throws Exception {
        AppHost.install("com.whatsapp", "WhatsApp");
        AppHost.install("org.telegram.messenger", "Telegram");
        AppHost.install("com.viber.voip", "Viber");
        for (int i = 0; i < 3; i++) {
            ClickCounter.store.recordClick(AppHost.app(), "com.whatsapp");
        }
        ClickCounter.store.recordClick(AppHost.app(), "org.telegram.messenger");
        AppHost.runAppService(3);
        ManAcvity main = AppHost.mainScreen();
        View page = AppHost.page(main, 2);
        assertEquals("4", AppHost.text(page, R.id.tv_click_count));
        RecyclerView rows = page.findViewById(R.id.rv_click_apps);
        View whatsApp = AppHost.row(rows, 0);
        assertEquals(" x3", AppHost.text(whatsApp, R.id.tv_count));
        long lastClick = AppHost.app().getSharedPreferences("click_app", 0).getLong("com.whatsapp" + "time", 0);
        assertEquals(DateFormatter.INSTANCE.formatDate(lastClick), AppHost.text(whatsApp, R.id.tv_times));
        View telegram = AppHost.row(rows, 1);
        assertEquals("Telegram", AppHost.text(telegram, R.id.tv_name));
        assertEquals(" x1", AppHost.text(telegram, R.id.tv_count));
        ((LayoutAdapter) rows.getAdapter()).onBindViewHolder((LayoutAdapter.ViewHolder) rows.getChildViewHolder(whatsApp), 2);
        assertEquals("Viber", AppHost.text(whatsApp, R.id.tv_name));
        assertEquals("", AppHost.text(whatsApp, R.id.tv_times));
        telegram.performClick();
        assertEquals(2, AppHost.app().getSharedPreferences("click_app", 0).getLong("org.telegram.messenger", 0));
        assertEquals("org.telegram.messenger",
                shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getPackageName());
    }
}
