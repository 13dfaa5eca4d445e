/*
 * Static helpers with no shared state. getFormatName looks only at the text of a name, and
 * getDownloadApkPath picks an app-specific folder with an internal fallback. saveBitmap writes a
 * PNG and reports the outcome once through CompleteCallback.
 */
package com.briravio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers: a file name's extension, the folder that app updates download to, and saving a
 * picture to a folder where the gallery finds it.
 */
public class FileUtils {

    /**
     * Told where a saved picture went; an empty path means it could not be saved.
     */
    public interface CompleteCallback {
        void callBack(String path);
    }

    /**
     * The extension of a file name without its dot, lower case ("a.B.JPG" gives "jpg"); empty when
     * the name has none.
     */
    public static String getFormatName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // A name with no dot, or ending in a dot ("a."), has no extension. A leading dot still
        // counts, so ".gitignore" gives "gitignore".
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase();
    }

    /**
     * The folder the update download saves its APK in (the app's external Download folder).
     */
    public static String getDownloadApkPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable; a Download
            // folder under the internal files dir is used instead.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir.getAbsolutePath();
    }

    /**
     * Saves the picture as a PNG in the folder, tells the media scanner about it, and calls back
     * with its path (empty if it could not be written).
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String dirPath, CompleteCallback callback) {
        String path = "";
        File dir = new File(dirPath);
        // The folder is made first if it is missing. A null picture, or a folder that can't be
        // made, skips writing and calls back with the empty path.
        if (bitmap != null && (dir.isDirectory() || dir.mkdirs())) {
            File file = new File(dir, "img_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                path = file.getAbsolutePath();
                // The broadcast asks the media scanner to index the new file, so it appears in the
                // gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (IOException e) {
                // An IOException thrown before the path is set leaves it empty.
                e.printStackTrace();
            }
        }
        // The callback runs on the calling thread before this method returns, on success and
        // failure alike.
        if (callback != null) {
            callback.callBack(path);
        }
    }
}
