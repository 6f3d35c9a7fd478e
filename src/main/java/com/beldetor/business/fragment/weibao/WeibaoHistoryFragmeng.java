/*
 * Shows a paged, pull-to-refresh list of history orders for the current user's merchant ID,
 * fetched through WeibaoService, with a fixed no-data message in the DynamicBox. onCreateView
 * builds the views, adapter and box, and must run before loadData uses them. Header pulls, the
 * retry click and onResume load page 1, and footer pulls fetch the next page from the adapter's
 * row count. A single HistoryRequest is reused across calls, and canLoadData refuses footer pulls
 * while a request is in flight.
 */
package com.beldetor.business.fragment.weibao;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.weibao.WeibaoHistoryAdapter;
import com.beldetor.business.dto.common.weibao.HistoryRequest;
import com.beldetor.business.entity.weibao.HistoryData;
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

public class WeibaoHistoryFragmeng extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener {
    private PullToRefreshView refreshView;
    private ListView lvList;
    private WeibaoHistoryAdapter adapter;
    private WeibaoService service;
    private List<HistoryData> list = new ArrayList<HistoryData>();
    private UserNameInfo userNameInfo;
    private HistoryRequest request;
    private String newStatus;
    private boolean isOpen = false;
    private DynamicBox box;
    /**
     * False from just before a request is sent until its onFinish; only onFooterRefresh checks it.
     */
    private boolean canLoadData = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weibao_history, container, false);

        lvList = (ListView) view.findViewById(R.id.lvList);
        refreshView = (PullToRefreshView) view.findViewById(R.id.refreshView);

        // Looked up only when null, so a repeated onCreateView keeps the existing service and
        // user.
        if (service == null) {
            service = ServiceUtils.getService(getActivity(), WeibaoService.class);
        }

        if (userNameInfo == null) {
            userNameInfo = UserNameService.getCurrentUser(getActivity());
        }

        adapter = new WeibaoHistoryAdapter(getActivity(), R.layout.item_weibao_history, list);
        lvList.setAdapter(adapter);


        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        lvList.setOnItemClickListener(this);

        box = new DynamicBox(getActivity(), refreshView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onHeaderRefresh(refreshView);
            }
        });
        box.setNoDataMessage("暂无消费订单");

        // A stored isOpen flag is replayed through setIsOpen once attached, so true starts a NONE
        // load here, before onResume issues its own REFRESH.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("newStatus")) {
                newStatus = bundle.getString("newStatus");
            }
            if (bundle.containsKey("isOpen")) {
                boolean flag = bundle.getBoolean("isOpen");
                setIsOpen(flag);
            }
        }

        return view;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Before attachment a missing argument bundle is created and true is stored under isOpen if
     * the key is absent, whatever value is passed; after attachment a false-to-true change loads
     * data.
     */
    public void setIsOpen(boolean isOpen) {
        if (this.getActivity() == null) {
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (!bundle.containsKey("isOpen")) {
                bundle.putBoolean("isOpen", true);
                this.setArguments(bundle);
            }
        } else {
            if (this.isOpen == false && isOpen == true) {
                loadData(PullToRefreshView.FreshActionType.NONE);
            }
            this.isOpen = isOpen;
        }
    }


    protected void loadData(final PullToRefreshView.FreshActionType action) {
        loadData(action, 10);
    }

    /**
     * Paging assumes 10 rows per page, the size the one-argument overload passes.
     */
    protected void loadData(final PullToRefreshView.FreshActionType action, final int pageSize) {

        if (request == null) {
            request = new HistoryRequest();
            request.setPageNo(1);
            request.setMemberShipID(Utils.toString(userNameInfo.getPersonMerchantId()));
        } else {
            if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                // a partly filled last page means there is nothing more to load
                int num = adapter.getCount() % 10;
                if (num != 0) {
                    Utils.toast(getActivity(), "没有更多......");
                    refreshView.revert(PullToRefreshView.FreshActionType.NONE);
                    return;
                } else {
                    // Next page from the full pages already loaded: 30 rows gives 30 / 10 + 1 = 4,
                    // while 35 rows would have stopped above with the toast.
                    request.setPageNo(adapter.getCount() / 10 + 1);

                }

            } else {
                // Any action other than LOAD_MORE, NONE included, restarts at page 1.
                request.setPageNo(1);
            }
        }

        request.setStatus(Utils.isNull(newStatus));
        request.setPageSize(pageSize);

        // Set back to true in onFinish, so footer pulls are refused until the callback ends.
        canLoadData = false;

        box.show(adapter.getCount(), true, false);

        service.getProductOrderCBSHistoryList(request, new BussinessCallBack<List<HistoryData>>() {

            @Override
            public void onSuccess(ResponseInfo<List<HistoryData>> arg0) {
                if (arg0.result != null) {
                    if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                        adapter.addRows(arg0.result);
                    } else {
                        // Actions other than LOAD_MORE drop the old rows before adding the new
                        // page.
                        adapter.clear();
                        adapter.addRows(arg0.result);
                    }
                    adapter.notifyDataSetChanged();

                }
                // The box is updated from the row count here even when the result is null.
                box.show(adapter.getCount(), false, false);
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(getActivity(), errorMessage);
                box.show(adapter.getCount(), false, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                canLoadData = true;
                refreshView.revert(PullToRefreshView.FreshActionType.NONE);
            }
        });
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A footer pull during a running request is undone at once instead of starting a second
        // load; header pulls have no such guard.
        if (!canLoadData) {
            refreshView.revert(PullToRefreshView.FreshActionType.NONE);
            return;
        }
        loadData(PullToRefreshView.FreshActionType.LOAD_MORE);
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Each resume clears the backing list and the adapter and reloads page 1.
     */
    @Override
    public void onResume() {
        super.onResume();

        list.clear();
        adapter.clear();

        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }
}
