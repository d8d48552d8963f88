/*
 * Handles the reply that carries unread notice counts for the HomeFragment. On success it stores
 * the unread count and the total system-notice count in the fragment's preferences, then asks the
 * fragment to compute a total and refresh its display. On failure it stores zero for both counts
 * and refreshes.
 */
package com.mellelia.windthunder.fragment;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.UnReadAnnounceNum;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class UnreadNumCallback extends ApiCallback {
    final HomeFragment home;

    UnreadNumCallback(final HomeFragment home) {
        this.home = home;
    }
    @Override
    public void success(Object result, Response response) {
        this.onUnreadNumLoaded((UnReadAnnounceNum) result, response);
    }

    public void onUnreadNumLoaded(UnReadAnnounceNum newNum, Response response) {
        ActionLogger.logSuccess(home.getFragmentTag(), "获得未读通知数", response);
        Log.i("callback", "获得未读通知数成功");
        // Both counts are written under fixed keys before the fragment's refresh methods run.
        home.windPrefs.putInt("no_read_num", newNum.getNo_read_num());
        home.windPrefs.putInt("total_system_notice_num", newNum.getTotal_system_notice_num());
        // computeUnreadTotal gets the full reply object, not only the two stored values.
        home.computeUnreadTotal(newNum);
        home.updateUnreadCount();
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(home.getFragmentTag(), "获得未读通知数", error);
        Log.i("callback", "获得未读通知数失败");
        // A failed request resets both stored counts to 0 rather than keeping the previous values,
        // so the refreshed display reflects zero.
        home.windPrefs.putInt("no_read_num", 0);
        home.windPrefs.putInt("total_system_notice_num", 0);
        home.updateUnreadCount();
    }
}
