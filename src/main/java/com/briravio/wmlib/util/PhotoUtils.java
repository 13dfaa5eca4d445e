/*
 * Bitmap helpers: savePhoto writes a PNG into a given directory and returns its path or null,
 * toRoundBitmap crops a bitmap to a square and masks it to a circle, SavaImage writes a JPEG into
 * a "jz" subfolder and registers it with the media store and scanner, and readBitMap decodes a
 * resource in a 16-bit pixel format. None of them share state; CompleteCallback carries
 * SavaImage's result text.
 */
package com.briravio.wmlib.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {
    public static String savePhoto(Bitmap bitmap, String path, String picName) {
        // Stays null unless storage is mounted, the bitmap is non-null and compress succeeds; that
        // saved path is the only non-null return.
        String fileName = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File file = new File(path);
            if (!file.exists()) {
                // mkdirs also creates missing parent directories; its result is not checked, so a
                // failure shows up as the FileNotFoundException below.
                file.mkdirs();
            }
            FileOutputStream b = null;
            // The .png suffix is appended here, e.g. picName "a" under path "/x" becomes /x/a.png;
            // a picName already ending in .png gets the suffix twice.
            File f = new File(path, picName + ".png");
            try {
                b = new FileOutputStream(f);
                // 把数据写入文件
                if (bitmap != null) {
                    // PNG is lossless and ignores the quality value of 100; compress returns false
                    // if encoding fails, which leaves fileName null.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, b)) {
                        String savedPath = f.getPath();
                        b.flush();
                        fileName = savedPath;
                    }
                }
            } catch (FileNotFoundException e) {
                // Deletes the partly written file when opening or writing throws.
                f.delete();
                e.printStackTrace();
            } catch (IOException e) {
                f.delete();
                e.printStackTrace();
            } finally {
                // The stream is closed whenever it was opened; a close error is only logged and
                // does not change the returned path.
                try {
                    if (b != null) {
                        b.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            fileName = null;
        }
        return fileName;
    }



    public static Bitmap toRoundBitmap(Bitmap bitmap, Uri uri) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left,top,right,bottom,dstLeft,dstTop,dstRight,dstBottom;
        // A tall or square bitmap is cropped to its top width x width block, not a centered one,
        // e.g. 100x300 gives src (0,0,100,100) and a 100x100 output.
        if (width<=height){
            // width/2 is integer division before widening to float, so an odd width of 101 gives a
            // radius of 50.
            roundPx=width/2;
            top=0;
            bottom=width;
            left=0;
            right=width;
            height=width;
            dstLeft=0;
            dstTop=0;
            dstRight=width;
            dstBottom=width;
        }else{
            roundPx=height/2;
            // A wide bitmap is cropped horizontally around its center: for 200x100, clip = 50, src
            // = (50,0,150,100), and the output is 100x100 with radius 50. Integer division applies
            // again: 201x100 gives clip 50 and right 151, so a 101-pixel-wide source is scaled
            // into 100.
            float clip=(width-height)/2;
            left=clip;
            right=width-clip;
            top=0;
            bottom=height;
            width=height;
            dstLeft=0;
            dstTop=0;
            dstRight=width;
            dstBottom=height;
        }

        Bitmap _bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(_bmp);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src= new Rect((int)left,(int)top,(int)right,(int)bottom);
        final Rect dst=new Rect((int)dstLeft,(int)dstTop,(int)dstRight,(int)dstBottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so pixels outside the circle stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // 画圆，作为裁剪的遮罩
         canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        // SRC_IN keeps the source bitmap only where the destination already has pixels, that is,
        // inside the circle, and anti-aliasing smooths its edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint); //以Mode.SRC_IN模式合并bitmap和已经draw了的Circle
        return _bmp;
    }
    public static void SavaImage(Bitmap bmp, String s, Context context, CompleteCallback callback) {
        // mkdir creates only the last level, so the directory s must already exist for the jz
        // folder to be made.
        File appDir = new File(s, "jz");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Millisecond timestamp names keep repeated saves from overwriting each other, except for
        // two saves in the same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG has no alpha, so transparent areas, such as the corners of a toRoundBitmap
            // result, are not kept.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Reported once flush and close have returned, before the media store steps below run.
            if (callback != null) {
                callback.callBack("保存成功，可在相册中查看");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.callBack("保存失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.callBack("保存失败");
            }
        }
        // Runs whether or not the write above succeeded; insertImage adds a copy of the file to
        // the system image collection so it shows in the gallery, and a missing file is only
        // logged.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Also asks the media scanner to index the saved file's path.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));


    }


    /**
     * 以最省内存的方式读取本地资源的图片
     *
     * @param context
     * @param resId
     * @return
     */
    public static Bitmap readBitMap(Context context, int resId) {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha, e.g. a
        // 1000x1000 image needs about 2 MB instead of 4 MB.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        // decodeStream returns null if the resource data cannot be decoded.
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Receives the message text SavaImage produces for success or failure, ready to show to the
     * user.
     */
    public interface CompleteCallback {
        void callBack(String msg);
    }

}
