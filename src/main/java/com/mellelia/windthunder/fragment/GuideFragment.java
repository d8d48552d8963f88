package com.mellelia.windthunder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.analytics.stats.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.LoginChooseActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

public class GuideFragment extends BaseFragment {
    private PrefsHelper prefs;

    final void checkLoginAndRedirect() {
        boolean logged = prefs.getBoolean("logged", false);
        String user_id = prefs.getString("user_id", "");
        if (logged && !user_id.equals("")) {
            startActivity(new Intent(getActivity(), ThunderMainActivity.class));
            ActionLogger.logJumpBetween("", GuideFragment.class, ThunderMainActivity.class, "跳转到主页");
        } else {
            startActivity(new Intent(getActivity(), LoginChooseActivity.class));
            ActionLogger.logJumpBetween("", GuideFragment.class, LoginChooseActivity.class, "跳转到登录页");
        }
        getActivity().finish();
    }

    public static GuideFragment newInstance(int resId, boolean isLast) {
        GuideFragment f = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("resId", resId);
        args.putBoolean("isLast", isLast);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guard, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefs = new PrefsHelper(getActivity(), "wind_thunder");

        View rootView = getView();
        ImageView contentImage = (ImageView) rootView.findViewById(R.id.iv_content);
        contentImage.setImageResource(getArguments().getInt("resId"));
        boolean isLast = getArguments().getBoolean("isLast");

        Button goNow = (Button) rootView.findViewById(R.id.btn_submit);
        if (isLast) {
            goNow.setVisibility(View.VISIBLE);
            goNow.setOnClickListener(new GuideSubmitClickListener(this));
        } else {
            goNow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatsAgent.onPageStart("引导页");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsAgent.onPageEnd("引导页");
    }
}
