/*
 * Bottom-anchored dialog that lists action labels in a grid and forwards taps to a caller
 * listener. showBottomLayout keeps one shared instance in a static field and builds a new one only
 * when there is none or the context differs, sizing its window full width and content height at
 * the bottom. onDetachedFromWindow clears the static field when this instance leaves the window,
 * so the next call builds a fresh dialog.
 */
package com.beldetor.business.util.help;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 底部响应列表
 * 
 * @ClassName BottomActionsDialog
 */
public class BottomActionsDialog extends Dialog {
	/**
	 * 当前显示的底部弹出层
	 */
	public static BottomActionsDialog bottomActionsDialog;
	
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 选项列表
	 */
	private GridView gridViewBottom;

	/**
	 * 选项列表的适配器
	 */
	private BottomAdapter adapter;

	/**
	 * 自定义Dialog的布局
	 */
	private View contentView;

	/**
	 * 选项数组
	 */
	private String[] actions;

	/**
	 * 监听器
	 */
	private AdapterView.OnItemClickListener onItemClickListener;

	/**
	 * 构建底部弹出层
	 * 
	 * @param context
	 *            显示该层的父级界面上下文
	 * @param actions
	 *            显示该层上面的按钮列表
	 * @param onItemClickListener
	 *            对于该层上面的按钮的触发事件的监听器
	 */
	public static void showBottomLayout(Context context, String[] actions,
			AdapterView.OnItemClickListener onItemClickListener) {
		// With an equal context the stored dialog is reopened, so the actions and listener passed
		// on that call are not applied; a different context or a detached dialog is needed to
		// change them.
		if (bottomActionsDialog == null || !bottomActionsDialog.context.equals(context)) {
			bottomActionsDialog = new BottomActionsDialog(context, actions, onItemClickListener);
			// Window sizing and bottom gravity are set only when a dialog is built; a reused one
			// keeps its settings.
			Window window = bottomActionsDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setGravity(Gravity.BOTTOM);
		}
		bottomActionsDialog.show();
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 *            上下文
	 * @param actions
	 *            选项列表
	 * @param onItemClickListener
	 *            选项点击事件
	 */
	public BottomActionsDialog(Context context, String[] actions,
			AdapterView.OnItemClickListener onItemClickListener) {
		super(context, R.style.bottom_dialog_style);
		this.context = context;
		this.onItemClickListener = onItemClickListener;
		this.actions = actions;
		initContainerView();
	}

	/**
	 * 布局初始化
	 */
	public void initContainerView() {
		// Inflated with no parent and then set as the dialog's content; tapping outside cancels
		// it.
		contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_bottom, null);
		gridViewBottom = (GridView) contentView.findViewById(R.id.gridViewBottom);
		// Arrays.asList wraps actions, so actions must not be null.
		adapter = new BottomAdapter(context, R.layout.popupwindow_bottom_item, Arrays.asList(actions));
		gridViewBottom.setAdapter(adapter);
		// The listener gets the grid position, which is the index into actions.
		gridViewBottom.setOnItemClickListener(onItemClickListener);
		setContentView(contentView);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The identity check stops an older dialog that detaches from clearing a newer one held in
		// the field.
		if (bottomActionsDialog == this) {
			bottomActionsDialog = null;
		}
	}

	/**
	 * 底部列表选项适配器
	 * 
	 * @ClassName BottomAdapter
	 */
	public class BottomAdapter extends AbstractBaseAdapter<String> {

		public BottomAdapter(Context context, int viewResourceId, List<String> data) {
			super(context, viewResourceId, data);
		}

		@Override
		protected void fillInView(int position, View convertView, String row) {
			TextView tvBottom = (TextView) convertView.findViewById(R.id.tvBottom);
			tvBottom.setText(row);
		}

	}


}
