/*
 * Retrofit callback for one manager's details, created once per item requested by
 * ComplainManagerActivity. On success it copies the first returned record's name and avatar hash
 * into the placeholder at index in the activity's complainList, then pushes the result to the
 * adapter. An empty reply leaves the placeholder untouched, and a failure only logs and shows a
 * toast.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.AccountEmpire;
import com.mellelia.windthunder.model.ComplainMultiple;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.util.UiUtils;

import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class EmpireInfoCallback extends ApiCallback {
    final ComplainManagerActivity activity;
    /**
     * Position in complainList of the placeholder this reply fills, taken from the loop counter in
     * ComplainManagerFetchCallback.
     */
    final int index;
    final boolean refresh;

    EmpireInfoCallback(ComplainManagerActivity activity, int index, boolean refresh) {
        this.activity = activity;
        this.index = index;
        this.refresh = refresh;
    }

    public void handleEmpireInfo(List<AccountEmpire> list, Response response) {
        ActionLogger.logSuccess(activity.getPageTag(),"获取配送经理信息(帝国接口)",response);
        DebugLog.logSuccess("获取配送经理信息");
        // Only the first record is used; any further records in the reply are ignored.
        if(list.size() > 0) {
            AccountEmpire empire = list.get(0);
            // Replies can arrive in any order; the stored index ties each one to its own row.
            ComplainMultiple item = activity.complainList.get(index);
            item.setName(empire.getName());
            item.setAvatar(empire.getAvatar_qiniu_hash());

            // A refresh hands the whole complainList to the adapter on every reply; a further page
            // appends just the updated item.
            if(refresh) {
                activity.listAdapter.setItems(activity.complainList);
            } else {
                activity.listAdapter.addItems(Collections.singletonList(item));
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageTag(),"获取配送经理信息(帝国接口)", error);
        DebugLog.logFailure("获取配送经理信息");
        UiUtils.showToast(activity, "获取配送经理信息失败");
    }

    @Override
    public void success(Object o, Response response) {
        handleEmpireInfo((List<AccountEmpire>)o, response);
    }
}
