/*
 * Binds the left-hand list of selector headers, with each row showing a selector's name and, when
 * it has one, its current value. The checked header is drawn white and the others light gray, the
 * reverse of the content list's shading.
 */
package com.beldetor.business.util.selector;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class SelectorHeaderAdapter extends AbstractBaseAdapter<Selector> {
	private int checkedPos = -1;// 初始不选中

	/**
	 * Rows use item_selector_header, which must contain tvSelectorHeader and tvSelectorValue.
	 */
	public SelectorHeaderAdapter(Context context, List<Selector> data) {
		super(context, R.layout.item_selector_header, data);
	}

	@Override
	protected void fillInView(int position, View v, Selector selector) {
		if(checkedPos == position)
			v.setBackgroundColor(super.getContext().getResources().getColor(R.color.pure_white));
		else
			v.setBackgroundColor(super.getContext().getResources().getColor(R.color.lighter_gray));
		
        TextView tvSelectorHeader = (TextView) v.findViewById(R.id.tvSelectorHeader);
        TextView tvSelectorValue = (TextView) v.findViewById(R.id.tvSelectorValue);
        tvSelectorHeader.setText(selector.getName());
        // A value that fails Utils.stringIsValid hides the value text, so an unset selector shows
        // only its name.
        if(Utils.stringIsValid(selector.getValue())){
        	tvSelectorValue.setText(selector.getValue());
        	tvSelectorValue.setVisibility(View.VISIBLE);
        } else{
        	tvSelectorValue.setText(selector.getValue());
        	tvSelectorValue.setVisibility(View.GONE);
        }
	}

	public int getCheckedPos() {
		return checkedPos;
	}

	/**
	 * Only stores the position. The caller must call notifyDataSetChanged for the shading to
	 * change, as the popup's header click does.
	 */
	public void setCheckedPos(int checkedPos) {
		this.checkedPos = checkedPos;
	}

}
