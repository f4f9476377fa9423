package com.solderia.messenger.seven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solderia.messenger.seven.ser.AppService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Does the part of Android that Robolectric leaves to the caller: runs AppService for the app's
 * bindService calls, installs apps, starts the activities the app asks for.
 */
public final class AppHost {
    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates AppService and hands its binder to every bindService; waits for its scan. */
    public static AppService runAppService(int installedApps) {
        AppService service = Robolectric.buildService(AppService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), AppService.class), service.onBind(null));
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<?> apps = service.getChatApps();
            if (apps != null && apps.size() >= installedApps) {
                return service;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("scan did not finish");
    }

    public static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Starts the activity that the app last asked for, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Class<T> expected) throws Exception {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + ", started " + intent);
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens ManAcvity and drops what it starts by itself (the usage-access tips). */
    public static ManAcvity mainScreen() {
        ManAcvity main = Robolectric.buildActivity(ManAcvity.class).setup().get();
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    /** Turns ManAcvity's pager to a page, as a swipe does, and returns that page's view. */
    public static View page(ManAcvity main, int position) {
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + position).getView();
    }

    /** Lays the list out on a phone-sized screen and returns the row at a position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
