/*
 * Registers the JPush alias and tags for the signed-in user through a Handler. The public setters
 * only post MSG_SET_ALIAS or MSG_SET_TAGS messages. The handler then calls
 * JPushInterface.setAliasAndTags, setting one part and passing null for the other. Each part has
 * its own callback. On the timeout code it reposts the same message after a minute while a network
 * is present, so retries repeat until another result arrives. The two combined setters derive the
 * alias and tags from user or account data, or clear both when data is missing.
 */
package com.beldetor.business.util.jpush;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.beldetor.business.entity.common.TotalPermission;
import com.beldetor.library.entity.Account;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;

import java.util.HashSet;
import java.util.Set;

public class PushConfigUtils {
	
	/**
	 * Supplies the device UUID, the connectivity check and the application Context passed to
	 * JPush.
	 */
	private Activity context;

	private static final String TAG = "JPush";
	/**
	 * Message "what" values that route handler work. Alias messages carry a String in obj; tag
	 * messages carry a Set.
	 */
	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;
	
	public PushConfigUtils(Activity context){
		this.context=context;
	}
	
	/**
	 * 初始化JPush
	 */
	private void init(){
		JPushInterface.init(context);
	}
	
	
	/**
	 * 为推送设置标签
	 * @param tagSet
	 */
	public void setTag(Set<String> tagSet){
		// Posts rather than calling JPush directly, so every call, including the callbacks'
		// retries, runs through the handler.
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
	}
	
	/**
	 * 设置推送别名
	 * @param alias
	 */
	public void setAlias(String alias){
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
	}
	
	
	/**
	 * 设置推送标签 和别名 二合一 
	 * @param userNameInfo
	 */
	public void setTagAndAlia(UserNameInfo userNameInfo){
		// With no user, the alias and tags are cleared ("" and an empty set; null keeps them).
		if(userNameInfo==null){
			setAlias("");
			setTag(new HashSet<String>());
			return;
		}
		// The merchant id, turned into a String, becomes the alias.
		String alias =String.valueOf(userNameInfo.getPersonMerchantId());
		setAlias(alias);
		Set<String> tagSet=new HashSet<String>();
		// The device UUID is added without the validity check, so the set always holds at least
		// one tag.
		tagSet.add(DeviceUtils.getDeviceUUID(context));
		// The user name is tagged only if ExampleUtil.isValidTagAndAlias accepts it.
		if(ExampleUtil.isValidTagAndAlias(userNameInfo.getUserName()))
			tagSet.add(userNameInfo.getUserName());
		setTag(tagSet);
		
	}
	
	
	public void setTagAndAlias(Account account,TotalPermission permission){
		// If either argument is missing, the alias and tags are cleared, just as in the
		// single-user variant.
		if(account==null||permission==null){
			setAlias("");
			setTag(new HashSet<String>());
			return;
		}
		// The user id becomes the alias without the check applied to tags.
		String alias =account.getUserId();
		setAlias(alias);
		Set<String> tagSet=new HashSet<String>();
		tagSet.add(DeviceUtils.getDeviceUUID(context));
		
		// Each valid menu and button code becomes a tag. The HashSet drops duplicates, so a code
		// found in both lists yields one tag.
		if(Utils.listIsValid(permission.getMenuList())){
			for (String str : permission.getMenuList()) {
				if(ExampleUtil.isValidTagAndAlias(str))
				tagSet.add(str);
			}
		}
		
		if(Utils.listIsValid(permission.getButtonList())){
			for (String str : permission.getButtonList()) {
				if(ExampleUtil.isValidTagAndAlias(str))
				tagSet.add(str);
			}
		}
		
		// Region, sub id and user name are added last, under the same check.
		if(ExampleUtil.isValidTagAndAlias(account.getRegionId()))
		tagSet.add(account.getRegionId());
		if(ExampleUtil.isValidTagAndAlias(account.getSubId()))
		tagSet.add(account.getSubId());
		if(ExampleUtil.isValidTagAndAlias(account.getUserName()))
		tagSet.add(account.getUserName());
		
		setTag(tagSet);
		
	}
	
	
	/**
	 * Handles results of alias-only calls. Code 0 is logged as success. On 6002, which its log
	 * text treats as a timeout, it requeues the same alias after 60,000 ms if
	 * ExampleUtil.isConnected reports a network. Any other code is only logged.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(context)) {
					// The requeued message returns to this same callback, so repeated timeouts
					// keep retrying every minute while connected.
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}

	};

	/**
	 * Mirrors the alias callback for tag-only calls. On the timeout code it resends the reported
	 * tag set, not an alias.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				if (ExampleUtil.isConnected(context)) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}

	};

	/**
	 * Handler() binds to the Looper of the thread that builds this object, because field
	 * initializers run during construction. That thread must have a Looper, such as the main
	 * thread. handleMessage then runs on that thread.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				// Sends only the alias, with null tags. The result goes to mAliasCallback, which
				// may requeue this message type.
				JPushInterface.setAliasAndTags(context.getApplicationContext(),
						(String) msg.obj,
						null,
						mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				// Sends only the tags, with a null alias. Without this cast, obj would not match
				// the Set parameter.
				JPushInterface.setAliasAndTags(context.getApplicationContext(), 
						null, 
						(Set<String>) msg.obj,
						mTagsCallback);
				break;

			default:
				// Any unknown "what" is logged and otherwise ignored.
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};

}
