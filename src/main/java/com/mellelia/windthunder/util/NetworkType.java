/*
 * Network states, each with an integer code that toString returns as text, e.g. "2" for
 * NETWORK_TYPE_WIFI.
 */
package com.mellelia.windthunder.util;

public enum NetworkType {
	NETWORK_UNAVAILABLE(-1), NETWORK_TYPE_WAP(0), NETWORK_TYPE_NET(1), NETWORK_TYPE_WIFI(
			2);

	private int value = 0;

	private NetworkType(int value) {
		this.value = value;
	}

	public String toString() {
		return String.valueOf(this.value);
	}
}
