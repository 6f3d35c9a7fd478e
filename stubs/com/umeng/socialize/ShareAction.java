/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves.
 * Sharing is an outside service: open() shares nothing and reports onStart, then onError, for
 * the first platform of the display list.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
	private SHARE_MEDIA[] displayList;
	private UMShareListener[] listenerList;

	public ShareAction(Activity activity) {
	}

	public ShareAction setDisplayList(SHARE_MEDIA... list) {
		displayList = list;
		return this;
	}

	public ShareAction setContentList(ShareContent... list) {
		return this;
	}

	public ShareAction setListenerList(UMShareListener... list) {
		listenerList = list;
		return this;
	}

	public void open() {
		for (UMShareListener listener : listenerList) {
			listener.onStart(displayList[0]);
			listener.onError(displayList[0], new Throwable("：没有可用的分享服务"));
		}
	}
}
