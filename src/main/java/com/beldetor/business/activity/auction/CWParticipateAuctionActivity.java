/*
 * Lists the auctions the current merchant has joined, ten rows per page, with pull-to-refresh,
 * pull-up paging and a retry box all calling loadData. loadData keeps one
 * AuctionCarListByIDRequest for the activity's life, sets its page from the adapter's row count,
 * and on success either appends or replaces rows. Row taps open CWAuctionDetailActivity, subject
 * to the same resource flag and price check as the vehicle list.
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
import com.beldetor.business.adapter.common.auction.ParticipateAdapter;
import com.beldetor.business.dto.common.auction.AuctionCarListByIDRequest;
import com.beldetor.business.entity.auction.PersonMerchantConCernModel;
import com.beldetor.business.util.help.ActivityHeaderHelper;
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
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class CWParticipateAuctionActivity extends BaseActivity implements
		OnFooterRefreshListener, OnHeaderRefreshListener, OnItemClickListener {

	private PullToRefreshView refreshView;
	private ListView lvList;

	private ParticipateAdapter adapter;
	private AuctionCarListByIDRequest request;
	private AuctionService service;
	private DynamicBox box;

	private UserNameInfo userNameInfo;
	private List<PersonMerchantConCernModel> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_participat_auction);
		initLayout();
		// adapter and refreshView must exist before loadData runs, since it reads the row count
		// and resets the pull view.
		adapter = new ParticipateAdapter(this, R.layout.item_participate_auction, list);
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		new ActivityHeaderHelper(this).initHeader("我参与的竞拍", true);
		// box is created before the first loadData call, which uses it straight away; its retry
		// action reloads page 1.
		box = new DynamicBox(this, refreshView, new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData(FreshActionType.REFRESH);
			}
		});
		loadData(FreshActionType.NONE);
	}

	private void initLayout() {
		service = ServiceUtils.getService(this, AuctionService.class);
		userNameInfo = UserNameService.getCurrentUser(CWParticipateAuctionActivity.this);

		lvList = (ListView) findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
	}

	protected void loadData(final FreshActionType action) {
		loadData(action, 10);
	}

	/**
	 * pageSize sets only the requested size; the paging check below always divides by 10.
	 */
	protected void loadData(final FreshActionType action, final int pageSize) {
		// The merchant id is set only when the request is first built; later calls just change the
		// page.
		if (request == null) {
			request = new AuctionCarListByIDRequest();
			request.setPersonMerchantID(userNameInfo.getPersonMerchantId());
			request.setPageNo(1);
		} else {
			if (action == FreshActionType.LOAD_MORE) {
				// 15 rows leave 5, so paging stops with a toast; 20 rows leave 0 and request page
				// 20/10+1 = 3.
				int num = adapter.getCount() % 10;
				if (num != 0) {
					Utils.toast(this, "没有更多......");
					refreshView.revert(FreshActionType.NONE);
					return;
				}
				request.setPageNo(adapter.getCount() / 10 + 1);
			} else if (action == FreshActionType.REFRESH) {
				request.setPageNo(1);// 跟第一次刷新一样
			}
		}
		request.setPageSize(pageSize);

		box.show(adapter.getCount(), true, false);

		service.getJoinAuctionCarList(request,
				new BussinessCallBack<List<PersonMerchantConCernModel>>() {
					@Override
					public void onSuccess(
							ResponseInfo<List<PersonMerchantConCernModel>> arg0) {
						// A null result leaves the list untouched; LOAD_MORE appends, while NONE
						// and REFRESH replace every row.
						if (arg0.result != null) {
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
						// Errors keep the current rows and show the server message as a toast.
						box.show(adapter.getCount(), false, true);
						Utils.toast(CWParticipateAuctionActivity.this, errorMessage);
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
		// Under the resource flag, rows whose getIsShowPrice() is not 0 show an alert instead, and
		// its OK button opens the dialer.
		if(getResources().getBoolean(R.bool.nanling_customer)){
			if(adapter.getItem(position).getIsShowPrice() == 0){
				sendDetail(position);
			}else{
				Utils.fullAlert(CWParticipateAuctionActivity.this, "提醒",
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
	 * carPic comes from getPic1() and imageUrl is passed without the trailing slash the vehicle
	 * list appends.
	 */
	private void sendDetail(final int position){
		startActivity(new Intent(this, CWAuctionDetailActivity.class)
		.putExtra("url", adapter.getItem(position).getGroupMobileHrefUrl())
		.putExtra("cookieUrl", adapter.getItem(position).getGroupMobileUrl())
		.putExtra("carPic", adapter.getItem(position).getPic1())
		.putExtra("imageUrl", adapter.getItem(position).getErP_URL_Image())
		.putExtra("carName", adapter.getItem(position).getCarName()));
	}
}
