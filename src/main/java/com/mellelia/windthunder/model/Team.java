/*
 * Holds a team name, which DeliverTeamAdapter shows as each row's text.
 */
package com.mellelia.windthunder.model;

public class Team {
    private String team_name;

    public String getTeam_name() {
        return team_name;
    }
}
