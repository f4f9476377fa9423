package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.solderia.messenger.seven.bean.ChatAppBean;
import com.solderia.messenger.seven.data.ClickCounter;
import com.solderia.messenger.seven.ser.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
    private static AppService serviceWithTwoApps() {
        AppHost.install("org.telegram.messenger", "Telegram");
        AppHost.install("com.whatsapp", "WhatsApp");
        return AppHost.runAppService(2);
    }

    @Test
    public void withoutUsageStatsGivesChatAppsWithRecordedClicksRefreshedInPlace() {
        ClickCounter.store.recordClick(AppHost.app(), "com.whatsapp");
        AppService service = serviceWithTwoApps();
        assertEquals("com.whatsapp", service.getChatApps().get(0).getPackageName());
        assertEquals("org.telegram.messenger", service.getChatApps().get(1).getPackageName());
        List<ChatAppBean> analysis = service.getAnalysisList();
        assertEquals(2, analysis.size());
        assertEquals(1, analysis.get(0).getClickCount());
        assertEquals(0, analysis.get(1).getClickCount());
        ClickCounter.store.recordClick(AppHost.app(), "org.telegram.messenger");
        assertSame(analysis, service.getAnalysisList());
        assertEquals(1, analysis.get(1).getClickCount());
    }

    private static void used(String packageName, int launches, long lastUsed) {
        long now = System.currentTimeMillis();
        UsageStats stats = UsageStatsBuilder.newBuilder().setPackageName(packageName)
                .setFirstTimeStamp(now - 86_400_000L).setLastTimeStamp(now - 1000).setLastTimeUsed(lastUsed).build();
        stats.mLaunchCount = launches;
        UsageStatsManager manager = (UsageStatsManager) AppHost.app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(manager).addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats);
    }

    @Test
    public void usageStatsGiveTheLaunchCountsOfChatApps() {
        AppService service = serviceWithTwoApps();
        used("com.whatsapp", 5, 1234L);
        used("com.example.other", 9, 1234L);
        List<ChatAppBean> analysis = service.getAnalysisList();
        assertEquals(1, analysis.size());
        assertEquals("WhatsApp", analysis.get(0).getLabel());
        assertEquals(5, analysis.get(0).getClickCount());
        assertEquals(1234L, analysis.get(0).getUsageTime());
    }

    @Test
    public void usageStatsWithoutLaunchesFallBackToRecordedClicks() {
        ClickCounter.store.recordClick(AppHost.app(), "org.telegram.messenger");
        AppService service = serviceWithTwoApps();
        used("com.whatsapp", 0, 1234L);
        List<ChatAppBean> analysis = service.getAnalysisList();
        assertEquals(2, analysis.size());
        assertEquals(1, analysis.get(1).getClickCount());
    }
}
