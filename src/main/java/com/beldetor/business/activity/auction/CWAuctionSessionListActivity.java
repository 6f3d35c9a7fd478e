/*
 * Shows a paged list of auction sessions beneath a four-tab drop-down filter for institution,
 * location, type and time. Each tab's ListView is built by one of the get* methods before the menu
 * is assembled. The institution and location options arrive asynchronously from PriceService,
 * while the type and time options are fixed. Choosing an option writes into the shared request and
 * reloads page one. Pull-down, pull-up, the retry box and onResume all go through loadData, and
 * tapping a row opens the vehicles list for that session.
 */
package com.beldetor.business.activity.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.auction.AuctionSessionAdapter;
import com.beldetor.business.adapter.common.auction.FilterDataAdapter;
import com.beldetor.business.adapter.common.auction.ProvinceAdapter;
import com.beldetor.business.adapter.common.auction.TypeFilterDataAdapter;
import com.beldetor.business.adapter.common.screening.InstitutionsAdapter;
import com.beldetor.business.dto.common.GetProvinceByAuctionItemV1Request;
import com.beldetor.business.dto.common.auction.AuctionSessionRequest;
import com.beldetor.business.entity.ModelPublicProvince;
import com.beldetor.business.entity.auction.AuctionSessionData;
import com.beldetor.business.entity.common.AuctionData;
import com.beldetor.business.entity.common.Filter;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.AuctionService;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.beldetor.library.view.dropdownmenu.DropDownMenu;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CWAuctionSessionListActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {

    private DropDownMenu mDropDownMenu;
    /**
     * Tab titles, in the same order as popupViews. The click handlers restore headers[0] to
     * headers[3] as tab text when position 0 is chosen.
     */
    private String headers[] = {"机构", "地点", "类型", "时间"};
    private ListView provinceListView, typeListView, timeListView, lvList, institutionsListView;
    /**
     * Each filter list starts with a "no limit" entry at position 0, so server-supplied entries
     * sit one index later than in the response.
     */
    private List<Filter> institutionsData = new ArrayList<Filter>(), provinceData = new ArrayList<Filter>(), typeData = new ArrayList<Filter>(), timeData = new ArrayList<Filter>();
    private ProvinceAdapter provinceAdapter;
    private TypeFilterDataAdapter typeFilterDataAdapter;
    private FilterDataAdapter filterDataAdapter;
    private InstitutionsAdapter institutionsAdapter;
    private List<View> popupViews = new ArrayList<View>();
    private PullToRefreshView refreshView;
    private AuctionService service;
    private PriceService priceService;
    private DynamicBox box;
    /**
     * Holds the filter and paging state shared by all handlers. It is created lazily by the first
     * loadData call, and the filter fields then persist across refreshes and page loads.
     */
    private AuctionSessionRequest request;
    private AuctionSessionAdapter adapter;
    /**
     * Backing list handed to the adapter. The adapter's count is what loadData uses to work out
     * the next page.
     */
    private List<AuctionSessionData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_filter);
        initView();
    }

    private void initView() {
        service = ServiceUtils.getService(this, AuctionService.class);
        priceService = ServiceUtils.getService(this, PriceService.class);
        // These four calls create the popup ListViews, so they must run before the popupViews.add
        // calls below. Otherwise null views would be passed to the menu.
        getInstitutionsData();
        getProvinceData();
        getTypeFilter();
        getTimesFilter();
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        popupViews.add(institutionsListView);
        popupViews.add(provinceListView);
        popupViews.add(typeListView);
        popupViews.add(timeListView);
        View contentView = getLayoutInflater().inflate(R.layout.cw_activity_auction_session_list, null);
        // The menu takes ownership of the popup views and the inflated content view. That is why
        // lvList and refreshView are looked up inside contentView rather than the activity layout.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        lvList = (ListView) contentView.findViewById(R.id.lvList);
        refreshView = (PullToRefreshView) contentView.findViewById(R.id.refreshView);
        adapter = new AuctionSessionAdapter(this, R.layout.item_auction_session, list);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(this);

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        new ActivityHeaderHelper(this).initHeader("竞拍场次", false);
        // The DynamicBox overlays refreshView with loading, empty and error states. Its click
        // listener retries by reloading page one.
        box = new DynamicBox(this, refreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(PullToRefreshView.FreshActionType.REFRESH);
            }
        });
        // This first call creates the request with page 1. The filter click handlers depend on
        // that, because they call request setters without a null check.
        loadData(PullToRefreshView.FreshActionType.NONE);
    }

    private void getInstitutionsData() {
        institutionsData.clear();
        // The "any institution" entry carries key -1. The handler below also maps position 0 to
        // group id -1 explicitly.
        institutionsData.add(new Filter("asc", "不限机构", -1));
        institutionsListView = new ListView(this);
        institutionsListView.setDividerHeight(0);
        institutionsAdapter = new InstitutionsAdapter(this, R.layout.item_institutions, institutionsData);
        institutionsListView.setAdapter(institutionsAdapter);
        institutionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                institutionsAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[0] : institutionsData.get(position).getOrderName());
                mDropDownMenu.closeMenu();
                if (position == 0) {
                    request.setGroupID(-1);
                } else {
                    // Institution keys hold the group id from getGroupID, converted back to a
                    // number for the request.
                    request.setGroupID(Utils.toNumeric(institutionsData.get(position).getOrderKey()));
                }
                loadData(PullToRefreshView.FreshActionType.REFRESH);
            }
        });

        // Results are appended after the placeholder entry and the adapter is then refreshed. A
        // null result leaves only the placeholder.
        priceService.getAuctionData(new BussinessCallBack<List<AuctionData>>() {
            @Override
            public void onSuccess(ResponseInfo<List<AuctionData>> responseInfo) {
                if (responseInfo.result != null) {
                    for (int i = 0; i < responseInfo.result.size(); i++) {
                        institutionsData.add(new Filter("asc", responseInfo.result.get(i).getErP_Name(), responseInfo.result.get(i).getGroupID()));
                    }
                    institutionsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWAuctionSessionListActivity.this, errorMessage);
            }
        });
    }

    private void getProvinceData() {
        provinceData.clear();
        // The "any location" entry has key 0. Unlike the institution handler, position 0 is not
        // special-cased: its key is sent the same way as any province id.
        provinceData.add(new Filter("asc", "不限地点", 0));
        provinceListView = new ListView(this);
        provinceListView.setDividerHeight(0);
        provinceAdapter = new ProvinceAdapter(this, R.layout.item_institutions, provinceData);
        provinceListView.setAdapter(provinceAdapter);
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : provinceData.get(position).getOrderName());
                mDropDownMenu.closeMenu();
                // Province keys are stored as numbers in Filter, so they are converted back to a
                // string here for the request.
                request.setAuctionPlaceProvinceID(Utils.toString(provinceData.get(position).getOrderKey()));
                loadData(PullToRefreshView.FreshActionType.REFRESH);
            }
        });

        // This local request shadows the field of the same name and is used only for the province
        // lookup.
        GetProvinceByAuctionItemV1Request request = new GetProvinceByAuctionItemV1Request();

        request.setType("0");

        priceService.getProvinceByAuctionItemV1(request, new BussinessCallBack<List<ModelPublicProvince>>() {
            @Override
            public void onSuccess(ResponseInfo<List<ModelPublicProvince>> responseInfo) {
                if (responseInfo.result != null) {
                    for (int i = 0; i < responseInfo.result.size(); i++) {
                        // The province id is converted to a number so it fits the Filter key. The
                        // click handler above converts it back.
                        provinceData.add(new Filter("asc", responseInfo.result.get(i).getName(), Utils.toNumeric(responseInfo.result.get(i).getId())));
                    }
                    provinceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWAuctionSessionListActivity.this, errorMessage);
            }
        });
    }

    private void getTypeFilter() {
        typeData.clear();
        // Keys 0 to 3 are passed unchanged to setAuctionType when an entry is picked, with 0
        // meaning no type filter.
        typeData.add(new Filter("asc", "不限类型", 0));
        typeData.add(new Filter("asc", "明拍", 1));
        typeData.add(new Filter("asc", "暗拍", 2));
        typeData.add(new Filter("asc", "超级拍", 3));
        typeListView = new ListView(this);
        typeListView.setDividerHeight(0);
        typeFilterDataAdapter = new TypeFilterDataAdapter(this, R.layout.item_institutions, typeData);
        // The divider height is set a second time here.
        typeListView.setDividerHeight(0);
        typeListView.setAdapter(typeFilterDataAdapter);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeFilterDataAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : typeData.get(position).getOrderName());
                mDropDownMenu.closeMenu();
                request.setAuctionType(typeData.get(position).getOrderKey());
                loadData(PullToRefreshView.FreshActionType.REFRESH);
            }
        });
    }

    private void getTimesFilter() {
        timeData.clear();
        // Keys 0 to 4 are passed unchanged to setAuctionTime, with 0 meaning no time filter.
        timeData.add(new Filter("asc", "不限时间", 0));
        timeData.add(new Filter("asc", "今日竞价", 1));
        timeData.add(new Filter("asc", "明天竞价", 2));
        timeData.add(new Filter("asc", "后天竞价", 3));
        timeData.add(new Filter("asc", "后天以后", 4));
        timeListView = new ListView(this);
        timeListView.setDividerHeight(0);
        filterDataAdapter = new FilterDataAdapter(this, R.layout.item_institutions, timeData);
        timeListView.setAdapter(filterDataAdapter);
        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filterDataAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[3] : timeData.get(position).getOrderName());
                mDropDownMenu.closeMenu();
                request.setAuctionTime(timeData.get(position).getOrderKey());
                loadData(PullToRefreshView.FreshActionType.REFRESH);
            }
        });
    }

    /**
     * Chooses the page to fetch, then fills or extends the adapter. REFRESH resets to page 1. NONE
     * keeps the current page, except on the very first call, which creates the request at page 1.
     */
    protected void loadData(final PullToRefreshView.FreshActionType action) {
        if (request == null) {
            request = new AuctionSessionRequest();
            request.setPageNo(1);
        } else if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
            // Pages hold 10 rows, so a count that is not a multiple of 10 means the last page came
            // back short. For example, 25 rows gives 5, which shows "no more" and stops. Because
            // of this the page size below must stay 10.
            int num = adapter.getCount() % 10;
            if (num != 0) {
                Utils.toast(CWAuctionSessionListActivity.this, "没有更多......");
                refreshView.revert(PullToRefreshView.FreshActionType.NONE);
                return;
            }
            // For example, 20 rows gives 20/10+1 = 3. An empty adapter gives 0, so page 1 is
            // requested.
            request.setPageNo(adapter.getCount() / 10 + 1);
        } else if (action == PullToRefreshView.FreshActionType.REFRESH) {
            request.setPageNo(1);
        }

        // The page size is set on every call because the request object is reused.
        request.setPageSize(10);
        // Switches the box to its loading state, passing the current row count before the call is
        // made.
        box.show(adapter.getCount(), true, false);
        service.getAuctionSessionList(request, new BussinessCallBack<List<AuctionSessionData>>() {
            @Override
            public void onSuccess(ResponseInfo<List<AuctionSessionData>> responseInfo) {
                if (responseInfo.result != null) {
                    // LOAD_MORE appends to the existing rows. Every other action replaces the
                    // whole list with the new page.
                    if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                        adapter.addRows(responseInfo.result);
                    } else {
                        adapter.clear();
                        adapter.addRows(responseInfo.result);
                    }
                    adapter.notifyDataSetChanged();
                    // Updates the box from the new count so an empty result can show its empty
                    // state. A null result leaves the list and box as they were.
                    box.show(adapter.getCount(), false, false);
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                // Shows the box's error state, whose click handler retries with REFRESH.
                box.show(adapter.getCount(), false, true);
                Utils.toast(CWAuctionSessionListActivity.this, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Resets the pull header or footer once the call has finished.
                refreshView.revert(PullToRefreshView.FreshActionType.NONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one with the current filters whenever the screen returns to the foreground,
        // such as after coming back from the vehicles list.
        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The paging guard in loadData decides whether another page is actually requested.
        loadData(PullToRefreshView.FreshActionType.LOAD_MORE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added to lvList, so position indexes the adapter directly. The row's
        // group id and session id are passed under the keys "groupId" and "auctionsessionid".
        startActivity(new Intent(CWAuctionSessionListActivity.this, CWAuctionVehiclesListActivity.class).putExtra("groupId", adapter.getItem(position).getGroupID()).putExtra("auctionsessionid", adapter.getItem(position).getAuctionSessionID()));
    }
}
