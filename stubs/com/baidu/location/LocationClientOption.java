/*
 * Stand-in for Baidu's location SDK, which no registry here serves: only the options GetBaiduLocation
 * sets. LocationClient reads openGps and scanSpan; the others have no effect here.
 */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setCoorType(String coorType) {
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
	}

	public void disableCache(boolean disableCache) {
	}

	public void setProdName(String prodName) {
	}
}
