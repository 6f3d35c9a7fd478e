/*
 * Sets up a shared title bar inside an Activity by finding fixed view ids (back image, title text,
 * right text, and left and add images) in the activity's current layout. The text overloads route
 * through one private initHeader that toggles the back button, sets the title and optionally shows
 * right-hand text with a listener; the picture overloads show image buttons instead. The back
 * button calls onBackPressed, asking for confirmation first when needAskingCancelling is set.
 * Every view is found with findViewById, so the activity's layout must already be set.
 */
package com.beldetor.business.util.help;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;

/**
 * Activity的头部公用方法
 * 
 * @ClassName ActivityHeaderHelper
 */
public class ActivityHeaderHelper {
	/**
	 * 当前Activity对象
	 */
	private Activity activity;
	
	/**
	 * 是否需要提示取消
	 */
	private boolean needAskingCancelling = false;
	
	public ActivityHeaderHelper(Activity activity) {
		this.activity = activity;
	}

	public ActivityHeaderHelper(Activity activity, boolean needAskingCancelling) {
		this.activity = activity;
		this.needAskingCancelling = needAskingCancelling;
	}

	public boolean isNeedAskingCancelling() {
		return needAskingCancelling;
	}

	/**
	 * Can be changed after initHeader, because the back listener reads the field on each click.
	 */
	public void setNeedAskingCancelling(boolean needAskingCancelling) {
		this.needAskingCancelling = needAskingCancelling;
	}

	/**
	 * 页面头部初始化
	 * 
	 * @param tag
	 *            页面标题
	 * @param isShowingLeft
	 *            是否显示左侧按钮
	 */
	private void initHeader(final String tag, boolean isShowingLeft,
							boolean isShowRight, String rightContent,
							View.OnClickListener rightClickListener) {
		ImageView ivTitleBack = (ImageView) activity.findViewById(R.id.ivTitleBack);
		if (!isShowingLeft) {
			ivTitleBack.setVisibility(View.GONE);
		} else {
			ivTitleBack.setVisibility(View.VISIBLE);
		}

		// With asking on, a confirmation dialog naming the page appears first; only its ok button
		// goes back, cancelling keeps the page open.
		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (needAskingCancelling) {
					Utils.fullAlert(activity, "\n是否取消" + tag + "\n", new Utils.AlertFullCallback() {
						@Override
						public void okAlert() {
							activity.onBackPressed();// 返回上一页
						}

						@Override
						public void cancelAlert() {
						}
					});
				} else {
					activity.onBackPressed();
				}
			}
		});

		TextView tvTitle = (TextView) activity.findViewById(R.id.tvTitle);
		tvTitle.setText(tag);

		TextView tvTitleRight = (TextView) activity.findViewById(R.id.tvTitleRight);
		if (isShowRight) {
			tvTitleRight.setVisibility(View.VISIBLE);
			if (!"".equals(rightContent)) {
				tvTitleRight.setText(rightContent);
			} else {
				tvTitleRight.setText("");
			}
			// A null listener leaves any listener set by an earlier call in place.
			if (rightClickListener != null) {
				tvTitleRight.setOnClickListener(rightClickListener);
			}
		} else {
			tvTitleRight.setVisibility(View.GONE);
		}

	}

	/**
	 * 页面头部初始化
	 * 
	 * @param tag
	 *            页面标题
	 * @param isShowLeft
	 *            是否显示左侧按钮
	 * @param rightContent
	 *            右侧显示内容
	 */
	public void initHeader(String tag, boolean isShowLeft, String rightContent,
                           View.OnClickListener rightClickListener) {
		// Always shows the right text area, with the given content and listener.
		this.initHeader(tag, isShowLeft, true, rightContent, rightClickListener);
	}

	public void initHeader(String tag, boolean isShowingLeft) {
		// Hides the right text and attaches no right listener.
		this.initHeader(tag, isShowingLeft, false, null, null);
	}

	/**
	 * Picture variant: back always goes straight back with no confirmation, the right text is
	 * hidden, and the left and add images are only made visible when their flags are true; a right
	 * image id of 0 or less keeps the add image's current background.
	 */
	public void initHeaderPic(String tag, boolean isShowingLeft,
			boolean imgleft, boolean imgright, int rigthImg,
			View.OnClickListener leftClickListener,
			View.OnClickListener rightClickListener) {
		ImageView ivTitleBack = (ImageView) activity.findViewById(R.id.ivTitleBack);
		if (!isShowingLeft) {
			ivTitleBack.setVisibility(View.GONE);
		}

		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.onBackPressed();// 返回上一页
			}
		});

		TextView tvTitle = (TextView) activity.findViewById(R.id.tvTitle);
		tvTitle.setText(tag);
		TextView tvTitleRight = (TextView) activity.findViewById(R.id.tvTitleRight);
		tvTitleRight.setVisibility(View.GONE);

		ImageView ivLeft = (ImageView) activity.findViewById(R.id.ivLeft);
		ImageView ivAdd = (ImageView) activity.findViewById(R.id.ivAdd);
		if (imgleft) {
			ivLeft.setVisibility(View.VISIBLE);
			ivLeft.setOnClickListener(leftClickListener);
		}

		if (imgright) {
			ivAdd.setVisibility(View.VISIBLE);
			if (rigthImg > 0) {
				ivAdd.setBackgroundResource(rigthImg);
			}
			ivAdd.setOnClickListener(rightClickListener);
		}
	}

	public void initHeaderPic(String tag, boolean isShowingLeft,
			boolean imgright, View.OnClickListener rightClickListener) {
		// Shows no left image, and the 0 id fails the positive check, so the add image keeps its
		// current background.
		this.initHeaderPic(tag, isShowingLeft, false, imgright, 0, null,
				rightClickListener);
	}
}
