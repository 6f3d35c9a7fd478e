/*
 * Static checks: whether a string is blank, whether it uses only the characters allowed for push
 * tags and aliases, and whether the device has a connected active network.
 */
package com.beldetor.business.util.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ExampleUtil {

	public static boolean isEmpty(String s) {
		// Whitespace only counts as empty, e.g. "  " trims to length 0.
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 别名和标签只能由字母、数字、下划线、汉字和 @!#$&*+=.| 组成
	 */
	public static boolean isValidTagAndAlias(String s) {
		return s != null && s.matches("[\\u4E00-\\u9FA50-9a-zA-Z_@!#$&*+=.|]+");
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network yields null, which is treated as not connected.
		return info != null && info.isConnected();
	}
}
