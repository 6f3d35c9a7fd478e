/*
 * Form item whose only job is a caller-supplied click action: initListener attaches the listener
 * to the control view, and both value readers return null, so it adds no value to the form.
 */
package com.beldetor.business.util.form;

import android.content.Context;
import android.view.View;

/**
 * 点击触发操作的表单项
 * 
 * @ClassName ToDoInput
 */
public class ToDoInput extends CommonInputItem {

	private View.OnClickListener onClickListener;

	public ToDoInput(String itemName, boolean isNecessary, View.OnClickListener onClickListener) {
		super(itemName, isNecessary);
		this.onClickListener = onClickListener;
	}

	@Override
	public InputResult getValue(Context ctx) {
		return null;
	}

	@Override
	public Object computerValue(Context ctx) {
		return null;
	}

	@Override
	public void initListener(Context ctx) {
		super.getCtrlView().setOnClickListener(onClickListener);
	}
}
