package com.mellelia.windthunder.model;

/**
 * Read-only holder: with no setters, only reflection fills these fields.
 */
public class SalaryRule {
	private String body;
	private String title;

	public String getBody() {
		return body;
	}

	public String getTitle() {
		return title;
	}
}
