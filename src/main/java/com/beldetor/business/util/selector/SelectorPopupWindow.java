/*
 * Builds a two-pane selector view from a layout. The left pane lists Selector headers, the right
 * pane lists the contents of the checked header, a letter side bar serves car brands, and from/to
 * fields serve selectors that can be edited. A header click checks that header, shows or hides the
 * range editor, and refills the content adapter with the selector's contents while restoring its
 * remembered checked position. A content click writes the chosen text and position back into the
 * checked Selector and redraws the headers. computeEditSelector turns the two fields into a value
 * string, and initEditSelector parses that string back into the fields and the Selector's ranges.
 * The constructor wires everything once and then clicks header 0.
 */
package com.beldetor.business.util.selector;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.LetterSideBar;

import java.util.ArrayList;
import java.util.List;

public class SelectorPopupWindow {
	private SelectorHeaderAdapter headerAdapter;
	private SelectorContentAdapter contentAdapter;
	/**
	 * Inflated with no parent in the constructor. initContainerView looks up every child view in
	 * it.
	 */
	public View contentView;
	private ListView lvSelectorHeader;
	private ListView lvSelectorContent;
	private LetterSideBar sideBar;
	private TextView tvCurFlag;
	private Activity activity;
	/**
	 * Attached only to the commit button. The popup does not read the selectors itself when commit
	 * is pressed.
	 */
	private View.OnClickListener onClickListener;
	private List<Selector> selectors;
	private View dropDownView;
	private TextView tvUnit;
	private EditText etFrom;
	private EditText etTo;
	private View layoutEditSelector;
	private Button btnCommit;
	
	private int screenWidth;
	private int screenHeight;
	/**
	 * Makes the global layout listener act on its first callback only, because that callback fires
	 * on every later layout pass too.
	 */
	private boolean hasGetParams;
	
	public SelectorPopupWindow(Activity activity, View dropDownView, List<Selector> selectors, View.OnClickListener onClickListener) {
		this.contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_selector, null);
		this.dropDownView = dropDownView;
		this.activity = activity;
		this.selectors = selectors;
		this.onClickListener = onClickListener;
		
        WindowManager wm = (WindowManager) activity.getWindowManager();
         
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        
        initContainerView();
	}
	
	/**
	 * Registers a layout listener on the drop-down view that, on the first layout pass, reruns
	 * initContainerView, which rebinds every view and builds new adapters.
	 */
	@SuppressWarnings("deprecation")
	private void autoToolsViewParams(){
		ViewTreeObserver vto = dropDownView.getViewTreeObserver(); 
        vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener () { 
            @Override 
            public void onGlobalLayout () { 
            	if(!hasGetParams){
            		hasGetParams = true;
            		
            		float density = activity.getResources().getDisplayMetrics().density; 
            		
            		dropDownView.getHeight();
            		int[] location = new int[2];
            		
            		dropDownView.getLocationOnScreen(location);
            		initContainerView();
            	}
            } 
        }); 
	}
	
	private void initContainerView() {
		// The constructor has already inflated contentView, so this inflates only when the public
		// field was set to null in between.
		if(contentView == null)
			contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_selector, null);
		
		btnCommit = contentView.findViewById(R.id.btnCommit);
		btnCommit.setOnClickListener(onClickListener);
		
		lvSelectorHeader = contentView.findViewById(R.id.lvSelectorHeader);
        tvCurFlag = contentView.findViewById(R.id.tvCurFlag);
        sideBar = contentView.findViewById(R.id.sideBar);
        lvSelectorContent = contentView.findViewById(R.id.lvSelectorContent);
        layoutEditSelector = contentView.findViewById(R.id.layoutEditSelector);
        tvUnit = contentView.findViewById(R.id.tvUnit);
        etFrom = contentView.findViewById(R.id.etFrom);
        etTo = contentView.findViewById(R.id.etTo);
        
        // Losing focus and the IME Done action both recompute, so the value updates whether the
        // user taps away or confirms.
        etFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
					computeEditSelector();
			}
		});
        etFrom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE)
					computeEditSelector();
				// Returning false leaves the editor action unconsumed, so the default handling for
				// Done still runs.
				return false;
			}
		});
        
        etTo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE)
					computeEditSelector();
				return false;
			}
		});
        etTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
					computeEditSelector();
			}
		});
        
        // Starts empty. Each header click clears it and loads that selector's contents.
        contentAdapter = new SelectorContentAdapter<>(activity, new ArrayList<>());
        lvSelectorContent.setAdapter(contentAdapter);
        
        headerAdapter = new SelectorHeaderAdapter(activity, selectors);
        lvSelectorHeader.setAdapter(headerAdapter);
        
        
        lvSelectorHeader.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				headerAdapter.setCheckedPos(position);
				headerAdapter.notifyDataSetChanged();
				
				Selector selector = headerAdapter.getItem(position);
				
				// Editable selectors show the range editor with their unit and with fields
				// refilled from the stored value.
				if(selector.isCanEdited()){
					layoutEditSelector.setVisibility(View.VISIBLE);
					tvUnit.setText(selector.getUnit());
					initEditSelector(selector);
				}
				else
					layoutEditSelector.setVisibility(View.GONE);
				
				contentAdapter.setSelectorType(selector.getType());
				// The side bar appears only for the car-brand selector type, compared by code.
				sideBar.setVisibility(selector.getType().getCode().equals(SelectHelper.SelectorType.CAR_BRAND.getCode()) ? View.VISIBLE : View.GONE);
				contentAdapter.clear();
				// When the contents are not a valid list, the adapter stays empty after the clear
				// above.
				if(position < selectors.size() && Utils.listIsValid(selector.getContents())){
					contentAdapter.addRows(selector.getContents());
				}
				
				// Restores the row this selector last had checked. An in-range position also puts
				// that row's text into the content adapter's value.
				contentAdapter.setCheckedPos(selector.getCheckedPosition());
				contentAdapter.notifyDataSetChanged();
				
			}
		});
        
        lvSelectorContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				contentAdapter.getItem(position);
				contentAdapter.setCheckedPos(position);
				contentAdapter.notifyDataSetChanged();
				
				contentAdapter.setCheckedPos(contentAdapter.getCheckedPos());
				// Writes the choice back into the checked header's Selector, so going back to this
				// header later restores the same row through setCheckedPosition.
				Selector selector = headerAdapter.getItem(headerAdapter.getCheckedPos());
				selector.setValue(contentAdapter.getValue());
				selector.setCheckedPosition(contentAdapter.getCheckedPos());
				selector.getValue();
				headerAdapter.notifyDataSetChanged();
				
				// Reparses the new value so the from/to fields and the ranges follow the row just
				// picked.
				if(selector.isCanEdited())
					initEditSelector(selector);
			}
		});
        
        // Simulates a click on header 0 so the popup opens with the first selector checked and its
        // contents shown. For that, selectors needs at least one entry.
        lvSelectorHeader.performItemClick(lvSelectorContent, 0, 0);
        
        // The side bar shows the letter being touched in tvCurFlag.
        sideBar.setTextView(tvCurFlag);
		//设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new LetterSideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = 0;
				// getPositionForSection returns -1 when no brand group starts with the letter, and
				// then the list does not scroll. With groups A, B, C starting at rows 0, 4 and 9,
				// touching C scrolls to row 9.
				if(contentAdapter != null)
					position = contentAdapter.getPositionForSection(s.charAt(0));
				if (position != -1)
					lvSelectorContent.setSelection(position);
			}
		});
			
	}

	public void showOrDismiss(boolean toShow) {
	}
	
	/**
	 * Turns the two fields into a display value (and its ranges), and both must parse as floats when both are
	 * filled. With unit "km", 5 and 10 give "5-10km" and 5 and 5 give "5km". 10 and 5 give
	 * "10km以上", only 5 gives "5km以上", and only 10 gives "10km以下". Both empty keeps the old value.
	 */
	private void computeEditSelector(){
		String from = etFrom.getText().toString().trim(), to = etTo.getText().toString().trim(), value;
		
		// Only runs when a header is checked and its position lies within the header list.
		if(headerAdapter != null && headerAdapter.getCheckedPos() >= 0 && headerAdapter.getCheckedPos() < headerAdapter.getCount()){
			Selector selector = headerAdapter.getItem(headerAdapter.getCheckedPos());
			if(selector != null){
				selector.getType();
				if(Utils.stringIsValid(from) && Utils.stringIsValid(to)){
					// The comparison uses the parsed floats, but the text is built from the raw
					// input. So "05" and "5" count as equal and give "05km".
					float f = Float.parseFloat(from), t = Float.parseFloat(to);
					if(f == t)
						value = from + selector.getUnit();
					else if(f > t)
						value = from + selector.getUnit() + "以上";
					else
						value = from+"-"+to+ selector.getUnit();
				}
				else if(Utils.stringIsValid(from))
					value = from + selector.getUnit() + "以上";
				else if(Utils.stringIsValid(to))
					value = to + selector.getUnit() + "以下";
				else
					return ;
				// initEditSelector then parses the new value back. "5-10km" sets the ranges to
				// {"5","10"}, and "10km以上" (from 10 > to 5) leaves only 10 in the from field.
				selector.setValue(value);
				initEditSelector(selector);
				headerAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Rebuilds the from/to fields and the Selector's ranges from its value string. Any non-empty
	 * value must contain the unit, because indexOf would return -1 and substring would throw.
	 */
	private void initEditSelector(Selector selector) {
		String value = selector.getValue();
		// A null or blank value, or one containing 不限, clears both fields and sets the ranges to
		// {null, null}.
		if (value == null || value.contains("不限") || "".equals(value.trim())) {
			etFrom.setText("");
			etTo.setText("");
			selector.setRanges(new Object[] { null, null });
		} else {
			if (value.endsWith("以上")) {
				// The text before the first unit is the lower bound. "5km以上" puts 5 in the from
				// field and sets the ranges to {"5", null}.
				String from = value.substring(0, value.indexOf(selector.getUnit()));
				etFrom.setText(from);
				etTo.setText("");
				selector.setRanges(new Object[] { from.trim(), null });
			} else if (value.endsWith("以下") || value.endsWith("内")) {
				// An upper bound only, with the lower range fixed at "0". "10km以下" puts 10 in the
				// to field and sets the ranges to {"0","10"}.
				String to = value.substring(0, value.indexOf(selector.getUnit()));
				etFrom.setText("");
				etTo.setText(to);
				selector.setRanges(new Object[] { "0", to.trim() });
			} else {
				// A single number gives equal bounds. A value that splits into neither one nor two
				// parts leaves the fields and ranges as they were.
				String[] fromAndTo = value.substring(0, value.indexOf(selector.getUnit())).split("-");
				if (fromAndTo.length == 2) {
					etFrom.setText(fromAndTo[0]);
					etTo.setText(fromAndTo[1]);
					selector.setRanges(new Object[] { fromAndTo[0], fromAndTo[1] });
				} else if (fromAndTo.length == 1) {
					etFrom.setText(fromAndTo[0]);
					etTo.setText(fromAndTo[0]);
					selector.setRanges(new Object[] { fromAndTo[0], fromAndTo[0] });
				}
			}
		}
	}
}
