/*
 * Stand-in for the Pgyer update SDK (no registry here serves it): the answer of an update check.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads the check's answer {"data":{"releaseNote","downloadURL"}}. */
    public static AppBean getAppBeanFromString(String result) {
        try {
            JSONObject data = new JSONObject(result).getJSONObject("data");
            return new AppBean(data.optString("releaseNote"), data.optString("downloadURL"));
        } catch (JSONException e) {
            return new AppBean("", "");
        }
    }

    /** Hands the download to the system's browser. */
    public static void startDownloadTask(Activity activity, String downloadUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
