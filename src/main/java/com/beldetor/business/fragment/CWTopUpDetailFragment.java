/*
 * Lists the current user's point consumption and recharge records in a pull-to-refresh list,
 * fetched through PayService ten rows per page. The first load runs when setIsOpen moves the
 * fragment from closed to open, either directly or, if called before attachment, through the
 * "isOpen" argument that onCreateView replays. Header pulls and the DynamicBox retry reload page
 * one, footer pulls append the next page, and canLoadData, cleared before each request and set in
 * onFinish, lets footer pulls through only when no request is pending.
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
import com.beldetor.business.adapter.common.treasure.TopUpAdapter;
import com.beldetor.business.dto.common.pay.PointConsumeAndRechargeRequest;
import com.beldetor.business.entity.pay.PointConsumeAndRecharge;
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

public class CWTopUpDetailFragment extends Fragment implements OnClickListener,
		OnFooterRefreshListener, OnHeaderRefreshListener, OnItemClickListener {
	private ListView lvList;
	private PullToRefreshView refreshView;

	private boolean isOpen=false;
	public boolean isOpen() {
	    return isOpen;
	}
	
	public void setIsOpen(boolean isOpen) {
		if (getActivity() == null) {
            Bundle bundle = getArguments();
            // Before attachment the flag is parked as true in the existing arguments for
            // onCreateView; a key already present is kept.
            if (!bundle.containsKey("isOpen")) {
                bundle.putBoolean("isOpen",true);
                setArguments(bundle);
            }
        } else {
            // Loading happens only on the closed-to-open change, so reopening an already open
            // fragment does not refetch.
            if (!this.isOpen && isOpen) {
                loadData(FreshActionType.NONE);
            }
            this.isOpen = isOpen;
        }  
    }
	
	/**
	 * Read only by onFooterRefresh; it stays false until the first request's onFinish, so footer
	 * pulls before then just revert.
	 */
	private boolean canLoadData=false;
	private UserNameInfo userNameInfo;
	private PayService payService;
	private PointConsumeAndRechargeRequest request;
	private List<PointConsumeAndRecharge> list=new ArrayList<PointConsumeAndRecharge>();
	private TopUpAdapter topUpAdapter;
	
	private DynamicBox box;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_top_up, container, false);
		
		lvList = (ListView) view.findViewById(R.id.lvList);
		refreshView = (PullToRefreshView) view.findViewById(R.id.refreshView);

		userNameInfo=UserNameService.getCurrentUser(getActivity());
		payService=ServiceUtils.getService(getActivity(), PayService.class);
		topUpAdapter=new TopUpAdapter(getActivity(), R.layout.item_top_up, list);
		lvList.setAdapter(topUpAdapter);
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
		// The request is created once with the member id and page 1, then reused so its page
		// number persists.
		if (request==null){
			request=new PointConsumeAndRechargeRequest();
			request.setMemberShipID(Utils.toString(userNameInfo.getPersonMerchantId()));
			request.setPageNo(1);
		} else if (action == FreshActionType.LOAD_MORE) {
			// A count not divisible by ten means the last page was short: 37 rows gives 7, so no
			// request is made.
			int num = topUpAdapter.getCount() % 10;
			if (num != 0) {
				Utils.toast(getActivity(), "没有更多......");
				refreshView.revert(FreshActionType.NONE);
				return;
			}
			// Otherwise the next page follows from the rows held: 30 / 10 + 1 = page 4.
			request.setPageNo(topUpAdapter.getCount()/10 + 1);
		} else if (action == FreshActionType.REFRESH) {
			request.setPageNo(1);
		}
		request.setPageSize(pageSize);

		// Cleared before sending so onFooterRefresh ignores further pulls until onFinish.
		canLoadData = false;
		box.show(topUpAdapter.getCount(),true,false);

		payService.getPointConsumeAndRecharge(request, new BussinessCallBack< List<
				PointConsumeAndRecharge>>() {
			@Override
			public void onSuccess(ResponseInfo<List<PointConsumeAndRecharge>> response) {
				// Only a non-null result updates the rows and the box; on null both stay as they
				// were.
				if (response.result != null) {
					
					// LOAD_MORE appends, while REFRESH and NONE replace everything with the
					// returned page.
					if (action == FreshActionType.LOAD_MORE) {
						topUpAdapter.addRows(response.result);
					} else {
						topUpAdapter.clear();
						topUpAdapter.addRows(response.result);
					}
					topUpAdapter.notifyDataSetChanged();
					
					box.show(topUpAdapter.getCount(),false,false);
				}
			}
			@Override
			public void onBussinessException(int errorCode, String errorMessage) {
				box.show(topUpAdapter.getCount(),false,true);
				Utils.toast(getActivity(), errorMessage);
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Re-enables footer paging and stops the pull animation.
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
		// A pull made while a request is pending is dropped and the footer is reset at once.
		if (canLoadData)
			loadData(FreshActionType.LOAD_MORE);
		else
			refreshView.revert(FreshActionType.NONE);
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Header pulls are not gated by canLoadData, so they reload page one even while a request
		// is pending.
		loadData(FreshActionType.REFRESH);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
