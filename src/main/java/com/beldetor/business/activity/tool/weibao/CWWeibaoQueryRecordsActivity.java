/*
 * Paged list of the current user's maintenance query orders, with pull-to-refresh in both
 * directions. One request object is built on the first load and reused after that. A header pull
 * resets it to page 1 and replaces the rows, and a footer pull works out the next page from the
 * number of rows already shown. DynamicBox shows the list state, and tapping it runs a header
 * refresh. The list also reloads whenever the activity restarts.
 */
package com.beldetor.business.activity.tool.weibao;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.weibao.WeibaoQueryRecordsAdapter;
import com.beldetor.business.dto.common.pay.PaymentOrderPageListRequest;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWWeibaoQueryRecordsActivity extends BaseActivity implements
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener,
        AdapterView.OnItemClickListener {

    private PullToRefreshView refreshView;
    private ListView lvRecordsList;

    private WeibaoQueryRecordsAdapter adapter;
    private PayService service;
    private UserNameInfo userNameInfo;
    private PaymentOrderPageListRequest request;

    private DynamicBox box;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weibao_query_records);

        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
        lvRecordsList = (ListView) findViewById(R.id.lvRecordsList);

        ViewUtils.inject(this);

        ActivityHeaderHelper headerHelper = new ActivityHeaderHelper(this);
        headerHelper.initHeader("维保查询记录", true);

        userNameInfo = UserNameService.getCurrUser(this);
        service = ServiceUtils.getService(this, PayService.class);

        adapter = new WeibaoQueryRecordsAdapter(this, R.layout.item_weibao_queryrecords, new ArrayList<PayMentOrderPageList>());
        lvRecordsList.setAdapter(adapter);

        box = new DynamicBox(this, refreshView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying from the box does a full refresh starting at page 1.
                CWWeibaoQueryRecordsActivity.this.onHeaderRefresh(refreshView);
            }
        });

        lvRecordsList.setOnItemClickListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        loadData(PullToRefreshView.FreshActionType.NONE);
    }

    public void loadData(final PullToRefreshView.FreshActionType action) {
        // The LOAD_MORE arithmetic assumes pages of 10, so this size must match it.
        int pageSize = 10;
        loadData(action, pageSize);
    }

    protected void loadData(final PullToRefreshView.FreshActionType action, final int pageSize) {
        // The first call builds the request whatever the action is. Later calls only change the
        // page number, and NONE keeps the current one.
        if (request == null) {
            request = new PaymentOrderPageListRequest();
            request.setMemberShipID(Utils.toString(userNameInfo.getPersonMerchantId()));
            request.setQueryStatus("");
            request.setPageNo(1);
            request.setPageSize(pageSize);

        } else if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
            // Example: 20 rows gives remainder 0, so page 20/10+1 = 3 is requested. 23 rows gives
            // remainder 3, meaning the last page was short, so nothing is requested. When the
            // total is an exact multiple of 10, one extra request returns no rows.
            int num = adapter.getCount() % 10;
            if (num != 0) {
                Utils.toast(this, "没有更多......");
                refreshView.revert(PullToRefreshView.FreshActionType.NONE);
                return;
            }
            request.setPageNo(adapter.getCount() / 10 + 1);

        } else if (action == PullToRefreshView.FreshActionType.REFRESH) {
            request.setPageNo(1);
        }
        // Gets the current row count with the second flag set while loading; the error path sets
        // the third flag instead, and success clears both.
        box.show(adapter.getCount(), true, false);

        service.getPaymentOrderPageList(request, new BussinessCallBack<List<PayMentOrderPageList>>() {
            @Override
            public void onBussinessException(int code, String errorMessage) {
                Utils.toast(CWWeibaoQueryRecordsActivity.this, errorMessage);
                box.show(adapter.getCount(), false, true);
            }

            @Override
            public void onSuccess(ResponseInfo<List<PayMentOrderPageList>> responseInfo) {
                // A null result leaves both the rows and the box unchanged; onFinish still resets
                // the pull state.
                if (responseInfo.result != null) {
                    if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                        adapter.addRows(responseInfo.result);
                    } else {
                        // The initial load and refresh replace all rows; only LOAD_MORE appends.
                        adapter.clear();
                        adapter.addRows(responseInfo.result);
                    }
                    adapter.notifyDataSetChanged();
                    box.show(adapter.getCount(), false, false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Resets the pull header and footer after both success and failure.
                refreshView.revert(PullToRefreshView.FreshActionType.NONE);
            }
        });

    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadData(PullToRefreshView.FreshActionType.LOAD_MORE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes from page 1 on returning to this screen, which drops any extra pages loaded
        // before.
        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }
}
