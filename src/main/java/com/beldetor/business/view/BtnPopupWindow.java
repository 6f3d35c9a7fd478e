/*
 * Builds a full-width popup that holds four action buttons inflated from a layout. All four
 * buttons share the one click listener passed in by the caller, so that listener has to tell them
 * apart by view. A touch listener on the root view closes the popup when a finger lifts above the
 * button panel.
 */
package com.beldetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.beldetor.business.R;

public class BtnPopupWindow extends PopupWindow {

	private Button btnDistributed, btnAudit, btnEdit, btnDelete;   
	
	private View mMenuView;  
	
	public BtnPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        mMenuView = inflater.inflate(R.layout.btn_bottom_alert, null);  
        btnDistributed = (Button) mMenuView.findViewById(R.id.btnDistributed);  
        btnAudit = (Button) mMenuView.findViewById(R.id.btnAudit);  
        btnEdit = (Button) mMenuView.findViewById(R.id.btnEdit); 
        btnDelete = (Button) mMenuView.findViewById(R.id.btnDelete);
     	//设置按钮监听  
        btnDistributed.setOnClickListener(itemsOnClick);  
        btnAudit.setOnClickListener(itemsOnClick);  
        btnEdit.setOnClickListener(itemsOnClick);  
        btnDelete.setOnClickListener(itemsOnClick); 
        
        
        //设置弹出窗体的View  
        this.setContentView(mMenuView);  
        //设置弹出窗体的宽  
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  
        //设置弹出窗体的高  
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);  
        //设置弹出窗体可获取焦点
        this.setFocusable(true);  
        //实例化一个白色的ColorDrawable  
        ColorDrawable dw = new ColorDrawable(0xffffffff);  
        //设置弹出窗体的背景  
        this.setBackgroundDrawable(dw);  
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框  
        mMenuView.setOnTouchListener(new View.OnTouchListener() {  
            @Override
            public boolean onTouch(View v, MotionEvent event) {  
                  
                // This is the panel's top edge inside the root view, and the touch y is measured
                // in the same coordinates. For example, with the panel top at 300, a release at y
                // 120 dismisses the popup, while a release at y 400 keeps it open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();  
                int y=(int) event.getY();  
                if(event.getAction()==MotionEvent.ACTION_UP){  
                    if(y<height){  
                        dismiss();  
                    }  
                }                 
                // Returning true for every event means the root consumes all touches, including
                // those that do not end in a dismiss.
                return true;  
            }  
        });  

	}   
}
