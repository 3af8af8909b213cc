/*
 * Checks under Robolectric that a boot broadcast makes the app start SendLocationService, and that
 * a later user-present broadcast starts nothing once the activity manager reports that service as
 * running.
 */
package com.teltaria.logistic.app.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.teltaria.logistic.app.sendlocation.SendLocationService;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaemonReceiverTest {

	@Test
	public void bootStartsLocationServiceUnlessItRuns() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper, so it is drained before reading which
		// services were started.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(new ComponentName(app, SendLocationService.class), started.getComponent());

		// Faking the running-services list is what drives the receiver into its branch where the
		// service already runs.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, SendLocationService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedService removes the intent it returns, so null here means the second
		// broadcast started nothing new.
		assertNull(shadowOf(app).getNextStartedService());
	}
}
