/*
 * Shows a paged list of auction vehicles for one group and session, both read from the launching
 * intent, under a drop-down filter panel. loadData builds or updates one shared
 * AuctionCarListRequest, sets its page from the adapter's row count, calls AuctionService and
 * fills the adapter. Pull gestures, the retry box and the commit button all route back into
 * loadData. The commit button first copies the filter selections into that same request, so they
 * stay in force for later pages and refreshes. Tapping a row opens CWAuctionDetailActivity, or,
 * under a resource flag, may show an alert instead.
 */
package com.beldetor.business.activity.auction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.auction.AuctionCarAdapter;
import com.beldetor.business.dto.common.auction.AuctionCarListRequest;
import com.beldetor.business.entity.auction.AuctionCarListData;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.util.selector.SelectHelper.SelectorType;
import com.beldetor.business.util.selector.Selector;
import com.beldetor.business.util.sorter.SortHelper;
import com.beldetor.business.util.sorter.SortHelper.OnItemSortListener;
import com.beldetor.business.util.sorter.Sorter;
import com.beldetor.business.util.sorter.Sorter.SorterType;
import com.beldetor.business.webapi.common.AuctionService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.Utils.AlertFullCallback;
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
 * Acts as its own listener for pull-to-refresh, row taps, header and commit clicks, and sorter
 * picks, so all of these events end in the methods below.
 */
public class CWAuctionVehiclesListActivity extends BaseActivity implements
		OnFooterRefreshListener, OnHeaderRefreshListener, OnItemClickListener,
		OnClickListener, OnItemSortListener {

	private PullToRefreshView refreshView;
	private ListView lvList;

	private AuctionCarAdapter adapter;
	private AuctionCarListRequest request;
	private AuctionService service;
	private DynamicBox box;

	private UserNameInfo userNameInfo;

	private DropDownMenu mDropDownMenu;
	private List<View> popupViews = new ArrayList<View>();
	private SortHelper sortHelper;
	private SelectHelper selectHelper;
	/**
	 * Stays 0 when the intent lacks the extra, and is still sent to the server as a string.
	 */
	private int auctionsessionId;// 场次ID
	private int groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_filter);
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("groupId")) {
				groupId = intent.getIntExtra("groupId", 0);// 竞价会_ID
			}
			if (intent.hasExtra("auctionsessionid")) {
				auctionsessionId = intent.getIntExtra("auctionsessionid", 0);
			}
		}
		initView();
	}

	private void initView() {
		service = ServiceUtils.getService(this, AuctionService.class);
		userNameInfo = UserNameService.getCurrentUser(CWAuctionVehiclesListActivity.this);

		mDropDownMenu = (DropDownMenu) this.findViewById(R.id.dropDownMenu);

		// Sorters take positions 0 to 3 in the order added, so SELECT sits at position 3, the
		// index that sort() and showOrCloseMenu treat as the filter entry.
		sortHelper = new SortHelper(this, this)
				.add(SorterType.DEFAULT, "1")// 默认
				.add(SorterType.TIME, "2")// 排序发布时间
				.add(SorterType.LI_CHENG, "3")// 按里程
				.add(SorterType.SELECT).init();// 筛选

		// The order of these selectors fixes the index each one has in the switch inside onClick.
		selectHelper = new SelectHelper(this, null, this);
		selectHelper.add(SelectorType.CAR_BRAND).add(SelectorType.CAR_MODEL)
				.add(SelectorType.OPENING_BID).add(SelectorType.CAR_YEAR)
				.add(SelectorType.LI_CHENG).add(SelectorType.TECHNICIAN_LEVEL)
				.init();

		final View contentView = getLayoutInflater().inflate(
				R.layout.cw_activity_auction_vehicles, null);
		lvList = (ListView) contentView.findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) contentView
				.findViewById(R.id.refreshView);

		// 排序、过滤菜单
		popupViews.add(selectHelper.window.contentView); // 筛选

		mDropDownMenu.setDropDownMenu(popupViews, contentView);

		// The retry action reloads from page 1.
		box = new DynamicBox(this, refreshView, new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData(FreshActionType.REFRESH);
			}
		});

		adapter = new AuctionCarAdapter(this,
				R.layout.item_auction_vehicles, new ArrayList<AuctionCarListData>());
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// request is still null here, so this first load builds it and asks for page 1.
		loadData(FreshActionType.NONE);

		new ActivityHeaderHelper(CWAuctionVehiclesListActivity.this)
				.initHeaderPic("竞拍车辆", true, false, true, R.mipmap.icon_title,this, this);
	}

	/**
	 * With isConstraintClose true, the sort highlight is cleared only if the menu is showing.
	 * Otherwise the call toggles: a showing menu loses the highlight, a hidden one highlights
	 * position 3, the filter sorter. Either way the flag is passed on to the menu.
	 */
	private void showOrCloseMenu(boolean isConstraintClose, boolean hasAnim) {
		if (isConstraintClose) {
			if(mDropDownMenu.isShowing()){
				sortHelper.adapter.setSelectPos(-1);
				sortHelper.adapter.notifyDataSetChanged();
			}
			mDropDownMenu.showOrCloseMenu(isConstraintClose, hasAnim);
		} else { // 只在点击排序、过滤按钮时展开筛选菜单
			if(mDropDownMenu.isShowing()){
				sortHelper.adapter.setSelectPos(-1);
				sortHelper.adapter.notifyDataSetChanged();
			}else{
				sortHelper.adapter.setSelectPos(3);
				sortHelper.adapter.notifyDataSetChanged();
			}
			mDropDownMenu.showOrCloseMenu(isConstraintClose, hasAnim);
		}
	}

	// 排序
	@Override
	public void sort(Sorter sorter, int position) {
		// Only the filter entry reacts; the other sorters set nothing on the request.
		if (position == 3) {
			showOrCloseMenu(false, true);
		}
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.ivTitleBack) { // 返回按钮
			this.onBackPressed();

		} else if (vId == R.id.ivAdd) { // 关注按钮，这里实现筛选按钮的作用
			// The header's add icon opens or closes the filter panel, the same as the filter
			// sorter.
			showOrCloseMenu(false, true);

		} else if (vId == R.id.btnCommit) { // 确认按钮
			// Index i matches the add order in initView: brand, model, opening bid, year, mileage,
			// technician level.
			List<Selector> selectors = selectHelper.getSelectors();
			for (int i = 0; i < selectors.size(); i++) {
				Selector selector = selectors.get(i);
				switch (i) {
				case 0: {
					String brandName = selectHelper
							.computeNoEditedSelector(selector);
					// A brand text holding the no-limit label is sent as empty, so no brand filter
					// applies.
					if (brandName.contains("不限")) {
						brandName = "";
					}
					this.request.setBrandName(brandName);
					break;
				}
				case 1: {
					this.request.setCarTypeName(selectHelper
							.computeNoEditedSelector(selector,
									getResources().getStringArray(
											R.array.car_model)));
					break;
				}
				case 2: {
					// The local floatIsNull scales each bound by 10000, so a range of 2.5 to 8
					// becomes "25000" and "80000"; a missing bound becomes "".
					Float[] price = selectHelper.computeEditedSelector(selector);
					this.request.setPriceStart(floatIsNull(price[0]));
					this.request.setPriceEnd(floatIsNull(price[1]));
					break;
				}
				case 3: {
					Float[] carAge = selectHelper
							.computeEditedSelector(selector);
					// Age bounds go through the library's Utils.floatIsNull, not the local method
					// used for price and mileage.
					this.request.setAgeStart(Utils.floatIsNull(carAge[0]));
					this.request.setAgeEnd(Utils.floatIsNull(carAge[1]));
					break;
				}
				case 4: {
					Float[] licheng = selectHelper
							.computeEditedSelector(selector);
					this.request.setKmStart(floatIsNull(licheng[0]));
					this.request.setKmEnd(floatIsNull(licheng[1]));
					break;
				}
				case 5: {
					this.request.setCarLevel(selectHelper
							.computeNoEditedSelector(selector));
					break;
				}
				default: {
					break;
				}
				}
			}
			// request persists, so these filters also apply to every later page and refresh.
			loadData(FreshActionType.REFRESH);

		}
	}

	protected void loadData(final FreshActionType action) {
		// Every load first passes the close flag to showOrCloseMenu, so the drop-down is not left
		// highlighted over a new result.
		showOrCloseMenu(true, true);
		// Group, merchant and session ids are set only when the request is first built; later
		// calls just change the page.
		if (request == null) {
			request = new AuctionCarListRequest();
			request.setGroupID(Utils.toString(groupId)); // 竞价会_ID
			request.setPersonMerchantID(Utils.toString(userNameInfo.getPersonMerchantId()));
			request.setAuctionSessionID(Utils.toString(auctionsessionId));
			request.setPageNo(1);
		} else {
			if (action == FreshActionType.LOAD_MORE) {
				// A short last page means the end was reached: 25 rows give 5 and stop, while 30
				// rows give 0 and request page 30/10+1 = 4. With 0 rows, page 1 is asked for.
				int num = adapter.getCount() % 10;
				if (num != 0) {
					Utils.toast(this, "没有更多......");
					refreshView.revert(FreshActionType.NONE);
					return;
				}
				request.setPageNo(adapter.getCount() / 10 + 1);
			} else if (action == FreshActionType.REFRESH) {
				request.setPageNo(1);
			}
		}
		// The page arithmetic above assumes this size of 10.
		request.setPageSize(10);

		// Called with the current row count before the request; the callbacks call it again with
		// the second flag false.
		box.show(adapter.getCount(), true, false);

		service.getAuctionCarList(request,
				new BussinessCallBack<List<AuctionCarListData>>() {
					@Override
					public void onSuccess(ResponseInfo<List<AuctionCarListData>> arg0) {
						// A null result leaves the rows and the box as they were.
						if (arg0.result != null) {
							// Only paging appends; NONE and REFRESH replace all rows with the new
							// page.
							if (action == FreshActionType.LOAD_MORE)
								adapter.addRows(arg0.result);
							else {
								adapter.clear();
								adapter.addRows(arg0.result);
							}
							adapter.notifyDataSetChanged();

							box.show(adapter.getCount(), false, false);
						}
					}

					@Override
					public void onBussinessException(int errorCode,
							String errorMessage) {
						// On a server error the current rows are kept and the message is shown as
						// a toast.
						box.show(adapter.getCount(), false, true);
						Utils.toast(CWAuctionVehiclesListActivity.this, errorMessage);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Runs after success or error, so the pull header or footer is always
						// reset.
						refreshView.revert(FreshActionType.NONE);
					}
				});
	}

	// 处理筛选条件
	public String floatIsNull(Float arg0) {
		// Rounds value times 10000 to a whole number, for example 1.23456 gives "12346"; null
		// gives "".
		String argStr = "";
		if (null != arg0) {
			argStr = String.valueOf(Math.round(arg0.floatValue() * 10000));
		}
		return argStr;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadData(FreshActionType.LOAD_MORE);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadData(FreshActionType.REFRESH);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// Under the resource flag, only rows whose getIsShowPrice() is 0 open the detail; others
		// get an alert whose OK button opens the dialer.
		if(getResources().getBoolean(R.bool.nanling_customer)){
			if(adapter.getItem(position).getIsShowPrice() == 0){
				sendDetail(position);
			}else{
				Utils.fullAlert(CWAuctionVehiclesListActivity.this, "提醒",
						"您的保证金余额不足，请联系客服4001234567", new AlertFullCallback() {
					@Override
					public void okAlert() {
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:4001234567"));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
					@Override
					public void cancelAlert() {
					}
				});
			}
		}else
			sendDetail(position);
	}

	/**
	 * Each extra is read from the tapped row; imageUrl gets a trailing slash appended.
	 */
	private void sendDetail(final int position){
		startActivity(new Intent(this, CWAuctionDetailActivity.class)
		.putExtra("url", adapter.getItem(position).getGroupMobileHrefUrl())
		.putExtra("cookieUrl", adapter.getItem(position).getGroupMobileUrl())
		.putExtra("carPic", adapter.getItem(position).getCarPic())
		.putExtra("imageUrl", adapter.getItem(position).getGroupImgUrl() + "/")
		.putExtra("carName", adapter.getItem(position).getCarName()));
	}
}
