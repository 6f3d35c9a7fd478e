/*
 * Shows the current user's product order history. The screen has a total spend figure, a count of
 * unpaid orders and a list of product rows that open a product-specific screen on tap. initLayout
 * wires the views and the service and then calls getHistoryData. Its success callback passes the
 * response to setTextVal, which fills the labels and appends rows. Because setTextVal only
 * appends, onRestart clears the adapter before fetching again.
 */
package com.beldetor.business.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWLogisticsActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoHistoryActivity;
import com.beldetor.business.adapter.common.treasure.ConsumptionHistoryAdapter;
import com.beldetor.business.dto.common.treasure.MyHistoryRequest;
import com.beldetor.business.entity.treasure.MyHistoryData;
import com.beldetor.business.entity.treasure.MyHistoryData.ProductList;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.PersonalService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWConsumptionHistoryActivity extends BaseActivity implements OnClickListener, OnItemClickListener{

    private PersonalService service;
    private TextView tvTotalAmount;//累计消费金额
    private TextView tvOrderNum;//欠费订单数量
    private ListView lvList;

    /**
     * Read once in initLayout; its merchant id becomes the membership id sent in the request.
     */
    private UserNameInfo userNameInfo;
    private ConsumptionHistoryAdapter adapter;
    private List<ProductList> list = new ArrayList<ProductList>();
    /**
     * Built on the first call and then reused, including by the reload in onRestart.
     */
    private MyHistoryRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_consumption_history);
        initLayout();
        ActivityHeaderHelper helper = new ActivityHeaderHelper(this);
        helper.initHeader("消费历史记录", true);
    }

    private void initLayout() {
        lvList = (ListView) findViewById(R.id.lvList);
        tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
        tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);

        // The user and the service must be set before getHistoryData below, which reads both.
        userNameInfo = UserNameService.getCurrentUser(this);
        service = ServiceUtils.getService(this, PersonalService.class);

        //初始化ListView
        adapter = new ConsumptionHistoryAdapter(this, R.layout.item_consumption_history, list);
        lvList.setAdapter(adapter);

        getHistoryData();

        lvList.setOnItemClickListener(CWConsumptionHistoryActivity.this);
    }

    @Override
    public void onClick(View v) {
    }

    //请求历史记录方法
    private void getHistoryData() {
        if(request==null){
            request = new MyHistoryRequest();
            // The merchant id is sent as a string. Only page 1 with at most 100 rows is requested,
            // and the page number is never changed afterwards.
            request.setMemberShipID(String.valueOf(userNameInfo.getPersonMerchantId()));
            request.setPageSize(100);
            request.setPageNo(1);
        }

        // progressDialog is inherited from BaseActivity; it is created on the first load and
        // reused on every reload.
        if(progressDialog==null){
            progressDialog = Utils.createNotCanceledDialog(this, "加载中...");
        }

        progressDialog.show();

        service.getProductOrderHistoryList(request, new BussinessCallBack<MyHistoryData>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                // On error only a toast is shown; the labels and list keep whatever they held,
                // which is an empty list after onRestart's clear.
                Utils.toast(CWConsumptionHistoryActivity.this, errorMessage);
            }

            @Override
            public void onSuccess(ResponseInfo<MyHistoryData> responseInfo) {
                if(responseInfo.result!=null){
                    setTextVal(responseInfo.result);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dialog is closed in the finish hook rather than inside the success or error
                // branches.
                progressDialog.dismiss();
            }
        });
    }

    private void setTextVal(MyHistoryData data) {
        tvTotalAmount.setText(Utils.floatIsNull(data.getTotalAmount()));//总消费额
        tvOrderNum.setText(Utils.floatIsNull(data.getTotalNotPayOrderNum()));//订单数

        // One image URL from the response, not one per row, is handed to the adapter.
        adapter.setImgUrl(Utils.isNull(data.getImgUrl()));

        // A null product list leaves the rows as they are, while the two labels above are still
        // updated.
        if(data.getProductList()!=null){
            adapter.addRows(data.getProductList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clear first because setTextVal appends; without this, returning to the screen would show
        // each row twice.
        adapter.clear();
        getHistoryData();
    }

    //根据产品编号跳转到不同页面
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Product number "2" opens CWWeibaoHistoryActivity and "3" opens CWLogisticsActivity; any
        // other product number does nothing.
        if("2".equals(Utils.isNull(adapter.getItem(position).getProductNo()))){
            Utils.startActivity(CWConsumptionHistoryActivity.this, CWWeibaoHistoryActivity.class);
        }else if("3".equals(Utils.isNull(adapter.getItem(position).getProductNo()))){
            Utils.startActivity(CWConsumptionHistoryActivity.this, CWLogisticsActivity.class);
        }
    }
}
