/*
 * Shows a paged list of cars for sale, with a drop-down menu that combines a sort bar and a filter
 * panel, a search box that also takes voice input, and pull-to-refresh. Search, voice input, sort
 * choices, filter commits, pulls and resume all update one shared CarRecommendRequest and then
 * call loadData. loadData closes the menu and sends the request through BuyCarService. On success
 * it replaces or appends adapter rows. Tapping a row opens that car's detail page in
 * CWWebViewActivity.
 */
package com.beldetor.business.activity.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.price.CWWebViewActivity;
import com.beldetor.business.adapter.common.buycar.BuyCarAdapter;
import com.beldetor.business.dto.common.buycar.CarRecommendRequest;
import com.beldetor.business.entity.buycar.CarRecommend;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.util.selector.SelectHelper.SelectorType;
import com.beldetor.business.util.selector.Selector;
import com.beldetor.business.util.sorter.SortHelper;
import com.beldetor.business.util.sorter.SortHelper.OnItemSortListener;
import com.beldetor.business.util.sorter.Sorter;
import com.beldetor.business.util.sorter.Sorter.SortStatus;
import com.beldetor.business.util.sorter.Sorter.SorterType;
import com.beldetor.business.view.SearchEditText;
import com.beldetor.business.view.SearchEditText.OnRightImgClickListener;
import com.beldetor.business.view.SearchEditText.OnSearchClickListener;
import com.beldetor.business.webapi.common.buycar.BuyCarService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.speech.SpeechHelper;
import com.beldetor.library.util.speech.SpeechHelper.SimpleCallback;
import com.beldetor.library.view.DynamicBox;
import com.beldetor.library.view.PullToRefreshView;
import com.beldetor.library.view.PullToRefreshView.FreshActionType;
import com.beldetor.library.view.PullToRefreshView.OnFooterRefreshListener;
import com.beldetor.library.view.PullToRefreshView.OnHeaderRefreshListener;
import com.beldetor.library.view.dropdownmenu.DropDownMenu;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 找车首页
 * 
 */
public class CWBuyCarListActivity extends BaseActivity implements OnFooterRefreshListener, OnHeaderRefreshListener, OnItemClickListener, OnItemSortListener, OnClickListener {
	private DynamicBox box;
	private DropDownMenu mDropDownMenu;
	private SearchEditText etSeach;
	private ListView lvList;
	private PullToRefreshView refreshView;

	/**
	 * Shared query state that stays alive across loads, so filters and sort order persist;
	 * loadData, sort and onClick each create it if it is still null.
	 */
	private CarRecommendRequest request;
	private BuyCarService service;
	private BuyCarAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_filter_search);
		initView();
	}

	private void initView() {
		service = ServiceUtils.getService(this, BuyCarService.class);
		mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
		// The sort bar has four entries: three real sort keys with codes "1" to "3", and a SELECT
		// entry at index 3. sort() uses index 3 to toggle the filter panel instead of reordering.
		sortHelper = new SortHelper(this, this).add(SorterType.PRICE, "1").add(SorterType.CAR_YEAR, "2").add(SorterType.LI_CHENG, "3").add(SorterType.SELECT).init();
		View contentView = getLayoutInflater().inflate(R.layout.cw_activity_buy_car_list, null);
		selectHelper = new SelectHelper(this, null, this);
		selectHelper.add(SelectorType.CAR_BRAND).add(SelectorType.CAR_MODEL).add(SelectorType.SALE_PRICE).add(SelectorType.CAR_YEAR).add(SelectorType.LI_CHENG).init();
		// The filter window's content is the only popup view; the sort grid is the menu header and
		// contentView is the body.
		popupViews.add(selectHelper.window.contentView);
		mDropDownMenu.setDropDownMenu(sortHelper.gridView, popupViews, contentView);
		etSeach = (SearchEditText) findViewById(R.id.etSeach);
		lvList = (ListView) contentView.findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) contentView.findViewById(R.id.refreshView);
		etSeach.setHint("搜索：品牌/车系");
		adapter = new BuyCarAdapter(this, R.layout.item_buy_car, new ArrayList<CarRecommend>());
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// The box's click listener reloads from page one, for example as a retry after an error
		// state.
		box = new DynamicBox(this, refreshView, new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData(FreshActionType.REFRESH);
			}
		});
		etSeach.setOnRightImgClickListener(new OnRightImgClickListener() {
			@Override
			public void onRightImgClick(View view) {
				new SpeechHelper(CWBuyCarListActivity.this, new SimpleCallback<String>() {
					@Override
					public void report(String callbackString) {
						// A null result means nothing was recognised, so the text and the list
						// stay unchanged.
						if (callbackString != null) {
							etSeach.setText(callbackString);
							loadData(FreshActionType.REFRESH);
						}
					}
				}).show();
			}
		});
		etSeach.setOnSearchClickListener(new OnSearchClickListener() {
			@Override
			public void onSearchClick(View view) {
				loadData(FreshActionType.REFRESH);
			}
		});
		// The request is still null here, so loadData creates it with default order "0" and page
		// 1. onResume runs after onCreate and issues a REFRESH load as well.
		loadData(FreshActionType.NONE);
	}

	/**
	 * Page numbers are derived from the adapter's row count rather than stored. Every load first
	 * forces the menu closed.
	 */
	protected void loadData(final FreshActionType action) {
		showOrCloseMenu(true, true);
		if (request == null) {
			request = new CarRecommendRequest();
			request.setOrder("0");// 默认排序
			request.setPageNo(1);
		} else if (action == FreshActionType.LOAD_MORE) {
			// Example: with 20 rows the remainder is 0, so page 20/10+1 = 3 is requested. With 25
			// rows the remainder is 5, meaning the last page was partial, so loading stops with a
			// toast.
			int num = adapter.getCount() % 10;
			if (num != 0) {
				Utils.toast(this, "没有更多......");
				// No request is sent on this path, so onFinish will not run; the footer is
				// reverted here instead.
				refreshView.revert(FreshActionType.NONE);
				return;
			}
			request.setPageNo(adapter.getCount() / 10 + 1);
		} else if (action == FreshActionType.REFRESH) {
			request.setPageNo(1);
		}
		// This must stay equal to the divisor 10 used above, or the page arithmetic breaks.
		request.setPageSize(10);
		box.show(adapter.getCount(), true, false);

		service.getBuyCarList(request, new BussinessCallBack<List<CarRecommend>>() {
			@Override
			public void onSuccess(ResponseInfo<List<CarRecommend>> arg0) {
				if (arg0.result != null) {
					// LOAD_MORE appends rows; REFRESH and NONE clear first. A null result leaves
					// the list as it was.
					if (action == FreshActionType.LOAD_MORE) {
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
				// On a business error the existing rows are kept, and the server's message is
				// shown.
				box.show(adapter.getCount(), false, true);
				Utils.toast(CWBuyCarListActivity.this, errorMessage);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs on any outcome, so header and footer spinners always stop once a request
				// was sent.
				refreshView.revert(FreshActionType.NONE);
			}
		});
	}

	/**
	 * 筛选弹出框开关
	 * 
	 * @param isConstraintClose
	 *            是否强制关闭
	 * @param hasAnim
	 *            是否使用动画
	 */
	private void showOrCloseMenu(boolean isConstraintClose, boolean hasAnim) {
		// 强制关闭
		if (isConstraintClose) {
			// A selected position of -1 clears the highlighted sort entry. It is cleared only if
			// the menu was open before closing.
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
				// When opening, index 3 (the SELECT entry) is highlighted, matching the entry that
				// sort() maps to the filter panel.
				sortHelper.adapter.setSelectPos(3);
				sortHelper.adapter.notifyDataSetChanged();
			}
			mDropDownMenu.showOrCloseMenu(isConstraintClose, hasAnim);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page one every time the screen returns, for example after coming back from the
		// detail web view.
		loadData(FreshActionType.REFRESH);
	}

	@Override
	public void onPause() {
		// Closes the menu without animation while the activity is leaving the foreground; the same
		// applies in onStop, onDestroy and onBackPressed.
		showOrCloseMenu(true, false);
		super.onPause();
	}

	@Override
	public void onStop() {
		showOrCloseMenu(true, false);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		showOrCloseMenu(true, false);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		showOrCloseMenu(true, false);
		super.onBackPressed();
	}

	/* PullToRefreshView */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadData(FreshActionType.LOAD_MORE);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadData(FreshActionType.REFRESH);
	}

	/* SortHelper.OnItemSortListener */
	@Override
	public void sort(Sorter sorter, int position) {
		// These are the same defaults loadData uses, in case a sort arrives before any load.
		if (request == null) {
			request = new CarRecommendRequest();
			request.setOrder("0");
			request.setPageNo(1);
		}
		// Index 3 is the SELECT entry; it only toggles the filter panel and sends no request.
		if (position == 3) {
			showOrCloseMenu(false, true);
		} else {
			// With no default sort, the order falls back to "0" and the direction is empty.
			// Otherwise the sorter's code is used, with the enum name lowercased, giving "asc" or
			// "desc".
			if (sorter.getDefaultSort() == null) {
				request.setOrderDesc("");
				request.setOrder("0");
			} else {
				request.setOrderDesc(sorter.isAsc() ? SortStatus.ASC.name().toLowerCase() : SortStatus.DESC.name().toLowerCase());
				request.setOrder(sorter.getCode());
			}
			loadData(FreshActionType.REFRESH);
		}
	}

	/* --筛选 */
	private List<View> popupViews = new ArrayList<View>();
	private SortHelper sortHelper;
	private SelectHelper selectHelper;

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		// Only the filter panel's commit button is handled here.
		if (vId == R.id.btnCommit) {
			if (request == null) {
				request = new CarRecommendRequest();
			}
			// Each selector writes one field or a pair of bounds into the request. In each
			// computeEditedSelector result, index 0 feeds the start value and index 1 the end
			// value.
			List<Selector> selectors = selectHelper.getSelectors();
			for (int i = 0; i < selectors.size(); i++) {
				Selector selector = selectors.get(i);
				switch (selector.getType()) {
				case CAR_BRAND:
					request.setBrandName(selectHelper.computeNoEditedSelector(selector));
					break;
				case CAR_MODEL:
					// Car model values are worked out against the R.array.car_model string array.
					request.setCarTypeName(selectHelper.computeNoEditedSelector(selector, getResources().getStringArray(R.array.car_model)));
					break;
				case SALE_PRICE:
					Float[] floats = selectHelper.computeEditedSelector(selector);
					// Price and mileage bounds pass through Utils.floatMultiplied, while year
					// bounds use Utils.floatIsNull.
					request.setStrPrice(Utils.floatMultiplied(floats[0]));
					request.setEndPrice(Utils.floatMultiplied(floats[1]));
					break;
				case CAR_YEAR:
					floats = selectHelper.computeEditedSelector(selector);
					request.setStrFldYearNum(Utils.floatIsNull(floats[0]));
					request.setEndFldYearNum(Utils.floatIsNull(floats[1]));
					break;
				case LI_CHENG:
					floats = selectHelper.computeEditedSelector(selector);
					request.setStrMileage(Utils.floatMultiplied(floats[0]));
					request.setEndMileage(Utils.floatMultiplied(floats[1]));
					break;
				}
			}
			// Filters start again from page one and keep the current sort order.
			loadData(FreshActionType.REFRESH);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//开始页面转跳
		String url = new PriceHtmlModel(this).getCarDetail(Utils.isNull(adapter.getItem(position).getCarID()));
		Intent intent = new Intent(this, CWWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("isShowShareBrn", true);
		startActivity(intent);
	}

}
