// Replacement for the ad SDK's shortcut helper: asks the launcher, by the legacy install-shortcut
// broadcast, for a home-screen shortcut to the app's launch intent.
package com.selvevik.ad.moudles.common;

import android.content.Context;
import android.content.Intent;

public class ShortcutHelper {
    public static void createShortcut(Context context, int iconRes) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getApplicationInfo().loadLabel(context.getPackageManager()));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
        shortcut.putExtra("duplicate", false);
        context.sendBroadcast(shortcut);
    }
}
