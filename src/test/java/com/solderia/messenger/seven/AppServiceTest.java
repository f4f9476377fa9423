package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;

import com.solderia.messenger.seven.bean.ChatAppBean;
import com.solderia.messenger.seven.data.AppScanner;
import com.solderia.messenger.seven.data.ClickCounter;
import com.solderia.messenger.seven.data.InstalledAppScanner;
import com.solderia.messenger.seven.ser.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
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

    private static void used(String packageName, int launches, long lastUsed, int daysAgo) {
        long now = System.currentTimeMillis();
        UsageStats stats = UsageStatsBuilder.newBuilder().setPackageName(packageName)
                .setFirstTimeStamp(now - daysAgo * 86_400_000L).setLastTimeStamp(now - (daysAgo - 1) * 86_400_000L - 1000)
                .setLastTimeUsed(lastUsed).build();
        stats.mLaunchCount = launches;
        UsageStatsManager manager = (UsageStatsManager) AppHost.app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(manager).addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats);
    }

    @Test
    public void usageStatsGiveTheLaunchCountsOfChatAppsAddedUpOverTheDays() {
        AppService service = serviceWithTwoApps();
        used("com.whatsapp", 5, 1234L, 2);
        used("com.whatsapp", 2, 5678L, 1);
        used("com.example.other", 9, 1234L, 1);
        List<ChatAppBean> analysis = service.getAnalysisList();
        assertEquals(1, analysis.size());
        assertEquals("WhatsApp", analysis.get(0).getLabel());
        assertEquals(7, analysis.get(0).getClickCount());
        assertEquals(5678L, analysis.get(0).getUsageTime());
    }

    @Test
    public void scanHandsOnEachListAsItWasWhenHanded() throws Exception {
        AppHost.install("com.whatsapp", "WhatsApp");
        final List<List<ChatAppBean>> handed = new ArrayList<>();
        new InstalledAppScanner().scan(AppHost.app(), new AppScanner.ScanCallback() {
            @Override
            public void onAppsScanned(LinkedList<ChatAppBean> apps) {
                handed.add(apps);
            }
        });
        for (int i = 0; i < 500 && handed.size() < InstalledAppScanner.getChatPackages().length; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(handed.get(0).isEmpty());
        assertEquals(1, handed.get(handed.size() - 1).size());
    }

    @Test
    public void usageStatsWithoutLaunchesFallBackToRecordedClicks() {
        ClickCounter.store.recordClick(AppHost.app(), "org.telegram.messenger");
        AppService service = serviceWithTwoApps();
        used("com.whatsapp", 0, 1234L, 1);
        List<ChatAppBean> analysis = service.getAnalysisList();
        assertEquals(2, analysis.size());
        assertEquals(1, analysis.get(1).getClickCount());
    }
}
