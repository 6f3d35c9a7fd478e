/*
 * Serializable holder of one int, fb, so it can travel as an Intent extra.
 */
package com.beldetor.business.util.jpush;

import java.io.Serializable;

/**
 * 推送消息的附加字段（JPush extras）
 */
public class JPushMessage implements Serializable {

	/**
	 * 功能块，见 FunctionBlockCode
	 */
	private int fb;

	public int getFb() {
		return fb;
	}

	public void setFb(int fb) {
		this.fb = fb;
	}
}
