/*
 * Holds a has_wait_adopt flag and a list of Team entries. The flag's getter is named
 * Has_wait_adopt, and the list is returned as stored.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class DeliverList {
    private boolean has_wait_adopt;
    private List<Team> team;

    public boolean Has_wait_adopt() {
        return has_wait_adopt;
    }

    public List<Team> getTeam() {
        return team;
    }

    public void setHas_wait_adopt(boolean has_wait_adopt) {
        this.has_wait_adopt = has_wait_adopt;
    }

    public void setTeam(List<Team> team) {
        this.team = team;
    }
}
