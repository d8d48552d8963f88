/*
 * Pairs a status string with a Deliver; both start null and change only through the setters.
 */
package com.mellelia.windthunder.model;

public class GroupStatus {

	private String status;
	private Deliver deliver;

	public Deliver getDeliver() {
		return deliver;
	}

	public String getStatus() {
		return status;
	}

	public void setDeliver(Deliver deliver) {
		this.deliver = deliver;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
