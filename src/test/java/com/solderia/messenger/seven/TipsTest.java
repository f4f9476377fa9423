package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    private static TiActivity tips(String source) {
        Intent intent = new Intent(AppHost.app(), TiActivity.class).putExtra("source", source);
        return Robolectric.buildActivity(TiActivity.class, intent).setup().get();
    }

    private static String enable(String source) {
        TiActivity tips = tips(source);
        tips.findViewById(R.id.btn_enable).performClick();
        assertTrue(tips.isFinishing());
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        return next == null ? null : next.getAction();
    }

    @Test
    public void enableOpensTheSettingsForTheSource() {
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, enable("usage"));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", enable("notificaion"));
        assertNull(enable(null));
    }

    @Test
    public void disableOnlyCloses() {
        TiActivity tips = tips("usage");
        tips.findViewById(R.id.btn_disable).performClick();
        assertTrue(tips.isFinishing());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
