/*
 * Runs SendLocationService under Robolectric with simulated GPS fixes and checks what the
 * GetBaiduLocation singleton keeps. It moves main-looper time forward one scan span at a time, so
 * the stub LocationClient delivers about one fix per step. The main test follows a single service
 * through start, stored fixes, destruction and restart, because the singleton's state carries over
 * between those steps. A second test checks the text given for two location type codes.
 */
package com.teltaria.logistic.app.sendlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SendLocationServiceTest {

	// GetBaiduLocation is one per process and keeps its state between tests: all its checks stand here.
	@Test
	public void serviceStoresGpsFixesAfterTheFirstUntilDestroyedAndAgainAfterRestart() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		GetBaiduLocation baidu = GetBaiduLocation.getInstance();
		ServiceController<SendLocationService> service =
				Robolectric.buildService(SendLocationService.class).create().startCommand(0, 1);
		assertNull(baidu.getLocation()); // no fix yet: type 62 is ignored

		// simulateLocation sets the GPS provider's last known location, which the stub
		// LocationClient reads on its next scan.
		shadowOf(manager).simulateLocation(fix(31.2, 121.4));
		scanSpan();
		assertNull(baidu.getLocation()); // the first fix is skipped

		shadowOf(manager).simulateLocation(fix(31.3, 121.5));
		scanSpan();
		BDLocation stored = baidu.getLocation();
		assertEquals(61, stored.getLocType());
		assertEquals(31.3, stored.getLatitude(), 1e-9);
		assertEquals(121.5, stored.getLongitude(), 1e-9);

		service.destroy();
		// Once the service is destroyed, its scan is cancelled, so this fix is not stored now. It
		// remains the provider's last known location, though, and the restarted service stores it
		// later.
		shadowOf(manager).simulateLocation(fix(40.0, 116.0));
		scanSpan();
		// assertSame proves the very object kept before destroy is still held, not merely an equal
		// one.
		assertSame(stored, baidu.getLocation());

		service = Robolectric.buildService(SendLocationService.class).create().startCommand(0, 2);
		scanSpan(); // restarted: the fix at start is skipped, the next one is stored
		assertEquals(40.0, baidu.getLocation().getLatitude(), 1e-9);
		service.destroy();
	}

	@Test
	public void errorMessageFallsBackForUnknownCodes() {
		GetBaiduLocation baidu = GetBaiduLocation.getInstance();
		assertEquals("GPS定位结果", baidu.getErrorMessage(61));
		assertEquals("服务端定位失败", baidu.getErrorMessage(167));
	}

	private static Location fix(double latitude, double longitude) {
		// GPS_PROVIDER is the provider the stub reads for type 61 when GetBaiduLocation's option
		// opens GPS.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	private static void scanSpan() {
		// Advancing five seconds runs the stub's pending scan, provided GetBaiduLocation sets a
		// scan span of five seconds or less. A shorter span could deliver more than one fix per
		// call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}
}
