package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solderia.messenger.seven.bean.ChatAppBean;
import com.solderia.messenger.seven.data.ClickCounter;
import com.solderia.messenger.seven.util.DateFormatter;
import com.solderia.messenger.seven.wd.PieView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void clickCountsStartAtZeroAndNoAppsGiveAnEmptyList() {
        ChatAppBean bean = new ChatAppBean();
        bean.setPackageName("com.whatsapp");
        ClickCounter counter = new ClickCounter();
        assertEquals(0, counter.countClicks(AppHost.app(), Arrays.asList(bean)).get(0).getClickCount());
        ClickCounter.store.recordClick(AppHost.app(), "com.whatsapp");
        ClickCounter.store.recordClick(AppHost.app(), "com.whatsapp");
        counter.refreshClickCounts(AppHost.app());
        assertEquals(2, bean.getClickCount());
        assertTrue(counter.countClicks(AppHost.app(), null).isEmpty());
    }

    @Test
    public void datesShowMonthDayAndTime() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("01-01 00:00:00", DateFormatter.INSTANCE.formatDate(0));
            assertEquals("12-24 18:30:05", DateFormatter.INSTANCE.formatDate(1798137005000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static ShadowLegacyCanvas draw(long[] parts) {
        PieView pie = new PieView(AppHost.app());
        pie.layout(0, 0, 100, 100);
        pie.setParts(parts);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        pie.draw(canvas);
        return (ShadowLegacyCanvas) shadowOf(canvas);
    }

    @Test
    public void pieSharesTheRingByCountsAndDrawsAFullRingWithoutClicks() {
        ShadowLegacyCanvas counted = draw(new long[]{3, 1});
        assertEquals(4, counted.getArcPaintHistoryCount());
        float free = 360 - counted.getDrawnArc(1).sweepAngle * 2;
        assertEquals(free * 3 / 4, counted.getDrawnArc(0).sweepAngle, 0.01);
        assertEquals(free / 4, counted.getDrawnArc(2).sweepAngle, 0.01);
        ShadowLegacyCanvas none = draw(new long[]{0, 0});
        assertEquals(1, none.getArcPaintHistoryCount());
        assertEquals(360, none.getDrawnArc(0).sweepAngle, 0.01);
        assertEquals(8, draw(new long[0]).getArcPaintHistoryCount());
    }
}
