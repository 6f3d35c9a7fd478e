/*
 * Lists enquiries ten per page, with sort tabs, a filter drop-down, pull-to-refresh and load-more,
 * and opens EnquiryDetailActivity for a tapped row. Every path runs through loadData, which shares
 * one EnquiryListRequest. The sort and filter handlers write its query model and then ask for a
 * REFRESH, so the chosen filters and order persist across later pages. loadData sets the page
 * number for each action and closes the drop-down menu before each request. canLoadData keeps
 * load-more off while a request is in flight, and the menu is force-closed on pause, stop, destroy
 * and back.
 */
package com.beldetor.business.activity.price;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.price.EnquiryAdapter;
import com.beldetor.business.dto.common.price.EnquiryListRequest;
import com.beldetor.business.dto.common.price.EnquiryQueryModel;
import com.beldetor.business.entity.price.EnquiryList;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.util.selector.SelectHelper.SelectorType;
import com.beldetor.business.util.selector.Selector;
import com.beldetor.business.util.sorter.SortHelper;
import com.beldetor.business.util.sorter.Sorter;
import com.beldetor.business.util.sorter.Sorter.SortStatus;
import com.beldetor.business.util.sorter.Sorter.SorterType;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.beldetor.library.view.PullToRefreshView.FreshActionType;
import com.beldetor.library.view.dropdownmenu.DropDownMenu;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 4S店一手车源列表
 */
public class EnquiryListActivity extends BaseActivity implements
        View.OnClickListener,
        SortHelper.OnItemSortListener,
        PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener,
        OnItemClickListener {

    private SortHelper sortHelper;
    private SelectHelper selectHelper;
    /**
     * Holds the filter window's content as the single popup panel given to the drop-down menu.
     */
    private List<View> popupViews = new ArrayList<View>();
    private DropDownMenu mDropDownMenu;
    private DynamicBox box;
    private PullToRefreshView refreshView;
    private ListView lvEnquiryList;
    private EnquiryAdapter adapter;
    private EnquiryListRequest request;
    private EnquiryQueryModel query;
    private PriceService service;
    /**
     * Cleared when a request starts and set again in onFinish; onFooterRefresh reverts the pull
     * instead of fetching while it is false.
     */
    private boolean canLoadData = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_filter);

        initView();
    }

    private void initView() {
        service = ServiceUtils.getService(this, PriceService.class);

        // 初始化DropDownMenu
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        // The three sort tabs send the codes "1", "2" and "3" as the order name; the fourth,
        // SELECT, tab sits at position 3 and opens the filter menu instead of sorting.
        sortHelper = new SortHelper(this, this)
                .add(SorterType.DEFAULT, "1")
                .add(SorterType.TIME, "2")
                .add(SorterType.LI_CHENG, "3")
                .add(SorterType.SELECT).init();
        selectHelper = new SelectHelper(this, null, this);
        // The order of these selectors matters, because onClick maps them to query fields by
        // index, with 0 for brand through 6 for province.
        selectHelper
                .add(SelectorType.CAR_BRAND)
                .add(SelectorType.CAR_MODEL)
                .add(SelectorType.CAR_YEAR)
                .add(SelectorType.LI_CHENG)
                .add(SelectorType.PAIFANG)
                .add(SelectorType.CAR_COLOR)
                .add(SelectorType.PRO_CITY).init();
        View contentView = getLayoutInflater().inflate(
                R.layout.activity_enquiry_list, null);
        lvEnquiryList = (ListView)contentView.findViewById(R.id.lvEnquiryList);
        refreshView = (PullToRefreshView) contentView.findViewById(R.id.refreshView);
        popupViews.add(selectHelper.window.contentView);
        mDropDownMenu.setDropDownMenu(sortHelper.gridView, popupViews, contentView);

        // The retry action of the empty or error box runs a header refresh, which reloads from
        // page 1.
        box = new DynamicBox(this, refreshView, new OnClickListener(){
            @Override
            public void onClick(View v) {
                onHeaderRefresh(refreshView);
            }
        });
        adapter = new EnquiryAdapter(this, R.layout.item_enquiry_list, new ArrayList<EnquiryList>());
        lvEnquiryList.setAdapter(adapter);
        lvEnquiryList.setOnItemClickListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        loadData(FreshActionType.NONE);

        new ActivityHeaderHelper(this).initHeader("4S店一手车源", false);
    }

    /**
     * 显示或者关闭菜单
     * @param isConstraintClose 是否强制关闭菜单
     * @param hasAnim 是否需要动画
     */
    private void showOrCloseMenu(boolean isConstraintClose, boolean hasAnim){
        // A forced close clears the sort-tab highlight if the menu is open. A toggle highlights
        // tab 3 when opening and clears it when closing.
        if (isConstraintClose) {
            if (mDropDownMenu.isShowing()) {
                sortHelper.adapter.setSelectPos(-1);
                sortHelper.adapter.notifyDataSetChanged();
            }
            mDropDownMenu.showOrCloseMenu(isConstraintClose, hasAnim);
        } else {
            if (mDropDownMenu.isShowing()) {
                sortHelper.adapter.setSelectPos(-1);
                sortHelper.adapter.notifyDataSetChanged();
            } else {
                sortHelper.adapter.setSelectPos(3);
                sortHelper.adapter.notifyDataSetChanged();
            }
            mDropDownMenu.showOrCloseMenu(isConstraintClose, hasAnim);
        }
    }

    protected void loadData(final FreshActionType action) {
        showOrCloseMenu(true, true);

        // On the first call the request starts as descending order, enquiry status "0" and page 1;
        // later calls reuse it, so sort and filter settings are kept.
        if (request == null) {
            request = new EnquiryListRequest();
            query = new EnquiryQueryModel();
            query.setOrderStyle("desc");
            query.setEnquiryStatus("0");
            request.setQueryModel(query);
            request.setPageNo(1);
        } else if (action == FreshActionType.LOAD_MORE){
            // A partial last page means the end was reached. With 25 rows, 25 % 10 = 5, so the
            // user sees "no more" and nothing is fetched. With 20 rows the next page is 20 / 10 +
            // 1 = 3; with 0 rows it is page 1.
            int num = adapter.getCount()%10;
            if (num != 0){
                Utils.toast(this, "没有更多......");
                refreshView.revert(FreshActionType.NONE);
                return;
            } else {
                request.setPageNo(adapter.getCount() / 10 + 1);
            }
        } else if (action == FreshActionType.REFRESH){
            // A NONE action on an existing request keeps whatever page number it already had.
            request.setPageNo(1);
        }

        // The ten-row page size must match the 10 used in the load-more arithmetic above.
        request.setPageSize(10);

        canLoadData = false;
        box.show(adapter.getCount(), true, false);

        service.getEnquiryData(request, new BussinessCallBack<List<EnquiryList>>() {
            @Override
            public void onSuccess(ResponseInfo<List<EnquiryList>> responseInfo) {
                if (responseInfo.result != null) {
                    // Load-more appends the new rows, while every other action replaces the list.
                    // A null result leaves the list and box unchanged.
                    if (action == FreshActionType.LOAD_MORE){
                        adapter.addRows(responseInfo.result);
                    } else{
                        adapter.clear();
                        adapter.addRows(responseInfo.result);
                    }

                    adapter.notifyDataSetChanged();
                    box.show(adapter.getCount(), false, false);
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(EnquiryListActivity.this, errorMessage);
                box.show(adapter.getCount(), false, true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                canLoadData = true;
                refreshView.revert(FreshActionType.NONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The filter window's confirm button copies each selector's value into the query model
            // and then reloads from page 1.
            case R.id.btnCommit:
                if (request == null) {
                    request = new EnquiryListRequest();
                    query = new EnquiryQueryModel();
                    request.setQueryModel(query);
                    request.setPageNo(1);
                }

                List<Selector> selectors = selectHelper.getSelectors();
                for (int i = 0; i < selectors.size(); i++) {
                    Selector selector = selectors.get(i);
                    switch (i) {
                        case 0:
                            String brandName = selectHelper.computeNoEditedSelector(selector);
                            // Any brand label containing "不限" is sent as an empty brand, which
                            // clears the brand filter.
                            if (brandName.contains("不限")) {
                                brandName = "";
                            }
                            request.getQueryModel().setBrandName(brandName);
                            break;
                        case 1:
                            request.getQueryModel().setCarTypeName(
                                    selectHelper.computeNoEditedSelector(selector, getResources().getStringArray(R.array.car_model)));
                            break;
                        case 2:
                            // The range selector yields two Float bounds, each passed through
                            // Utils.floatIsNull before being stored.
                            Float[] carAge = selectHelper.computeEditedSelector(selector);
                            request.getQueryModel().setCarAge_Start(Utils.floatIsNull(carAge[0]));
                            request.getQueryModel().setCarAge_End(Utils.floatIsNull(carAge[1]));
                            break;
                        case 3:
                            Float[] licheng = selectHelper.computeEditedSelector(selector);
                            request.getQueryModel().setkM_Start(Utils.floatIsNull(licheng[1]));
                            request.getQueryModel().setkM_End(Utils.floatIsNull(licheng[0]));
                            break;
                        case 4:
                            request.getQueryModel().setEmissionStdName(selectHelper.computeNoEditedSelector(selector));
                            break;
                        case 5:
                            request.getQueryModel().setColorName(selectHelper.computeNoEditedSelector(selector));
                            break;
                        case 6:
                            request.getQueryModel().setProvinceName(selectHelper.computeNoEditedSelector(selector));
                            break;
                        default:
                            break;
                    }
                }
                loadData(FreshActionType.REFRESH);
                break;
            default:
                break;
        }
    }

    @Override
    public void sort(Sorter sorter, int position) {
        if (request == null) {
            request = new EnquiryListRequest();
            query = new EnquiryQueryModel();
            request.setQueryModel(query);
            request.setPageNo(1);
        }

        // Tapping the SELECT tab only toggles the filter menu and does not reload.
        if (position == 3) {
            showOrCloseMenu(false, true);
        } else {
            // With no default sort set, it falls back to descending on code "1". Otherwise the
            // enum name is lowercased to "asc" or "desc" and the sorter's own code is sent.
            if (sorter.getDefaultSort() == null ) {
                request.getQueryModel().setOrderStyle("desc");
                request.getQueryModel().setOrderName("1");
            } else {
                request.getQueryModel().setOrderStyle(sorter.isAsc() ? SortStatus.ASC.name().toLowerCase() : SortStatus.DESC.name().toLowerCase());
                request.getQueryModel().setOrderName(sorter.getCode());
            }
            loadData(FreshActionType.REFRESH);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (canLoadData)
            loadData(FreshActionType.LOAD_MORE);
        else
            refreshView.revert(FreshActionType.NONE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(FreshActionType.REFRESH);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 each time the screen returns to the foreground, such as after a bid on
        // the detail screen.
        loadData(FreshActionType.REFRESH);
    }

    @Override
    public void onPause(){
        // Closes the menu without animation so it does not stay open once the screen leaves the
        // foreground.
        showOrCloseMenu(true, false);
        super.onPause();
    }

    @Override
    public void onStop(){
        showOrCloseMenu(true, false);
        super.onStop();
    }

    @Override
    public void onDestroy(){
        showOrCloseMenu(true, false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        showOrCloseMenu(true, false);
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The extra keys "numberId" and "time" are the ones EnquiryDetailActivity reads. No "id"
        // extra is sent, so its enquiryId stays null.
        startActivity(new Intent(this,EnquiryDetailActivity.class)
                        .putExtra("numberId", adapter.getItem(position).getEnquiryPriceID())
                        .putExtra("time",adapter.getItem(position).getEndTime())
        );
    }
}
