/*
 * Stand-in for Baidu's location SDK, which no registry here serves: a fix with its type code
 * (61 GPS, 161 network, 62 none) and the coordinates the phone gave, unconverted.
 */
package com.baidu.location;

import android.location.Location;

public class BDLocation {

	private final int locType;
	private final double latitude;
	private final double longitude;

	BDLocation(int locType, Location location) {
		this.locType = locType;
		this.latitude = location == null ? 0 : location.getLatitude();
		this.longitude = location == null ? 0 : location.getLongitude();
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
