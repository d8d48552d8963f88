/*
 * Loads an image from a URL asynchronously through Ion, and the callback receives either an
 * exception or the decoded bitmap.
 */
package com.mellelia.fengxin.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class Utils {

    //下载图片，结果交给 callback
    public static void downloadImg(Context context, String url, FutureCallback<Bitmap> callback) {
        Ion.with(context).load(url).asBitmap().setCallback(callback);
    }
}
