/*
 * Handles the upload result for one photo slot. On success, the key from the response JSON
 * replaces the entry at index and a success dialog shows. Otherwise a failure dialog shows and the
 * slot keeps its value.
 */
package com.mellelia.windthunder.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * The stored picture's name fills its slot in CompleteShopInfoActivity's photo list.
 */
class UploadCallback implements UpCompletionHandler {
    final CompleteShopInfoActivity activity;
    final int index;

    UploadCallback(CompleteShopInfoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            activity.photoList.set(index, response.optString("key"));
            activity.showProgressDialog(activity, "上传照片成功", 2);
        } else {
            activity.showProgressDialog(activity, "上传照片失败", 1);
        }
    }
}
