/*
 * Writes a Bitmap to a timestamped JPEG under external storage and returns its path, using an
 * empty string for every failure.
 */
package com.briravio.camerarecord.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the camera's photos.
 */
public class FileUtil {

    /**
     * Writes the photo as a JPEG into the folder of that name on the external storage and gives
     * its path, or "" when it could not be written.
     */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // A null bitmap, or a folder that neither exists nor can be created, returns before any
        // file is opened.
        if (bitmap == null || !(folder.isDirectory() || folder.mkdirs())) {
            return "";
        }
        File file = new File(folder, "picture_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality; try-with-resources closes the stream on
            // both the success and the exception path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
