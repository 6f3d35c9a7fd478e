/*
 * Full-width popup that shows four action buttons from the btn_bottom_alert layout and sends every
 * button's clicks to one listener, which can tell them apart by view id. It is focusable, has a
 * solid white background, and closes when a touch is released above the top of the pop_layout
 * view.
 */
package com.beldetor.business.util.help;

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

public class BtnPopupWindow extends PopupWindow
{
	private View mMenuView;
	private Button btnDistributed,btnAudit,btnEdit,btnDelete;

	@SuppressWarnings("deprecation")
    public BtnPopupWindow(Activity context,View.OnClickListener itemsOnClick)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.btn_bottom_alert, null);
		btnDistributed = (Button) mMenuView.findViewById(R.id.btnDistributed);
		btnAudit = (Button) mMenuView.findViewById(R.id.btnAudit);
		btnEdit = (Button) mMenuView.findViewById(R.id.btnEdit);
		btnDelete = (Button) mMenuView.findViewById(R.id.btnDelete);
		
		btnDistributed.setOnClickListener(itemsOnClick);
		btnAudit.setOnClickListener(itemsOnClick);
		btnEdit.setOnClickListener(itemsOnClick);
		btnDelete.setOnClickListener(itemsOnClick);
		
		this.setContentView(mMenuView);
		// FILL_PARENT is the older name for MATCH_PARENT, which is why the constructor suppresses
		// deprecation warnings.
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
		this.setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// The touch y inside mMenuView is compared with pop_layout's top; for example with
				// a top of 200, a release at y 150 closes the popup and one at y 250 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height)
					{
						dismiss();
					}
				}
				// Returning true consumes every touch on the menu view, including those that do
				// not close it.
				return true;
			}
		});
	}

}
