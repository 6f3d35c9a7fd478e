package com.beldetor.business.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <p>Description: 微信授权登录回调的Activity，代码固定写法 </p>
 * *
 */

public class WXEntryActivity extends WXCallbackActivity {
	
}
