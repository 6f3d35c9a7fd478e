/*
 * Returns the update-introduction page address by passing a fixed relative path, with no format
 * arguments, to HtmlUtils.formatHtmlUrl along with the stored Context.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;

import com.beldetor.business.util.html.HtmlUtils;
import com.beldetor.business.util.html.local.UpdateHtmlInterface;

public class UpdateMsgModel implements UpdateHtmlInterface {

	private Context context;
	
	public UpdateMsgModel(Context context) {
		this.context=context;
	}

	@Override
	public String getUpdateMsg() {
		String urlStr = HtmlUtils.formatHtmlUrl(context, "Html/YDIntroduction/index.html");
		return urlStr;
	}

	
}
