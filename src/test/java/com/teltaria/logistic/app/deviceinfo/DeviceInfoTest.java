/*
 * Drives the DeviceInfo Cordova plugin through a real PluginManager built from the app's
 * config.xml, capturing each answer in results instead of sending it to a web view. Each test
 * calls exec, which dispatches an action with a JSON-array argument string and returns the last
 * recorded PluginResult, then checks its status ordinal and payload. The tests cover reading
 * telephony data, storing IMEI and phone in preferences, and rejecting an unknown action.
 */
package com.teltaria.logistic.app.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

	private AppCompatActivity activity;
	private PluginManager pluginManager;
	/**
	 * Filled by the overridden sendPluginResult; exec reads only its last entry, so it relies on
	 * the plugin answering before exec returns.
	 */
	private final List<PluginResult> results = new ArrayList<PluginResult>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppCompatActivity.class).get();
		ConfigXmlParser parser = new ConfigXmlParser();
		// Plugin entries come from the activity's config.xml resource, so DeviceInfo must be
		// declared there for exec to reach it.
		parser.parse(activity);
		// Plays only the web view's part: records what the plugin answers.
		CordovaWebViewImpl webView = new CordovaWebViewImpl(null) {
			@Override
			public void sendPluginResult(PluginResult result, String callbackId) {
				results.add(result);
			}
		};
		pluginManager = new PluginManager(webView, new CordovaInterfaceImpl(activity), parser.getPluginEntries());
	}

	private PluginResult exec(String action, String args) {
		pluginManager.exec("DeviceInfo", action, "DeviceInfo1", args);
		// If no result has been sent yet, the list is empty and this throws
		// IndexOutOfBoundsException.
		return results.get(results.size() - 1);
	}

	@Test
	public void getDeviceInfoAnswersDeviceJson() throws Exception {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadowed TelephonyManager supplies the values the plugin is expected to echo back as
		// IMEI and phoneNumber.
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setLine1Number("13800000000");
		PluginResult result = exec("getDeviceInfo", "[]");
		assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
		JSONObject data = new JSONObject(result.getMessage());
		assertEquals("860000000000001", data.getString("IMEI"));
		assertEquals("13800000000", data.getString("phoneNumber"));
		assertEquals("1.0.0", data.getString("appVersion"));
		assertEquals(35, data.getInt("sdint"));
	}

	@Test
	public void saveDeviceInfoKeepsImeiAndPhone() {
		// Arguments arrive as one JSON array string: IMEI first, phone second.
		assertEquals(PluginResult.Status.OK.ordinal(),
				exec("saveDeviceInfo", "[\"860000000000001\",\"13800000000\"]").getStatus());
		SharedPreferences prefs = activity.getSharedPreferences("deviceInfo", Context.MODE_PRIVATE);
		assertEquals("860000000000001", prefs.getString("IMEI", null));
		assertEquals("13800000000", prefs.getString("phone", null));

		// A single-element array lacks the phone entry, which the test expects to surface as
		// JSON_EXCEPTION.
		assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(),
				exec("saveDeviceInfo", "[\"860000000000001\"]").getStatus());
	}

	@Test
	public void unknownActionIsInvalid() {
		// PluginManager answers INVALID_ACTION when the plugin's execute returns false for an
		// action it does not handle.
		assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), exec("reboot", "[]").getStatus());
	}
}
