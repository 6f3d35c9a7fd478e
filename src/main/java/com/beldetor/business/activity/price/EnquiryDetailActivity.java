/*
 * Shows one enquiry's detail page in a web view and lets the current merchant submit a bid on it.
 * onCreate reads the enquiry number and deadline from the launching intent. initLayout then asks
 * PriceService whether a bid already exists and loads the detail page built from the number and
 * merchant id. The bid panel llPrice is hidden when the deadline has passed or the server returns
 * a bid amount, and shown otherwise; both checks write its visibility. Submitting goes through a
 * confirm dialog and a create call, and when that call finishes the status and page are reloaded.
 */
package com.beldetor.business.activity.price;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.common.price.CarPriceDetailRequest;
import com.beldetor.business.dto.common.price.PriceCreateRequest;
import com.beldetor.business.entity.price.CarPriceDetail;
import com.beldetor.business.util.html.common.BaseWebActivity;
import com.beldetor.business.util.html.local.impl.PriceDetailHtmlModel;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

public class EnquiryDetailActivity extends BaseWebActivity implements
        View.OnClickListener {

    private LinearLayout llPrice;
    private String enquiryId;
    /**
     * Deadline string passed by the list screen; it stays null when the extra is absent, and then
     * the deadline checks are skipped.
     */
    private String time;
    private TextView tvDetailBottom;
    private EditText etPrice;
    private PriceService service;
    private PriceCreateRequest createRequest;
    private String tenantId;
    private ProgressDialog progressDialog;
    private UserNameInfo userNameInfo;
    private CarPriceDetailRequest request;
    /**
     * Must hold a decimal integer, because getSalePriceStatus parses it with Integer.parseInt; it
     * is sent as text in the page URL and the create request.
     */
    private String numberId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_detail);
        // Has to run after setContentView so the views exist, and before initLayout, whose status
        // callback writes llPrice.
        init();
        userNameInfo = UserNameService.getCurrentUser(this);
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("id")) {
                enquiryId = intent.getStringExtra("id");
            }
            if (intent.hasExtra("time")) {
                time = intent.getStringExtra("time");
            }
            if (intent.hasExtra("numberId")) {
                numberId = intent.getStringExtra("numberId");
            }

        }
        // Set before initLayout because getSalePriceStatus uses it immediately.
        service = ServiceUtils.getService(this, PriceService.class);
        initLayout();
        tvDetailBottom.setOnClickListener(this);
        refreshView();

        // Hides the bid panel once the deadline is earlier than the current time, and shows it
        // otherwise.
        if (time != null) {
            if (timeCompare(time)) {
                llPrice.setVisibility(View.GONE);
            } else {
                llPrice.setVisibility(View.VISIBLE);
            }
        }

    }

    private void init() {
        tvDetailBottom = (TextView) findViewById(R.id.tvDetailBottom);
        llPrice = (LinearLayout) findViewById(R.id.llPrice);
        etPrice = (EditText) findViewById(R.id.etPrice);
    }

    private void initLayout() {
        getSalePriceStatus();
        // 加载详情
        webView = (WebView) findViewById(R.id.webviewDetail);
        initWebView();
        // The page URL depends only on numberId and the merchant id, so reloading it after a bid
        // shows the updated detail.
        String url = new PriceDetailHtmlModel().getPriceDetail(numberId,
                String.valueOf(userNameInfo.getPersonMerchantId()));
        webView.loadUrl(url);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Runs each time a page title arrives, so the header text and handlers are reapplied on
        // every page load.
        super.onReceivedTitle(view, title);

        ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        TextView tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);

        tvTitle.setText("4S店一手车源");
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow walks back through the web view history first and closes the
                // screen only when there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    // 判断是否出价
    private void getSalePriceStatus() {
        // Kept in a field and rebuilt on every call, so each status check uses the current
        // numberId.
        request = new CarPriceDetailRequest();
        request.setEnquiryPriceId(Integer.parseInt(numberId));
        request.setPersonMerchantId(String.valueOf(userNameInfo.getPersonMerchantId()));
        service.getCarPriceDetail(request,new BussinessCallBack<CarPriceDetail>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess(ResponseInfo<CarPriceDetail> responseInfo) {
                // A null result leaves the panel as it was; errors are ignored.
                if (responseInfo.result != null) {
                    // A missing bid amount means this merchant has not bid yet, so the input panel
                    // is offered.
                    if (responseInfo.result.getBidAmont() == null) {
                        llPrice.setVisibility(View.VISIBLE);
                    } else {
                        llPrice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    // 点击事件
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvDetailBottom:
                // The deadline is checked again at click time, so a page left open past the
                // deadline cannot submit.
                if (time != null && timeCompare(time)) {
                    llPrice.setVisibility(View.GONE);
                    Utils.alert(this, "帮卖截止时间已过期！");
                } else {
                    String priceVal = etPrice.getText().toString();
                    if (!"".equals(priceVal) && priceVal != null) {
                        // Built before the dialog opens, so the confirm handler sends the amount
                        // that was typed when the button was pressed.
                        createRequest = new PriceCreateRequest();
                        createRequest.setEnquiryPriceID(numberId);
                        createRequest.setPersonMerchantID(String.valueOf(userNameInfo.getPersonMerchantId()));
                        createRequest.setBidAmont(Utils.isNull(priceVal));

                        Utils.alertDialog(this, "出价金额为:" + priceVal + "(元)", "请确认是否提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progressDialog = Utils.createNotCanceledDialog(EnquiryDetailActivity.this, "加载中...");
                                progressDialog.show();

                                service.getPriceCreate(createRequest, new BussinessCallBack<Integer>() {
                                    @Override
                                    public void onBussinessException(int errorCode, String errorMessage) {
                                        Utils.toast(EnquiryDetailActivity.this, errorMessage);
                                    }

                                    @Override
                                    public void onSuccess(ResponseInfo<Integer> responseInfo) {
                                        Utils.alert(EnquiryDetailActivity.this, "出价成功");
                                    }

                                    // Runs after success and after a business error, so the status
                                    // and page are always refreshed and the progress dialog is
                                    // always closed.
                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        getSalePriceStatus();
                                        initLayout();
                                        progressDialog.dismiss();
                                    }
                                });

                            }
                        });

                    } else {
                        Utils.toast(this, "请输入出价金额");
                    }
                }
                break;
        }
    }

    /**
     * Returns true when the deadline is earlier than the system's current time, meaning bidding
     * has closed; slashes are turned into dashes so both strings share one format for
     * Utils.getTime.
     */
    private boolean timeCompare(String time) {
        String str = Utils.getSystemCurrentTime();
        return Utils.getTime(time.replace("/", "-")) < Utils
                .getTime(str) ? true : false;
    }
}
