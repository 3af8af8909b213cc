/*
 * Serves two Cordova actions called from JavaScript. One reads phone, build and app details into a
 * JSON object for the success callback; the other stores an IMEI and phone string in the private
 * "deviceInfo" shared preferences. initialize must run before execute, because it sets the
 * application context and TelephonyManager that both actions read.
 */
package com.teltaria.logistic.app.deviceinfo;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo extends CordovaPlugin {
	
	private Context context;
	
	private final String GETDEVICEINFO = "getDeviceInfo";
	private final String SAVEDEVICEINFO = "saveDeviceInfo";
	
	private TelephonyManager tm;
	
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		this.context = this.cordova.getActivity().getApplicationContext();
		this.tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		
		// Stays false for any other action name, which tells Cordova the action was not handled.
		boolean flag = false;
		JSONObject json = new JSONObject();
		if (GETDEVICEINFO.equals(action)) {
			
			JSONObject data = new JSONObject();
			// 获得当前手机号码
			data.put("phoneNumber", DeviceInfoUtil.getLine1Number(this.tm));
			// 获得设备型号
			data.put("deviceModel", DeviceInfoUtil.getDeviceModel());
			// 获得设备的厂商
			data.put("vendor",DeviceInfoUtil.getVendor());
			// 获得Android 当前系统名字 SDK版本
			data.put("sdkVersion",DeviceInfoUtil.getSdkVersion());
			// 获得Android 当前系统名字 SDK版本Int
			data.put("sdint",DeviceInfoUtil.getSdkVersionInt());
			// 获得Android 当前系统版本号
			data.put("osVersionRelease",DeviceInfoUtil.getOsVersionRelease());
			//获得设备IMEI
			data.put("IMEI", DeviceInfoUtil.getDeviceId(tm));
			//获得设备厂商
			data.put("factory", DeviceInfoUtil.getManuFacturer());
			//获得应用版本号
			data.put("appVersion",DeviceInfoUtil.getVersionName(this.context));
			
			callbackContext.success(data);
			
			flag = true;
			
		} else if (SAVEDEVICEINFO.equals(action)) {
			
			// args must hold at least two entries, or getString throws JSONException out of
			// execute before anything is saved.
			String IMEI = args.getString(0);
			String phone = args.getString(1);
			// commit writes synchronously, so the values are on disk before success is sent back.
			context.getSharedPreferences("deviceInfo", Context.MODE_PRIVATE).edit()
					.putString("IMEI", IMEI).putString("phone", phone).commit();
			callbackContext.success();
			
			flag = true;
		}
		
		return flag;
	}
}
