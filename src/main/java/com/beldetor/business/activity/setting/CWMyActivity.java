/*
 * Builds the user's personal menu screen. It has a header with avatar, name and phone, a deposit
 * amount that can be shown or masked, and rows that open integral, consumption history, bid,
 * auction, transfer-notice and settings screens. bindLayout finds the views, shows or hides rows
 * based on the cached user, fills the header and requests the deposit total. initLayout then pairs
 * seven ItemLinearLayout entries with the row layouts by position. onClick dispatches taps by view
 * id. The money and marginStatus fields, shared between the deposit callback and onClick, decide
 * what the deposit label shows. onRestart redraws the header from the cached user, refreshes that
 * user from the server and redraws again.
 */
package com.beldetor.business.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWParticipateAuctionActivity;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.common.WebViewActivity;
import com.beldetor.business.activity.home.CWMyAttentionActivity;
import com.beldetor.business.activity.home.CWMyIntegralActivity;
import com.beldetor.business.activity.price.OwnerPriceActivity;
import com.beldetor.business.dto.common.treasure.DepositRequest;
import com.beldetor.business.dto.common.treasure.PersonRequest;
import com.beldetor.business.util.ItemLinearLayout;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.business.util.jpush.PushConfigUtils;
import com.beldetor.business.webapi.common.PersonalService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.IsNullString;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CWMyActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle, tvUserName, tvTel, tvMargin;
    private LinearLayout llPersonData,
            llIntegral, llConsumption, llOffer, llRegistration, llSetting,
            llBidding, llFocus, llMargin, llMarginPic;
    private LinearLayout[] linearLayouts;
    private ImageView ivPic, ivMarginPic;

    /**
     * Filled in initLayout in the same order as linearLayouts, so index i of this list belongs to
     * index i of the array.
     */
    private List<ItemLinearLayout> views = new ArrayList<ItemLinearLayout>();
    private ItemLinearLayout itemLinearLayout;
    private PushConfigUtils pushConfigUtils;
    private UserNameInfo userNameInfo;

    private PersonalService service;
    /**
     * Deposit text from the server. It stays empty until the deposit request succeeds, so
     * unmasking before then shows only the unit.
     */
    private String money = "";
    /**
     * True while the deposit amount is visible and false while it is masked; a successful deposit
     * response sets it true.
     */
    private boolean marginStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_my_setting);
        // bindLayout must run first, because it sets tvMargin, the row layouts and userNameInfo
        // that the lines below and initLayout use.
        bindLayout();
        tvTitle.setText("我的");
        pushConfigUtils = new PushConfigUtils(this);

        if (tvMargin.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            marginStatus = false;
        }

        initLayout();
        llPersonData.setOnClickListener(this);
        llMargin.setOnClickListener(this);
        llMarginPic.setOnClickListener(this);
    }

    private void initLayout() {

        // Order must match the entries added to views below: integral, consumption, offer,
        // bidding, focus, registration, setting. The loop indexes this array, so adding an entry
        // to views without a matching layout here throws ArrayIndexOutOfBoundsException.
        linearLayouts = new LinearLayout[] {llIntegral, llConsumption,
                llOffer, llBidding, llFocus, llRegistration, llSetting };

        itemLinearLayout = new ItemLinearLayout(getResources().getDrawable(
                R.mipmap.icon_jifen), "我的积分账户", this);
        views.add(itemLinearLayout);
        itemLinearLayout = new ItemLinearLayout(getResources().getDrawable(
                R.mipmap.icon_lishi), "消费历史记录", this);
        views.add(itemLinearLayout);
        itemLinearLayout = new ItemLinearLayout(getResources().getDrawable(
                R.mipmap.icon_chujia), "我的出价", this);
        views.add(itemLinearLayout);
        itemLinearLayout = new ItemLinearLayout(getResources().getDrawable(
                R.mipmap.icon_jingpai), "我参与的竞拍", this);
        views.add(itemLinearLayout);
        itemLinearLayout = new ItemLinearLayout(getResources().getDrawable(
                R.mipmap.icon_guanzhu), "我关注的竞拍", this);
        views.add(itemLinearLayout);
        itemLinearLayout = new ItemLinearLayout(getResources().getDrawable(
                R.mipmap.icon_xuzhi), "过户须知", this);
        views.add(itemLinearLayout);
        // The settings entry is the only one built without an icon.
        itemLinearLayout = new ItemLinearLayout("设置", this);
        views.add(itemLinearLayout);
        int i = 0;
        for (ItemLinearLayout il : views) {
            // Each entry is attached to the row layout at the same index and then initialised with
            // this activity.
            il.setLayoutView(linearLayouts[i]);
            il.init(this);
            i++;
        }
    }

    private void bindLayout() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivPic = (ImageView) findViewById(R.id.ivPic);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvTel = (TextView) findViewById(R.id.tvTel);
        llPersonData = (LinearLayout) findViewById(R.id.llPersonData);
        llMarginPic = (LinearLayout) findViewById(R.id.llMarginPic);
        tvMargin = (TextView) findViewById(R.id.tvMargin);
        llMargin = (LinearLayout) findViewById(R.id.llMargin);
        ivMarginPic = (ImageView) findViewById(R.id.ivMarginPic);
        llIntegral = (LinearLayout) findViewById(R.id.llIntegral);
        llConsumption = (LinearLayout) findViewById(R.id.llConsumption);
        llOffer = (LinearLayout) findViewById(R.id.llOffer);
        llRegistration = (LinearLayout) findViewById(R.id.llRegistration);
        llSetting = (LinearLayout) findViewById(R.id.llSetting);
        llBidding = (LinearLayout) findViewById(R.id.llBidding);
        llFocus = (LinearLayout) findViewById(R.id.llFocus);


        // Read before the visibility check and setHead, which both call methods on it.
        userNameInfo = UserNameService.getCurrentUser(this);

        //屏蔽我的出价
        llOffer.setVisibility(View.GONE);

        // A user whose isUnionAuction value is 1 sees the transfer-notice row; any other value
        // hides it.
        if (userNameInfo.getIsUnionAuction() == 1) {
            //显示过户须知
            llRegistration.setVisibility(View.VISIBLE);
        } else {
            llRegistration.setVisibility(View.GONE);
        }

        setHead();

        service = ServiceUtils.getService(this, PersonalService.class);
        DepositRequest request = new DepositRequest();
        request.setMemberID(userNameInfo.getPersonMerchantId());
        // The deposit total is requested only here, during onCreate; onRestart does not request it
        // again.
        service.getDepositTotal(request, new BussinessCallBack<String>() {

            // Errors are ignored, so the deposit label keeps its layout text and money stays
            // empty.
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (responseInfo.result != null) {
                    try {
                        // The response body is JSON whose "data" field holds the amount. If
                        // parsing fails, money keeps its earlier value and the label below is
                        // still updated with it.
                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                        money = jsonObject.getString("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Drops ".00" and appends the yuan unit: "1500.00" becomes "1500元", while
                    // "12.50" stays "12.50元".
                    tvMargin.setText(money.replace(".00", "") + "元");
                    ivMarginPic.setBackgroundResource(R.mipmap.icon_btn_show);
                    // Leaves the amount visible, so the next tap on llMarginPic masks it.
                    marginStatus = true;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids are compared one by one; a view whose id matches none of the branches does nothing.
        if (v.getId() == R.id.llPersonData) {
            Utils.startActivity(CWMyActivity.this, CWPersonalDataActivity.class);
        } else if (v.getId() == R.id.llMarginPic) {
            // Toggles between the amount in red with the show icon and six asterisks in the blank
            // colour with the hidden icon.
            if (!marginStatus) {//点击可见
                tvMargin.setText(money.replace(".00", "") + "元");
                ivMarginPic.setBackgroundResource(R.mipmap.icon_btn_show);
                tvMargin.setTextColor(this.getResources().getColor(R.color.font_color_red));
                marginStatus = true;
            } else {//点击隐藏
                tvMargin.setText("******");
                tvMargin.setTextColor(this.getResources().getColor(R.color.font_color_blank));
                ivMarginPic.setBackgroundResource(R.mipmap.icon_btn_hidden);
                marginStatus = false;
            }
        } else if (v.getId() == R.id.llMargin) {
            Utils.startActivity(CWMyActivity.this, CWBillActivity.class);
        } else if (v.getId() == R.id.llIntegral) {
            Utils.startActivity(CWMyActivity.this, CWMyIntegralActivity.class);
        } else if (v.getId() == R.id.llOffer) {
            Utils.startActivity(CWMyActivity.this, OwnerPriceActivity.class);
        } else if (v.getId() == R.id.llConsumption) {
            Utils.startActivity(CWMyActivity.this, CWConsumptionHistoryActivity.class);
        } else if (v.getId() == R.id.llBidding) {
            // Uses the same isUnionAuction test as the row visibility: 1 opens the native screen,
            // and any other value opens WebViewActivity with typeVal "jing_pai".
            if (userNameInfo.getIsUnionAuction() == 1) {
                startActivity(new Intent(this, CWParticipateAuctionActivity.class));
            } else {
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("typeVal", "jing_pai"));
            }
        } else if (v.getId() == R.id.llFocus) {
            // Same test as above: 1 opens CWMyAttentionActivity, and any other value opens
            // WebViewActivity with typeVal "guan_zhu".
            if (userNameInfo.getIsUnionAuction() == 1) {
                startActivity(new Intent(this, CWMyAttentionActivity.class));
            } else {
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("typeVal", "guan_zhu"));
            }
        } else if (v.getId() == R.id.llRegistration) {
            // The transfer-notice page opens in CommonWebActivity with the URL built by
            // PriceHtmlModel, and the page title is passed as the tag extra.
            PriceHtmlModel htmlModel = new PriceHtmlModel(this);
            String url = htmlModel.getRegistrationStatus();
            Intent intent = new Intent(this, CommonWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("tag", "过户须知");
            startActivity(intent);
        } else if (v.getId() == R.id.llSetting) {
            Utils.startActivity(CWMyActivity.this, CWSettingActivity.class);
        }
    }

    /**
     * 设置头像
     */
    private void setHead() {
        // Sex code 0 selects the male avatar; any other value selects the female one.
        if (userNameInfo.getFldSex() == 0) {
            ivPic.setImageResource(R.mipmap.icon_head_pic_man);
        } else {
            ivPic.setImageResource(R.mipmap.icon_head_pic_woman);
        }
        tvUserName.setText(IsNullString.isNull(userNameInfo.getUserName()));
        tvTel.setText(IsNullString.isNull(userNameInfo.getUserPhone()));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws at once from the cached user, before the server round trip below finishes.
        setHead();
        PersonalService personalService = ServiceUtils.getService(
                CWMyActivity.this, PersonalService.class);
        PersonRequest req = new PersonRequest();
        req.setPersonMerchantId(userNameInfo.getPersonMerchantId());

        personalService.getUserData(req, new BussinessCallBack<UserNameInfo>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWMyActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<UserNameInfo> responseInfo) {
                // The server copy replaces the cached user. The field is then re-read from the
                // cache rather than taken from the response, so later reads in this activity see
                // the stored version.
                UserNameService.updateCurrUser(CWMyActivity.this,
                        responseInfo.result);
                userNameInfo = UserNameService.getCurrentUser(CWMyActivity.this);
                setHead();
            }
        });
    }
}
