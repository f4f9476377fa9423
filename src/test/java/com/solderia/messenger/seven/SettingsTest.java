package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void showsVersionKeepsTheSwitchAndOpensThePrivacyPage() throws Exception {
        AppHost.runAppService(0);
        ManAcvity main = AppHost.mainScreen();
        View page = AppHost.page(main, 3);
        assertEquals("v1.0", AppHost.text(page, R.id.text_version_name));
        SwitchCompat notification = page.findViewById(R.id.switch_notification);
        assertTrue(notification.isChecked());
        notification.performClick();
        assertFalse(AppHost.app().getSharedPreferences("switch_settings", 0).getBoolean("switch_notification", true));
        page.findViewById(R.id.relative_priacy_policy).performClick();
        PrivActity privacy = AppHost.startNext(PrivActity.class);
        assertEquals("https://policy.example/privacy/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        privacy.findViewById(R.id.frame_1).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void switchesStartFromTheKeptState() throws Exception {
        SharedPreferences prefs = AppHost.app().getSharedPreferences("switch_settings", 0);
        prefs.edit().putBoolean("switch_screen", false).commit();
        AppHost.runAppService(0);
        View page = AppHost.page(AppHost.mainScreen(), 3);
        SwitchCompat screen = page.findViewById(R.id.switch_screen);
        assertFalse(screen.isChecked());
        assertTrue(((SwitchCompat) page.findViewById(R.id.switch_notification)).isChecked());
        screen.performClick();
        assertTrue(prefs.getBoolean("switch_screen", false));
    }
}
