package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.solderia.messenger.seven.data.ClickCounter;
import com.solderia.messenger.seven.spl.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static void splashWaits() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void firstStartOpensMainScreen() throws Exception {
        AppHost.runAppService(0);
        splashWaits();
        AppHost.startNext(ManAcvity.class);
    }

    @Test
    public void laterStartShowsClickSummaryThenMainScreenAfterTenSeconds() throws Exception {
        AppHost.app().getSharedPreferences("first_start_up", 0).edit().putLong("times", 2).commit();
        AppHost.install("com.whatsapp", "WhatsApp");
        ClickCounter.store.recordClick(AppHost.app(), "com.whatsapp");
        ClickCounter.store.recordClick(AppHost.app(), "com.whatsapp");
        AppHost.runAppService(1);
        splashWaits();
        Ssh2Acvity summary = AppHost.startNext(Ssh2Acvity.class);
        assertEquals("2", AppHost.text(summary.getWindow().getDecorView(), R.id.tv_click_count));
        View row = AppHost.row((RecyclerView) summary.findViewById(R.id.rv_click_apps), 0);
        assertEquals("WhatsApp", AppHost.text(row, R.id.tv_name));
        assertEquals("2 x", AppHost.text(row, R.id.tv_count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(summary.isFinishing());
        AppHost.startNext(ManAcvity.class);
    }

    @Test
    public void summaryLeavesForMainScreenOnBackAndHomeArrow() throws Exception {
        AppHost.runAppService(0);
        ActivityController<Ssh2Acvity> summary = Robolectric.buildActivity(Ssh2Acvity.class).setup();
        assertTrue(summary.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(summary.get().isFinishing());
        ActivityController<Ssh2Acvity> other = Robolectric.buildActivity(Ssh2Acvity.class).setup();
        assertFalse(other.get().isFinishing());
        other.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(other.get().isFinishing());
        summary.destroy();
        other.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 2; i++) {
            assertEquals(ManAcvity.class.getName(),
                    shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
