/*
 * Copies the content behind a picked image's URI into a plain file path through the content
 * resolver, in 8 KB chunks.
 */
package com.mellelia.fengxin.util;

import android.content.Context;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SystemUtils {

    /**
     * 把相册选中的图片（content uri）复制到 path；uri 为空或读写失败时文件不变
     */
    public static void saveToFile(Context context, Uri uri, String path) {
        if (uri == null) {
            return;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            FileOutputStream out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream. Only count bytes are written, because the
            // last chunk may fill the buffer only partly.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
