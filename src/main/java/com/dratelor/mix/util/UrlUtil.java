package com.dratelor.mix.util;

import android.util.Patterns;

/**
 * Checks on addresses typed by the user.
 */
public class UrlUtil {

    /**
     * True when the text is a web address (host name or IP address, optional port and path).
     */
    public static boolean checkUrl(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }
}
