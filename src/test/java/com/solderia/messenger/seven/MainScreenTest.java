package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;

import com.selvevik.ad.moudles.huiplus.UCleanAccPlusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void showsFourTabsWithIconsAndAsksForUsageAccess() throws Exception {
        AppHost.runAppService(0);
        ManAcvity main = Robolectric.buildActivity(ManAcvity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tl_title);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals(main.getString(R.string.app_name), AppHost.text(main.getWindow().getDecorView(), R.id.title));
        TiActivity tips = AppHost.startNext(TiActivity.class);
        assertEquals("usage", tips.getIntent().getStringExtra("source"));
    }

    @Test
    public void backOpensBackScreenAndAdOpensCleaner() throws Exception {
        AppHost.runAppService(0);
        ManAcvity main = AppHost.mainScreen();
        main.findViewById(R.id.ad).performClick();
        AppHost.startNext(UCleanAccPlusActivity.class);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AppHost.startNext(BckActity.class);
    }

    @Test
    public void asksForRuntimePermissionsAfterSixSeconds() throws Exception {
        AppHost.runAppService(0);
        ManAcvity main = Robolectric.buildActivity(ManAcvity.class).setup().get();
        assertEquals(null, shadowOf(main).getLastRequestedPermission());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(292, shadowOf(main).getLastRequestedPermission().requestCode);
    }
}
