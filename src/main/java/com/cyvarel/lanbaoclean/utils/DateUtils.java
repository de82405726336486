/*
 * Formats epoch milliseconds with a pattern in the default locale; a new SimpleDateFormat on each
 * call means no formatter is shared across threads.
 */
package com.cyvarel.lanbaoclean.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
