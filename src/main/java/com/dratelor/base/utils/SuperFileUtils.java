package com.dratelor.base.utils;

import java.io.File;

/**
 * File helpers shared by FileUtil.
 */
public class SuperFileUtils {

    /**
     * Creates the folder and any missing parents; true when it exists afterwards.
     */
    public static boolean createDirectory(String path) {
        if (path == null) {
            return false;
        }
        return createDirectory(new File(path));
    }

    public static boolean createDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Deletes a file, or a folder with everything in it; true when nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
