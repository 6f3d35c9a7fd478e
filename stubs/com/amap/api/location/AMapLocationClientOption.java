/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Hight_Accuracy
	}

	public enum AMapLocationProtocol {
		HTTP
	}

	/**
	 * All setters here drop their argument; AMap's option keeps each value.
	 */
	public static void setLocationProtocol(AMapLocationProtocol protocol) {
	}

	public void setLocationMode(AMapLocationMode mode) {
	}

	public void setGpsFirst(boolean gpsFirst) {
	}

	public void setHttpTimeOut(long timeOut) {
	}

	public void setInterval(long interval) {
	}

	public void setNeedAddress(boolean needAddress) {
	}

	public void setOnceLocation(boolean onceLocation) {
	}

	public void setOnceLocationLatest(boolean onceLocationLatest) {
	}

	public void setLocationCacheEnable(boolean locationCacheEnable) {
	}
}
