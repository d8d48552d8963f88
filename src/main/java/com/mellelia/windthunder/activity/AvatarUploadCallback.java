/*
 * Upload step of the avatar change. If the upload succeeds, it puts the URL for the stored key
 * into activity.shop and calls updateAvatar to save it on the server. Otherwise it closes the
 * progress dialog and shows a toast.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.util.ImageUrls;
import com.mellelia.windthunder.util.UiUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * After the picture is stored, its address becomes the shop's avatar on the server.
 */
class AvatarUploadCallback implements UpCompletionHandler {
    final MyDataActivity activity;

    AvatarUploadCallback(MyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            // The key is read from the JSON reply rather than from the key argument, and ImageUrls
            // turns it into the address that is stored.
            activity.shop.setLogo(ImageUrls.getUrl(response.optString("key")));
            activity.updateAvatar(activity.shop);
        } else {
            activity.showProgressDialog("", false);
            UiUtils.showToast(activity, "上传照片失败");
        }
    }
}
