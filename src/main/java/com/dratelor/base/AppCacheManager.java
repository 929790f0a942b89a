package com.dratelor.base;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folders, set up once at start: the base folder (the external cache folder, or
 * the internal one when there is no external storage) and the folder of downloaded cloud videos
 * inside it.
 */
public class AppCacheManager {

    public static File cache_base_dir;
    public static File cloud_video_dir;

    private AppCacheManager() {
    }

    public static void init(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        cache_base_dir = base;
        cloud_video_dir = new File(base, "cloud_video");
        cache_base_dir.mkdirs();
        cloud_video_dir.mkdirs();
    }
}
