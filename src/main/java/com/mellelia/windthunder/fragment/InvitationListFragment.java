/*
 * Inflates the list layout. In onActivityCreated it then finds the summary text, attaches a
 * RecommendAdapter and sends the recommend request with argument "1". When the answer arrives,
 * InvitationListCallback fills both views.
 */
package com.mellelia.windthunder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.RecommendAdapter;
import com.mellelia.windthunder.api.ApiClient;

/**
 * The couriers this shop invited, with their number and the reward so far.
 */
public class InvitationListFragment extends BaseFragment {
    /**
     * Package-visible so InvitationListCallback can write to both fields; both are assigned before
     * the request is sent.
     */
    RecommendAdapter adapter;
    TextView summaryText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invitation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView returned the inflated layout.
        summaryText = (TextView) getView().findViewById(R.id.tv_count);
        adapter = new RecommendAdapter(getActivity());
        ((ListView) getView().findViewById(R.id.lv_content)).setAdapter(adapter);
        ApiClient.getInstance(getActivity()).getRecommend("1", new InvitationListCallback(this));
    }
}
