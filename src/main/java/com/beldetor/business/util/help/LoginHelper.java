/*
 * Listens inside the app for the local broadcast action "action_login" and, when it arrives while
 * the given activity is on top, logs the user out and sends them to LoginActivity.
 * registerReceiver creates and registers one receiver per helper. unregisterReceiver on the same
 * helper removes it again.
 */
package com.beldetor.business.util.help;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.library.constant.ErrorCode;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.util.Utils;

/**
 * 登陆帮助类
 * 
 * @ClassName LoginHelper
 */
public class LoginHelper {

	/**
	 * 广播接受者，接受远程登陆的的异常的通知，显示错误信息后，推出该用户的事务；
	 */
	public BroadcastReceiver receiver = null;

	/**
	 * LocalBroadcastManager：App内部的本地广播管理器
	 */
	public LocalBroadcastManager localBroadcastManager = null;

	/**
	 * 为广播的接受者注册IntentFilter
	 */
	public void registerReceiver(final Activity activity) {
		// A second call while registered does nothing, so the first activity passed stays the one
		// acted on.
		if (receiver == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(activity);
			IntentFilter intentFilter = new IntentFilter();// IntentFilter是Intent的过滤器
			intentFilter.addAction("action_login");// 定义本地广播类型名称
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(final Context context, Intent intent) {
					// Activities not on top ignore the broadcast, so several registered helpers do
					// not all show the alert.
					if (activity != null && Utils.activityIsTopOfTrack(activity)) {
						// Push tags and alias are cleared and the user is logged out before the
						// alert appears.
						new PushConfigUtils(activity).setTagAndAlias(null,null);
						Log.i("LoginHelper","打开登录界面");
						UserNameService.logout(context);
						Utils.alert(activity,
								ErrorCode.CWNetErrorCodeSessionExpired.getMessage(), new Utils.AlertCallback() {

									@Override
									public void afterAlert() {
										Intent intent = new Intent(context,
												LoginActivity.class);
										// NEW_TASK is set because the context given to onReceive
										// may not be an Activity; the current activity is finished
										// afterwards.
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										context.startActivity(intent);
										activity.finish();
									}
								});
					}
				}
			};
			// 注册本地广播
			localBroadcastManager.registerReceiver(receiver, intentFilter);
		}
	}

	/**
	 * 解除注册的广播
	 */
	public void unregisterReceiver(Context ctx) {
		// Calling this before registering, or a second time, does nothing; clearing the field lets
		// registerReceiver build a new receiver later.
		if (receiver != null) {
			localBroadcastManager.unregisterReceiver(receiver);
			receiver = null;
		}
	}
}
