/*
 * Splash screen that shows its layout for 2000 ms, then opens LoginActivity with a fade and
 * finishes. When destroyed, it cancels the pending launch and writes the shared customer-class map
 * to the disk cache.
 */
package com.beldetor.business.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.beldetor.business.R;
import com.beldetor.business.backstage.SysApplication;
import com.beldetor.business.util.AppCustomerUtils;
import com.beldetor.library.constant.PathConst;
import com.beldetor.library.util.storage.CustomerClassStorageHelper;

public class LoginPicActivity extends Activity{

	/**
	 * Kept as a field so that onDestroy can cancel the delayed launch it posts.
	 */
	private final Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_pic);
		
		initCustomerClasses();

		
		mHandler.postDelayed(new Runnable() {
			public void run() {
				Intent toNext = new Intent(LoginPicActivity.this, LoginActivity.class);
				startActivity(toNext);
				LoginPicActivity.this.finish();

				// 过渡动画
				LoginPicActivity.this.overridePendingTransition(R.animator.login_fade_in, R.animator.login_fade_out);
			}
		}, 2000);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	
	public void initCustomerClasses(){
		
	}

	/*
	 * customerClasses序列化到硬盘
	 */
	@Override
	protected void onDestroy() {
		// Passing null drops every pending runnable, so destroying the activity within the 2000 ms
		// stops LoginActivity from being launched.
		mHandler.removeCallbacksAndMessages(null);
		//执行对象的序列化
		if (AppCustomerUtils.customerClassStorageHelper == null) {
			PathConst.initRootPath(this);
			AppCustomerUtils.customerClassStorageHelper = new CustomerClassStorageHelper(PathConst.customerClassCachePath);
		}
		AppCustomerUtils.customerClassStorageHelper.write(SysApplication.appCustomerClassesMap);
		
		super.onDestroy();
	}



}
