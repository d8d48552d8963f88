/*
 * Image helpers for uploads and display. decodeSampled first reads only the image bounds, then
 * picks a power-of-two sample size and decodes. scaleBitmap adds an exact downscale on top of
 * that, and getimage decodes cheaply in RGB_565. bitmapToFile writes a bitmap as a JPEG into a
 * temp file. Both decode helpers return null when the path is not a decodable image.
 */
package com.mellelia.fengxin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 压缩成 JPEG 写入临时文件，失败返回 null
     */
    public static File bitmapToFile(Bitmap bitmap) {
        try {
            // The file goes in the default temp directory and nothing here deletes it, so the
            // caller owns it.
            File file = File.createTempFile("upload", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Quality 80 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 缩小到 width x height 以内（保持比例，不放大），filter 同 Bitmap.createScaledBitmap。
     * 文件不是图片时返回 null
     */
    public static Bitmap scaleBitmap(String path, int width, int height, boolean filter) {
        Bitmap bitmap = decodeSampled(path, width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio keeps the aspect ratio. For example, a 1000x500 bitmap into 400x400
        // gives min(0.4, 0.8) = 0.4, so the result is 400x200.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // A ratio of 1 or more means the bitmap already fits, so the decoded bitmap is returned
        // unchanged and is never enlarged.
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), filter);
    }

    /**
     * 内存不足时用：按 480x800 采样、RGB_565 解码
     */
    public static Bitmap getimage(String path) {
        return decodeSampled(path, 480, 800, Bitmap.Config.RGB_565);
    }

    private static Bitmap decodeSampled(String path, int width, int height, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A bounds-only decode allocates no pixels. A file that is not an image leaves the width
        // or height at zero or below, so the method returns null here.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The sample size doubles while the halved size still covers the target in both axes. For
        // 3000x2000 toward 480x800, size 2 passes (1500 ≥ 480, 1000 ≥ 800) and size 4 fails (500 <
        // 800), so the image is decoded at 1500x1000.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        // This flag must be reset, or the second decodeFile would again fill in only the bounds
        // and return null.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(path, options);
    }
}
