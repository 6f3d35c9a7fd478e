/*
 * Shows a swipeable pager of images whose URLs arrive in the launching Intent, with a header
 * giving a caption and the current position. getData reads the extras first, then initLayout
 * builds a UrlPagerAdapter only when at least one URL was given and refreshes the header on every
 * page change. A tap on an image toggles the title bar after a 600 ms delay, unless a second tap
 * within that time cancels it.
 */
package com.beldetor.business.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.beldetor.business.R;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.photobrowser.adapter.BasePagerAdapter;
import com.beldetor.library.view.photobrowser.adapter.GalleryViewPager;
import com.beldetor.library.view.photobrowser.adapter.UrlPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoBrowserActivity extends BaseActivity {
	private View layoutTitle;

	private GalleryViewPager viewer;

	private Intent intent;

	/**
	 * Replaced by a fixed-size list from Arrays.asList when URLs are supplied, and stays empty
	 * otherwise.
	 */
	private List<String> items = new ArrayList<String>();
	private String tag = "图片浏览";
	private int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_browser);
		init();
		initLayout();
	}

	private void init() {
		layoutTitle = findViewById(R.id.layoutTitle);
	}

	/**
	 * 初试化界面
	 */
	private void initLayout() {
		getData();
		// With no URLs the pager is never set up and the header shows only the tag.
		if (items.size() > 0) {
			final UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this,
					items);
			pagerAdapter
					.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
						@Override
						public void onItemChange(int currentPosition) {
							new ActivityHeaderHelper(
									PhotoBrowserActivity.this).initHeader(tag
									+ "\t" + (currentPosition + 1) + "/"
									+ pagerAdapter.getCount(), true);
						}
					});
			viewer = (GalleryViewPager) findViewById(R.id.viewer);
			viewer.setOffscreenPageLimit(3);
			viewer.setAdapter(pagerAdapter);
			viewer.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
				@Override
				public void onItemClicked(View view, int position) {
					click();
				}
			});
			viewer.setCurrentItem(selectedIndex);

			// The header reads the tag, a tab, then the 1-based position over the count, e.g.
			// selectedIndex 0 with three URLs gives tag + "\t1/3".
			new ActivityHeaderHelper(this).initHeader(tag + "\t"
					+ (selectedIndex + 1) + "/" + pagerAdapter.getCount(), true);
		} else {
			new ActivityHeaderHelper(this).initHeader(tag, true);
		}
	}

	/**
	 * 获取调用此类传输过来的数据
	 */
	private void getData() {
		intent = getIntent();
		if (intent.hasExtra("tag")) {
			tag = intent.getStringExtra("tag");
		}
		if (intent.hasExtra("imgUrls")) {
			String imgUrls = intent.getStringExtra("imgUrls");
			if (Utils.stringIsValid(imgUrls)) {
				// The regex escape matches the '|' character, so "a.jpg|b.jpg" becomes two URLs.
				String[] strs = imgUrls.split("\\u007C");
				items = Arrays.asList(strs);
			}
		}
		if (intent.hasExtra("selectedIndex")) {
			selectedIndex = intent.getIntExtra("selectedIndex", 0);
		}
	}

	/**
	 * True when no title toggle is pending; the runnable sets it back after toggling.
	 */
	private boolean isReset = true;
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			isReset = true;
			if (layoutTitle.getVisibility() != View.VISIBLE) {
				layoutTitle.setVisibility(View.VISIBLE);
			} else {
				layoutTitle.setVisibility(View.GONE);
			}
		}
	};

	// 单击延迟切换标题栏显示，短时间内再次点击则取消
	private void click() {
		// The first tap schedules the toggle, and a second tap before it runs removes it, so two
		// quick taps leave the title bar unchanged.
		if (isReset) {
			isReset = false;
			handler.postDelayed(runnable, 600);
		} else {
			isReset = true;
			handler.removeCallbacks(runnable);
		}
	}

}
