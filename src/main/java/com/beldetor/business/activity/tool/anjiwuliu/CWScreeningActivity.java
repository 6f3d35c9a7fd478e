/*
 * Screens the current user's order history list fetched through WeibaoService, with search and
 * pull-to-refresh paging. The launching Intent can preset the keyword and status filters;
 * initLayout then builds the list and starts the first load. All loads go through loadData, which
 * reuses one LogisticsRequest across calls and derives the page number from how many rows the
 * adapter already holds. Results either replace the adapter rows or are appended to them, and the
 * refresh view is reverted when each call finishes.
 */
package com.beldetor.business.activity.tool.anjiwuliu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.weibao.LogisticsAdapter;
import com.beldetor.business.dto.common.weibao.LogisticsRequest;
import com.beldetor.business.entity.weibao.LogisticsData;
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
import com.beldetor.library.view.PullToRefreshView.FreshActionType;
import com.beldetor.library.view.PullToRefreshView.OnFooterRefreshListener;
import com.beldetor.library.view.PullToRefreshView.OnHeaderRefreshListener;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 安吉物流履历筛选
 */
public class CWScreeningActivity extends BaseActivity implements OnFooterRefreshListener, OnHeaderRefreshListener, OnItemClickListener {

    private UserNameInfo userNameInfo;
    private SearchEditText etSeach;
    private ListView lvList;
    private LogisticsAdapter adapter;
    private PullToRefreshView refreshView;
    private WeibaoService service;
    private DynamicBox box;
    /**
     * Built on the first load and reused afterwards, so its membership ID and filters carry over
     * between refreshes and page loads.
     */
    private LogisticsRequest request;
    private boolean isOpen = false;

    private String newStatus = "";
    private String keyword = "";
    private List<LogisticsData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_screening);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("keyword")) {
                keyword = intent.getStringExtra("keyword");
            }
            if (intent.hasExtra("newStatus")) {
                newStatus = intent.getStringExtra("newStatus");
            }
        }

        initLayout();

        if (!"".equals(keyword)) {
            etSeach.setText(keyword);
        }

        // The search callback takes the typed text as the new keyword and reloads from page 1.
        new ActivitySearchHeaderHelper(this).initHeader(true, false, new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                keyword = etSeach.getText().toString();
                if (request != null) {
                    request.setStatus(keyword);
                }
                loadData(FreshActionType.REFRESH);
            }
        }, null);
    }

    private void initLayout() {
        lvList = (ListView) findViewById(R.id.lvList);
        refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
        etSeach = (SearchEditText) findViewById(R.id.etSeach);
        service = ServiceUtils.getService(this, WeibaoService.class);
        userNameInfo = UserNameService.getCurrentUser(this);
        adapter = new LogisticsAdapter(this, R.layout.item_logistics, list);
        lvList.setAdapter(adapter);

        // Tapping the box retries through onHeaderRefresh, so a retry always reloads from page 1.
        box = new DynamicBox(this, refreshView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderRefresh(refreshView);
            }
        });
        // The first load runs before the refresh listeners are attached; at this point request is
        // null, so it takes the page-1 branch.
        loadData(FreshActionType.NONE);
        lvList.setOnItemClickListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
    }

    public void loadData(FreshActionType action) {
        loadData(action, 10);
    }

    /**
     * Paging assumes ten rows per page, the size that loadData(action) requests. Under that
     * assumption, 20 rows on screen give page 20/10+1 = 3. NONE keeps the current page number.
     */
    protected void loadData(final FreshActionType action, int pageSize) {
        if (request == null) {
            request = new LogisticsRequest();
            // The merchant ID is turned into a string by concatenating it with an empty string.
            request.setMemberShipID(userNameInfo.getPersonMerchantId() + "");
            request.setPageNo(1);
        } else if (action == FreshActionType.LOAD_MORE) {
            // a page that came back short means there is nothing more to load
            int num = adapter.getCount() % 10;
            // For example, 25 rows give 25 % 10 = 5, so loading stops. With 0 rows the remainder
            // is 0, so page 1 is requested.
            if (num != 0) {
                Utils.toast(this, "没有更多......");
                refreshView.revert(FreshActionType.NONE);
                return;
            }
            request.setPageNo(adapter.getCount() / 10 + 1);
        } else if (action == FreshActionType.REFRESH) {
            request.setPageNo(1);
        }
        request.setPageSize(pageSize);
        // Status and keyword are written on every call, so any filter change is sent with the next
        // request.
        request.setStatus(newStatus);
        request.setKeyWord(keyword);
        // Called before the request with the second argument true; after success it is called with
        // false, and after an error with the third argument true.
        box.show(adapter.getCount(), true, false);

        service.getProductOrderAJWLHistoryList(request, new BussinessCallBack<List<LogisticsData>>() {
            @Override
            public void onSuccess(ResponseInfo<List<LogisticsData>> responseInfo) {
                // A null result leaves the current rows untouched, though the box is not updated.
                if (responseInfo.result != null) {

                    // A page load appends to the existing rows; REFRESH and NONE replace them.
                    if (action == FreshActionType.LOAD_MORE) {
                        adapter.addRows(responseInfo.result);
                    } else {
                        adapter.clear();
                        adapter.addRows(responseInfo.result);
                    }
                    adapter.notifyDataSetChanged();
                    box.show(adapter.getCount(), false, false);
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWScreeningActivity.this, errorMessage);
                box.show(adapter.getCount(), false, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The pull indicator is reset here rather than in each branch, so it is cleared
                // whichever way the call ends.
                refreshView.revert(FreshActionType.NONE);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Pulling the footer asks for the next page, which loadData may refuse when the last page
        // came back short.
        loadData(FreshActionType.LOAD_MORE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(FreshActionType.REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
