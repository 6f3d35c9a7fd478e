/*
 * Shows a paged list of history records fetched from the weibao service, with pull-to-refresh,
 * load-more and a search header. onCreate inflates the layout, and initLayout reads the optional
 * "keyword" and "newStatus" extras, binds the adapter and listeners, then starts the first load.
 * Each load goes through loadData, which keeps one HistoryRequest across calls and moves its page
 * number according to the action. The service callback either appends rows or replaces them. The
 * canLoadData flag is false while a request is in flight, and footer pulls are ignored until
 * onFinish sets it back to true.
 */
package com.beldetor.business.activity.tool.weibao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.weibao.WeibaoHistoryAdapter;
import com.beldetor.business.dto.common.weibao.HistoryRequest;
import com.beldetor.business.entity.weibao.HistoryData;
import com.beldetor.business.view.ActivitySearchHeaderHelper;
import com.beldetor.business.view.SearchEditText;
import com.beldetor.business.webapi.common.tool.WeibaoService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWWeibaoScreeningActivity extends BaseActivity implements View.OnClickListener
        , PullToRefreshView.OnFooterRefreshListener
        , PullToRefreshView.OnHeaderRefreshListener
        , AdapterView.OnItemClickListener {
    private SearchEditText etSeach;
    private ListView lvList;
    private String keyword = "";
    private PullToRefreshView refreshView;
    /**
     * Cleared just before each request and set again in onFinish, so at most one load-more request
     * runs at a time.
     */
    private boolean canLoadData = false;    //是否可以加载数据
    private UserNameInfo userNameInfo;
    private DynamicBox box;
    private WeibaoHistoryAdapter adapter;
    /**
     * Backing rows handed to the adapter; rows are changed only through adapter.addRows and
     * adapter.clear.
     */
    private List<HistoryData> list = new ArrayList<>();
    /**
     * Taken from the "newStatus" intent extra and written into the request status on every load.
     */
    private String newStatus = "";
    private WeibaoService service;
    /**
     * Null until the first load, then reused so each later call only moves its page number.
     */
    private HistoryRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_weibao_screening);

        initLayout();

        //初始化标题栏
        ActivitySearchHeaderHelper sPopupHeaderHelper = new ActivitySearchHeaderHelper(this);
        sPopupHeaderHelper.initHeader(true, false, new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // The field value is what loadData sends as the request keyword.
                keyword = etSeach.getText().toString();
                if (request != null) {
                    request.setStatus(keyword);
                }
                loadData(PullToRefreshView.FreshActionType.REFRESH);
            }
        }, null);
    }

    private void initLayout() {
        etSeach = (SearchEditText) findViewById(R.id.etSeach);
        lvList = (ListView) findViewById(R.id.lvList);
        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);


        //关键字
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("keyword")) {
                keyword = intent.getStringExtra("keyword");
            }

            if (intent.hasExtra("newStatus")) {
                newStatus = intent.getStringExtra("newStatus");
            }
        }

        // The search box is filled only when a non-empty keyword came in with the intent.
        if (!"".equals(keyword))
            etSeach.setText(keyword);

        service = ServiceUtils.getService(this, WeibaoService.class);
        userNameInfo = UserNameService.getCurrentUser(this);

        adapter = new WeibaoHistoryAdapter(this, R.layout.item_weibao_history, list);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);

        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // Clicking the DynamicBox view does the same as pulling the header, so it reloads page 1.
        box = new DynamicBox(this, refreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderRefresh(refreshView);
            }
        });

        //加载数据
        loadData(PullToRefreshView.FreshActionType.LOAD_MORE);
    }

    /**
     * Pages of 10 rows, which matches the divisor of 10 used for page arithmetic in the overload
     * below.
     */
    protected void loadData(final PullToRefreshView.FreshActionType action) {
        loadData(action, 10);
    }

    protected void loadData(final PullToRefreshView.FreshActionType action, int pageSize) {
        // On the very first call the action is ignored and page 1 is requested. userNameInfo must
        // already be loaded by initLayout.
        if (request == null) {
            //第一次加载数据
            request = new HistoryRequest();
            request.setPageNo(1);
            request.setMemberShipID(Utils.toString(userNameInfo.getPersonMerchantId()));
        } else {
            //分页加载
            if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                //下一页
                int num = adapter.getCount() % 10;
                // A count that is not a multiple of 10 means the last page came back short. For
                // example, 25 rows gives 5, so a toast is shown and no request is sent. With 20
                // rows the remainder is 0, so page 20/10+1 = 3 is requested.
                if (num != 0) {
                    Utils.toast(this, "没有更多......");
                    refreshView.revert(PullToRefreshView.FreshActionType.NONE);
                    return;
                } else {
                    request.setPageNo(adapter.getCount() / 10 + 1);
                }
            } else if (action == PullToRefreshView.FreshActionType.REFRESH) {
                //刷新
                request.setPageNo(1);
            }
        }

        // Status and keyword are rewritten on every call, so a search or filter change also
        // applies to refresh and load-more.
        request.setStatus(newStatus);
        request.setKeyWord(keyword);
        request.setPageSize(pageSize);
        // Blocks onFooterRefresh until this request finishes.
        canLoadData = false;
        box.show(adapter.getCount(), true, false);

        service.getProductOrderCBSHistoryList(request, new BussinessCallBack<List<HistoryData>>() {
            @Override
            public void onSuccess(ResponseInfo<List<HistoryData>> arg0) {
                // A null result leaves the current rows untouched, but the box is still updated
                // with the existing count.
                if (arg0.result != null) {
                    // Only LOAD_MORE appends. REFRESH and any other action clear the list first,
                    // so page 1 replaces the old rows.
                    if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                        //下一页
                        adapter.addRows(arg0.result);
                    } else {
                        adapter.clear();
                        adapter.addRows(arg0.result);
                    }
                    adapter.notifyDataSetChanged();
                }
                box.show(adapter.getCount(), false, false);
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWWeibaoScreeningActivity.this, errorMessage);
                // The rows already shown are kept. The third argument of true differs from the
                // success path.
                box.show(adapter.getCount(), false, true);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Re-enables load-more and collapses the pull header or footer after the request
                // ends.
                canLoadData = true;
                refreshView.revert(PullToRefreshView.FreshActionType.NONE);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // While a request is in flight, a footer pull just collapses and sends no request.
        if (canLoadData)
            loadData(PullToRefreshView.FreshActionType.LOAD_MORE);
        else
            refreshView.revert(PullToRefreshView.FreshActionType.NONE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Not gated by canLoadData, so a header pull always requests page 1.
        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
