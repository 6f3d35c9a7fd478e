/*
 * Shows a dialog pinned to the bottom of the screen, with a grid that lists the given action names
 * and passes taps to the caller's item listener. The static showBottomLayout keeps one dialog in a
 * static field and builds a new one only when none is cached or the context differs.
 * onDetachedFromWindow clears that cache.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 *	弹出底部菜单dialog
 */
public class BottomActionsDialog extends Dialog {
	
	/**
	 * showBottomLayout reads and writes this cache, and detach clears it. A cached dialog is shown
	 * again as it is, so names or a listener passed with the same context do not reach it.
	 */
	public static BottomActionsDialog bottomActionsDialog;
	private Context context;
	private String[] actionNames;
	private AdapterView.OnItemClickListener onItemClickListener;
	private BottomAdapter adapter;
	private View contentView;
	private GridView gridViewBottom;
	
	static public void showBottomLayout(Context aContext,String[] aActionNames, AdapterView.OnItemClickListener aOnItemClickListener){
		// Reuse depends on equals against the stored context, so a call with a different context
		// builds a fresh dialog for that context.
		if(bottomActionsDialog==null || !bottomActionsDialog.context.equals(aContext))
		{
			bottomActionsDialog = new BottomActionsDialog(aContext, aActionNames,aOnItemClickListener);
			Window dialogWindow = bottomActionsDialog.getWindow();  
			// The attribute object is edited in place to stretch the window to full width and
			// content height before the first show.
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT; 
		    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; 
			
		    dialogWindow.setGravity(Gravity.BOTTOM);
		}
		bottomActionsDialog.show();
	}
	

	public BottomActionsDialog(Context aContext,String[] aActionNames,AdapterView.OnItemClickListener aOnItemClickListener) {
		super(aContext,R.style.bottom_dialog_style);
		this.context = aContext;
		this.onItemClickListener = aOnItemClickListener;
		this.actionNames = aActionNames;
		// This call must come after the field assignments, because building the grid reads
		// context, actionNames and the listener.
		initContainerView();
	}
	
	public void initContainerView(){
		contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_bottom, null);
		gridViewBottom = (GridView) contentView.findViewById(R.id.gridViewBottom);
		// actionNames must not be null, because Arrays.asList wraps that array for the adapter.
		adapter = new BottomAdapter(context, R.layout.popupwindow_bottom_item, Arrays.asList(actionNames));
		gridViewBottom.setAdapter(adapter);
		gridViewBottom.setOnItemClickListener(onItemClickListener);
		
		setContentView(contentView);
		setCanceledOnTouchOutside(true);
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The cache is cleared only while it still points at this instance, so an older dialog
		// that detaches does not clear a newer one made for another context.
		if (bottomActionsDialog == this) {
			bottomActionsDialog = null;
		}
	}
	
	/** 底部菜单适配器 */
	public class BottomAdapter extends AbstractBaseAdapter<String>{

		public BottomAdapter(Context aContext, int viewResourceId,List<String> aList){
			super(aContext, viewResourceId, aList);
		}
		@Override
		protected void fillInView(int position, View convertView, String row) {
			// Each grid cell layout must contain a TextView with this id.
			TextView tvBottom = (TextView) convertView.findViewById(R.id.tvBottom);
			tvBottom.setText(row);
		}
	}
	
}
