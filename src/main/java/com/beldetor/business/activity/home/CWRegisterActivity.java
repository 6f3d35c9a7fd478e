/*
 * Opens the register page by setting the inherited isRegister flag before the parent onCreate
 * runs.
 */
package com.beldetor.business.activity.home;

import android.os.Bundle;

import com.beldetor.business.util.html.common.CommonWebActivity;

/**
 * 注册页面：显示 "url" 指定的网页，用户尚未登录，不同步登录 cookie
 */
public class CWRegisterActivity extends CommonWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isRegister = true;
		super.onCreate(savedInstanceState);
	}
}
