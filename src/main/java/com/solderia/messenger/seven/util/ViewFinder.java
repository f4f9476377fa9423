package com.solderia.messenger.seven.util;

import android.app.Activity;
import android.view.View;

public class ViewFinder {
    public static <T extends View> T findView(final Activity container, int id) {
        // The view type is unchecked; asking for the wrong one fails with ClassCastException at
        // the caller's assignment.
        return container.findViewById(id);
    }
}
