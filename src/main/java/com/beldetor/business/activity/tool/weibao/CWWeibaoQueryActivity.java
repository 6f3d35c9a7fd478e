/*
 * Screen where the user types a VIN on a custom letters-and-digits keyboard, has it decoded to a
 * car brand, and spends points to start a maintenance-record query. Each text change or keyboard
 * OK runs parseVIN, which shows or hides the engine-number field using prefix rules fetched at
 * startup, clears the previous decode, and looks the brand up asynchronously. The query button
 * only goes on when vinCodeInfo, carBrand and memberShip are all set. It then creates an order and
 * opens the payment confirmation screen for a result, and RESULT_OK from that screen closes this
 * one.
 */
package com.beldetor.business.activity.tool.weibao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.home.CWMyIntegralActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.common.pay.MemberShipRequest;
import com.beldetor.business.dto.common.pay.WXCreateOrderRequest;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.CheckVINData;
import com.beldetor.business.entity.common.VinCodeInfo;
import com.beldetor.business.entity.pay.MemberShip;
import com.beldetor.business.entity.pay.WXCreatePayOrderAPPData;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.customkeyboardview.tools.LettersDigitKeyboardUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

public class CWWeibaoQueryActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layoutVin;
    private LinearLayout layoutFadongji;
    private AsyncImageLoader imageLoader;
    private PayService payService;
    private DbUtils dbUtils;
    private ProgressDialog progressDialog;
    private ProgressDialog vinProgressDialog;
    private UserNameInfo userNameInfo;
    /**
     * Stays null until getMemberShipByMemberShipID succeeds, and goes back to null if a later load
     * returns no result; onClick creates no order while it is null.
     */
    private MemberShip memberShip;
    /**
     * Cleared at the start of every parseVIN and set only when the decoded brand ID is found in
     * the local CarBrand table.
     */
    private CarBrand carBrand;
    /**
     * Latest decode result; the image callback compares against it to ignore images that belong to
     * an older VIN.
     */
    private VinCodeInfo vinCodeInfo;
    private List<String> lingmuVincodes;
    private List<String> nazhijieVincodes;

    //vin需要检查的前缀长度
    private int checkVinNum;
    //需要填写发动机号的vin前缀，vin的前checkVinNum个字符包含在其中时显示发动机号输入框
    private String checkVin = "";

    private Button btnQueryCheck;
    private EditText etVin;
    private EditText etFadongji;

    private ImageView ivBrand;
    private TextView tvBrandName;
    private LettersDigitKeyboardUtil lettersDigitKeyboardUtil;
    private TextView tvWeibaoIntegral;

    /**
     * Request code for the payment confirmation screen; only this code together with RESULT_OK
     * finishes this activity.
     */
    private final int REQUEST_CODE_FINISH = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibao_query);

        // init must run first because initLayout and the membership load use payService,
        // progressDialog and userNameInfo, which it sets.
        init();
        initLayout();
        getMemberShipByMemberShipID();
    }

    private void init() {
        progressDialog = Utils.createNotCanceledDialog(this, "加载中...");
        vinProgressDialog = Utils.createNotCanceledDialog(this, "解析中");
        dbUtils = Databases.create(this);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(this);
        payService = ServiceUtils.getService(this, PayService.class);
        userNameInfo = UserNameService.getCurrentUser(this);

        // Asynchronous; until it succeeds, checkVinNum stays 0, so parseVIN keeps the engine field
        // hidden.
        initSepicalVinCodes();
    }

    private void initSepicalVinCodes() {
        payService.getCBSRequiredEngineNo(new BussinessCallBack<CheckVINData>() {
            @Override
            public void onBussinessException(int code, String errorMessage) {
                Utils.toast(CWWeibaoQueryActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<CheckVINData> responseInfo) {
                // A null result keeps the defaults 0 and "", which also keeps the engine field
                // hidden for every VIN.
                if (responseInfo.result != null) {
                    checkVinNum = responseInfo.result.getCheckNum();
                    checkVin = responseInfo.result.getVins();
                }
            }
        });
    }

    private void initLayout() {
        ActivityHeaderHelper headerHelper = new ActivityHeaderHelper(this);
        headerHelper.initHeader("维保信息查询", true, "查询记录", this);

        ImageView ivWeibaoBanner = (ImageView) findViewById(R.id.ivWeibaoBanner);

        ivBrand = (ImageView) findViewById(R.id.ivBrand);
        tvBrandName = (TextView) findViewById(R.id.tvBrandName);

        btnQueryCheck = (Button) findViewById(R.id.btnQueryCheck);
        btnQueryCheck.setOnClickListener(this);

        tvWeibaoIntegral = (TextView) findViewById(R.id.tvWeibaoIntegral);

        Button btnAddIntegral = (Button) findViewById(R.id.btnAddIntegral);
        btnAddIntegral.setOnClickListener(this);

        layoutVin = (LinearLayout) findViewById(R.id.layoutVin);
        layoutFadongji = (LinearLayout) findViewById(R.id.layoutFadongji);
        etVin = (EditText) findViewById(R.id.etVin);
        etFadongji = (EditText) findViewById(R.id.etFadongji);

        // Every edit re-runs parseVIN, so the decode state always follows the current text.
        etVin.addTextChangedListener(vinTextWatcher);

        //初始化键盘
        LinearLayout llKeyboard = (LinearLayout) findViewById(R.id.llKeyboard);
        TextView tvCloseKeyboard = (TextView) findViewById(R.id.tvCloseKeyboard);
        KeyboardView keyboardView = (KeyboardView) findViewById(R.id.keyboardView);
        lettersDigitKeyboardUtil = new LettersDigitKeyboardUtil(this, llKeyboard, tvCloseKeyboard, keyboardView, etVin);
        lettersDigitKeyboardUtil.setOnKeyBoardClick(new LettersDigitKeyboardUtil.OnKeyBoardClick() {

            @Override
            public void onClickOk(String value) {
                // OK re-parses the current text even when it is unchanged, which retries the
                // decode.
                String vin = etVin.getText() == null ? "" : etVin.getText().toString();
                parseVIN(vin);
            }
        });
        tvCloseKeyboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lettersDigitKeyboardUtil.hideKeyboard();
            }
        });

        //添加字符键盘抬起或关闭的监听器
        etVin.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the custom keyboard; gaining focus suppresses the system
                // input method and shows the custom keyboard instead.
                if (!hasFocus) {
                    lettersDigitKeyboardUtil.hideKeyboard();
                } else {
                    lettersDigitKeyboardUtil.hideSoftInputMethod(etVin);
                    lettersDigitKeyboardUtil.showKeyboard();
                }
            }
        });
        etVin.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lettersDigitKeyboardUtil.hideSoftInputMethod(etVin);
                lettersDigitKeyboardUtil.showKeyboard();
                // Returning false lets the EditText still handle the touch itself, for example
                // cursor placement and focus.
                return false;
            }
        });
    }

    /**
     * Shows the engine field when the first checkVinNum characters of the VIN occur in checkVin.
     * Example: with checkVinNum 3 and checkVin "ABC,XYZ", a VIN starting "ABC" shows the field and
     * one starting "ABD" hides it. The match is a substring test, so any 3-character run of
     * checkVin matches. It then resets the decode state and, for a VIN that matches the pattern,
     * decodes it and loads the brand.
     */
    private void parseVIN(String vin) {
        //检查是否需要填写引擎号

        if (Utils.stringIsValid(vin) && checkVinNum > 0 && Utils.toString(vin).length() >= checkVinNum) {

            String vinCheckStr = vin.subSequence(0, checkVinNum).toString();
            if (Utils.stringIsValid(checkVin) && checkVin.contains(vinCheckStr)) {
                layoutFadongji.setVisibility(View.VISIBLE);
            } else {
                layoutFadongji.setVisibility(View.GONE);
            }
        } else {
            layoutFadongji.setVisibility(View.GONE);
        }

        // Reset before validation, so a VIN that has become invalid also drops the earlier decode
        // and the query button then rejects it.
        vinCodeInfo = null;
        ivBrand.setVisibility(View.GONE);
        tvBrandName.setVisibility(View.GONE);
        carBrand = null;

        // Empty text or text that does not match ValueConst.vincodePattern is not sent for
        // decoding, leaving vinCodeInfo and carBrand null.
        if (!Utils.stringIsValid(vin) || !ValueConst.vincodePattern.matcher(vin).matches()) {
            return;
        }

        parseVinCode(etVin, new CommonInfoHelper.CommonCallback<VinCodeInfo>() {
            @Override
            public void report(ResponseInfo<VinCodeInfo> callBack) {
                lettersDigitKeyboardUtil.hideKeyboard();
                vinCodeInfo = callBack.result;
                // The brand is looked up only for a numeric brand ID, matched against the id
                // column of the local CarBrand table.
                if (vinCodeInfo != null && Utils.isNumeric(vinCodeInfo.getBrandID())) {
                    //查询品牌信息
                    try {
                        carBrand = dbUtils.findFirst(Selector.from(CarBrand.class).where("id", "=", Utils.toString(vinCodeInfo.getBrandID())));
                        // A brand missing from the local table leaves carBrand null, so the query
                        // is refused even though the decode succeeded.
                        if (carBrand == null) {
                            return;
                        }

                        // The decode result is captured here; if the user changes the VIN before
                        // the image arrives, vinCodeInfo no longer equals info and the stale logo
                        // and name are not shown.
                        final VinCodeInfo info = vinCodeInfo;
                        imageLoader.loadDrawable(carBrand.getImgUrl(), new AsyncImageLoader.ImageCallback() {
                            @Override
                            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                                if (imageDrawable != null && info == vinCodeInfo) {
                                    ivBrand.setVisibility(View.VISIBLE);
                                    tvBrandName.setVisibility(View.VISIBLE);

                                    ivBrand.setImageDrawable(imageDrawable);
                                    tvBrandName.setText(Utils.isNull(info.getBrandName()));
                                }
                            }
                        }, null);
                    } catch (DbException e) {
                        // A database error leaves carBrand as it was before the lookup, usually
                        // null, so the query is refused.
                        e.printStackTrace();
                    }
                }
            }
        }, vinProgressDialog);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: a decoded VIN and brand, then the engine number when its field is
        // visible, then loaded membership; the first one that fails shows a toast and stops.
        if (v.getId() == R.id.btnQueryCheck) {
            if (vinCodeInfo == null || carBrand == null) {
                Utils.toast(this, "请输入正确的vin码");
                return;
            }
            // The engine number is required only while its field is visible; otherwise the order
            // carries whatever the hidden field holds, trimmed.
            if (layoutFadongji.getVisibility() == View.VISIBLE
                    && !Utils.stringIsValid(etFadongji.getText().toString().trim())) {
                Utils.toast(this, "亲，发动机号不能为空哦~");
                return;
            }

            // Starts a new membership load so that a later tap can go ahead.
            if (memberShip == null) {
                Utils.toast(this, "积分信息加载中，请稍后重试");
                getMemberShipByMemberShipID();
                return;
            }

            WXCreateOrderRequest request = new WXCreateOrderRequest();
            request.setCreateUser(userNameInfo.getCreateUserId());
            request.setEngine(etFadongji.getText().toString().trim());
            request.setLicensePlate("");
            request.setVin(etVin.getText().toString().trim());
            // The member ID is sent as a string.
            request.setMemberShipID(Utils.toString(Integer.valueOf(memberShip.getMemberID())));
            request.setBrandID(carBrand.getId());
            request.setBrandName(carBrand.getName());
            request.setOrderSorce(1301);

            createOrderToPay(request);
        } else if (v.getId() == R.id.btnAddIntegral) {
            Utils.startActivity(this, CWMyIntegralActivity.class);
        } else if (v.getId() == R.id.tvTitleRight) {
            Utils.startActivity(this, CWWeibaoHistoryActivity.class);
        }
    }

    /**
     * The button stays disabled from the request until onFinish, so repeated taps cannot create
     * more orders while one is pending. A response without an order number shows an alert and does
     * not navigate.
     */
    private void createOrderToPay(final WXCreateOrderRequest request) {
        progressDialog.setMessage("准备查询中...");
        btnQueryCheck.setEnabled(false);
        progressDialog.show();
        payService.createOrder(request, new BussinessCallBack<WXCreatePayOrderAPPData>() {

            @Override
            public void onBussinessException(int code, String errorMessage) {
                Utils.toast(CWWeibaoQueryActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<WXCreatePayOrderAPPData> responseInfo) {
                WXCreatePayOrderAPPData data = responseInfo.result;
                if (data != null && Utils.stringIsValid(data.getOrderNo())) {
                    Intent intent = new Intent(CWWeibaoQueryActivity.this, CWPaymentConfirmationActivity.class);
                    // The brand ID is converted to a number, and the VIN is read from the field
                    // again when the response arrives.
                    intent.putExtra("brandId", Utils.toNumeric(request.getBrandID()));
                    intent.putExtra("vin", etVin.getText().toString().trim());
                    intent.putExtra("orderNo", data.getOrderNo());
                    intent.putExtra("isVinForm", true);
                    intent.putExtra("isFromWBQuery", true);
                    startActivityForResult(intent, REQUEST_CODE_FINISH);
                } else {
                    Utils.alert(CWWeibaoQueryActivity.this, "亲，查询失败,请重试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the dialog and the button are always restored.
                progressDialog.dismiss();
                btnQueryCheck.setEnabled(true);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads points after returning from another screen, such as the points screen opened by
        // btnAddIntegral.
        getMemberShipByMemberShipID();
    }

    /**
     * Needs a current user with a non-null dealer ID. The request carries the personal merchant
     * ID. The query button label and the points balance come from the response.
     */
    private void getMemberShipByMemberShipID() {
        if (userNameInfo == null) {
            Utils.toast(this, "用户为空");
            return;
        }
        if (userNameInfo.getDealerId() == null) {
            Utils.toast(this, "商户id为空");
            return;
        }

        progressDialog.setMessage("查询积分中...");
        progressDialog.show();
        payService.getMemberShipByMemberShipID(
                new MemberShipRequest(Utils.toString(userNameInfo.getPersonMerchantId()))
                , new BussinessCallBack<MemberShip>() {
                    @Override
                    public void onBussinessException(int code, String errorMessage) {
                        Utils.toast(CWWeibaoQueryActivity.this, errorMessage);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<MemberShip> responseInfo) {
                        memberShip = responseInfo.result;
                        if (memberShip != null) {
                            // When the result is null, the balance shows 0 but the button keeps
                            // its previous label.
                            btnQueryCheck.setText(Utils.floatIsNull(memberShip.getServicePrice()) + "积分立即查询");
                            tvWeibaoIntegral.setText("\t" + Utils.toNumeric(memberShip.getCurrentPoint()) + "分");
                        } else {
                            tvWeibaoIntegral.setText("\t0分");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled payment, returns to this screen with the VIN still
        // filled in.
        if (requestCode == REQUEST_CODE_FINISH && resultCode == RESULT_OK) {
            finish();
        }

    }

    private TextWatcher vinTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // A null Editable counts as empty text, which hides the engine field and clears the
            // decode.
            String vin = s == null ? "" : s.toString();
            parseVIN(vin);

        }
    };
}
