package com.garrilix.base.utils;

import com.garrilix.base.base.BaseApplication;

import java.io.File;

/**
 * 文件工具
 */
public class Utils {

    /**
     * Folder for compressed images, in the app's cache.
     */
    public static final String CACHE_PATH = new File(BaseApplication.getInstance().getCacheDir(), "luban").getAbsolutePath();

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * Deletes the files in the folder; the folder stays.
     */
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
