/*
 * Title-bar setup that shows an image rather than text on the right. One private initHeader finds
 * the back, title and right image views by id in the activity's layout, sets the title, and wires
 * back navigation. The back button asks for confirmation first when needAskingCancelling is true
 * at click time. The public overloads either enable the right image with a resource id and
 * listener or hide it.
 */
package com.beldetor.business.util.help;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;

/**
 * Activity的头部公用方法(右上角用图片显示)
 * 
 * @ClassName ActivityImgHeaderHelper
 */
public class ActivityImgHeaderHelper {
	/**
	 * 当前Activity对象
	 */
	private Activity activity;
	
	/**
	 * 是否需要提示取消
	 */
	private boolean needAskingCancelling = false;
	
	public ActivityImgHeaderHelper(Activity activity) {
		this.activity = activity;
	}
	
	public ActivityImgHeaderHelper(Activity activity, boolean needAskingCancelling) {
		this.activity = activity;
		this.needAskingCancelling = needAskingCancelling;
	}

	public boolean isNeedAskingCancelling() {
		return needAskingCancelling;
	}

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
	private void initHeader(final String tag, boolean isShowingLeft, boolean isShowRight, int rightImageId, View.OnClickListener rightClickListener) {
		ImageView ivTitleBack = (ImageView) activity.findViewById(R.id.ivTitleBack);
		if (!isShowingLeft) {
			ivTitleBack.setVisibility(View.GONE);
		}

		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (needAskingCancelling) {
					// The dialog text names the page title; only the ok button goes back.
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
					activity.onBackPressed();// 返回上一页
				}
			}
		});

		TextView tvTitle = (TextView) activity.findViewById(R.id.tvTitle);
		tvTitle.setText(tag);

		ImageView ivTitleRight = (ImageView) activity.findViewById(R.id.ivTitleRight);
		// Showing needs both the flag and a positive resource id; for example id 0 with the flag
		// on still hides the image, while a non-null listener is attached anyway.
		if(isShowRight){
			if( rightImageId > 0){
				ivTitleRight.setVisibility(View.VISIBLE);
				ivTitleRight.setImageResource(rightImageId);
			}else{
				ivTitleRight.setVisibility(View.GONE);
			}
			
			if(rightClickListener != null){
				ivTitleRight.setOnClickListener(rightClickListener);
			}
		}else{
			ivTitleRight.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 页面头部初始化
	 * 
	 * @param tag
	 *            页面标题
	 * @param isShowLeft
	 *            是否显示左侧按钮
	 * @param rightImageId
	 *            右侧显示图片
	 */
	public void initHeader(String tag, boolean isShowLeft, int rightImageId, View.OnClickListener rightClickListener) {
		this.initHeader(tag, isShowLeft, true, rightImageId, rightClickListener);
	}

	public void initHeader(String tag, boolean isShowingLeft) {
		// Hides the right image; the 0 and null arguments are not read in that branch.
		this.initHeader(tag, isShowingLeft, false, 0, null);
	}
}
