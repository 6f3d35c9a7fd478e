/*
 * Shows the member's current points and lets the user top them up by entering an amount and paying
 * through either the WeiXin or the AliPay helper. onCreate registers the WeiXin result receiver,
 * binds the views and loads the balance with getUserIntegral. The pay button routes on type to
 * weiXinPay or aliPay. Each of these asks PayService to create an order and then hands the
 * returned parameters to its helper. Results arrive asynchronously, from AliPay through the
 * handler and from WeiXin through a broadcast that is filtered by a stored "source" tag. A
 * successful payment reloads the balance, and the order number returned by the server is kept and
 * sent with the next order request.
 */
package com.beldetor.business.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.dto.common.pay.AliPayPointTrechargeCreateOrderRequest;
import com.beldetor.business.dto.common.pay.MemberShipRequest;
import com.beldetor.business.dto.common.pay.WXPointTrechargeCreateOrderRequest;
import com.beldetor.business.entity.pay.CBSQueryByAliPay;
import com.beldetor.business.entity.pay.MemberShip;
import com.beldetor.business.entity.pay.WXUnifiedOrderResult;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.PreferenceHelper;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.alipay.AliPayHelper;
import com.beldetor.library.util.alipay.entity.AliPayResult;
import com.beldetor.library.util.weixinpay.WeiXinPayHelper;
import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 我的积分
 *
 */
public class CWMyIntegralActivity extends BaseActivity implements View.OnClickListener {

	private PayService payService;
	private UserNameInfo userNameInfo;

	private TextView tvBack, tvDetail, tvIntegral, tvSum, tvPay;
	private EditText etPrice;
	private ImageView ivFifty, ivOneHundred, ivTwoHundred, ivFiveHundred;
	private CheckBox cbWeixin, cbZhiFuBao;
	private LinearLayout llWeiXin, llZhiFuBao;

	/**
	 * Built once from the merchant ID and reused on every balance reload, including those after a
	 * successful payment.
	 */
	private MemberShipRequest request;

	/**
	 * Payment route: 0 goes to weiXinPay and 1 goes to aliPay. It starts at 0, so the WeiXin route
	 * is used until the AliPay row is tapped.
	 */
	private int type = 0;

	private PreferenceHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists from API level 19, so older releases skip it.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.cw_activity_my_integarl);
		// Paired with unregisterReceiver in onDestroy.
		registerNewReceiver(wxReceiver, "code_wx_pay_callback");
		initLayout();

		tvBack.setOnClickListener(this);
		tvDetail.setOnClickListener(this);
		ivFifty.setOnClickListener(this);
		ivOneHundred.setOnClickListener(this);
		ivTwoHundred.setOnClickListener(this);
		ivFiveHundred.setOnClickListener(this);
		llWeiXin.setOnClickListener(this);
		llZhiFuBao.setOnClickListener(this);
		tvPay.setOnClickListener(this);

		etPrice.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Mirrors the amount into tvSum and keeps the cursor at the end; the preset
				// buttons call setText, which also fires this watcher, so tvSum follows them too.
				if (s.toString() != null) {
					tvSum.setText(s.toString());
					etPrice.setSelection(s.length());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		getUserIntegral();
	}

	private void initLayout() {
		tvBack = (TextView) findViewById(R.id.tvBack);
		tvDetail = (TextView) findViewById(R.id.tvDetail);
		tvIntegral = (TextView) findViewById(R.id.tvIntegral);
		tvSum = (TextView) findViewById(R.id.tvSum);
		etPrice = (EditText) findViewById(R.id.etPrice);
		ivFifty = (ImageView) findViewById(R.id.ivFifty);
		ivOneHundred = (ImageView) findViewById(R.id.ivOneHundred);
		ivTwoHundred = (ImageView) findViewById(R.id.ivTwoHundred);
		ivFiveHundred = (ImageView) findViewById(R.id.ivFiveHundred);
		cbWeixin = (CheckBox) findViewById(R.id.cbWeixin);
		cbZhiFuBao = (CheckBox) findViewById(R.id.cbZhiFuBao);
		tvPay = (TextView) findViewById(R.id.tvPay);
		llWeiXin = (LinearLayout) findViewById(R.id.llWeiXin);
		llZhiFuBao = (LinearLayout) findViewById(R.id.llZhiFuBao);

		payService = ServiceUtils.getService(this, PayService.class);
		userNameInfo = UserNameService.getCurrentUser(this);

		// progressDialog is inherited, and the balance load and both order calls share it.
		progressDialog = Utils.createNotCanceledDialog(this, "加载中...");

		// helper may already exist, because the receiver creates one if a broadcast arrives first.
		if (helper == null) {
			helper = new PreferenceHelper(this, "beldetor_wx_pay");
		}
		// Writes the tag that wxReceiver compares before it acts. If this stored value changes,
		// this screen ignores WeiXin callbacks.
		helper.setPrefString("source", "jifen");
	}

	private void getUserIntegral() {
		if (this.request == null) {
			this.request = new MemberShipRequest(Utils.toString(userNameInfo.getPersonMerchantId()));
		}

		// Dismissed in onFinish after both success and error.
		progressDialog.show();
		payService.getMemberShipByMemberShipID(request, new BussinessCallBack<MemberShip>() {
			@Override
			public void onBussinessException(int errorCode,
											 String errorMessage) {
				Utils.toast(CWMyIntegralActivity.this, errorMessage);
			}

			@Override
			public void onSuccess(ResponseInfo<MemberShip> responseInfo) {
				if (responseInfo.result != null) {
					setTextVal(responseInfo.result);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});
	}

	private void setTextVal(MemberShip memberShip) {
		if (memberShip != null) {
			tvIntegral.setText(Utils.isNullInteger(memberShip.getCurrentPoint()) + "分");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvBack://返回
				onBackPressed();
				break;
			case R.id.tvDetail://积分明细
				startActivity(new Intent(CWMyIntegralActivity.this, CWIntegralDetailActivity.class));
				break;
			case R.id.ivFifty://50
				etPrice.setText("50");
				break;
			case R.id.ivOneHundred://100
				etPrice.setText("100");
				break;
			case R.id.ivTwoHundred://200
				etPrice.setText("200");
				break;
			case R.id.ivFiveHundred://500
				etPrice.setText("500");
				break;
			case R.id.llWeiXin:
				cbZhiFuBao.setChecked(false);
				cbWeixin.setChecked(true);
				type = 0;
				break;
			case R.id.llZhiFuBao:
				cbWeixin.setChecked(false);
				cbZhiFuBao.setChecked(true);
				type = 1;
				break;
			case R.id.tvPay://支付
				// Only emptiness is checked here; each pay method converts the text to a number
				// itself.
				if (TextUtils.isEmpty(etPrice.getText())) {
					Utils.toast(this, "请输入充值金额");
				} else if (type == 0) {
					weiXinPay();
				} else {
					aliPay();
				}
				break;
		}
	}

	/**
	 * Set only by callLocalWeixinPay from the server's local order number, and passed through
	 * Utils.isNull into each later order request.
	 */
	private String weixinOrderNo;//控制发给同一个交易号前后两次

	private void weiXinPay() {
		WXPointTrechargeCreateOrderRequest request = new WXPointTrechargeCreateOrderRequest();
		request.setMemberShipID(Utils.toString(userNameInfo.getPersonMerchantId()));
		int totalFee;
		try {
			// Input is trimmed before parsing, so " 50 " becomes 50, while non-integer input such
			// as "12.5", or a value beyond the int range, stops with a toast before any request is
			// sent.
			totalFee = Integer.parseInt(etPrice.getText().toString().trim());
		} catch (NumberFormatException e) {
			Utils.toast(this, "请输入正确的充值金额");
			return;
		}
		request.setTotal_fee(totalFee);
		request.setOrderNo(Utils.isNull(weixinOrderNo));
		request.setOrderSorce(1301);
		request.setAppid(getResources().getString(R.string.weixin_app_id));

		progressDialog.show();
		payService.pointTrechargeCreateOrder(request, new BussinessCallBack<WXUnifiedOrderResult>() {
			@Override
			public void onBussinessException(int errorCode,
											 String errorMessage) {
				Utils.toast(CWMyIntegralActivity.this, errorMessage);
			}

			@Override
			public void onSuccess(ResponseInfo<WXUnifiedOrderResult> responseInfo) {
				WXUnifiedOrderResult result = responseInfo.result;
				// A null result gives a generic failure alert, success 1 launches the payment, and
				// 0 shows the error code and description; any other value only dismisses the
				// dialog.
				if (result == null) {
					Utils.alert(CWMyIntegralActivity.this, "支付失败");
				} else if (result.getSuccess() == 1) {//返回成功码
					callLocalWeixinPay(result);
				} else if (result.getSuccess() == 0) {
					Utils.alert(CWMyIntegralActivity.this, result.getErr_code() + "\t" + result.getErr_code_des());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Stores the order number before launching, so it is kept whatever the payment outcome; the
	 * helper's app ID comes from resources and not from the result.
	 */
	private void callLocalWeixinPay(WXUnifiedOrderResult result) {
		weixinOrderNo = result.getLocalOrderNo();

		// Copies the server's unified-order fields one for one into the helper's request.
		WeiXinPayReq weiXinPayReq = new WeiXinPayReq();
		weiXinPayReq.setAppId(result.getAppid());
		weiXinPayReq.setNonceStr(result.getNonce_str());
		weiXinPayReq.setPackageValue(result.getPackageParms());
		weiXinPayReq.setPartnerId(result.getMch_id());
		weiXinPayReq.setPrepayId(result.getPrepay_id());
		weiXinPayReq.setSign(result.getSign());
		weiXinPayReq.setTimeStamp(result.getTimestamp());

		WeiXinPayHelper weiXinPayHelper = new WeiXinPayHelper(CWMyIntegralActivity.this, getString(R.string.weixin_app_id));
		weiXinPayHelper.payReq(weiXinPayReq);
	}

	private String alipayOrderNo;

	private void aliPay() {
		AliPayPointTrechargeCreateOrderRequest aliPay = new AliPayPointTrechargeCreateOrderRequest();
		aliPay.setTotal_fee(Utils.toInteger(etPrice.getText().toString().trim()));
		aliPay.setOrderNo(Utils.isNull(alipayOrderNo));
		aliPay.setMemberShipID(Utils.toString(userNameInfo.getPersonMerchantId()));
		aliPay.setOrderSorce(1203);

		progressDialog.show();
		payService.aliPayPointTrechargeCreateOrder(aliPay, new BussinessCallBack<CBSQueryByAliPay>() {
			@Override
			public void onBussinessException(int errorCode,
											 String errorMessage) {
				Utils.toast(CWMyIntegralActivity.this, errorMessage);
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<CBSQueryByAliPay> responseInfo) {
				if (responseInfo.result != null) {
					// Kept even when no order string comes back, and sent with the next AliPay
					// order request.
					alipayOrderNo = Utils.isNull(responseInfo.result.getLocalOrderNo());
					// Without an order string nothing is launched and no message is shown.
					if (responseInfo.result.getOrderStr() != null) {
						AliPayHelper aliPayHelper = new AliPayHelper(CWMyIntegralActivity.this);
						// The helper reports the outcome back through handler.
						aliPayHelper.alipayReq(responseInfo.result.getOrderStr(), handler);//调用支付宝支付
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 支付宝支付结果
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Only messages with this what value are handled, and their obj is cast to
			// AliPayResult; a null object or an unpaid result shows the failure alert.
			if (msg.what == 2017) {
				AliPayResult aliPayResult = (AliPayResult) msg.obj;
				if (aliPayResult != null && aliPayResult.isHasPaid()) {
					Utils.alert(CWMyIntegralActivity.this, "亲，支付宝支付成功", new Utils.AlertCallback() {
						@Override
						public void afterAlert() {
							getUserIntegral();
						}
					});
				} else {
					Utils.alert(CWMyIntegralActivity.this, "亲，支付宝支付失败");
				}
			}
		}
	};

	private BroadcastReceiver wxReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver is registered before initLayout creates helper, so it builds its own if
			// it is still null.
			if (helper == null) {
				helper = new PreferenceHelper(CWMyIntegralActivity.this, "beldetor_wx_pay");
			}
			String val = helper.getPrefString("source", "");
			// Three gates must all pass: the stored source tag, the broadcast action and the
			// presence of the result extra; if the extra is missing, nothing is shown.
			if ("jifen".equals(val)) {
				if (intent != null && "code_wx_pay_callback".equals(intent.getAction())) {
					if (intent.hasExtra("key_wx_pay_result")) {
						boolean result = intent.getBooleanExtra("key_wx_pay_result", false);
						if (result) {
							Utils.alert(CWMyIntegralActivity.this, "亲，微信支付成功", new Utils.AlertCallback() {
								@Override
								public void afterAlert() {
									getUserIntegral();
								}
							});
						} else {
							Utils.alert(CWMyIntegralActivity.this, "亲，微信支付失败");
						}
					}
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (wxReceiver != null) {
			// Undoes the registration made in onCreate.
			unregisterReceiver(wxReceiver);
		}
	}
}
