/*
 * Runs the payment-confirmation screen for one VIN query order, which can be paid from the points
 * balance, with WeChat or with Alipay. Setup reads brandId, vin and orderNo from the launching
 * intent, shows the brand from the local database and fetches the membership, which decides
 * whether the balance box can be used. On submit, the checked box sets payChannel and a confirm
 * dialog sends it to one of three request methods. Balance payment settles on the server alone.
 * WeChat hands server-signed fields to the WeChat SDK and waits for a broadcast on wxReceiver, and
 * Alipay passes an order string to AliPayHelper along with the handler. Every success path sets
 * RESULT_OK and finishes, and when isVinForm is set it also opens CWWeibaoQueryRecordsActivity.
 */
package com.beldetor.business.activity.tool.weibao;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.pay.MemberShipRequest;
import com.beldetor.business.dto.common.pay.OrderResultByOrderNoRequest;
import com.beldetor.business.dto.common.pay.WXUnionOrderStrByOrderNoRequest;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.pay.CBSQueryByAliPay;
import com.beldetor.business.entity.pay.MemberShip;
import com.beldetor.business.entity.pay.WXUnifiedOrderResult;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.PreferenceHelper;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.alipay.AliPayHelper;
import com.beldetor.library.util.alipay.entity.AliPayResult;
import com.beldetor.library.util.weixinpay.WeiXinPayHelper;
import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 支付确认
 */
public class CWPaymentConfirmationActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private TextView tvTitle;
	private Button btnPaymentCommit;
	private CheckBox checkboxBalancePay;
	private CheckBox checkboxWeixin;
	private CheckBox checkboxAlipay;
	private TextView tvPoints;
	private TextView tvServicePrice;
	private TextView tvVinCode;
	private LinearLayout layoutBrand;
	private ImageView ivBrandImg;
	private TextView tvBrandName;
	/**
	 * Defaults to 0 when the intent does not carry it, and 0 or less skips the brand lookup.
	 */
	private int brandId;
	private ImageView ivTitleBack;

	private AsyncImageLoader imageLoader;
	private DbUtils dbUtils;
	private PreferenceHelper helper;

	private ProgressDialog progressDialog;
	private ProgressDialog payProgressDialog;

	private PayService payService;

	private String vin;
	private String orderNo;
	private UserNameInfo userNameInfo;
	/**
	 * Stays null until a membership request succeeds, and onClick refuses to pay while it is null.
	 */
	private MemberShip memberShip;
	
	/**
	 * When true, a successful payment also opens CWWeibaoQueryRecordsActivity after this screen
	 * finishes.
	 */
	private boolean isVinForm;
	private boolean isFromWBQuery;	//从报告查询页面跳转，按返回键时需要跳转到对应列表页

	/**
	 * Set again on each submit click and read later by the confirm dialog's okAlert.
	 */
	private EnumConst.PayChannel payChannel;

	/**
	 * Receives the Alipay outcome from AliPayHelper.alipayReq, which is given this handler, and
	 * ignores any message whose what is not 2017.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 2017) {
				AliPayResult payResult = (AliPayResult) msg.obj;
				// A null result or one that is not paid counts as failure, so only an explicit
				// paid flag shows success.
				if (payResult != null && payResult.isHasPaid()) {
					Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付宝支付成功",
						new Utils.AlertCallback() {
							@Override
							public void afterAlert() {
								// Both branches return RESULT_OK, and only the VIN branch goes on
								// to open the query records screen.
								if (!isVinForm) {
									setResult(RESULT_OK);
									finish();
								} else {
									setResult(RESULT_OK);
									finish();
									Utils.startActivity(CWPaymentConfirmationActivity.this, CWWeibaoQueryRecordsActivity.class);
								}
							}
						});
				} else {
					Utils.alert(CWPaymentConfirmationActivity.this, "亲，支付宝支付失败");
				}
			}
		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_confirmation);
		// 注册广播接收者
		registerNewReceiver(wxReceiver, "code_wx_pay_callback");
		// wxReceiver also creates this helper if it is missing, since both read the same
		// "beldetor_wx_pay" preferences.
		if (helper == null) {
			helper = new PreferenceHelper(CWPaymentConfirmationActivity.this, "beldetor_wx_pay");
		}
		// initLayout must run before init, because init writes to tvVinCode, layoutBrand and the
		// brand views.
		initLayout();
		init();
	}
	
	private void initLayout() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("支付确认");
		ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		ivTitleBack.setOnClickListener(this);
		checkboxBalancePay = (CheckBox) findViewById(R.id.checkboxBalancePay);
		checkboxBalancePay.setOnCheckedChangeListener(this);
		checkboxWeixin = (CheckBox) findViewById(R.id.checkboxWeixin);
		checkboxWeixin.setOnCheckedChangeListener(this);
		checkboxAlipay = (CheckBox) findViewById(R.id.checkboxAlipay);
		checkboxAlipay.setOnCheckedChangeListener(this);
		tvPoints = (TextView) findViewById(R.id.tvPoints);
		tvServicePrice = (TextView) findViewById(R.id.tvServicePrice);
		tvVinCode = (TextView) findViewById(R.id.tvVinCode);
		layoutBrand = (LinearLayout) findViewById(R.id.layoutBrand);
		ivBrandImg = (ImageView) findViewById(R.id.ivBrandImg);
		tvBrandName = (TextView) findViewById(R.id.tvBrandName);
		btnPaymentCommit = (Button) findViewById(R.id.btnPaymentCommit);
		btnPaymentCommit.setOnClickListener(this);
	}

	private void init() {
		// Two non-cancelable dialogs: the first covers the membership lookup and the second covers
		// the payment requests.
		progressDialog = Utils.createNotCanceledDialog(this, "查询余额中...");
		payProgressDialog = Utils.createNotCanceledDialog(this, "支付中");
		dbUtils = Databases.create(this);
		imageLoader = AsyncImageLoaderFactory.getImageLoader(this);
		payService = ServiceUtils.getService(this, PayService.class);
		userNameInfo = UserNameService
				.getCurrentUser(CWPaymentConfirmationActivity.this);

		Intent intent = getIntent();
		// Both flags stay false when the extra is absent.
		if (intent != null && intent.hasExtra("isVinForm")) {
			isVinForm = intent.getBooleanExtra("isVinForm", false);
		}
		if (intent != null && intent.hasExtra("isFromWBQuery")) {
			isFromWBQuery = intent.getBooleanExtra("isFromWBQuery", false);
		}
		
		// All three extras are required. Without them the user is told to go back, the screen
		// finishes after the alert, and memberShip is never fetched.
		if (intent != null && intent.hasExtra("brandId")
				&& intent.hasExtra("vin") && intent.hasExtra("orderNo")) {
			brandId = intent.getIntExtra("brandId", 0);
			vin = intent.getStringExtra("vin");
			orderNo = intent.getStringExtra("orderNo");
			tvVinCode.setText("本次查询VIN码：" + vin);

			if (brandId > 0) {
				try {
					// Looks the brand up by its id as a string. If no row is found, the brand
					// views are left as the layout defines them.
					CarBrand carBrand = dbUtils.findFirst(Selector.from(
							CarBrand.class).where("id", "=",
							Utils.toString(brandId)));
					if (carBrand != null) {
						layoutBrand.setVisibility(View.VISIBLE);
						tvBrandName.setText(Utils.toString(carBrand.getName()));
						imageLoader.loadDrawable(carBrand
								.getImgUrl(), new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								// The image view becomes visible only once a drawable has actually
								// loaded.
								if (imageDrawable != null) {
									ivBrandImg.setVisibility(View.VISIBLE);
									ivBrandImg.setImageDrawable(imageDrawable);
								}
							}
						}, null);
					}
				} catch (DbException e) {
					// A database error only skips the brand display, and the membership fetch
					// below still runs.
					e.printStackTrace();
				}
			}
			
			getMemberShipByMemberShipID();
			
		} else {
			Utils.alert(CWPaymentConfirmationActivity.this, "亲，查询条件不足，请返回~", new Utils.AlertCallback() {
				@Override
				public void afterAlert() {
					finish();
				}
			});
		}
	}
	
	@Override
	public void onBackPressed () {
		// Routes the back key through closeActivity, so it behaves the same as the title back
		// arrow.
		closeActivity();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnPaymentCommit) {
			// Reset on each click. The first checked box in the order balance, WeChat, Alipay
			// wins, though onCheckedChanged keeps at most one checked.
			payChannel = null;
			if (checkboxBalancePay.isChecked()) {
				payChannel = EnumConst.PayChannel.BALANCE_PAY;
			} else if (checkboxWeixin.isChecked()) {
				payChannel = EnumConst.PayChannel.WEIXIN_PAY;
			} else if (checkboxAlipay.isChecked()) {
				payChannel = EnumConst.PayChannel.ALIPAY;
			}
			
			if (payChannel == null) {
				Utils.toast(CWPaymentConfirmationActivity.this, "请选择支付方式");
			} else if (memberShip == null) {
				Utils.alert(CWPaymentConfirmationActivity.this, "商户信息为空");
				getMemberShipByMemberShipID();	//重新获得配置
			} else {
				Utils.fullAlert(CWPaymentConfirmationActivity.this, "亲，你确认支付吗？",
					new Utils.AlertFullCallback() {
	
						@Override
						public void okAlert() {
							// Dispatches on payChannel as it stands when OK is pressed.
							if (payChannel == EnumConst.PayChannel.BALANCE_PAY) {
								checkToBalancePay();
							} else if (payChannel == EnumConst.PayChannel.WEIXIN_PAY) {
								checkToWeixinPay();
							} else if (payChannel == EnumConst.PayChannel.ALIPAY) {
								checkToAliPay();
							}
						}
	
						@Override
						public void cancelAlert() {
	
						}
				});
			}
		} else if (v.getId() == R.id.ivTitleBack) {
			closeActivity();
		}
	}
	
	private void closeActivity() {
		// Opens the history list first when this screen came from the report query page, then
		// finishes either way.
		if (isFromWBQuery) {
			startActivity(new Intent(CWPaymentConfirmationActivity.this, CWWeibaoHistoryActivity.class));
		}
		finish();
	}

	// 查询余额支付
	private void checkToBalancePay() {
		// Shown together with the disabled button to block repeat submits, and both are undone in
		// onFinish.
		payProgressDialog.show();
		btnPaymentCommit.setEnabled(false);
		WXUnionOrderStrByOrderNoRequest request = new WXUnionOrderStrByOrderNoRequest();
		request.setMemberShipID(Utils.toString(memberShip.getMemberID()));
		request.setOrderNo(orderNo);
		request.setOrderSorce("1301");
		request.setAppid(getString(R.string.weixin_app_id));
		request.setPayType("1205");
		payService.getUnionOrderStrByOrderNo(request, new BussinessCallBack<WXUnifiedOrderResult>() {

			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				Utils.toast(CWPaymentConfirmationActivity.this, errorMessage);
			}

			@Override
			public void onSuccess(ResponseInfo<WXUnifiedOrderResult> responseInfo) {
				WXUnifiedOrderResult result = responseInfo.result;
				if (result == null) {
					Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
				} else if (result.getSuccess() == 1) {
					Utils.alert(CWPaymentConfirmationActivity.this, "支付成功", new Utils.AlertCallback() {
						@Override
						public void afterAlert() {
							if (!isVinForm) {
								setResult(RESULT_OK);
								finish();
							} else {
								setResult(RESULT_OK);
								finish();
								Utils.startActivity(CWPaymentConfirmationActivity.this, CWWeibaoQueryRecordsActivity.class);
							}
						}
					});
				} else if (result.getSuccess() == 0) {
					// Shows the server's error code and its description, separated by a tab.
					Utils.alert(CWPaymentConfirmationActivity.this, result.getErr_code() + "\t" + result.getErr_code_des());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				payProgressDialog.dismiss();
				btnPaymentCommit.setEnabled(true);
			}
		});
	}

	// 点击微信支付，调用第三方微信(wxReceiver)
	private void checkToWeixinPay() {
		payProgressDialog.show();
		btnPaymentCommit.setEnabled(false);
		WXUnionOrderStrByOrderNoRequest request = new WXUnionOrderStrByOrderNoRequest();
		request.setMemberShipID(Utils.toString(memberShip.getMemberID()));
		request.setOrderNo(orderNo);
		request.setOrderSorce("1301");
		request.setAppid(getString(R.string.weixin_app_id));
		// Pay type "1202". On success the result carries the prepay fields that callLocalWeixinPay
		// passes to the WeChat SDK.
		request.setPayType("1202");
		payService.getUnionOrderStrByOrderNo(request, new BussinessCallBack<WXUnifiedOrderResult>() {

			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				Utils.toast(CWPaymentConfirmationActivity.this, errorMessage);
			}

			@Override
			public void onSuccess(ResponseInfo<WXUnifiedOrderResult> responseInfo) {
				WXUnifiedOrderResult result = responseInfo.result;
				if (result == null) {
					Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
				} else if (result.getSuccess() == 1) {
					callLocalWeixinPay(result);
				} else if (result.getSuccess() == 0) {
					Utils.alert(CWPaymentConfirmationActivity.this, result.getErr_code() + "\t" + result.getErr_code_des());
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The dialog closes once the order request ends, but the WeChat outcome itself
				// arrives later through wxReceiver.
				payProgressDialog.dismiss();
				btnPaymentCommit.setEnabled(true);
			}
		});
	}

	// 调用微信第三方，并把获取到的参数传给第三方
	private void callLocalWeixinPay(WXUnifiedOrderResult result) {
		// Copies the server's signed fields one-to-one into the request the WeChat SDK expects.
		WeiXinPayReq weiXinPayReq = new WeiXinPayReq();
		weiXinPayReq.setAppId(result.getAppid());
		weiXinPayReq.setNonceStr(result.getNonce_str());
		weiXinPayReq.setPackageValue(result.getPackageParms());
		weiXinPayReq.setPartnerId(result.getMch_id());
		weiXinPayReq.setPrepayId(result.getPrepay_id());
		weiXinPayReq.setSign(result.getSign());
		weiXinPayReq.setTimeStamp(result.getTimestamp());
		// wxReceiver ignores any broadcast unless "source" in the shared "beldetor_wx_pay" prefs
		// equals "weibao", so this write claims the coming WeChat result for this screen.
		helper.setPrefString("source", "weibao");
		WeiXinPayHelper weiXinPayHelper = new WeiXinPayHelper(
				CWPaymentConfirmationActivity.this,
				getString(R.string.weixin_app_id));
		// A true return only means WeChat was launched. Success or failure is reported later by
		// the broadcast that wxReceiver handles.
		boolean hasCalledWeixin = weiXinPayHelper.payReq(weiXinPayReq);
		if (!hasCalledWeixin) {
			Utils.toast(CWPaymentConfirmationActivity.this,
					"亲，调用微信支付失败~请重试");
		}
	}

	// 支付宝支付
	private void checkToAliPay() {
		payProgressDialog.show();
		btnPaymentCommit.setEnabled(false);
		// Uses a different request keyed by the local order number, and the server returns a
		// ready-made Alipay order string.
		OrderResultByOrderNoRequest request = new OrderResultByOrderNoRequest();
		request.setLocalOrderNo(orderNo);
		payService.getAliPayparmsByOrderNo(request,
				new BussinessCallBack<CBSQueryByAliPay>() {

					@Override
					public void onBussinessException(int errorCode,
							String errorMessage) {
						Utils.toast(CWPaymentConfirmationActivity.this, errorMessage);
					}

					@Override
					public void onSuccess(
							ResponseInfo<CBSQueryByAliPay> responseInfo) {
						CBSQueryByAliPay result = responseInfo.result;
						if (result == null) {
							Utils.alert(CWPaymentConfirmationActivity.this, "支付失败");
						} else if (!result.isError()) {
							callLocalAlipay(result);
						} else if (result.isError()) {
							Utils.alert(CWPaymentConfirmationActivity.this, result.getMessage());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						payProgressDialog.dismiss();
						btnPaymentCommit.setEnabled(true);
					}
				});
	}

	// 调用支付宝本地支付
	private void callLocalAlipay(CBSQueryByAliPay result) {
		AliPayHelper aliPayHelper = new AliPayHelper(
				CWPaymentConfirmationActivity.this);
		// The result comes back asynchronously as a message with what 2017 on handler.
		aliPayHelper.alipayReq(result.getOrderStr(), handler);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Makes the three boxes behave like radio buttons. Checking one unchecks the other two,
		// and each of those setChecked(false) calls re-enters this method with isChecked false,
		// which only refreshes the button. For example, checking WeChat while Alipay is checked
		// leaves only WeChat checked and the button enabled.
		if (isChecked) {
			if (buttonView.getId() == R.id.checkboxBalancePay) {
				checkboxWeixin.setChecked(!isChecked);
				checkboxAlipay.setChecked(!isChecked);
			} else if (buttonView.getId() == R.id.checkboxWeixin) {
				checkboxAlipay.setChecked(!isChecked);
				checkboxBalancePay.setChecked(!isChecked);
			} else if (buttonView.getId() == R.id.checkboxAlipay) {
				checkboxWeixin.setChecked(!isChecked);
				checkboxBalancePay.setChecked(!isChecked);
			}
		}
		// The submit button is gray and disabled when nothing is checked, and dark red and enabled
		// otherwise.
		if (!checkboxWeixin.isChecked() && !checkboxAlipay.isChecked()
				&& !checkboxBalancePay.isChecked()) {
			btnPaymentCommit.setBackgroundColor(getResources().getColor(R.color.gray));
			btnPaymentCommit.setEnabled(false);
		} else {
			btnPaymentCommit.setBackgroundColor(getResources().getColor(R.color.dark_red));
			btnPaymentCommit.setEnabled(true);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Fetches the membership again whenever the screen comes back into view, so the balance
		// check reflects any change made elsewhere.
		getMemberShipByMemberShipID();
	}

	// 根据商户编号获取会员信息及会员账户
	private void getMemberShipByMemberShipID() {
		// Without a current user or a dealer id, no request is sent and memberShip keeps its
		// previous value. The request itself sends the person merchant id.
		if (userNameInfo == null) {
			Utils.toast(CWPaymentConfirmationActivity.this, "用户为空");
			return;
		}
		if (userNameInfo.getDealerId() == null) {
			Utils.toast(CWPaymentConfirmationActivity.this, "商户id为空");
			return;
		}

		// The balance option is unchecked and locked while loading. If the request fails,
		// onBussinessException leaves it locked until a later fetch succeeds.
		checkboxBalancePay.setChecked(false);
		checkboxBalancePay.setEnabled(false);
		progressDialog.show();
		payService.getMemberShipByMemberShipID(
				new MemberShipRequest(Utils.toString(userNameInfo.getPersonMerchantId())),
				new BussinessCallBack<MemberShip>() {

					@Override
					public void onBussinessException(int errorCode,
							String errorMessage) {
						Utils.toast(CWPaymentConfirmationActivity.this, errorMessage);
					}

					@Override
					public void onSuccess(
							ResponseInfo<MemberShip> responseInfo) {
						memberShip = responseInfo.result;
						boolean isOver = false;
						if (memberShip != null) {
							tvServicePrice.setText(Utils.floatIsNull(memberShip.getServicePrice()) + "积分");
							// isOver is true when current points are at least the service price.
							// For example, with a price of 50 and 30 points, isOver is false, so
							// tvPoints shows "30" followed by a tab and the shortfall note,
							// balance stays disabled and Alipay is pre-checked. With 80 points,
							// balance is checked and enabled.
							isOver = Utils.toNumeric(memberShip.getCurrentPoint()) >= Utils
									.toNumeric(memberShip.getServicePrice());
							tvPoints.setText(Utils.toNumeric(memberShip
									.getCurrentPoint())
									+ (isOver ? "" : "\t余额不足"));
						} else {
							tvPoints.setText("余额不足");
						}
						// 余额是否足够支付服务价格
						checkboxBalancePay.setChecked(isOver);
						checkboxBalancePay.setEnabled(isOver);
						if (!isOver) {
							// Pre-selects Alipay when the balance cannot cover the price, and this
							// also unchecks the others through the listener.
							checkboxAlipay.setChecked(true);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						progressDialog.dismiss();
					}
				});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 解除广播接收者
		if(wxReceiver != null) {
			// Pairs with the registration in onCreate. wxReceiver is assigned when the activity is
			// constructed, so it is non-null here.
			unregisterReceiver(wxReceiver);
		}
	}

	/** 微信的广播接收者 **/
	private BroadcastReceiver wxReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent data) {
			if (helper == null) {
				helper = new PreferenceHelper(CWPaymentConfirmationActivity.this, "beldetor_wx_pay");
			}
			// The "source" value is read and not cleared here, so it stays "weibao" until
			// something writes it again.
			String val = helper.getPrefString("source", "");
			if (!"weibao".equals(val)) {
				return;
			}
			// A broadcast without the "key_wx_pay_result" extra is ignored, and a missing flag
			// reads as false.
			if (data != null
					&& "code_wx_pay_callback".equals(data.getAction())
					&& data.hasExtra("key_wx_pay_result")) {
				boolean isSuccess = data.getBooleanExtra("key_wx_pay_result", false);
				if (isSuccess) {
					Utils.alert(CWPaymentConfirmationActivity.this, "亲，微信支付成功",
							new Utils.AlertCallback() {
							@Override
							public void afterAlert() {
								// Uses the same exit as the balance and Alipay success paths:
								// RESULT_OK, then finish, plus the records screen when isVinForm
								// is true.
								if (!isVinForm) {
									CWPaymentConfirmationActivity.this.setResult(RESULT_OK);
									finish();
								} else {
									CWPaymentConfirmationActivity.this.setResult(RESULT_OK);
									finish();
									Utils.startActivity(CWPaymentConfirmationActivity.this, CWWeibaoQueryRecordsActivity.class);
								}
							}
						});
				} else {
					Utils.alert(CWPaymentConfirmationActivity.this, "亲，微信支付失败");
				}
			}
		}
	};
}
