/*
 * Wraps a Baidu LocationClient in a lazily created singleton that keeps the latest accepted fix.
 * startGetBaiduLocation builds the client with GPS on, bd09ll coordinates, a 5-second scan span
 * and caching off, then registers MyLocationListener. The listener logs each fix of type 61 or 161
 * and, from the second such fix on, stores it via setLocation for getLocation to return.
 * stopGetBaiduLocation unregisters and stops the client, and a later start resets the fix counter.
 */
package com.teltaria.logistic.app.sendlocation;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetBaiduLocation {

	private LocationClient locationClient = null;
	private BDLocationListener myListener;
	/**
	 * Created on the first getInstance call and reused by every later one.
	 */
	private static GetBaiduLocation getBaiduLocation = null;
	/**
	 * Null until the listener accepts a fix; keeps the last accepted fix even after the client is
	 * stopped.
	 */
	private BDLocation location;
	private JSONObject jsonObj = new JSONObject();
	
	/**
	 * Starts at 1, so the first type 61 or 161 fix after a start only raises it to 2 and is
	 * dropped; every later such fix is stored.
	 */
	private int requestTime = 1;												//获取位置次数
	
	private GetBaiduLocation(){
		
	}
	
	public static GetBaiduLocation getInstance(){
		
		if(getBaiduLocation == null){
			
			getBaiduLocation = new GetBaiduLocation();
		}
		
		return getBaiduLocation;
	}
	
	/**
	 *设置当前位置对象 
	 */
	public void setLocation(BDLocation location){
		
		this.location = location;
	}
	
	/**
	 * 获取位置对象
	 * @return
	 */
	public BDLocation getLocation(){
		
		return this.location;
		
	}
	
	private static final String DEFAULT_ERROR_MESSAGE = "服务端定位失败";

    private static final Map<Integer,String> ERROR_MESSAGE_MAP = new HashMap<Integer,String>();
    static
    {
        ERROR_MESSAGE_MAP.put(61,"GPS定位结果");
        ERROR_MESSAGE_MAP.put(62,"扫描整合定位依据失败。此时定位结果无效");
        ERROR_MESSAGE_MAP.put(63,"网络异常，没有成功向服务器发起请求。此时定位结果无效");
        ERROR_MESSAGE_MAP.put(65,"定位缓存的结果");
        ERROR_MESSAGE_MAP.put(66,"离线定位结果。通过requestOfflineLocaiton调用时对应的返回结果");
        ERROR_MESSAGE_MAP.put(67,"离线定位失败。通过requestOfflineLocaiton调用时对应的返回结果");
        ERROR_MESSAGE_MAP.put(68,"网络连接失败时，查找本地离线定位时对应的返回结果。");
        ERROR_MESSAGE_MAP.put(161,"表示网络定位结果");
    }
    
    /**
     * 获取定位失败的详细错误信息
     * @param errorCode
     * @return
     */
    public String getErrorMessage(int errorCode)
    {
        // Codes missing from the table, such as 167, fall back to DEFAULT_ERROR_MESSAGE; the table
        // also holds success codes like 61 and 161.
        String message = ERROR_MESSAGE_MAP.get(errorCode);
        if (message == null)
        {
            message = DEFAULT_ERROR_MESSAGE;
        }
        return message;
    }
	
	/**
	 * 开始获取百度定位
	 */
	public void startGetBaiduLocation(Context context){
		
		// Creates and starts the client. A later call does nothing until stopGetBaiduLocation
		// clears locationClient.
		if(locationClient == null){
			
			// Reset here so each fresh client skips its first good fix again.
			requestTime = 1;
			
			Log.e("开始百度坐标获取", "开始百度坐标获取");
			
			//实例化定位服务
			locationClient = new LocationClient(context);
			myListener = new MyLocationListener();
			locationClient.registerLocationListener(myListener);											//注册监听函数
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);																		//打开GPS
			option.setCoorType("bd09ll");																	//设置返回值为百度坐标
			option.setIgnoreKillProcess(false);
			option.setScanSpan(5*1000);																		//设置5秒定位一次
			option.disableCache(true);																		//禁用缓存定位
			option.setProdName("tyd_logistic");																//产品名称
			locationClient.setLocOption(option);
			locationClient.start();
			// Asks for an immediate fix in addition to the periodic 5-second scans.
			locationClient.requestLocation();
			
		}
	}
	
	/**
	 * 取消网络定位
	 */
	public void stopGetBaiduLocation(){
		
		// If no client exists, locationClient is null and the resulting exception is swallowed, so
		// a stop without a prior start changes nothing.
		try {
			//取消定位
			locationClient.unRegisterLocationListener(myListener);
			locationClient.stop();
			locationClient = null;
			
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 百度定位回调函数
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			
			if(location != null){
						
				try {
					//GPS或网络定位成功标识
					int flag = location.getLocType();
					// Per the table above, 61 is a GPS result and 161 a network result; all other
					// types are neither stored nor logged.
					if(flag == 61 || flag == 161){
						
						//跳过首次定位结果
						
						if(requestTime < 2){
							requestTime ++;
						}else{
							// Goes through getInstance rather than the enclosing instance, which
							// is the same object, since the private constructor is called only
							// from getInstance.
							GetBaiduLocation.getInstance().setLocation(location);
						}
						
						Log.e("latitude",String.valueOf(location.getLatitude()));
						Log.e("longitude", String.valueOf(location.getLongitude()));
						Log.e("locationType", String.valueOf(location.getLocType()));
					}
					
				} catch (Exception e) {
					
				}
			}
		}
	}
}
