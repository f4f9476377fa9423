package com.solderia.messenger.seven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solderia.messenger.seven.spl.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start with Robolectric as its host: MyApcation is created, the launcher activity
 * starts, its 3 s pass, and the screen it opens is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.runAppService(0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        AppHost.collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getName() + "\n" + texts);
    }
}
