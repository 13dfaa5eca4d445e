// Stand-in for CaptureActivity (com.king.zxing, zxing-lite), whose served version needs CameraX, which no
// registry here serves. There is no camera here: what the camera sees is the image file named by the
// system property "xz.camera.image". The screen decodes it with ZXing and returns RESULT_OK with the text
// under the extra "SCAN_RESULT"; with no property, no readable image or no code in it, RESULT_CANCELED.
package com.king.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView scanning = new TextView(this);
        scanning.setGravity(Gravity.CENTER);
        scanning.setText("正在扫描…");
        setContentView(scanning);

        // No camera or preview opens and the screen finishes within onCreate, so the caller gets
        // its result at once, unlike the library screen, which stays open until a code is seen or
        // the user leaves.
        String text = scan(System.getProperty("xz.camera.image"));
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("SCAN_RESULT", text);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private String scan(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
