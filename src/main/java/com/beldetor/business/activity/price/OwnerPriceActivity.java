/*
 * Shows a pull-to-refresh, paged list of the current user's price offers, with a drop-down menu
 * that holds sort tabs and a multi-field filter panel. Every reload goes through loadData, which
 * keeps one shared request object and adjusts its page number for the action: first load, refresh
 * or load-more. The sort tabs, the filter commit button and the refresh gestures only edit that
 * request and then call loadData. The canLoadData flag stops a load-more from starting while a
 * request is still running. Tapping a row opens the enquiry detail screen.
 */
package com.beldetor.business.activity.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.price.OwnerPriceAdapter;
import com.beldetor.business.dto.common.price.OwnerPriceRequest;
import com.beldetor.business.dto.common.price.OwnerQueryModel;
import com.beldetor.business.entity.price.OwnerPriceList;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.util.selector.Selector;
import com.beldetor.business.util.sorter.SortHelper;
import com.beldetor.business.util.sorter.Sorter;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.beldetor.library.view.dropdownmenu.DropDownMenu;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class OwnerPriceActivity extends Activity implements View.OnClickListener, SortHelper.OnItemSortListener,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener,
        AdapterView.OnItemClickListener {
    /**
     * Built once in initView; every page fetch goes through it.
     */
    private PriceService service;
    private DropDownMenu mDropDownMenu;
    /**
     * Holds only the filter panel's view, the popup shown for the filter tab.
     */
    private List<View> popupViews = new ArrayList<>();
    private SortHelper sortHelper;
    private SelectHelper selectHelper;
    private DynamicBox box;
    private PullToRefreshView refreshView;
    private ListView lvEnquiryList;
    private OwnerPriceAdapter adapter;
    /**
     * Created lazily by whichever of loadData, onClick or sort runs first, then reused so that
     * filters, sort order and page number carry over between loads.
     */
    private OwnerPriceRequest request;
    private OwnerQueryModel query;
    private UserNameInfo userNameInfo;
    /**
     * False while a request is in flight and true after it finishes, so onFooterRefresh ignores
     * pulls until the current page has arrived.
     */
    private boolean canLoadData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_filter);
        initView();
    }

    private void initView() {
        service = ServiceUtils.getService(this, PriceService.class);
        userNameInfo = UserNameService.getCurrUser(this);

        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);

        // Tab order matters: positions 0 to 2 are sort keys with codes "1" to "3", and position 3
        // is the filter tab that sort() and showOrCloseMenu treat specially.
        sortHelper = new SortHelper(this, this).add(Sorter.SorterType.DEFAULT, "1")
                .add(Sorter.SorterType.TIME, "2").add(Sorter.SorterType.LI_CHENG, "3")
                .add(Sorter.SorterType.SELECT).init();

        selectHelper = new SelectHelper(this, null, this);
        // The order of these seven selectors fixes the indexes 0 to 6 that onClick switches on, so
        // adding or reordering one means changing that switch too.
        selectHelper.add(SelectHelper.SelectorType.CAR_BRAND).add(SelectHelper.SelectorType.CAR_MODEL)
                .add(SelectHelper.SelectorType.CAR_YEAR).add(SelectHelper.SelectorType.LI_CHENG)
                .add(SelectHelper.SelectorType.PAIFANG).add(SelectHelper.SelectorType.CAR_COLOR)
                .add(SelectHelper.SelectorType.PRO_CITY).init();

        View contentView = getLayoutInflater().inflate(R.layout.activity_owner_price, null);

        lvEnquiryList = (ListView) contentView.findViewById(R.id.lvEnquiryList);
        refreshView = (PullToRefreshView) contentView.findViewById(R.id.refreshView);
        popupViews.add(selectHelper.window.contentView);
        mDropDownMenu.setDropDownMenu(sortHelper.gridView, popupViews, contentView);

        // The box's retry click runs a header refresh, which reloads page 1.
        box = new DynamicBox(this, refreshView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderRefresh(refreshView);
            }
        });

        adapter = new OwnerPriceAdapter(this, R.layout.item_owner_price_list, new ArrayList<OwnerPriceList>());
        lvEnquiryList.setAdapter(adapter);
        lvEnquiryList.setOnItemClickListener(this);

        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        // Starts the first fetch; at this point request is usually still null, so loadData builds
        // it with page 1.
        loadData(PullToRefreshView.FreshActionType.NONE);

        new ActivityHeaderHelper(this).initHeader("我的出价", true);
    }

    /**
     * With isConstraintClose true the menu is forced closed, and the sort highlight is cleared if
     * it was open. Otherwise the menu toggles, and the highlight moves to position 3, the filter
     * tab, when opening, or is cleared when closing.
     */
    private void showOrCloseMenu(boolean isConstraintClose, boolean hasAnim) {
        if (isConstraintClose) {
            if (mDropDownMenu.isShowing()) {
                // 使排序和筛选按钮的默认高亮状态同步
                sortHelper.adapter.setSelectPos(-1);
                sortHelper.adapter.notifyDataSetChanged();
            }
            mDropDownMenu.showOrCloseMenu(isConstraintClose, hasAnim);
        } else {
            if (mDropDownMenu.isShowing()) {
                // 使排序和筛选按钮的默认高亮状态同步
                sortHelper.adapter.setSelectPos(-1);
                sortHelper.adapter.notifyDataSetChanged();
            } else {
                sortHelper.adapter.setSelectPos(3);
                sortHelper.adapter.notifyDataSetChanged();
            }
            mDropDownMenu.showOrCloseMenu(isConstraintClose, hasAnim);
        }
    }

    /**
     * Closes the menu, prepares the request's page for the given action, then fetches 10 rows. A
     * REFRESH sets page 1 and a NONE on an existing request keeps the current page.
     */
    protected void loadData(final PullToRefreshView.FreshActionType action) {
        showOrCloseMenu(true, true);
        // Only this branch sets the merchant ID and an empty order style, so it applies only when
        // loadData is the first to create the request.
        if (request == null) {
            request = new OwnerPriceRequest();
            query = new OwnerQueryModel();
            query.setOrderStyle("");
            query.setPersonMerchantID(String.valueOf(userNameInfo.getPersonMerchantId()));
            request.setQueryModel(query);
            request.setPageNo(1);
        } else {
            if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                // Pages are full at 10 rows, so a row count that is not a multiple of 10 means the
                // last page was short. For example, 23 rows shows the toast and stops, while 20
                // rows asks for page 20/10+1 = 3.
                int num = adapter.getCount() % 10;
                if (num != 0) {
                    Utils.toast(this, "没有更多......");
                    refreshView.revert(PullToRefreshView.FreshActionType.NONE);
                    return;
                } else {
                    request.setPageNo(adapter.getCount() / 10 + 1);
                }
            } else if (action == PullToRefreshView.FreshActionType.REFRESH) {
                request.setPageNo(1);
            }
        }

        request.setPageSize(10);

        // Blocks further load-more pulls until onFinish sets the flag back.
        canLoadData = false;
        box.show(adapter.getCount(), true, false);

        service.getOwnerPriceList(request, new BussinessCallBack<List<OwnerPriceList>>() {
            @Override
            public void onSuccess(ResponseInfo<List<OwnerPriceList>> arg0) {
                // A null result leaves the list as it was. Load-more appends rows; any other
                // action replaces them.
                if (arg0.result != null) {
                    if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
                        adapter.addRows(arg0.result);
                    } else {
                        adapter.clear();
                        adapter.addRows(arg0.result);
                    }
                    adapter.notifyDataSetChanged();
                    box.show(adapter.getCount(), false, false);
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(OwnerPriceActivity.this, errorMessage);
                box.show(adapter.getCount(), false, true);
            }

            // Runs after success or failure, so the pull indicator is always reset and the next
            // load-more is allowed again.
            @Override
            public void onFinish() {
                super.onFinish();
                canLoadData = true;
                refreshView.revert(PullToRefreshView.FreshActionType.NONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the filter panel's commit button is handled. It copies each selector's value into
        // the query and then reloads from page 1.
        if (v.getId() == R.id.btnCommit) {
            selectHelper.showOrDismiss(false);
            if (request == null) {
                request = new OwnerPriceRequest();
                query = new OwnerQueryModel();
                request.setQueryModel(query);
                request.setPageNo(1);
            }
            List<Selector> selectors = selectHelper.getSelectors();
            for (int i = 0; i < selectors.size(); i++) {
                Selector selector = selectors.get(i);
                switch (i) {
                case 0:
                    String brandName = selectHelper.computeNoEditedSelector(selector);
                    // Any brand value containing 不限 is sent as an empty string, which leaves the
                    // brand filter blank.
                    if (brandName.contains("不限")) {
                        brandName = "";
                    }
                    request.getQueryModel().setBrandName(brandName);
                    break;
                case 1:
                    request.getQueryModel().setCarTypeName(
                            selectHelper.computeNoEditedSelector(selector,
                                    getResources().getStringArray(R.array.car_model)));
                    break;
                case 2:
                    // Edited selectors give a two-element start and end range, and floatIsNull
                    // converts each bound before it is stored.
                    Float[] carAge = selectHelper.computeEditedSelector(selector);
                    request.getQueryModel().setCarAge_Start(Utils.floatIsNull(carAge[0]));
                    request.getQueryModel().setCarAge_End(Utils.floatIsNull(carAge[1]));
                    break;
                case 3:
                    Float[] licheng = selectHelper.computeEditedSelector(selector);
                    // 里程的起止值按接口要求互换传入
                    request.getQueryModel().setkM_Start(Utils.floatIsNull(licheng[1]));
                    request.getQueryModel().setkM_End(Utils.floatIsNull(licheng[0]));
                    break;
                case 4:
                    request.getQueryModel().setEmissionStdName(
                            selectHelper.computeNoEditedSelector(selector));
                    break;
                case 5:
                    request.getQueryModel().setColorName(
                            selectHelper.computeNoEditedSelector(selector));
                    break;
                // The province and area both come from this one selector; the area is read with
                // the price_follow_up_value array.
                case 6:
                    request.getQueryModel().setProvinceName(
                            selectHelper.computeNoEditedSelector(selector));
                    request.getQueryModel().setAreaName(
                            selectHelper.computeNoEditedSelector(selector,
                                    getResources().getStringArray(R.array.price_follow_up_value)));
                    break;
                }
            }

            loadData(PullToRefreshView.FreshActionType.REFRESH);
        }
    }

    @Override
    public void sort(Sorter sorter, int position) {
        if (request == null) {
            request = new OwnerPriceRequest();
            query = new OwnerQueryModel();
            request.setQueryModel(query);
            request.setPageNo(1);
        }
        // 点击了高级筛选，其它的都不处理
        if (position == 3) {
            showOrCloseMenu(false, true);
        } else {
            // With no default sort on the sorter, the query falls back to code "1" in descending
            // order. Otherwise it uses the sorter's code and its direction as lowercase "asc" or
            // "desc".
            if (sorter.getDefaultSort() == null) {
                request.getQueryModel().setOrderStyle("desc");
                request.getQueryModel().setOrderName("1");
            } else {
                request.getQueryModel().setOrderStyle(
                        sorter.isAsc() ? Sorter.SortStatus.ASC.name().toLowerCase()
                                : Sorter.SortStatus.DESC.name().toLowerCase());
                request.getQueryModel().setOrderName(sorter.getCode());
            }
            loadData(PullToRefreshView.FreshActionType.REFRESH);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // While a fetch is running, the footer pull is undone at once instead of asking for
        // another page.
        if (canLoadData)
            loadData(PullToRefreshView.FreshActionType.LOAD_MORE);
        else
            refreshView.revert(PullToRefreshView.FreshActionType.NONE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadData(PullToRefreshView.FreshActionType.REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped row's enquiry price ID as "numberId" and its end time as "time" to the
        // detail screen.
        startActivity(new Intent(this, EnquiryDetailActivity.class)
                .putExtra("numberId", adapter.getItem(position).getEnquiryPriceID())
                .putExtra("time",adapter.getItem(position).getEndTime()));
    }

}
