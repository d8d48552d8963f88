/*
 * Last step of the avatar change in MyDataActivity. On success it closes the progress dialog,
 * stores the shop's logo URL under shop_logo in prefs and shows it in avatarImage. On failure it
 * closes the dialog and shows a toast.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Keeps and shows the new avatar once the server has it.
 */
class AvatarUpdateCallback extends ApiCallback<Shop> {
    final MyDataActivity activity;

    AvatarUpdateCallback(MyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Shop result, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "修改头像", response);
        // false hides the progress dialog, which happens in both outcomes.
        activity.showProgressDialog("", false);
        // The logo is taken from activity.shop, which was set before the request, not from the
        // returned Shop.
        activity.prefs.putString("shop_logo", activity.shop.getLogo());
        DialogUtil.loadImage(activity, activity.avatarImage, activity.shop.getLogo());
        UiUtils.showToast(activity, "修改头像成功");
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "修改头像", error);
        activity.showProgressDialog("", false);
        UiUtils.showToast(activity, "修改头像失败");
    }
}
