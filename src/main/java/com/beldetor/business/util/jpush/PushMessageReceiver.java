/*
 * The extras string is read once up front and used by both branches; any other action falls
 * through and does nothing.
 */
package com.beldetor.business.util.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.price.TabHostActivity;

/**
 * JPush 消息接收：自定义消息转为本地广播，点开通知时打开主界面
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// A local broadcast reaches only receivers inside this app that are registered for
			// MESSAGE_RECEIVED_ACTION; the raw message and the extras string go along unparsed.
			LocalBroadcastManager.getInstance(context).sendBroadcast(
					new Intent(BaseActivity.MESSAGE_RECEIVED_ACTION)
							.putExtra(BaseActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE))
							.putExtra(BaseActivity.KEY_EXTRAS, extras));
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity;
			// the extras JSON is parsed into a JPushMessage, which is Serializable, so it can ride
			// along as an extra.
			context.startActivity(new Intent(context, TabHostActivity.class)
					.putExtra(TabHostActivity.JPUSH_MESSAGE_KEY, JSON.parseObject(extras, JPushMessage.class))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
