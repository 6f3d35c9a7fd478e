/*
 * Shows the history list as four pages of WeibaoHistoryFragmeng in a ViewPager, with four radio
 * buttons as tabs. Each fragment gets a "newStatus" argument: "" for the first, then "1", "2" and
 * "3". A radio click and a page swipe both go through changeFragment, which moves the pager, marks
 * the fragment open and checks the matching radio button, so tabs and pages stay in step. The
 * search header opens CWWeibaoScreeningActivity with the typed keyword and the status of the
 * checked tab. The order of fragmentList, the radio buttons in changeFragment and onClick, and the
 * status values in the search handler must all match.
 */
package com.beldetor.business.activity.tool.weibao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.fragment.weibao.WeibaoHistoryFragmeng;
import com.beldetor.business.view.ActivitySearchHeaderHelper;
import com.beldetor.business.view.SearchEditText;
import com.beldetor.library.adapter.HomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CWWeibaoHistoryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private RadioButton rbAll;
    private RadioButton rbPay;
    private RadioButton rbGenerated;
    private RadioButton rbGenerate;
    private SearchEditText etSeach;
    /**
     * Used only as a temporary while building the list; after onCreate it refers to the last
     * fragment, whose status is "3".
     */
    private WeibaoHistoryFragmeng weibaoHistoryFragment;
    private ViewPager viewpager;
    private HomeFragmentAdapter homeFragmentAdapter;

    /**
     * The index is the tab position: 0 has status "", 1 has "1", 2 has "2", 3 has "3".
     * changeFragment and onClick rely on this order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Holds the text of the last search and is empty until the first search.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_weibao_history);

        // The views must be bound before the click listeners below are attached to them, or the
        // radio fields would still be null.
        initLayout();
        rbAll.setOnClickListener(this);
        rbPay.setOnClickListener(this);
        rbGenerated.setOnClickListener(this);
        rbGenerate.setOnClickListener(this);

        weibaoHistoryFragment = new WeibaoHistoryFragmeng();
        Bundle bundle0 = new Bundle();
        // Only the first page gets isOpen in its arguments; the other pages are marked open
        // through setIsOpen when they are selected.
        bundle0.putBoolean("isOpen", true);
        bundle0.putString("newStatus", "");
        weibaoHistoryFragment.setArguments(bundle0);
        fragmentList.add(weibaoHistoryFragment);

        weibaoHistoryFragment = new WeibaoHistoryFragmeng();
        Bundle bundle1 = new Bundle();
        bundle1.putString("newStatus", "1");
        weibaoHistoryFragment.setArguments(bundle1);
        fragmentList.add(weibaoHistoryFragment);

        weibaoHistoryFragment = new WeibaoHistoryFragmeng();
        Bundle bundle2 = new Bundle();
        bundle2.putString("newStatus", "2");
        weibaoHistoryFragment.setArguments(bundle2);
        fragmentList.add(weibaoHistoryFragment);

        weibaoHistoryFragment = new WeibaoHistoryFragmeng();
        Bundle bundle3 = new Bundle();
        bundle3.putString("newStatus", "3");
        weibaoHistoryFragment.setArguments(bundle3);
        fragmentList.add(weibaoHistoryFragment);


        homeFragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(homeFragmentAdapter);
        viewpager.setOnPageChangeListener(this);

        ActivitySearchHeaderHelper headerHelper = new ActivitySearchHeaderHelper(this);
        headerHelper.initHeader(true, false, "输入VIN/发动机号查询",
                new SearchEditText.OnSearchClickListener() {
                    @Override
                    public void onSearchClick(View v) {
                        // Reads the search text from the field bound in initLayout.
                        keyword = etSeach.getText().toString();
                        Intent intent = new Intent(CWWeibaoHistoryActivity.this, CWWeibaoScreeningActivity.class);
                        intent.putExtra("keyword", keyword);

                        // The status extra follows the checked tab. For example, with rbGenerated
                        // checked, the new activity gets "2". If no radio is checked, no newStatus
                        // extra is added.
                        if (rbAll.isChecked()) {
                            intent.putExtra("newStatus", "");

                        } else if (rbPay.isChecked()) {
                            intent.putExtra("newStatus", "1");

                        } else if (rbGenerated.isChecked()) {
                            intent.putExtra("newStatus", "2");

                        } else if (rbGenerate.isChecked()) {
                            intent.putExtra("newStatus", "3");
                        }
                        startActivity(intent);
                    }
                },
                null);

    }

    private void initLayout() {
        rbAll = (RadioButton) findViewById(R.id.rbAll);
        rbPay = (RadioButton) findViewById(R.id.rbPay);
        rbGenerated = (RadioButton) findViewById(R.id.rbGenerated);
        rbGenerate = (RadioButton) findViewById(R.id.rbGenerate);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        etSeach = (SearchEditText) findViewById(R.id.etSeach);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe marks the new page open, then uses changeFragment so the matching radio button
        // gets checked. The pager is already on this position when changeFragment moves it.
        Fragment fragment = homeFragmentAdapter.getItem(position);
        if (fragment instanceof WeibaoHistoryFragmeng) {
            ((WeibaoHistoryFragmeng) homeFragmentAdapter.getItem(position)).setIsOpen(true);
        }
        changeFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {

        // For example, tapping rbPay calls changeFragment(1), which shows the page whose status is
        // "1" and keeps rbPay checked.
        if (view.getId() == R.id.rbAll) {
            changeFragment(0);
        } else if (view.getId() == R.id.rbPay) {
            changeFragment(1);
        } else if (view.getId() == R.id.rbGenerated) {
            changeFragment(2);
        } else if (view.getId() == R.id.rbGenerate) {
            changeFragment(3);
        }
    }

    /**
     * Expects a position from 0 to 3 that matches the order of fragmentList.
     */
    private void changeFragment(int position) {
        viewpager.setCurrentItem(position, true);
        Fragment fragment = homeFragmentAdapter.getItem(position);
        if (fragment instanceof WeibaoHistoryFragmeng) {
            ((WeibaoHistoryFragmeng) homeFragmentAdapter.getItem(position)).setIsOpen(true);
            // A radio button is checked only inside the instanceof branch. A position outside 0 to
            // 3 moves the pager but leaves the radios as they were.
            switch (position) {
                case 0:
                    rbAll.setChecked(true);
                    break;
                case 1:
                    rbPay.setChecked(true);
                    break;
                case 2:
                    rbGenerated.setChecked(true);
                    break;
                case 3:
                    rbGenerate.setChecked(true);
                    break;
            }
        }
    }
}
