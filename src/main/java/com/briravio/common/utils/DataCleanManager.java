/*
 * Measures and empties the app's cache folders. getTotalCacheSize adds up the internal cache dir
 * and, when external storage is mounted, the external one, using the recursive getFolderSize, then
 * formats the sum with getFormatSize. The clean methods empty a folder's contents through
 * deleteFilesByDirectory, which calls the recursive deleteDir on each child.
 */
package com.briravio.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清除
 */
public class DataCleanManager {

    /**
     * 内部与外部缓存目录的总大小，不足1K时为"0K"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts that as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 删除目录及其下所有文件
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            // Children go first because File.delete removes only empty directories.
            for (File child : dir.listFiles()) {
                if (!deleteDir(child)) {
                    // The first child that fails stops the walk and makes the whole call return
                    // false; the remaining children are left in place.
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 清除外部缓存目录下的文件
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 清除自定义目录下的文件
     */
    public static void cleanCustomCache(String filePath) {
        if (filePath != null) {
            deleteFilesByDirectory(new File(filePath));
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                // The folder itself stays. A child that can't be deleted is skipped without
                // notice.
                deleteDir(item);
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            // A file counts its length. A directory adds nothing of its own, only what it holds.
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // Each step divides by 1024 and shows two decimals rounded half up. Example: 1,536 bytes
        // is 1.5 KB, giving "1.50KB"; 5,242,880 bytes is 5 MB, giving "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
