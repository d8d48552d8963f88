/*
 * Upload completion for NewRegisterActivity. On success it stores the URL for the returned key in
 * avatarPath and shows a success message with code 2; otherwise it shows a failure message with
 * code 1.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.util.ImageUrls;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * The stored picture's address becomes the avatar NewRegisterActivity registers with.
 */
class AvatarUploadListener implements UpCompletionHandler {
    final NewRegisterActivity activity;

    AvatarUploadListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            // If the upload fails, avatarPath keeps its previous value.
            activity.avatarPath = ImageUrls.getUrl(response.optString("key"));
            activity.showProgressDialog(activity, "上传照片成功", 2);
        } else {
            activity.showProgressDialog(activity, "上传照片失败", 1);
        }
    }
}
