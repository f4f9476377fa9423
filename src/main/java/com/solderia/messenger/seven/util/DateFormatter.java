/*
 * Formats a millisecond timestamp as month-day and 24-hour time in the default time zone, making a
 * new formatter on each call so no instance is shared between threads.
 */
package com.solderia.messenger.seven.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    public final String formatDate(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);
        return format.format(date);
    }
}
