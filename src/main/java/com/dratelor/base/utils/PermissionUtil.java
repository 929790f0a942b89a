/*
 * Answers permission checks in two ways: by looking up a name in a JSON string list stored under
 * "permission", or by testing one bit of an operation mask.
 */
package com.dratelor.base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PermissionUtil {
    /**
     * These values are bit positions for checkOperaPermission, counted from 1 for the lowest bit.
     */
    public static final int VideoPer = 1;
    public static final int PlayBackPer = 2;
    public static final int PtzPer = 3;
    public static final int TalkPer = 4;
    public static final int EMapPer = 5;
    public static final int AlarmPer = 6;

    public static boolean checkPermission(String node) {
        boolean pass = false;
        Gson gson = new Gson();
        List<String> permissions = gson.fromJson(MySharedPreference.getString("permission"), new TypeToken<List<String>>() {
        }.getType());
        if (permissions != null && permissions.size() > 0) {
            for (String per : permissions) {
                if (per.equals(node)) {
                    pass = true;
                }
            }
        }
        return pass;
    }

    public static boolean checkOperaPermission(long operaValue, int per) {
        String binaryOperaValue = Long.toBinaryString(operaValue);
        // The shift binds tighter than &, so the mask is 1 << (per - 1). For example, operaValue 5
        // (binary 101) with PtzPer 3 tests mask 4 and passes, while PlayBackPer 2 tests mask 2 and
        // fails.
        return (operaValue & 0x1 << (per - 1)) != 0;
    }
}
