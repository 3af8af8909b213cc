/*
 * Stand-in for Baidu's location SDK, which no registry here serves: only what GetBaiduLocation calls.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
