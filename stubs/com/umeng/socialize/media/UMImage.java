/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public enum CompressStyle {
		SCALE
	}

	public CompressStyle compressStyle;

	public UMImage(Context context, String url) {
	}
}
