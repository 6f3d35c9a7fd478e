/*
 * Lists the logged-in merchant's messages, with pull-to-refresh at the top and page loading at the
 * bottom. loadData keeps one MessageRequest across calls and only changes its page number. The
 * first call and any refresh ask for page 1, while load-more works out the next page from how many
 * rows the adapter already holds. While a request is in flight canLoadData is false, so footer
 * pulls are reverted instead of starting a second load. The response either replaces the list or
 * is appended to it, and a total-count banner shows for 1.5 seconds when the response carries one.
 */
package com.beldetor.business.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.CWMessageAdapter;
import com.beldetor.business.dto.common.MessageRequest;
import com.beldetor.business.entity.MessageData;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.TotalCountData;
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
 * 我的消息
 */
public class CWMessageActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {

	private ListView lvData;
	private TextView tvTotalCount;
	private PullToRefreshView refreshView;

	private DynamicBox box;

	private CWMessageAdapter adapter;
	private PriceService service;

	private UserNameInfo userNameInfo; // 登录用户

	// 不能每次都刷新数据
	private boolean canLoadData = false;
	/**
	 * Built on the first load and reused afterwards, so the merchant id is set only once.
	 */
	private MessageRequest request;

	private List<MessageData> list = new ArrayList<MessageData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_message);
		init();

		new ActivityHeaderHelper(this).initHeader("我的消息", true);
	}

	private void init() {
		lvData = (ListView) findViewById(R.id.lvData);
		tvTotalCount = (TextView) findViewById(R.id.tvTotalCount);
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);

		service = ServiceUtils.getService(this, PriceService.class);

		userNameInfo = UserNameService.getCurrentUser(this);

		adapter = new CWMessageAdapter(this, R.layout.item_message, list);
		lvData.setAdapter(adapter);

		// Tapping the DynamicBox triggers the same full reload as a header pull.
		box = new DynamicBox(this, refreshView, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
		});

		// The first load runs before the refresh listeners are attached. With request still null
		// it asks for page 1 whatever the action.
		loadData(PullToRefreshView.FreshActionType.NONE);

		lvData.setOnItemClickListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
	}

	public void loadData(PullToRefreshView.FreshActionType action) {
		// The default page size of 10 matches the fixed 10 used in the load-more page arithmetic
		// below.
		loadData(action, 10);
	}

	protected void loadData(final PullToRefreshView.FreshActionType action,
			int pageSize) {
		if (request == null) {
			request = new MessageRequest();
			request.setPersonMerchantID(userNameInfo.getPersonMerchantId());

			request.setPageNo(1);
		} else if (action == PullToRefreshView.FreshActionType.LOAD_MORE) {
			int count = adapter.getCount();
			// A count that is not a multiple of 10 means the last page came back short, so there
			// is nothing more to fetch. With 20 rows the next page is 20 / 10 + 1 = 3; with 25
			// rows loading stops here; with 0 rows page 1 is requested.
			int mod = count % 10;
			if (mod != 0) {
				Utils.toast(this, "没有更多......");
				refreshView.revert(PullToRefreshView.FreshActionType.NONE);
				return;
			}

			request.setPageNo(adapter.getCount() / 10 + 1);
		} else if (action == PullToRefreshView.FreshActionType.REFRESH) {
			request.setPageNo(1);
		}

		request.setPageSize(pageSize);

		// Cleared here and set back only in onFinish, which blocks overlapping load-more requests.
		canLoadData = false;
		box.show(adapter.getCount(), true, false);

		service.getMessageData(request, new BussinessCallBack<List<MessageData>>() {
					@Override
					public void onSuccess(
							ResponseInfo<List<MessageData>> responseInfo) {
						if (responseInfo.result != null) {
							// The total count is read from the callback's user tag, not from the
							// result list.
							if (getUserTag() != null
									&& getUserTag() instanceof TotalCountData) {
								TotalCountData data = (TotalCountData) getUserTag();
								int totalCount = data.getTotalCount();

								tvTotalCount.setVisibility(View.VISIBLE);
								tvTotalCount.setText("您共有" + totalCount
										+ "条新的通知");
								
								new Handler().postDelayed(new Runnable() {
									
									@Override
									public void run() {
										tvTotalCount.setVisibility(View.GONE);
									}
								}, 1500);
							}
							
							// Load-more appends rows, while a refresh or the first load replaces
							// all rows.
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
					public void onBussinessException(int errorCode,
							String errorMessage) {
						Utils.toast(CWMessageActivity.this, errorMessage);
						box.show(adapter.getCount(), false, true);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						canLoadData = true;
						refreshView
								.revert(PullToRefreshView.FreshActionType.NONE);
					}
				});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// While canLoadData is false, including before the first load finishes, the footer is
		// reverted and no request starts.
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
