/*
 * Serves as an abstract TabActivity base that its subclasses inherit local-broadcast wiring, slide
 * transitions, car-selection loading and push-message routing from. onCreate fetches the
 * LocalBroadcastManager, registers the login helper's receiver and the JPush message receiver, and
 * onDestroy unregisters these along with any refresh receiver. unregisterReceiver is overridden to
 * go through the local manager, so the receivers it removes are the ones registered through that
 * manager. A subclass opts in to refreshes with initRefreshReceiver, and sendRefreshReceiver fires
 * the shared "action_refresh" broadcast. initCarModelInfo fills the protected
 * carBrand/carSeries/carModel fields from the view text, the local database or a network fetch.
 */
package com.beldetor.business.activity.home;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.R;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarModelGroup;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.entity.common.CarSeriesGroup;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.util.help.LoginHelper;
import com.beldetor.business.util.jpush.ExampleUtil;
import com.beldetor.business.util.jpush.JPushMessage;
import com.beldetor.business.view.BottomActionDialog;
import com.beldetor.library.db.Databases;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

public abstract class TabHomeActivity extends TabActivity {

	/**
	 * This helper registers in onCreate and unregisters in onDestroy, so its receiver lives
	 * exactly as long as the activity.
	 */
	private LoginHelper loginHelper = new LoginHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The manager is fetched before super.onCreate, so it already exists for anything that
		// runs during the superclass setup; the other methods also fetch it lazily if it is null.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);

		super.onCreate(savedInstanceState);

		// 注册注销成功后的关闭窗体广播接收器
		loginHelper.registerReceiver(this);

		// 注册消息接收器
		registerMessageReceiver();
	}

	public BroadcastReceiver refreshReceiver;

	/**
	 * 注册刷新广播
	 * 
	 * @param receiver
	 */
	public void initRefreshReceiver(BroadcastReceiver receiver) {
		refreshReceiver = receiver;

		// After onCreate the manager is non-null, so this check mostly guards against a null
		// receiver. A null receiver clears the field and registers nothing.
		if (localBroadcastManager != null && refreshReceiver != null) {
			registerNewReceiver(refreshReceiver, "action_refresh");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}

		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
		}

		// 注销注销成功后的关闭窗体广播接收器
		loginHelper.unregisterReceiver(this);
	}

	public LocalBroadcastManager localBroadcastManager = null;

	/**
	 * 注册广播接收器
	 * 
	 * @param receiver
	 *            广播接收器
	 * @param action
	 *            广播事件名称(需与发送广播时的相关设置的事件名称一致，此处不做赘述)
	 */
	public void registerNewReceiver(BroadcastReceiver receiver, String action) {
		// A null receiver or an invalid action only shows a toast and returns, so nothing is
		// registered.
		if (receiver == null || !Utils.stringIsValid(action)) {
			Utils.toast(this, "注册广播失败");
			return;
		}

		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		localBroadcastManager.registerReceiver(receiver, intentFilter);
	}

	/**
	 * 反注册广播接收器
	 * 
	 * @param receiver
	 *            广播接收器
	 */
	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
		}

		localBroadcastManager.unregisterReceiver(receiver);
	}

	/**
	 * 关闭窗体的处理
	 */
	@Override
	public void finish() {
		// The slide-out animation is applied right after finishing, so it replaces the default
		// exit transition.
		super.finish();

		// 关闭窗体动画显示
		this.overridePendingTransition(R.animator.anim_slide_from_left,
				R.animator.anim_slide_to_right);

	}

	/**
	 * 发送刷新广播
	 */
	public void sendRefreshReceiver(){
		// The static dialog is dismissed first so it does not stay on screen while listeners
		// refresh.
		if (BottomActionDialog.bottomActionDialog != null) {
			BottomActionDialog.bottomActionDialog.dismiss();
		}

		// Local broadcasts reach the whole app process, so every activity that registered
		// "action_refresh" through initRefreshReceiver is notified, not only this one.
		localBroadcastManager.sendBroadcast(new Intent("action_refresh"));
	}
	
	/**
	 * 跳转新Actitivy
	 */
	@Override
	@SuppressLint("NewApi")
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		super.startActivityForResult(intent, requestCode, options);

		// 打开窗体动画显示
		this.overridePendingTransition(R.animator.anim_slide_from_right,
				R.animator.anim_slide_to_left);
	}

	/**
	 * 跳转新Actitivy
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);

		// 打开窗体动画显示
		this.overridePendingTransition(R.animator.anim_slide_from_right,
				R.animator.anim_slide_to_left);
	}

	/****************** 选车条件相关的方法 ***************************************/
	/**
	 * 基本车型页面选取的车型信息
	 */
	protected CarBrand carBrand;
	protected CarSeries carSeries;
	protected CarModel carModel;

	/**
	 * Expects exactly three positive ids in the order brand, series, model. Any other input
	 * returns at once and leaves the three fields unchanged.
	 */
	protected void initCarModelInfo(final TextView ctrlView, final Integer... ids) {
		if (ids == null || ids.length != 3 || ids[0] == null || ids[0] <= 0
				|| ids[1] == null || ids[1] <= 0 || ids[2] == null
				|| ids[2] <= 0)
			return;

		String tipsInfo = ctrlView.getText().toString().trim();

		if (Utils.stringIsValid(tipsInfo)) {
			// Tries a tab separator, then a comma, then a slash. For example, "A,B,C" splits into
			// three parts at the comma, but "A,B/C" gives 1, 2 and 2 parts, so it falls through to
			// the database.
			String[] tipsInfoArray = tipsInfo.split("\t");
			if (tipsInfoArray.length != 3) {
				tipsInfoArray = tipsInfo.split(",");
			}

			if (tipsInfoArray.length != 3) {
				tipsInfoArray = tipsInfo.split("/");
			}

			// The names come straight from the view text, and the ids are used without checking
			// them against the database.
			if (tipsInfoArray.length == 3) {
				carBrand = new CarBrand(ids[0], tipsInfoArray[0]);
				carSeries = new CarSeries(ids[1], tipsInfoArray[1]);
				carModel = new CarModel(ids[2], tipsInfoArray[2]);
				return;
			}
		}

		try {
			final DbUtils dbUtils = Databases
					.create(TabHomeActivity.this);
			final CommonInfoHelper helper = new CommonInfoHelper(
					this);

			carBrand = dbUtils.findById(CarBrand.class, ids[0]);
			carSeries = dbUtils.findById(CarSeries.class, ids[1]);
			carModel = dbUtils.findById(CarModel.class, ids[2]);

			// A missing series triggers an asynchronous series fetch. The view is filled in later
			// only if that fetch's callback finds carModel still null and the follow-up model
			// fetch returns a result.
			if (carSeries == null) {
				// carSeries为空说明有可能从未获取过基础信息,先获取系列信息，再获取型号信息
				helper.getCarSeries(ids[0],
						new CommonInfoHelper.CommonCallback<List<CarSeriesGroup>>() {
							@Override
							public void report(
									ResponseInfo<List<CarSeriesGroup>> callBack) {
								if (carModel == null) {
									// carModel为空说明有可能从未获取过基础信息并且系列基础信息已获取成功

									helper.getCarModels(
											ids[1],
											new CommonInfoHelper.CommonCallback<List<CarModelGroup>>() {
												@Override
												public void report(
														ResponseInfo<List<CarModelGroup>> callBack) {
													// Only the series and model are read again here, so
													// the text is updated only if carBrand was already
													// found in the first lookup.
													if (callBack != null
															&& callBack.result != null) {
														try {
															carSeries = dbUtils
																	.findById(
																			CarSeries.class,
																			ids[1]);
															carModel = dbUtils
																	.findById(
																			CarModel.class,
																			ids[2]);
															if (carBrand != null
																	&& carSeries != null
																	&& carModel != null) {
																ctrlView.setText(carBrand
																		.getName()
																		+ "\t"
																		+ carSeries
																				.getName()
																		+ "\t"
																		+ carModel
																				.getName());
															}
														} catch (DbException e) {
															e.printStackTrace();
														}
													}
												}
											});
								}
							}
						});
			}

			// When all three are stored locally, the view is filled in at once. The names are
			// joined with tabs, which is the first separator tried, so the next call can parse
			// them straight from the text.
			if (carBrand != null && carSeries != null && carModel != null) {
				ctrlView.setText(carBrand.getName() + "\t"
						+ carSeries.getName() + "\t" + carModel.getName());
			}
		} catch (DbException e) {
			// A database error is only printed, and any fields assigned before the failure keep
			// their values.
			e.printStackTrace();
		}
	}

	/****************** MESSAGE_RECEIVER ：JPUSH推送消息监听 ********************************************/
	// for receive customer msg from jpush server
	public MessageReceiver mMessageReceiver;
	/**
	 * The message receiver filters on this action, so a sender must use the same string for its
	 * messages to be handled.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	public void registerMessageReceiver() {
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
		}

		// Each call creates a new receiver and replaces the field, and onDestroy unregisters only
		// the one the field holds.
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		localBroadcastManager.registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 判断是否为当前窗体
			if (!Utils.activityIsTopOfTrack(TabHomeActivity.this)) {
				return;
			}

			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();

				// Only the extras JSON is used: it is parsed into a JPushMessage, and nothing
				// happens when the extras are empty.
				if (!ExampleUtil.isEmpty(extras)) {
					JPushMessage jPushMessage = JSON.parseObject(extras,
							JPushMessage.class);
					initJPushMessage(context, jPushMessage);
				}
			}
		}
	}

	/**
	 * 处理推送消息，未设置跳转标记时打开消息列表
	 * 
	 * @param aContext
	 * @param localMessage
	 */
	private void initJPushMessage(Context aContext,
			JPushMessage localMessage) {
		if (localMessage != null) {
			Integer forwardFlag = localMessage.getFb();
			// A forward flag that is null or 0 opens CWMessageActivity; any other value does
			// nothing here.
			if (forwardFlag == null || forwardFlag == 0) {
				// 跳转消息列表窗体
				Utils.startActivity(TabHomeActivity.this,
						CWMessageActivity.class);
			}
		}
	}
}
