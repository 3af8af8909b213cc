/*
 * Ties the GetBaiduLocation singleton's fix collection to this service's life: every start command
 * begins it, and destruction stops it before the service tears down.
 */
package com.teltaria.logistic.app.sendlocation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by DaemonReceiver. Keeps GetBaiduLocation collecting fixes while it runs, and stops it on
 * destroy.
 */
public class SendLocationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		GetBaiduLocation.getInstance().startGetBaiduLocation(this);
		// START_STICKY has the system recreate the service after it is killed, so collection
		// resumes.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		GetBaiduLocation.getInstance().stopGetBaiduLocation();
		super.onDestroy();
	}
}
