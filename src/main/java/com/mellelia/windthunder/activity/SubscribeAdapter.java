/*
 * Binds each courier team in SubscribeActivity's list to a row of the base list adapter. The team
 * icon is loaded from its URL, the name, leader and distance are set as text, and the member
 * avatar grid is filled through the activity's setupAvatarGrid.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.base.BaseListAdapter;
import com.mellelia.windthunder.model.Subscribe;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.List;

/**
 * One row per nearby courier team: icon, names, distance and member avatars.
 */
class SubscribeAdapter extends BaseListAdapter<Subscribe> {
    final SubscribeActivity activity;

    SubscribeAdapter(SubscribeActivity activity, Context context, List<Subscribe> subscribes, int layoutId) {
        super(context, subscribes, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindView(View view, Subscribe subscribe, int position) {
        ImageView icon = ViewFinder.findCachedView(view, R.id.iv_avatar);
        DialogUtil.loadImage(context, icon, subscribe.getTeam_icon_url());
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_name)).setText(subscribe.getMiddle_team_name());
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_leader)).setText(subscribe.getTeam_head_name());
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_distance)).setText(subscribe.getDistance() + "km");
        // A team without member URLs leaves the grid untouched.
        if (subscribe.getMember_urls() != null) {
            activity.setupAvatarGrid((GridView) ViewFinder.findCachedView(view, R.id.gv_avatar), subscribe.getMember_urls());
        }
    }
}
