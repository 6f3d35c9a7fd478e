/*
 * Shows logistics orders on two ViewPager pages and keeps the pages in step with two radio
 * buttons. Page 0 lists every order (empty status) and page 1 lists orders with status "1".
 * Tapping search opens CWScreeningActivity with the typed keyword and the checked tab's status.
 * When launched with a true "flags" extra, the back key and the title back arrow open
 * CWOrderLogisticsActivity on a query page built from the current user's id, instead of simply
 * closing.
 */
package com.beldetor.business.activity.tool.anjiwuliu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.fragment.weibao.LogisticsFragment;
import com.beldetor.business.view.ActivitySearchHeaderHelper;
import com.beldetor.business.view.SearchEditText;
import com.beldetor.library.adapter.HomeFragmentAdapter;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 安吉物流——物流单列表界面
 */

public class CWLogisticsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private SearchEditText etSeach;
    private RadioButton rbAll;
    private RadioButton rbPay;
    private ViewPager viewpager;

    /**
     * Page order matters: index 0 is the unfiltered list and index 1 the status "1" list, and
     * onClick and changeFragment use these fixed indices.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private HomeFragmentAdapter homeFragmentAdapter;

    private LogisticsFragment logisticsFragment;

    //筛选框文本内容
    private String keyword = "";
    //根据这个判断从网页版跳回到APP版本
    private boolean flags;

    private ImageView ivTitleBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_logistics);
        // initLayout must run first because the listener calls below need rbAll, rbPay, viewpager
        // and ivTitleBack to be bound.
        initLayout();

        rbAll.setOnClickListener(this);
        rbPay.setOnClickListener(this);

        // The first page gets isOpen true and an empty status. The second page's bundle has no
        // isOpen; setIsOpen(true) is applied later, when that page is selected.
        logisticsFragment = new LogisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOpen", true);
        bundle.putString("newStatus", "");
        logisticsFragment.setArguments(bundle);
        fragmentList.add(logisticsFragment);

        // The field is reused, so after this it refers to the second page only. Both pages are
        // reached through fragmentList.
        logisticsFragment = new LogisticsFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("newStatus", "1");
        logisticsFragment.setArguments(bundle1);
        fragmentList.add(logisticsFragment);

        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(homeFragmentAdapter);
        // Swipes land in onPageSelected, which keeps the radio buttons in step with the visible
        // page.
        viewpager.setOnPageChangeListener(this);

        ActivitySearchHeaderHelper activitySearchHeaderHelper = new ActivitySearchHeaderHelper(this);
        activitySearchHeaderHelper.initHeader(true, false, "输入单号/发布城市/收车城市查询", new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // The status sent follows the checked button: an empty string for rbAll and "1"
                // for rbPay. If neither is checked, no newStatus extra is added.
                keyword = etSeach.getText().toString();
                Intent intent = new Intent(CWLogisticsActivity.this, CWScreeningActivity.class);
                intent.putExtra("keyword", keyword);
                if (rbAll.isChecked()) {
                    intent.putExtra("newStatus", "");
                } else if (rbPay.isChecked()) {
                    intent.putExtra("newStatus", "1");
                }
                startActivity(intent);
            }
        }, null);
        // The arrow goes through onClick, so it obeys the same flags rule as the hardware back
        // key.
        ivTitleBack.setVisibility(View.VISIBLE);
        ivTitleBack.setOnClickListener(this);
    }

    private void initLayout() {
        Intent intent = getIntent();
        // flags is read only when the extra is present. Otherwise it stays false and back just
        // closes the screen.
        if (intent != null && intent.hasExtra("flags")) {
            flags = intent.getBooleanExtra("flags", false);
        }
        rbAll = (RadioButton) findViewById(R.id.rbAll);
        rbPay = (RadioButton) findViewById(R.id.rbPay);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        etSeach = (SearchEditText) findViewById(R.id.etSeach);
        ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
    }

    @Override
    public void onBackPressed() {
        if (flags) {
            sendQiCheWuLiu();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 跳转到訂單物流
     */
    private void sendQiCheWuLiu() {
        // The host is chosen by whether the package name contains ".uat", and the user's
        // personMerchantId is appended as userid. finish() then removes this list so it is not
        // left under the web page.
        UserNameInfo userNameInfo = UserNameService.getCurrentUser(this);
        String url = "";
        if (getPackageName().contains(".uat")) {
            url = "http://common.logistics-uat.example/ajwl/2.3/Html/AjwlQuery.html?userid=" + userNameInfo.getPersonMerchantId();
        } else {
            url = "http://common.logistics.example/ajwl/2.3/Html/AjwlQuery.html?userid=" + userNameInfo.getPersonMerchantId();
        }
        Intent intent = new Intent(CWLogisticsActivity.this, CWOrderLogisticsActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe marks the page open, then reuses changeFragment to check the matching radio
        // button.
        Fragment fragment = homeFragmentAdapter.getItem(position);
        if (fragment instanceof LogisticsFragment) {
            ((LogisticsFragment) homeFragmentAdapter.getItem(position)).setIsOpen(true);
        }
        changeFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Radio taps map to fixed page indices 0 and 1.
        if (v.getId() == R.id.rbAll) {
            changeFragment(0);
        } else if (v.getId() == R.id.rbPay) {
            changeFragment(1);
        } else if (v.getId() == R.id.ivTitleBack) {
            if (flags) {
                sendQiCheWuLiu();
            } else {
                finish();
            }

        }
    }

    /**
     * 刷新Fragment
     *
     * @param position
     */
    private void changeFragment(int position) {
        // Tapping rbPay gives changeFragment(1), which scrolls to page 1 and fires
        // onPageSelected(1), which calls changeFragment(1) again. The repeated setCurrentItem
        // targets the page already current, so ViewPager returns without a second callback and the
        // loop ends.
        viewpager.setCurrentItem(position, true);
        Fragment fragment = homeFragmentAdapter.getItem(position);
        if (fragment instanceof LogisticsFragment) {
            ((LogisticsFragment) homeFragmentAdapter.getItem(position)).setIsOpen(true);
            // Only indices 0 and 1 check a button. Any other index leaves the radio group
            // unchanged.
            switch (position) {
                case 0:
                    rbAll.setChecked(true);
                    break;
                case 1:
                    rbPay.setChecked(true);
                    break;
            }
        }
    }

}
