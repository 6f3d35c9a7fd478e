/*
 * Shows the user's pushed messages in a pull-to-refresh list, loaded page by page from
 * PriceService. loadData reuses one MyMessageRequest and changes only its page number: a first
 * load or refresh asks for page 1 and replaces the rows, while a footer pull asks for the next
 * page and appends it. canLoadData is false while a request is running, so footer pulls in that
 * window are ignored. Tapping a message opens its enquiry detail and separately marks it read on
 * the server. Coming back to the screen reloads from page 1.
 */
package com.beldetor.business.activity.price;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.price.MessageAdapter;
import com.beldetor.business.dto.common.price.MyMessageRequest;
import com.beldetor.business.dto.common.price.ReadMessageRequest;
import com.beldetor.business.entity.price.MyMessageList;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.PriceService;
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

public class MyMessageActivity extends Activity implements OnItemClickListener, OnFooterRefreshListener, OnHeaderRefreshListener{
	/**
	 * Starts false and becomes true only in onFinish, so no footer load can start before the first
	 * load has ended.
	 */
	private boolean canLoadData=false;
	private MyMessageRequest request;
	private ListView lvMessageList;
	private MessageAdapter adapter;
	private UserNameInfo userNameInfo;
	private PullToRefreshView refreshView;
	private DynamicBox box;
	private List<MyMessageList> list = new ArrayList<>();
	private PriceService service;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
	 
		lvMessageList = (ListView)findViewById(R.id.lvMessageList);
	    refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
		userNameInfo = UserNameService.getCurrentUser(MyMessageActivity.this);
		service = ServiceUtils.getService(this, PriceService.class);
		adapter = new MessageAdapter(MyMessageActivity.this, R.layout.item_my_message, list);
		lvMessageList.setAdapter(adapter);
		// Wraps the refresh view; clicking the box runs a header refresh again, for example to
		// retry.
		box = new DynamicBox(MyMessageActivity.this, refreshView, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
		});
		lvMessageList.setOnItemClickListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		// The first call builds the request, so NONE here still fetches page 1.
		loadData(FreshActionType.NONE);
		
		new ActivityHeaderHelper(MyMessageActivity.this).initHeader("我的消息", true);
	}
	
	public void loadData(final FreshActionType action) {
		// Uses a page size of 10, which the LOAD_MORE arithmetic below relies on.
		loadData(action, 10, 0);
	}

	protected void loadData(final FreshActionType action, int pageSize, int search) {
		// On the first call only, the request is created with the merchant id and page 1; later
		// calls reuse it and change just the page.
		if(request == null){
			request = new MyMessageRequest();
			request.setPersonMerchantID(userNameInfo.getPersonMerchantId());
			request.setPageNo(1);
		}else if(action == FreshActionType.LOAD_MORE){
			// A partial last page means nothing is left to load. With 23 rows, 23 % 10 = 3, so a
			// toast shows, the footer is reverted and no request is sent. With 20 rows, the next
			// page is 20 / 10 + 1 = 3, and with 0 rows it is page 1.
			int num = adapter.getCount() % 10;
			if(num != 0){
				Utils.toast(MyMessageActivity.this, "没有更多......");
				refreshView.revert(PullToRefreshView.FreshActionType.NONE);
				return;
			}
			request.setPageNo(adapter.getCount()/10 + 1);
		}else if(action == FreshActionType.REFRESH){
			request.setPageNo(1);
		}
		request.setPageSize(pageSize);
		// Blocks further footer loads until onFinish clears the flag.
		canLoadData = false;
		box.show(adapter.getCount(), true, false);
		service.getMyMessageList(request, new BussinessCallBack<List<MyMessageList>>(){
			@Override
			public void onSuccess(ResponseInfo<List<MyMessageList>> responseInfo) {
				// A null result leaves the current rows and the box unchanged.
				if(responseInfo.result != null){
					if(action == FreshActionType.LOAD_MORE){
						adapter.addRows(responseInfo.result);
					}else{
						adapter.clear();
						adapter.addRows(responseInfo.result);
					}
					adapter.notifyDataSetChanged();
					box.show(adapter.getCount(), false, false);
				}
			}

			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				Utils.toast(MyMessageActivity.this, errorMessage);
				box.show(adapter.getCount(), false, true);
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				// Enables footer loads again and stops the pull indicator.
				canLoadData = true;
				refreshView.revert(PullToRefreshView.FreshActionType.NONE);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Disabled rows are ignored. The detail screen receives the tenant id, the enquiry id as a
		// string and the end time.
		if(adapter.isEnabled(position)){
			startActivity(new Intent(MyMessageActivity.this,EnquiryDetailActivity.class).
						putExtra("tenantId", adapter.getItem(position).getPersonMerchantID()).
						putExtra("numberId", String.valueOf(Utils.isNull(adapter.getItem(position).getEnquiryPriceID()))).
						putExtra("time", adapter.getItem(position).getEndTime()));
			//标记为已读
			isMessageRead(String.valueOf(adapter.getItem(position).getPushMessageID()));
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer pull while a load is running only reverts the indicator.
		if (canLoadData)
			loadData(FreshActionType.LOAD_MORE);
		else
			refreshView.revert(FreshActionType.NONE);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadData(FreshActionType.REFRESH);
	}
	
	/**
	 * Sends the read mark without waiting for the result; a failure shows a toast. The list is not
	 * changed here, and the refresh in onRestart reloads it when the user comes back.
	 */
	private void isMessageRead(String id){
		ReadMessageRequest readRequest = new ReadMessageRequest();
		readRequest.setPushMessageID(id);
		service.getChangeMessageRead(readRequest, new BussinessCallBack<Integer>() {

			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				Utils.toast(MyMessageActivity.this, errorMessage);
			}

			@Override
			public void onSuccess(ResponseInfo<Integer> responseInfo) {
				
			}
			
		});
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads from page 1 on each return to this screen, for example from
		// EnquiryDetailActivity, which drops any pages loaded beyond the first.
		loadData(FreshActionType.REFRESH);
	}
}
