/*
 * Shows the current user's bill entries in a pull-to-refresh list, fetched from PersonalService
 * ten rows per page. onCreate builds the adapter and the DynamicBox and then calls loadData for
 * the first page. After that, pulling down reloads page one and pulling up asks for the next page.
 * One BillRequest is kept across calls, and only its page number and size change. canLoadData
 * blocks footer loads until the previous request's onFinish has run.
 */
package com.beldetor.business.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.adapter.common.treasure.BillAdapter;
import com.beldetor.business.dto.common.treasure.BillRequest;
import com.beldetor.business.entity.treasure.BillData;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.PersonalService;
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

public class CWBillActivity extends BaseActivity implements OnItemClickListener, OnFooterRefreshListener, OnHeaderRefreshListener {

	private ListView lvBill;
	private BillAdapter adapter;

	/**
	 * Backing list handed to the adapter; rows are added and cleared through the adapter, and the
	 * paging arithmetic reads adapter.getCount() rather than this list.
	 */
	private List<BillData> list = new ArrayList<BillData>();
	private PullToRefreshView refreshView;
	private DynamicBox box;
	private BillRequest request;
	/**
	 * False from creation until the first request finishes and again while each request is in
	 * flight; set true in onFinish and read by onFooterRefresh.
	 */
	private boolean canLoadData = false;
    private PersonalService service;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill);
		init();
		service = ServiceUtils.getService(this, PersonalService.class);
		refreshView = (PullToRefreshView) findViewById(R.id.refreshView);
		adapter = new BillAdapter(this, R.layout.item_bill, list);
		lvBill.setAdapter(adapter);
		// Tapping the status box retries by reloading page one through onHeaderRefresh.
		box = new DynamicBox(this, refreshView, new OnClickListener() {
			@Override
			public void onClick(View v) {
				onHeaderRefresh(refreshView);
			}
		});
		loadData(FreshActionType.NONE);
		lvBill.setOnItemClickListener(this);
		refreshView.setOnFooterRefreshListener(CWBillActivity.this);
		refreshView.setOnHeaderRefreshListener(CWBillActivity.this);
        ActivityHeaderHelper helper = new ActivityHeaderHelper(this);
        helper.initHeader("账单",true);
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		lvBill= (ListView) findViewById(R.id.lvBill);
	}

	
	/**
	 * 加载网络数据
	 * @param action
	 */
	public void loadData(FreshActionType action){
		// The default page size of 10 must match the 10 used in the load-more arithmetic below;
		// changing only one of them breaks the page calculation.
		loadData(action, 10);
	}
    
    /**
     * 加载网络数据
     * @param action
     * @param pageSize
     */
    protected void loadData(final FreshActionType action,int pageSize){
    	// The first call builds the request for the current user at page 1 whatever the action is,
    	// so the NONE passed from onCreate still loads the first page.
    	if(request == null){
    	    UserNameInfo userNameInfo = UserNameService.getCurrentUser(this);
    		request = new BillRequest();
            request.setMemberId(userNameInfo.getPersonMerchantId());
            request.setPageNo(1);
    	}else if(action == FreshActionType.LOAD_MORE){
			// A row count that is not a multiple of 10 means the last page came back short, so
			// there is nothing more: 23 rows gives a remainder of 3 and stops here. With 20 rows
			// the remainder is 0 and the next page is 20 / 10 + 1 = 3.
			int num = adapter.getCount() % 10;
			if(num != 0){
				Utils.toast(this, "没有更多......");
				refreshView.revert(FreshActionType.NONE);
				return;
			}
    		request.setPageNo(adapter.getCount() / 10 + 1);
    	}else if(action == FreshActionType.REFRESH){
            request.setPageNo(1);
    	}
        request.setPageSize(pageSize);
		// Blocks further footer loads until this request's finish hook runs.
		canLoadData = false;
		box.show(adapter.getCount(),true,false);
        service.getBillData(request, new BussinessCallBack<List<BillData>>() {
			@Override
			public void onSuccess(ResponseInfo<List<BillData>> responseInfo) {
				if (responseInfo.result != null) {
					// Load-more appends the new page, while NONE and REFRESH replace the whole
					// list with page one. A null result leaves both the list and the box
					// unchanged.
					if(action == FreshActionType.LOAD_MORE){
						adapter.addRows(responseInfo.result);
					}else{
						adapter.clear();
						adapter.addRows(responseInfo.result);
					}
					adapter.notifyDataSetChanged();
					box.show(adapter.getCount(),false,false);
				}
			}
			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				Utils.toast(CWBillActivity.this, errorMessage);
				// The third argument is true only on this error path.
				box.show(adapter.getCount(),false,true);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// The finish hook re-enables paging and collapses the header or footer spinner.
				canLoadData = true;
				refreshView.revert(FreshActionType.NONE);
			}
        });
    }

	
	/**
	 * listview点击监听事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A pull-up while a request is pending only collapses the footer and does not queue
		// another load.
		if (canLoadData)
			loadData(FreshActionType.LOAD_MORE);
		else
			refreshView.revert(FreshActionType.NONE);
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadData(FreshActionType.REFRESH);
	}

}
