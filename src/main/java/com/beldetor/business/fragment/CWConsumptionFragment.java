/*
 * Shows the current user's payment orders in a pull-to-refresh list, fetched through PayService
 * ten rows per page. The first load runs when setIsOpen moves the fragment from closed to open; if
 * that happens before attachment, the flag is parked in the arguments and replayed by
 * onCreateView. Header pulls and the DynamicBox retry reload page one, footer pulls append the
 * next page, and canLoadData, cleared before each request and set in onFinish, keeps a new request
 * from starting while one is pending.
 */
package com.beldetor.business.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.ConsumptionAdapter;
import com.beldetor.business.dto.common.pay.PaymentOrderPageListRequest;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.business.webapi.common.pay.PayService;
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

public class CWConsumptionFragment extends Fragment implements OnClickListener,
		OnFooterRefreshListener, OnHeaderRefreshListener, OnItemClickListener {
	private ListView lvList;
	private PullToRefreshView refreshView;

	/**
	 * Only its false-to-true change triggers a load, so calling setIsOpen(true) again does not
	 * refetch.
	 */
	private boolean isOpen=false;
	public boolean isOpen() {
	    return isOpen;
	}
	
	public void setIsOpen(boolean isOpen) {
		if (getActivity() == null) {
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Without an activity nothing can load, so true is stored under "isOpen" for
            // onCreateView to pick up; an existing key is left unchanged.
            if (!bundle.containsKey("isOpen")) {
                bundle.putBoolean("isOpen",true);
                setArguments(bundle);
            }
        } else {
            if (!this.isOpen && isOpen) {
                loadData(FreshActionType.NONE);
            }
            this.isOpen = isOpen;
        }  
    }
	
	/**
	 * False while a request is in flight and true after onFinish; read by the guard in loadData.
	 */
	private boolean canLoadData=false;
	private UserNameInfo userNameInfo;
	private PayService payService;
	/**
	 * Built on the first load and reused, so its page number persists between calls.
	 */
	private PaymentOrderPageListRequest request;
	private List<PayMentOrderPageList> list=new ArrayList<PayMentOrderPageList>();
	private ConsumptionAdapter consumptionAdapter;
	
	private DynamicBox box;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_consumption, container, false);
		
		lvList = (ListView) view.findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) view.findViewById(R.id.refreshView);

		userNameInfo=UserNameService.getCurrentUser(getActivity());
		payService=ServiceUtils.getService(getActivity(), PayService.class);
		consumptionAdapter=new ConsumptionAdapter(getActivity(), R.layout.item_consumption, list);
		lvList.setAdapter(consumptionAdapter);
		lvList.setOnItemClickListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

		box = new DynamicBox(getActivity(),  refreshView,
                new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onHeaderRefresh(refreshView);
					}
				});
		
		// 获取从上页带过来的参数
		Bundle bundle = getArguments();
		// Replays a deferred setIsOpen(true) now that an activity exists, which starts the first
		// load.
		if (bundle != null && bundle.containsKey("isOpen")) {
			boolean flag = bundle.getBoolean("isOpen");
			// 将上页带来的参数设置给本页的变量
			this.setIsOpen(flag);
		}
		
		return view;
	}
	/***************************** 自定义方法区 ********************************/

	protected void loadData(FreshActionType action) {
		loadData(action,10);
	}
	
	protected void loadData(final FreshActionType action,int pageSize) {
		// Drops calls while a request is pending; the first call passes because request is still
		// null.
		if (request != null && !canLoadData) {
			return;
		}
		if (request==null){
			request=new PaymentOrderPageListRequest();
			request.setMemberShipID(Utils.toString(userNameInfo.getPersonMerchantId()));
			request.setQueryStatus("0902");
			request.setPageNo(1);
		} else if (action == FreshActionType.LOAD_MORE) {
			// A row count that is not a multiple of ten means the last page came back short: 25
			// rows gives 5 and stops, while 20 rows gives 0 and continues.
			int num = consumptionAdapter.getCount() % 10;
			if (num != 0) {
				Utils.toast(getActivity(), "没有更多......");
				refreshView.revert(FreshActionType.NONE);
				return;
			}
			// Next page follows from the rows held: 20 / 10 + 1 = page 3.
			request.setPageNo(consumptionAdapter.getCount()/10 + 1);
		} else if (action == FreshActionType.REFRESH) {
			request.setPageNo(1);
		}
		request.setPageSize(pageSize);

		canLoadData = false;
		box.show(consumptionAdapter.getCount(),true,false);

		payService.getPaymentOrderPageList(request, new BussinessCallBack< List<
				PayMentOrderPageList>>() {
			@Override
			public void onSuccess(ResponseInfo<List<PayMentOrderPageList>> response) {
				// A null result leaves the list as it was.
				if (response.result != null) {
					
					// LOAD_MORE appends, while NONE and REFRESH replace all rows with the
					// response.
					if (action == FreshActionType.LOAD_MORE) {
						consumptionAdapter.addRows(response.result);
					} else {
						consumptionAdapter.clear();
						consumptionAdapter.addRows(response.result);
					}
					consumptionAdapter.notifyDataSetChanged();
				}
				box.show(consumptionAdapter.getCount(),false,false);
			}
			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				// The third argument is true only on this error path; the row count is passed
				// unchanged.
				box.show(consumptionAdapter.getCount(),false,true);
				Utils.toast(getActivity(), errorMessage);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Reopens the loadData guard and stops the pull animation.
				canLoadData = true;
				refreshView.revert(FreshActionType.NONE);
			}
		});
	}
	
	/***************************** 响应事件区 ********************************/
	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Not gated here; a pull made during a pending request is dropped by the guard in
		// loadData.
		loadData(FreshActionType.LOAD_MORE);
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Reloads page one, replacing the current rows.
		loadData(FreshActionType.REFRESH);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
