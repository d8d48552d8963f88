/*
 * Collects the values for a sign-in attempt: a phone number, a password, two separate code strings
 * and a latitude and longitude pair.
 */
package com.mellelia.windthunder.model;

public class Login {
	private String tel;
	private String password;
	private String code;
	private String login_code;
	/**
	 * The coordinates default to 0.0 when their setters are never called, which is a real position
	 * rather than an absent one.
	 */
	private double latitude;
	private double longitude;

	public String getCode() {
		return code;
	}

	public String getLogin_code() {
		return login_code;
	}

	public String getPassword() {
		return password;
	}

	public String getTel() {
		return tel;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setLogin_code(String login_code) {
		this.login_code = login_code;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
