/*
 * Builds a Umeng share payload: a web link with a thumbnail loaded from an image URL, titled one
 * way for a WeChat moments share and another way for other targets. The stored context is used for
 * the image and for the app name string.
 */
package com.beldetor.business.util.help;

import android.content.Context;

import com.beldetor.business.R;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享帮助类
 * 
 * @ClassName ShareHelper
 */
public class ShareHelper {

	/**
	 * 上下文对象
	 */
	private Context context;
	
	public ShareHelper(Context context) {
		this.context = context;
	}
	public ShareHelper() {
		
	}
	
	/**
	 * 设置分享的信息
	 * @param text  分享显示的文字
	 * @param imaUrl  分享显示的图片链接
	 * @return ShareContent  分享的内容对象
	 */
	public ShareContent setShareContent(String text,String url, String imaUrl) {
		// The empty marker always takes the non-moments branch, giving the app name as title and
		// the text as description.
		return this.setShareContent(text, url, "", imaUrl);
	}
	public ShareContent setShareContent(String text,String url, String weixin_circle, String imaUrl) {
		ShareContent shareContent = new ShareContent();
		UMImage image = new UMImage(context, imaUrl);
		image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
		UMWeb web = new UMWeb(url);
		// 如果分享到朋友圈则设置此标题
		if (weixin_circle != null && !"".equals(weixin_circle) && ("weixin_circle").equals(weixin_circle)) {
			web.setTitle(text);
		} else {
			web.setTitle(context.getResources().getString(R.string.app_name));// 标题
			web.setDescription(text);// 描述
		}
		web.setThumb(image);  //缩略图
		shareContent.mMedia = web;
		return shareContent;
	}
	
}
