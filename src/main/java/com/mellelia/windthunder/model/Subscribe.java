/*
 * Describes one team entry: distance, member URL list, team and head names, icon URL and phone
 * number. Each field is set and read as is, with no checks.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class Subscribe {
	/**
	 * Defaults to 0.0f, so an unset distance cannot be told apart from a real zero.
	 */
	private float distance;

	/**
	 * Holds whatever list is passed in, and the getter returns that same list.
	 */
	private List<String> member_urls;

	private String middle_team_name;

	private String team_head_name;

	private String team_icon_url;

	/**
	 * Kept as a String, so leading zeros and symbols survive.
	 */
	private String tel;

	public float getDistance() {
		return distance;
	}

	public List<String> getMember_urls() {
		return member_urls;
	}

	public String getMiddle_team_name() {
		return middle_team_name;
	}

	public String getTeam_head_name() {
		return team_head_name;
	}

	public String getTeam_icon_url() {
		return team_icon_url;
	}

	public String getTel() {
		return tel;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setMember_urls(List<String> member_urls) {
		this.member_urls = member_urls;
	}

	public void setMiddle_team_name(String middle_team_name) {
		this.middle_team_name = middle_team_name;
	}

	public void setTeam_head_name(String team_head_name) {
		this.team_head_name = team_head_name;
	}

	public void setTeam_icon_url(String team_icon_url) {
		this.team_icon_url = team_icon_url;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
