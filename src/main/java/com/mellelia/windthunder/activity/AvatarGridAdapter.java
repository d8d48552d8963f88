/*
 * List adapter for SubscribeActivity that loads each avatar URL into the iv_avatar image of its
 * row through DialogUtil.loadImage, using the adapter's context.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.base.BaseListAdapter;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.List;

/**
 * The member avatars of one team.
 */
class AvatarGridAdapter extends BaseListAdapter<String> {
    final SubscribeActivity activity;

    /**
     * The URL list and the row layout id are passed unchanged to BaseListAdapter.
     */
    AvatarGridAdapter(SubscribeActivity activity, Context context, List<String> urls, int layoutId) {
        super(context, urls, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindView(View view, String url, int position) {
        ImageView avatar = ViewFinder.findCachedView(view, R.id.iv_avatar);
        DialogUtil.loadImage(context, avatar, url);
    }
}
