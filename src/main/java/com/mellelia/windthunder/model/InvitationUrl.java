/*
 * Wraps one invitation_url string, which stays null until setInvitation_url is called.
 */
package com.mellelia.windthunder.model;

public class InvitationUrl {
    private String invitation_url;

    public String getInvitation_url() {
        return invitation_url;
    }

    public void setInvitation_url(String invitation_url) {
        this.invitation_url = invitation_url;
    }
}
