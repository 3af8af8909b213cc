/*
 * Restarts SendLocationService on any broadcast this receiver is registered for, but only when the
 * activity manager's list of running services lacks that class. onReceive logs the action and
 * checks isServiceRunning with the service's fully qualified name. Only then does it call
 * startService, so a service that is already running is not started again.
 */
package com.teltaria.logistic.app.daemon;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltaria.logistic.app.sendlocation.SendLocationService;

import java.util.Iterator;
import java.util.List;

public class DaemonReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.e("fangKillTest", "action--" + action);
		// 启动守护进程
		if (!isServiceRunning(context,
				"com.teltaria.logistic.app.sendlocation.SendLocationService")) {
			Intent daemonService = new Intent(context,
					SendLocationService.class);
			context.startService(daemonService);
		}
	}

	/**
	 * Walks every running service the system reports (Integer.MAX_VALUE sets no practical cap) and
	 * compares exact class names; an empty list or no match gives false.
	 */
	public boolean isServiceRunning(Context context, String className) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> servicesList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		Iterator<ActivityManager.RunningServiceInfo> iterator = servicesList
				.iterator();
		while (iterator.hasNext()) {
			ActivityManager.RunningServiceInfo si = iterator.next();
			if (si.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
