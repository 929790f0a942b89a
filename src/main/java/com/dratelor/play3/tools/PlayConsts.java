package com.dratelor.play3.tools;

import android.content.Context;

import com.jovetech.CloudSee.play3.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Folders the play screens write to, and the connection failure reasons.
 */
public class PlayConsts {

    /**
     * Snapshots go to CAPTURE_PATH/yyyy-MM-dd/, local recordings to VIDEO_PATH/yyyy-MM-dd/,
     * downloaded recordings to DOWNLOAD_VIDEO_PATH and saved scenes to SCENE_PATH. Each ends with
     * a separator. The settings route may set them; until then init gives them folders inside the
     * app's own storage.
     */
    public static String CAPTURE_PATH;
    public static String VIDEO_PATH;
    public static String DOWNLOAD_VIDEO_PATH;
    public static String SCENE_PATH;

    /**
     * Failure text reported with a failed connection ({"msg":key}) to the title of the reason.
     */
    public static final Map<String, Integer> linkFailedMap = new HashMap<String, Integer>();

    /**
     * The same keys to the text that tells the user how to fix it.
     */
    public static final Map<String, Integer> linkFailedMethodMap = new HashMap<String, Integer>();

    static {
        put("password error", R.string.connect_failed_error20, R.string.connect_method_password);
        put("device offline", R.string.connect_failed_offline, R.string.connect_method_offline);
        put("channel not exist", R.string.connect_failed_no_channel, R.string.connect_method_no_channel);
        put("too many connections", R.string.connect_failed_busy, R.string.connect_method_busy);
        put("network unreachable", R.string.connect_failed_network, R.string.connect_method_network);
        put("connect timeout", R.string.connfailed_timeout, R.string.connect_method_timeout);
    }

    private static void put(String key, int title, int method) {
        linkFailedMap.put(key, title);
        linkFailedMethodMap.put(key, method);
    }

    /**
     * Gives every folder that is still unset a default under the app's external files folder
     * (its internal files folder when there is no external storage) and creates it.
     */
    public static synchronized void init(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        CAPTURE_PATH = orDefault(CAPTURE_PATH, root, "capture");
        VIDEO_PATH = orDefault(VIDEO_PATH, root, "video");
        DOWNLOAD_VIDEO_PATH = orDefault(DOWNLOAD_VIDEO_PATH, root, "downvideo");
        SCENE_PATH = orDefault(SCENE_PATH, root, "scene");
    }

    private static String orDefault(String current, File root, String name) {
        String path = current;
        if (path == null || path.length() == 0) {
            path = new File(root, name).getAbsolutePath() + File.separator;
        }
        new File(path).mkdirs();
        return path;
    }
}
