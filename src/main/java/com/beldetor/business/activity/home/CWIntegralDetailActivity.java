/*
 * Shows points details as two swipeable pages, top-ups and consumption, switched either by swiping
 * the ViewPager or by the two radio buttons in the title bar. Both paths end in changeFragment. It
 * moves the pager, marks that page's fragment as open and checks the matching radio button, so the
 * title stays in step with the visible page.
 */
package com.beldetor.business.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.fragment.CWConsumptionFragment;
import com.beldetor.business.fragment.CWTopUpDetailFragment;
import com.beldetor.library.adapter.HomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价会员---》 积分明细
 */
public class CWIntegralDetailActivity extends BaseActivity implements  ViewPager.OnPageChangeListener, View.OnClickListener{

	private ImageView ivTitleBack;
	private ImageView ivTitleRight;
	private RadioButton rbTitle;
	private RadioButton rbTitleRight;
	private ViewPager viewpager;

	private CWTopUpDetailFragment cwTopUpDetailFragment;
	private CWConsumptionFragment cwConsumptionFragment;
	private List<Fragment> list = new ArrayList<Fragment>();
	private HomeFragmentAdapter homeFragmentAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_integral_detail);
		// Views must be looked up before the adapter and listeners below are attached to them.
		initLayout();
		
		cwTopUpDetailFragment = new CWTopUpDetailFragment();
		Bundle bundle = new Bundle();
		// Both fragments start with isOpen true in their arguments, and changeFragment sets it
		// again whenever their page is shown.
		bundle.putBoolean("isOpen", true);
		cwTopUpDetailFragment.setArguments(bundle);
		
		// The order of adding here is the order handed to the adapter; onClick assumes index 0 is
		// rbTitle's page and index 1 is rbTitleRight's.
		list.add(cwTopUpDetailFragment);
		
		cwConsumptionFragment = new CWConsumptionFragment();
		Bundle bundle1  = new Bundle();
		bundle1.putBoolean("isOpen", true);
		cwConsumptionFragment.setArguments(bundle1);
		
		list.add(cwConsumptionFragment);
		
		homeFragmentAdapter = new HomeFragmentAdapter( getSupportFragmentManager(), list);
		viewpager.setAdapter(homeFragmentAdapter);
		viewpager.setOnPageChangeListener(this);
		
		rbTitle.setOnClickListener(this);
		rbTitleRight.setOnClickListener(this);
		ivTitleBack.setOnClickListener(this);
		
		// changeFragment calls homeFragmentAdapter, so this call must stay after the adapter is
		// created.
		changeFragment(0);
	
	}

	private void initLayout(){
		rbTitle = (RadioButton) findViewById(R.id.rbTitle);
		rbTitleRight = (RadioButton) findViewById(R.id.rbTitleRight);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		ivTitleRight = (ImageView) findViewById(R.id.ivTitleRight);
		
		ivTitleRight.setVisibility(View.GONE);
	}

	@Override
	public void onPageSelected(int arg0) {
		// A swipe lands here. The page's fragment is flagged open, then changeFragment repeats
		// that step and syncs the radio buttons.
		Fragment fragment = homeFragmentAdapter.getItem(arg0);
		if(fragment instanceof CWTopUpDetailFragment){
			((CWTopUpDetailFragment)homeFragmentAdapter.getItem(arg0)).setIsOpen(true);
		}else if(fragment instanceof CWConsumptionFragment){
			((CWConsumptionFragment)homeFragmentAdapter.getItem(arg0)).setIsOpen(true);
		}
		changeFragment(arg0);
	}

	

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.rbTitle){
			changeFragment(0);
			
		}else if(v.getId() == R.id.rbTitleRight){
			changeFragment(1);
			
		}else if(v.getId() == R.id.ivTitleBack){
			onBackPressed();
			
		}
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat,
			int paramInt2) {
		
	}
	
	/**
	 * Selects the page at index with a smooth scroll, then chooses which radio button to check by
	 * the fragment's type rather than by the index. A fragment of neither type leaves the buttons
	 * unchanged.
	 */
	private void changeFragment(int index){
		viewpager.setCurrentItem(index, true);
		Fragment fragment = homeFragmentAdapter.getItem(index);
		if(fragment instanceof CWTopUpDetailFragment){
			((CWTopUpDetailFragment)homeFragmentAdapter.getItem(index)).setIsOpen(true);
			rbTitle.setChecked(true);
		}else if(fragment instanceof CWConsumptionFragment){
			((CWConsumptionFragment)homeFragmentAdapter.getItem(index)).setIsOpen(true);
			rbTitleRight.setChecked(true);
		}
	}
}
