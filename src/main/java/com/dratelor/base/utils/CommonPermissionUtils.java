/*
 * Turns Android permission strings into the readable group names shown in the app's permission
 * dialogs. getNameByPermissionArray maps each permission through getNameByPermissionTag, drops
 * repeated names and joins the rest. The single instance is created lazily under a lock and holds
 * no state.
 */
package com.dratelor.base.utils;

import android.Manifest;
import android.content.Context;

import com.dratelor.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Readable names of the permissions the app asks for, to show in its permission dialogs.
 */
public class CommonPermissionUtils {

    private static CommonPermissionUtils sInstance;

    private CommonPermissionUtils() {
    }

    public static synchronized CommonPermissionUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CommonPermissionUtils();
        }
        return sInstance;
    }

    /**
     * The names of the permissions' groups joined with "、", each group once.
     */
    public String getNameByPermissionArray(Context context, String[] permissions) {
        // A list keeps the names in the order their first permission appears, so
        // {WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE} gives the storage name and then
        // the camera name, and the second storage entry is skipped.
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = getNameByPermissionTag(context, permission);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            // The separator goes before every name but the first, so one name gives no separator
            // and an empty array gives an empty string.
            if (i > 0) {
                sb.append("、");
            }
            sb.append(names.get(i));
        }
        return sb.toString();
    }

    /**
     * The name of the permission's group; a permission outside the known groups keeps its own
     * name.
     */
    public String getNameByPermissionTag(Context context, String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return context.getString(R.string.base_permission_storage);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)
                || Manifest.permission.CALL_PHONE.equals(permission)) {
            return context.getString(R.string.base_permission_phone);
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            return context.getString(R.string.base_permission_microphone);
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            return context.getString(R.string.base_permission_camera);
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return context.getString(R.string.base_permission_location);
        }
        // An unknown permission comes back unchanged, so the dialog shows the raw string, such as
        // android.permission.SEND_SMS.
        return permission;
    }
}
