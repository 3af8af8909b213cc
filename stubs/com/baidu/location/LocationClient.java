/*
 * Stand-in for Baidu's location SDK, which no registry here serves, and whose servers can't be
 * reached: fixes come from the phone's own LocationManager. The last known GPS fix gives type 61
 * (when the option opens GPS), else the network fix gives 161, else 62 with no coordinates.
 * requestLocation delivers one now; while started, one more comes every scan span.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			requestLocation();
			handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started && option.scanSpan > 0) {
			handler.postDelayed(scan, option.scanSpan);
		}
		started = true;
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	public void requestLocation() {
		Location gps = option.openGps ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		BDLocation location;
		if (gps != null) {
			location = new BDLocation(61, gps);
		} else if (network != null) {
			location = new BDLocation(161, network);
		} else {
			location = new BDLocation(62, null);
		}
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}
}
