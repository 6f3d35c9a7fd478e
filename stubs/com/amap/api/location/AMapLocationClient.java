/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 * Location is a device's service: this client never reports a location.
 */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
	public AMapLocationClient(Context context) {
	}

	public void setLocationOption(AMapLocationClientOption option) {
	}

	public void setLocationListener(AMapLocationListener listener) {
	}

	public void startLocation() {
	}

	public void stopLocation() {
	}

	public void onDestroy() {
	}
}
