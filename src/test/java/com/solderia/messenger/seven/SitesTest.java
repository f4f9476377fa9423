package com.solderia.messenger.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SitesTest {
    private static final String INSTAGRAM = "https://www.instagram.com/?hl=en";

    @Test
    public void gridShowsTheSitesAndATapOpensThatSite() throws Exception {
        AppHost.runAppService(0);
        ManAcvity main = AppHost.mainScreen();
        GridView grid = AppHost.page(main, 1).findViewById(R.id.gv);
        assertEquals(48, grid.getAdapter().getCount());
        assertEquals("Instagram", ((Map<?, ?>) grid.getAdapter().getItem(2)).get("text"));
        grid.performItemClick(null, 2, 2);
        SerWeVewAticity web = AppHost.startNext(SerWeVewAticity.class);
        assertEquals(INSTAGRAM, web.getIntent().getStringExtra("name"));
    }

    @Test
    public void webScreenLoadsTheGivenUrlKeepsToItAndCloses() {
        Intent intent = new Intent(AppHost.app(), SerWeVewAticity.class).putExtra("name", INSTAGRAM);
        SerWeVewAticity web = Robolectric.buildActivity(SerWeVewAticity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.wb);
        assertEquals(INSTAGRAM, shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/"));
        assertEquals(INSTAGRAM, shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.fanhui).performClick();
        assertTrue(web.isFinishing());
    }
}
