/*
 * Decides the launch screen's next step from the server's version reply. A newer version code
 * opens the update dialog with the release note; otherwise navigateNext continues. A failed check
 * is logged, handed to DialogUtil.handleError, and also continues.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Version;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

class VersionCheckCallback extends ApiCallback {
    final LaunchActivity launchActivity;

    VersionCheckCallback(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void success(Object o, Response response) {
        handleVersion((Version) o, response);
    }

    public void handleVersion(Version version, Response response) {
        Log.i("callback", "检察更新成功");
        ActionLogger.logSuccess(launchActivity.getPageName(), "检察更新", response);
        // Only a strictly greater server version prompts; an equal version, such as 12 against 12,
        // proceeds to navigateNext.
        if (version.getVersion() > launchActivity.getVersionCode()) {
            //更新
            launchActivity.showUpdateDialog(version.getRelease_note());
        } else {
            launchActivity.navigateNext();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Log.i("callback", "检察更新失败");
        ActionLogger.logFailure(launchActivity.getPageName(), "检察更新", error);
        DialogUtil.handleError(error);
        launchActivity.navigateNext();
    }
}
