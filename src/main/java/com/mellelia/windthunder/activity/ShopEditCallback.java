/*
 * Shared reply handler for the shop edit screens. Subclasses hook in through onSaved, which runs
 * after any Shop reply is stored and before the success dialog. Both outcomes are logged under the
 * activity's page name.
 */
package com.mellelia.windthunder.activity;

import android.os.Handler;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply to an edit screen's save: on success the stored shop is updated from a Shop reply, the
 * loading dialog shows done and the screen closes once the dialog has gone; on failure the dialog
 * shows the error and the screen stays open.
 */
class ShopEditCallback<T> extends ApiCallback<T> {
    final BaseActivity activity;

    ShopEditCallback(BaseActivity activity) {
        this.activity = activity;
    }

    /** Runs on success before the screen closes, e.g. to keep the new value or set a result. */
    void onSaved(T result) {
    }

    @Override
    public void success(T result, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "修改店铺信息", response);
        // Only a Shop reply is written back. Subclasses typed Object keep what they changed in
        // onSaved instead.
        if (result instanceof Shop) {
            new PrefsHelper(activity, "wind_thunder").saveShop((Shop) result);
        }
        onSaved(result);
        activity.showProgressDialog(activity, "修改成功", 2);
        // The close waits 1000 ms so the done dialog stays visible. The Handler is bound to the
        // looper of the thread that calls success.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 1000);
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "修改店铺信息", error);
        activity.showProgressDialog(activity, "修改失败，请重试", 1);
    }
}
