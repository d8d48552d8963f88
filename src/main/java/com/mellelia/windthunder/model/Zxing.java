/*
 * Holds one string under the name qr.
 */
package com.mellelia.windthunder.model;

public class Zxing {
	
	private String qr;

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}
	
}
