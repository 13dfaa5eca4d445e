/*
 * Bitmap helpers: decoding a raw resource cheaply, and reading a QR code from a bitmap with ZXing.
 */
package com.briravio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

public class BitmapUtil {

    /**
     * Reads a bundled image at 2 bytes a pixel, to spare memory on large pictures.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 has no alpha channel, so transparent parts of the resource come out opaque.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * The text of the QR code in the picture, or null when it holds none. The result is also
     * shown in a toast, as the caller (the about page's 识别二维码) shows nothing itself.
     */
    public static String parseQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1080 x 1920 picture needs 2,073,600 ints, about 8.3 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white. decode throws when it
            // finds no code, and that lands in the catch below.
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
            ToastUtils.showToast(text);
            return text;
        } catch (Exception e) {
            ToastUtils.showToast("未识别到二维码");
            return null;
        }
    }
}
