/*
 * Caches the shop's manager for the home screen. When the reply has a name, has_manager is set and
 * the name, phone and avatar are stored in the activity's prefsHelper. Failure runs the base
 * handling and logs.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Manager;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ManagerCallback extends ApiCallback {
    final HomeNewActivity homeActivity;

    ManagerCallback(HomeNewActivity homeNewActivity) {
        this.homeActivity = homeNewActivity;
    }

    @Override
    public void success(Object o, Response response) {
        handleManager((Manager) o, response);
    }

    public void handleManager(Manager manager, Response response) {
        Log.i("homecallback", "获取我的经理成功");
        // A reply without a name writes nothing, so any previously stored manager values stay as
        // they were.
        if (manager.getName() == null) {
            return;
        }
        homeActivity.prefsHelper.putBoolean("has_manager", true);
        //保存manager信息
        homeActivity.prefsHelper.putString("manager_name", manager.getName());
        homeActivity.prefsHelper.putString("manager_tel", manager.getTel());
        if (manager.getAvatar() != null) {
            homeActivity.prefsHelper.putString("manager_avatar", manager.getAvatar());
        } else {
            // A missing avatar is stored as the literal text null, so readers must compare against
            // that string.
            homeActivity.prefsHelper.putString("manager_avatar", "null");
        }
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        Log.i("homecallback", "获取我的经理失败");
    }

}
