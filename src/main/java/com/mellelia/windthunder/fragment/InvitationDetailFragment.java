/*
 * Inflates the invitation detail layout and, once per view creation, fills tv_code from the
 * wind_thunder preferences.
 */
package com.mellelia.windthunder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.PrefsHelper;

/**
 * Shows the shop's invitation code that the home screen fetched.
 */
public class InvitationDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invitation_detail, container, false);
        // An empty string is shown when no code is stored; a code stored later shows only when the
        // view is created again.
        String code = new PrefsHelper(getActivity(), "wind_thunder").getString("invitation_code", "");
        ((TextView) view.findViewById(R.id.tv_code)).setText(code);
        return view;
    }
}
