/*
 * Derives strings from a cloud-recording URL split on "/": a path that drops the last segment and
 * is prefixed with another segment, and the name of an m3u8 file.
 */
package com.dratelor.base.utils;

import android.util.Log;

//解析云录制uri
public class CloudRecordUtils {
    /**
     * For example, url "a/b/c.m3u8" with end "x" yields "/x/a/b".
     */
    public static String getPlayUrl(String url, String end) {
        String[] str = url.split("/");
        String result = "/" + end;
        for (int i = 0; i < str.length - 1; i++) {
            if (i == 0) {
                result = result + "/" + str[0];
            } else {
                result = result + "/" + str[i];
            }
        }
        Log.i("aa", "xxxxx" + result);
        return result;
    }

    public static String getFileName(String url) {
        String[] str = url.split("/");
        // The last segment must contain ".m3u8", otherwise substring throws; "a/rec.m3u8" yields
        // "rec".
        int extensionStart = str[str.length - 1].indexOf(".m3u8");
        String result = str[str.length - 1].substring(0, extensionStart);
        Log.i("aa", "xxxxxstr" + result);
        return result;
    }
}
