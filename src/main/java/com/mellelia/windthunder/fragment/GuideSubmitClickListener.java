package com.mellelia.windthunder.fragment;

import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

class GuideSubmitClickListener implements View.OnClickListener {
    final GuideFragment owner;

    GuideSubmitClickListener(GuideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClickFrom("btn_submit", GuideFragment.class, "点击引导页最后一页立即体验");
        new PrefsHelper(owner.getActivity(), "wind_thunder").putBoolean("has_show_guard", true);
        owner.checkLoginAndRedirect();
    }
}
