package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solderia.messenger.seven.data.ClickCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackScreenTest {
    @Test
    public void showsTotalClicksAndCancelCloses() throws Exception {
        AppHost.install("com.whatsapp", "WhatsApp");
        AppHost.install("org.telegram.messenger", "Telegram");
        ClickCounter.store.recordClick(AppHost.app(), "com.whatsapp");
        ClickCounter.store.recordClick(AppHost.app(), "org.telegram.messenger");
        AppHost.runAppService(2);
        BckActity back = Robolectric.buildActivity(BckActity.class).setup().get();
        assertEquals("2", AppHost.text(back.getWindow().getDecorView(), R.id.text_times));
        back.findViewById(R.id.img_cancel).performClick();
        assertTrue(back.isFinishing());
        assertEquals(null, shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void backArrowAndBackKeyGoHome() throws Exception {
        AppHost.runAppService(0);
        BckActity back = Robolectric.buildActivity(BckActity.class).setup().get();
        back.findViewById(R.id.img_back).performClick();
        assertTrue(back.isFinishing());
        assertGoesHome();
        BckActity other = Robolectric.buildActivity(BckActity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertGoesHome();
    }

    private static void assertGoesHome() {
        Intent home = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
