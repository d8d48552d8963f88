/*
 * Shows delivery teams as one team name per row in the platform's single-line row layout. setTeams
 * copies the caller's list into the adapter's own list and asks the bound view to redraw, and
 * getView reads only from that copy. The class also implements the item click listener interface,
 * so the same object can be set as the list's click listener, where it logs the clicked position
 * and does nothing else.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellelia.windthunder.model.Team;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送队列表
 */
public class DeliverTeamAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Only ever cleared and refilled, never replaced, so it is never null and edits to the
     * caller's list do not show until setTeams runs again.
     */
    private List<Team> teams = new ArrayList<>();
    private Context context;

    public DeliverTeamAdapter(Context context) {
        this.context = context;
    }

    public void setTeams(List<Team> teams) {
        this.teams.clear();
        this.teams.addAll(teams);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return teams.size();
    }

    @Override
    public Object getItem(int position) {
        return teams.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a team across setTeams calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(teams.get(position).getTeam_name());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionLogger.logClickFrom("lvfsv_deliver_team position " + position, DeliverTeamAdapter.class, "点击 配送队");
    }
}
