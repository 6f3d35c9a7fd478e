/*
 * Shows the current user's followed auctions in a paged pull-to-refresh list loaded from
 * PriceService. onCreate wires the adapter, both refresh listeners and a DynamicBox whose retry
 * click reloads the list. Every load goes through loadData, which reuses one AttentionRequest
 * across calls and changes only its page number and size. A successful result is appended to the
 * adapter for load-more and replaces its rows otherwise, and the refresh view is reverted when the
 * call finishes. Tapping a row opens the auction detail screen, gated by a resource flag and the
 * row's price-visibility value.
 */
package com.beldetor.business.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionDetailActivity;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.treasure.AttentionAdapter;
import com.beldetor.business.dto.common.AttentionRequest;
import com.beldetor.business.entity.treasure.AttentionData;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.PriceService;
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

/**
 * 我关注的拍卖
 *
 */
public class CWMyAttentionActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {
	/**
	 * Backing list handed to the adapter; loadData changes it only through the adapter, and
	 * adapter.getCount() drives the paging maths.
	 */
	private List<AttentionData> list = new ArrayList<AttentionData>();
	private AttentionAdapter adapter;

	private PriceService service;

	private PullToRefreshView refreshView;
	private DynamicBox box;
	private ListView lvList;

	private UserNameInfo userNameInfo;
	/**
	 * Built on the first loadData and then kept, so later loads carry the same merchant ID and
	 * province and differ only in page number and size.
	 */
	private AttentionRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_my_attention);

		initLayout();

		adapter = new AttentionAdapter(this, R.layout.item_my_attention, list);
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(this);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		new ActivityHeaderHelper(this).initHeader("我关注的竞拍", true);
		box = new DynamicBox(this, refreshView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData(PullToRefreshView.FreshActionType.REFRESH);
			}
		});
		// Must run after both adapter and box are assigned, because loadData uses both; on the
		// first call the request is created with page 1.
		loadData(PullToRefreshView.FreshActionType.NONE);
	}

	private void initLayout() {
		service = ServiceUtils.getService(this, PriceService.class);
		userNameInfo = UserNameService.getCurrentUser(this);

		lvList = (ListView) findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
	}

	protected void loadData(final PullToRefreshView.FreshActionType action) {
		// The default page size of 10 matches the divisor in the load-more paging maths.
		loadData(action, 10);
	}

	protected void loadData(final PullToRefreshView.FreshActionType action, int pageSize) {
		// The first call builds the request with page 1 whatever the action; on later calls a NONE
		// action leaves the previous page number unchanged.
		if (this.request == null) {
			this.request = new AttentionRequest();
			request.setPersonMerchantID(Utils.toString(userNameInfo.getPersonMerchantId()));
			request.setProvinceID("");//省份ID
			request.setPageNo(1);
		} else if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {//上拉刷新
			// A remainder means the last page came back short, so there is nothing more to fetch;
			// for example, 23 rows gives 3 and stops with a toast, while 20 rows gives 0 and
			// requests page 20/10+1 = 3.
			int num = adapter.getCount() % 10;
			if (num != 0) {
				Utils.toast(this, "没有更多......");
				refreshView.revert(PullToRefreshView.FreshActionType.NONE);
				return;
			} else {
				request.setPageNo(adapter.getCount() / 10 + 1);
			}
		} else if (action == PullToRefreshView.FreshActionType.REFRESH) {//下拉刷新
			request.setPageNo(1);
		}
		request.setPageSize(pageSize);

		// Shows the box's loading state for the current row count; the error callback switches it
		// to the error state, whose retry click refreshes.
		box.show(adapter.getCount(), true, false);
		service.getPersonMerchantConCernModelList(request, new BussinessCallBack<List<AttentionData>>() {

			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				box.show(adapter.getCount(), false, true);
				Utils.toast(CWMyAttentionActivity.this, errorMessage);
			}

			@Override
			public void onSuccess(ResponseInfo<List<AttentionData>> responseInfo) {
				// A null result leaves the rows and the box as they are.
				if (responseInfo.result != null) {
					if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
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
			public void onFinish() {
				super.onFinish();
				// Runs after both success and error, so the pull header or footer is always
				// released.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// When this resource flag is set, only rows whose getIsShowPrice() is 0 open the detail
		// screen, and any other value shows the alert instead; when it is not set, every row opens
		// the detail screen.
		if (getResources().getBoolean(R.bool.nanling_customer)) {// 客户版本权限控制

			if (adapter.getItem(position).getIsShowPrice() == 0) {
				sendDetail(position);
			} else {
				Utils.fullAlert(this, "提醒", "您的保证金余额不足，请联系客服4000000000", new Utils.AlertFullCallback() {

					@Override
					public void okAlert() {
						// The DIAL action opens the dialer with the number filled in and does not
						// place the call.
						Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + "4000000000"));
						phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(phoneIntent);
					}

					@Override
					public void cancelAlert() {

					}
				});
			}
		} else {
			sendDetail(position);
		}
	}

	/**
	 * Passes five extras under these keys, so the detail activity must read the same key names.
	 */
	private void sendDetail(int position) {
		startActivity(new Intent(CWMyAttentionActivity.this, CWAuctionDetailActivity.class)
				.putExtra("url", adapter.getItem(position).getGroupMobileHrefUrl())
				.putExtra("cookieUrl", adapter.getItem(position).getGroupMobileUrl())
				.putExtra("carPic", adapter.getItem(position).getPic1())
				.putExtra("imageUrl", adapter.getItem(position).getErP_URL_Image())
				.putExtra("carName", adapter.getItem(position).getCarName()));
	}
}
