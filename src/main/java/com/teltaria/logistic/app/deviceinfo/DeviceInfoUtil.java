/*
 * Static, stateless helpers that read telephony values from a caller-supplied TelephonyManager,
 * constants from android.os.Build, and the app's version name from the package manager. The
 * telephony methods pass through whatever the manager returns and need a non-null manager.
 */
package com.teltaria.logistic.app.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfoUtil {

	public static String getDeviceId(TelephonyManager tm) {
		return tm.getDeviceId();
	}

	public static String getLine1Number(TelephonyManager tm) {

		return tm.getLine1Number();
	}

	public static String getDeviceSoftwareVersion(TelephonyManager tm) {

		return tm.getDeviceSoftwareVersion();
	}

	public static int getPhoneType(TelephonyManager tm) {

		return tm.getPhoneType();
	}

	public static String SimSerialNumber(TelephonyManager tm) {
		return tm.getSimSerialNumber();
	}

	/**
	 * *手机型号 Build.MODEL
	 * **/
	public static String getDeviceModel() {

		return Build.MODEL;

	}

	/**
	 * **手机厂商 Build.MANUFACTURER
	 * */
	public static String getManuFacturer() {

		return Build.MANUFACTURER;

	}

	/**
	 * 系统名称sdk版本
	 * **/
	public static String getSdkVersion() {

		// SDK is the API level as a string, for example "19" on a device where SDK_INT is 19.
		return android.os.Build.VERSION.SDK;

	}

	/**
	 * 系统名称sdk版本int
	 * **/
	public static int getSdkVersionInt() {

		return android.os.Build.VERSION.SDK_INT;

	}

	/**
	 * 系统版本号
	 * **/
	public static String getOsVersionRelease() {

		return android.os.Build.VERSION.RELEASE;

	}

	/**
	 * 设备厂商
	 * **/
	public static String getVendor() {

		return android.os.Build.BRAND;

	}

	/**
	 * 获得应用版本号
	 * */
	public static String getVersionName(Context context) {

		// Returned unchanged as the empty string when the lookup below throws, because the catch
		// does nothing.
		String versionName = "";

		try {

			// ---get the package info---

			PackageManager pm = context.getPackageManager();

			// Flags of 0 request only the basic package info, which already includes versionName.
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

			versionName = pi.versionName;

		} catch (Exception e) {

		}

		return versionName;
	}
}
