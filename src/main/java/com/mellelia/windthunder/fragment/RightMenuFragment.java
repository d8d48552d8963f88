/*
 * Right-hand menu that lists the delivery teams. It extends Fragment directly, so it has none of
 * BaseFragment's sizes, loading dialog or isPaused flag. onActivityCreated() finds the views and
 * attaches the adapter as both data source and item click listener, then requests the teams.
 * TeamCallback fills the adapter and chooses between the team layout and the no-team layout.
 */
package com.mellelia.windthunder.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.DeliverTeamAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Team;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧菜单：配送队列表
 */
public class RightMenuFragment extends Fragment {

    private List<Team> teams = new ArrayList<Team>();
    DeliverTeamAdapter teamAdapter;
    LinearLayout teamLayout;
    LinearLayout noTeamLayout;
    private ListViewForScrollView teamList;
    TextView teamNameText;

    /**************************** Data loading methods *********************************/

    private void loadTeams() {
        TeamCallback teamCallback = new TeamCallback(this);
        ApiClient.getInstance(getActivity()).getTeams(teamCallback);
        ActionLogger.logNetwork("", RightMenuFragment.class, "获取配送队");
    }

    /***************************** Lifecycle methods ************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout parameters are not applied against
        // any container.
        return inflater.inflate(R.layout.fragment_right_menu, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View content = getView();
        teamLayout = (LinearLayout) content.findViewById(R.id.ll_has_team);
        noTeamLayout = (LinearLayout) content.findViewById(R.id.ll_no_team);
        teamNameText = (TextView) content.findViewById(R.id.tv_team_name);
        teamList = (ListViewForScrollView) content.findViewById(R.id.lvfsv_deliver_team);

        // The adapter must exist before loadTeams() runs, because TeamCallback writes into
        // teamAdapter and the layouts found above.
        teamAdapter = new DeliverTeamAdapter(getActivity());
        teamList.setAdapter(teamAdapter);
        teamList.setOnItemClickListener(teamAdapter);

        // Runs last in onActivityCreated(), after every view is assigned. Each call sends a new request.
        loadTeams();
    }

}
