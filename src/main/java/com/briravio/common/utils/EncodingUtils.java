/*
 * Builds a QR bitmap with ZXing. QRCodeWriter encodes the text into a BitMatrix of the requested
 * size. The matrix is copied pixel by pixel into an ARGB bitmap, and an optional logo is drawn
 * over the centre with a scaled canvas.
 */
package com.briravio.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Makes QR code images.
 */
public class EncodingUtils {

    /**
     * A black-on-white QR code of the text, widthPix x heightPix, with the logo (if any) drawn in
     * the middle at a fifth of the width; null when the text can't be encoded.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H, the highest error correction, lets the code still be read with part of it
        // covered, which leaves room for the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone of one module instead of ZXing's default, so the code fills more of the
        // image.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                // Pixels are stored row by row: pixel (x, y) sits at y * widthPix + x. Set modules
                // are opaque black and the rest opaque white.
                pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            // Example: widthPix 500 and a logo 200 px wide give scale 100 / 200 = 0.5. The canvas
            // scales around the image centre, so the logo, drawn centred at full size, ends up 100
            // px wide and still centred, with its height scaled by the same factor.
            float scale = widthPix / 5f / logo.getWidth();
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(scale, scale, widthPix / 2f, heightPix / 2f);
            canvas.drawBitmap(logo, (widthPix - logo.getWidth()) / 2f, (heightPix - logo.getHeight()) / 2f, null);
        }
        return bitmap;
    }
}
