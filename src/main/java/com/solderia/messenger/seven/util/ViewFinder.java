package com.solderia.messenger.seven.util;

import android.app.Activity;
import android.view.View;

public class ViewFinder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(final Activity container, int id) {
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) container.findViewById(id);
    }
}
