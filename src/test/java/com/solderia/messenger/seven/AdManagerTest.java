package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.selvevik.ad.moudles.ads.AdManager;
import com.selvevik.ad.moudles.ads.AdTimeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Test
    public void interstitialOrderLaunchesTheAppOnlyOnceTheIntervalHasPassed() {
        AppHost.install("com.whatsapp", "WhatsApp");
        AdManager.getInstance().showInterstitialAd(AppHost.app(), 0, "com.whatsapp");
        assertEquals("com.whatsapp", shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getPackageName());
        AdTimeStore.saveInterstitialTime(AppHost.app());
        AdManager.getInstance().showInterstitialAd(AppHost.app(), 0, "com.whatsapp");
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void slotPastTheOrderOrAppWithoutLaunchIntentStartsNothing() {
        AppHost.install("com.whatsapp", "WhatsApp");
        AdManager.getInstance().showInterstitialAd(AppHost.app(), 2, "com.whatsapp");
        AdManager.getInstance().showInterstitialAd(AppHost.app(), 0, "com.example.missing");
        AdManager.getInstance().showInterstitialAd(AppHost.app(), 0, null);
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
