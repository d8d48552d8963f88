/*
 * Handles the invited-courier request for InvitationListFragment. On success it writes the count
 * and bonus into the fragment's summary text and passes the whole Recommend to the fragment's
 * adapter. On failure it only logs, so the summary and list keep what they showed before.
 */
package com.mellelia.windthunder.fragment;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Recommend;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class InvitationListCallback extends ApiCallback<Recommend> {
    final InvitationListFragment fragment;

    InvitationListCallback(InvitationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void success(Recommend recommend, Response response) {
        ActionLogger.logSuccess("InvitationListFragment", "获取已邀请的风先生", response);
        fragment.summaryText.setText("已邀请" + recommend.getCount() + "人，奖励" + recommend.getBonus() + "元");
        fragment.adapter.setRecommend(recommend);
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure("InvitationListFragment", "获取已邀请的风先生", error);
    }
}
