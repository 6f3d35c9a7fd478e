/*
 * Base activity that screens extend for shared broadcast wiring, slide transitions, push-message
 * routing and car brand/series/model lookup. onCreate gets the LocalBroadcastManager and registers
 * the login helper's receiver and a push-message receiver; onDestroy unregisters them together
 * with any refresh receiver. Push messages arrive as JSON extras, are parsed into a JPushMessage
 * and routed by function-block code to a MainActivity tab or an update web page. initCarModelInfo
 * and parseVinCode both fill the shared carBrand, carSeries and carModel fields, and parseVinCode
 * also sets otherType, so subclasses read those fields after either call.
 */
package com.beldetor.business.activity.common;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.R;
import com.beldetor.business.activity.home.MainActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarModelGroup;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.entity.common.CarSeriesGroup;
import com.beldetor.business.entity.common.VinCodeInfo;
import com.beldetor.business.entity.common.VinCodeRequest;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.util.help.LoginHelper;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.html.local.impl.UpdateMsgModel;
import com.beldetor.business.util.jpush.ExampleUtil;
import com.beldetor.business.util.jpush.FunctionBlockCode;
import com.beldetor.business.util.jpush.JPushMessage;
import com.beldetor.business.view.BottomActionDialog;
import com.beldetor.business.webapi.common.CommonService;
import com.beldetor.library.db.Databases;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

public  class BaseActivity extends FragmentActivity {

	/**
	 * Receivers here only see this action when it is sent through LocalBroadcastManager, because
	 * registration below goes through that manager rather than the context.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * Set by initRefreshReceiver and removed from the local manager in onDestroy.
	 */
	public BroadcastReceiver refreshReceiver;
	public ProgressDialog progressDialog;

	private LoginHelper loginHelper = new LoginHelper();

	public LocalBroadcastManager localBroadcastManager = null;

	/**
	 * Created in registerMessageReceiver; onDestroy unregisters whatever receiver this field holds
	 * at that time.
	 */
	public MessageReceiver mMessageReceiver;
	
	/**
	 * Shared selection state written by initCarModelInfo and parseVinCode; ids of 0 mean the car
	 * came from a VIN result outside the system.
	 */
	protected CarBrand carBrand;	
	protected CarSeries carSeries;
	protected CarModel carModel;

	/**
	 * Set only in parseVinCode: 1 when the result's modelID is non-numeric or at most 0, otherwise
	 * 0.
	 */
	protected int otherType = 0;//vin识别:是否系统外的汽车
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		super.onCreate(savedInstanceState);
		//注册广播接收器
		loginHelper.registerReceiver(this);		
		registerMessageReceiver();
	}

	/**
	 * The receiver is always stored, but it is registered only when both it and the manager are
	 * non-null; it listens for "action_refresh", which sendRefreshReceiver broadcasts.
	 */
	public void initRefreshReceiver(BroadcastReceiver receiver) {
		this.refreshReceiver = receiver;
		if (localBroadcastManager != null && refreshReceiver != null)
			registerNewReceiver(refreshReceiver, "action_refresh");
	}

	@Override
	protected void onDestroy() {		
		super.onDestroy();
		if (refreshReceiver != null)
			unregisterReceiver(refreshReceiver);
		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
		}
		loginHelper.unregisterReceiver(this);
	}

	/**
	 * A null receiver or invalid action produces a toast instead of a registration or an
	 * exception.
	 */
	public void registerNewReceiver(BroadcastReceiver receiver, String action) {
		if (receiver != null && Utils.stringIsValid(action)) {
			if (localBroadcastManager == null) {
				localBroadcastManager = LocalBroadcastManager.getInstance(this);
			}
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(action);
			localBroadcastManager.registerReceiver(receiver, intentFilter);
		} else {
			Utils.toast(BaseActivity.this, "注册广播失败");
		}
	}

	/**
	 * Overrides the framework method so every unregister call goes to the LocalBroadcastManager,
	 * where this class registers its own receivers.
	 */
	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {

		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
		}
		localBroadcastManager.unregisterReceiver(receiver);
	}

	@Override
	public void finish() {
		super.finish();
		// Finishing slides the screen out to the right, the reverse of the transition set when
		// activities are started below.
		overridePendingTransition(R.animator.anim_slide_from_left, R.animator.anim_slide_to_right);
	}

	/**
	 * Dismisses the shared static bottom dialog first, then notifies every receiver registered for
	 * "action_refresh" in the process; localBroadcastManager is set in onCreate, so call this only
	 * after it.
	 */
	public void sendRefreshReceiver() {
		if (BottomActionDialog.bottomActionDialog != null) {
			BottomActionDialog.bottomActionDialog.dismiss();
		}
		localBroadcastManager.sendBroadcast(new Intent("action_refresh"));
	}

	@SuppressLint("NewApi")
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
		overridePendingTransition(R.animator.anim_slide_from_right, R.animator.anim_slide_to_left);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.animator.anim_slide_from_right, R.animator.anim_slide_to_left);
	}

	/**
	 * 初始化品牌、车系和车款
	 */
	protected void initCarModelInfo(final TextView ctrlView, Integer... ids) {
		// Needs exactly three positive ids in the order brand, series, model; any other input
		// returns and leaves the fields unchanged.
		if (ids == null || ids.length != 3 || ids[0] == null || ids[0].intValue() <= 0 || ids[1] == null
				|| ids[1].intValue() <= 0 || ids[2] == null || ids[2].intValue() <= 0) {
			return;
		}
		String text = ctrlView.getText().toString().trim();
		// Fast path: if the text already holds three names, build the objects from them and skip
		// the database. Separators are tried tab, then comma, then slash, and the first split
		// giving exactly three parts wins; for example "A,B,C/D" gives one part on tab and three
		// on comma, so the names are "A", "B" and "C/D".
		if (Utils.stringIsValid(text) && (text.split("\t").length == 3 || text.split(",").length == 3|| text.split("/").length == 3)) {
			String[] strs = text.split("\t");
	
			if (strs.length != 3)
				strs = text.split(",");
			if (strs.length != 3)
				strs = text.split("/");
			if (strs.length == 3) {
				this.carBrand = new CarBrand(ids[0], strs[0]);
				this.carSeries = new CarSeries(ids[1], strs[1]);
				this.carModel = new CarModel(ids[2], strs[2]);
				return;
			}
		}

		try {
			// Otherwise each id is looked up in the local database, and a missing row leaves its
			// field null.
			final DbUtils dbUtils = Databases.create(this);
			final CommonInfoHelper helper = new CommonInfoHelper(this);
			// 取品牌
			this.carBrand = dbUtils.findById(CarBrand.class, ids[0]);
			
			// 取车系
			this.carSeries = dbUtils.findById(CarSeries.class, ids[1]);

			// 取车款
			this.carModel = dbUtils.findById(CarModel.class, ids[2]);
			// When the series is not stored locally, it is fetched for the brand. The callback
			// then either also fetches the models for the series when the model is missing and
			// re-reads series and model from the database, or re-reads only the series. The view
			// text is set only once all three are non-null.
			if (this.carSeries == null) {
				helper.getCarSeries(ids[0], new CommonInfoHelper.CommonCallback<List<CarSeriesGroup>>() {

					@Override
					public void report(ResponseInfo<List<CarSeriesGroup>> callBack) {
						if (carModel == null)
							helper.getCarModels(ids[1], new CommonInfoHelper.CommonCallback<List<CarModelGroup>>() {

								@Override
								public void report(ResponseInfo<List<CarModelGroup>> callBack) {
									if (callBack != null && callBack.result != null)
										try {
											carSeries = dbUtils.findById(CarSeries.class, ids[1]);

											// 取车款
											carModel = dbUtils.findById(CarModel.class, ids[2]);
											if (carBrand != null && carSeries != null && carModel != null)
												ctrlView.setText(carBrand.getName() + "\t" + carSeries.getName() + "\t" + carModel.getName());
												
										} catch (DbException e) {
											e.printStackTrace();
										}

								}
							});
						else if (callBack != null && callBack.result != null)
							try {
								carSeries = dbUtils.findById(CarSeries.class, ids[1]);
								if (carBrand != null && carSeries != null && carModel != null)
									ctrlView.setText(carBrand.getName() + "\t" + carSeries.getName() + "\t" + carModel.getName());
							} catch (DbException e) {
								e.printStackTrace();
							}
					}
				});
			}

			// Immediate case when all three rows were found; the tab-separated text matches the
			// fast path on a later call.
			if (this.carBrand != null && this.carSeries != null && this.carModel != null)
				ctrlView.setText(carBrand.getName() + "\t" + carSeries.getName() + "\t" + carModel.getName());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void registerMessageReceiver() {
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager.getInstance(this);
		}

		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		localBroadcastManager.registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Every open BaseActivity has its own receiver, so only the activity on top of its
			// task acts, and a message opens its target once.
			if (Utils.activityIsTopOfTrack(BaseActivity.this)) {
				if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
					String extras = intent.getStringExtra(KEY_EXTRAS);
					if (!ExampleUtil.isEmpty(extras)) {
						// The extras JSON becomes a JPushMessage whose fb code chooses the action
						// below.
						JPushMessage jPushMessage = JSON.parseObject(extras, JPushMessage.class);
						initJPushMessage(context, jPushMessage);

					}
				}
			}

		}

	}
	
	/**
	 * 处理消息
	 */
	private void initJPushMessage(Context context, JPushMessage jPushMessage) {
		if (jPushMessage == null) {
			return;
		}
		// Work bench, chart and user center map to tabs 0, 1 and 2. A MainActivity context
		// switches the tab directly; any other context starts MainActivity with a "tabIndex"
		// extra. Notification center, notice and chat codes do nothing.
		int fb = jPushMessage.getFb();
		if (fb == FunctionBlockCode.NOTIFICATION_CENTER.getCode()) {// 通知中心

		} else if (fb == FunctionBlockCode.WORK_BENCH.getCode()) {// 工作台
			if (context instanceof MainActivity)
				((MainActivity) context).chooseTab(0);
			else {
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("tabIndex", 0);
				this.startActivity(intent);
			}

		} else if (fb == FunctionBlockCode.CHART.getCode()) {// 图表
			if (context instanceof MainActivity)
				((MainActivity) context).chooseTab(1);
			else {
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("tabIndex", 1);
				this.startActivity(intent);
			}

		} else if (fb == FunctionBlockCode.USERINFO_CENTER.getCode()) {// 个人中心
			if (context instanceof MainActivity)
				((MainActivity) context).chooseTab(2);
			else {
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("tabIndex", 2);
				this.startActivity(intent);
			}
		
		} else if (fb == FunctionBlockCode.NOTICE.getCode()) {// 公告管理

		} else if (fb == FunctionBlockCode.APP_UPDATE.getCode()) {// app自动升级

			// 根据地址，打开自动升级界面
			UpdateMsgModel updateMsg = new UpdateMsgModel(this);
			// The update address comes from UpdateMsgModel and is shown in CommonWebActivity.
			String Url = updateMsg.getUpdateMsg();
			Intent mIntent = new Intent(this, CommonWebActivity.class);
			mIntent.putExtra("url", Url);
			startActivity(mIntent);

		} else if (fb == FunctionBlockCode.CHAT_MESSAGE.getCode()) {// 聊天消息

		}

	}
		
	/**
	 * The VIN is trimmed and upper-cased before checking, so " abc " is checked as "ABC". An empty
	 * or non-matching value only shows a toast and sends no request.
	 */
	public void parseVinCode(TextView vincodeEditText,
			CommonInfoHelper.CommonCallback<VinCodeInfo> callBack, ProgressDialog progressDialog) {
		String vincode = vincodeEditText.getText().toString().trim().toUpperCase();
		if ("".equals(vincode)) {
			Utils.toast(this, "亲，VIN码不能为空哦~ ");
		}else if (!ValueConst.vincodePattern.matcher(vincode).matches()){
				Utils.toast(this, "亲，VIN码格式不对哦~ ");
		}else {
		CommonService service = ServiceUtils.getService(this,CommonService.class);
			if (progressDialog != null)
			progressDialog.show();
			VinCodeRequest vinCode = new VinCodeRequest();
			vinCode.setVin(vincode);
			vinCode.setIp(DeviceUtils.getLocalHostIp());
			service.vincodeResolve(vinCode, new BussinessCallBack<VinCodeInfo>() {

				@Override
				public void onBussinessException(int errorCode, String errorMessage) {
					Utils.toast(BaseActivity.this, errorMessage);
				}

				@Override
				public void onSuccess(ResponseInfo<VinCodeInfo> responseInfo) {
					// A null result, or one that serializes to an empty JSON object "{}", counts
					// as a failed parse.
					if (responseInfo.result == null || "{}".equals(JSON.toJSONString(responseInfo.result))) {
						Utils.toast(BaseActivity.this, "解析失败");
					} else {
						// Fields and otherType are updated only when a callback is given. For
						// example, modelID "0" or "x" gives otherType 1 and all ids 0, while "123"
						// gives otherType 0 and ids parsed from the result.
						if (callBack != null) {
							if (Utils.isNumeric(responseInfo.result.getModelID()))
								otherType = Integer.parseInt(responseInfo.result.getModelID()) <= 0 ? 1 : 0;
							else
								otherType = 1;
							if (otherType == 1) {
								carBrand = new CarBrand(0,responseInfo.result.getBrandName());
								carSeries = new CarSeries(0, responseInfo.result.getCarSession(),responseInfo.result.getCatalogID());
								carModel = new CarModel(0, responseInfo.result.getModelName(), Utils.toNumeric(responseInfo.result.getYear()));
							} else {
								carBrand = new CarBrand(Utils.toNumeric(responseInfo.result.getBrandID()),responseInfo.result.getBrandName());
								carSeries = new CarSeries(Utils.toNumeric(responseInfo.result.getSeriesID()), responseInfo.result.getCarSession(),responseInfo.result.getCatalogID());
								carModel = new CarModel(Utils.toNumeric(responseInfo.result.getModelID()),responseInfo.result.getModelName(), Utils.toNumeric(responseInfo.result.getYear()));
							}
							// The callback runs after the fields are set, so it can read carBrand,
							// carSeries and carModel; it receives a new ResponseInfo wrapping the
							// same result.
							callBack.report(new ResponseInfo<VinCodeInfo>(null, responseInfo.result, false));
						}
						Utils.toast(BaseActivity.this, "解析成功");
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (progressDialog != null)
						progressDialog.dismiss();
				}
			});
		}

	}

}
