/*
 * Form item for picking one option from a list of labels, optionally paired by position with a
 * parallel array of values. initListener hands the labels, values and control view to
 * SelectorHelper.singleChoiceDialog. getValue or computerValue later read the answer back from
 * that view: from its tag when values exist, otherwise from its trimmed text. Both readers store
 * the trimmed text first and show a toast naming the item when a required item is empty.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

import java.util.Arrays;

/**
 * 选择项表单项
 * 
 * @ClassName SingleChoiceInput
 */
public class SingleChoiceInput extends CommonInputItem {
	
	/**
	 * Preset kind passed to the first constructor; its switch decides which built-in label and
	 * value arrays are loaded.
	 */
	private SingleActionType type;

	private String[] items;// 选项

	/**
	 * Values matched to items by position; when null or empty, getValue and computerValue read the
	 * view's text instead of its tag.
	 */
	private Object[] values;// 选项值

	/**
	 * When false, the second constructor fills values from items through
	 * SelectorHelper.singleValues.
	 */
	private boolean valuesNullable = true;

	public SingleChoiceInput(String itemName, boolean isNecessary, SingleActionType type) {
		super(itemName, isNecessary);
		this.type = type;
		if (!valuesNullable && (this.values == null || this.values.length == 0)) {
			this.values = SelectorHelper.singleValues(items);
		}
		// Each preset replaces items and values; for example INCOMING_TYPE_PICKER pairs
		// ValueConst.INCOMING_TYPES by index with the codes "1", "2", "3".
		switch (type) {
		case INCOMING_TYPE_PICKER:
			setItems(ValueConst.INCOMING_TYPES);
			setValues(new String[] { "1", "2", "3" });
			break;
		case NETWORK_INCOMING_TYPES:
			setItems(ValueConst.NETWORK_INCOMING_TYPES);
			setValues(SelectorHelper.defaultStringValues(ValueConst.NETWORK_INCOMING_TYPES));
			break;
		case PURPOSE_LEVELS_PICKER:
			setItems(ValueConst.PURPOSE_LEVELS);
			setValues(ValueConst.PURPOSE_LEVELS_DAYS);
			break;
		default:
			break;
		}

	}

	/**
	 * Caller-supplied labels; with valuesNullable false, values are derived from the labels, so
	 * reading uses the tag path.
	 */
	public SingleChoiceInput(String itemName, boolean isNecessary, String[] items, boolean valuesNullable) {
		super(itemName, isNecessary);
		this.valuesNullable = valuesNullable;
		this.items = items;
		if (!valuesNullable && (this.values == null || this.values.length == 0)) {
			this.values = SelectorHelper.singleValues(items);
		}
	}

	/**
	 * Explicit labels and values; null or empty values make both readers use the text path.
	 */
	public SingleChoiceInput(String itemName, boolean isNecessary, String[] items, Object[] values) {
		super(itemName, isNecessary);
		this.items = items;
		this.values = values;
		if (!valuesNullable && (values == null || values.length == 0)) {
			SelectorHelper.singleValues(items);
		}
	}

	public String[] getItems() {
		return items;
	}

	public void setItems(String[] items) {
		this.items = items;
	}

	public Object[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	@Override
	public String toString() {
		return "SingleChoiceInput{" +
				"items=" + Arrays.toString(items) +
				", values=" + Arrays.toString(values) +
				'}';
	}

	@Override
	public InputResult getValue(Context ctx) {
		// Trimmed text is stored first, so the text branch and later getText calls see the input
		// without surrounding spaces.
		super.setText(super.getCtrlView().getText().toString().trim());
		InputResult result = null;
		// With values present, the answer is read only from the view's tag, so text shown in the
		// view does not count on its own.
		if (values != null && values.length != 0) {// 判断对应value
			Object o = super.getCtrlView().getTag();
			// A required item with no tag gives a toast and ERROR; an optional one gives DEFAULT
			// with no value.
			if (o == null) {// value为none或者没有值。
				if (isNecessary()) {// 必填
					Utils.toast(ctx, "亲，" + super.getName() + "不能为空哦~ ");
					result = new InputResult(EnumConst.ResultType.ERROR);
				} else {
					result = new InputResult(EnumConst.ResultType.DEFAULT);
				}
			} else {
				result = new InputResult(EnumConst.ResultType.NORMAL, o);
			}
		} else {
			// Text path: valid text gives NORMAL with that text; otherwise required gives a toast
			// and ERROR, optional gives DEFAULT.
			if (Utils.stringIsValid(getText())) {
				result = new InputResult(EnumConst.ResultType.NORMAL, getText());
			} else {
				if (isNecessary()) {// 必填
					Utils.toast(ctx, "亲，" + super.getName() + "不能为空哦~ ");
					result = new InputResult(EnumConst.ResultType.ERROR);
				} else {
					result = new InputResult(EnumConst.ResultType.DEFAULT);
				}
			}

		}
		return result;
	}

	@Override
	public Object computerValue(Context ctx) {
		  // Runs the same checks as getValue but returns the bare value, or null when empty; a
		  // failed required check only toasts, so the return value alone does not separate it from
		  // an empty optional item.
		  super.setText(super .getCtrlView().getText().toString().trim());
		  Object currentValue = null;
		  if (values != null && values.length != 0) {// 判断对应value
		   Object o = super.getCtrlView().getTag();
		   if (o == null) {// value为none或者没有值。
		    if (isNecessary()) {// 必填
		     Utils.toast(ctx, "亲，" + super.getName() + "不能为空哦~ ");
		    }
		   } else {
		    // The tag is cast to String, so any tag set on this view must be a String or a
		    // ClassCastException is thrown here.
		    currentValue = (String) o;
		   }
		  } else {
		   if (isNecessary() && !Utils.stringIsValid(super.getText())) {
		    Utils.toast(ctx, "亲，" + super.getName() + "不能为空哦~ ");
		   } else {
		    currentValue = super.getText();
		   }
		  }
		  return currentValue;
	}
	
	@Override
	public void initListener(final Context ctx) {
		// Uses items and values as they are at call time, so presets and setters must run before
		// this.
		SelectorHelper.singleChoiceDialog(ctx, items, values, super.getCtrlView());
	}
	
	/**
	 * 项目类型
	 */
	public enum SingleActionType {
		/**
		 * 进店方式选择器
		 */
		INCOMING_TYPE_PICKER,

		/**
		 * 网销进店方式选择器
		 */
		NETWORK_INCOMING_TYPES,

		/**
		 * 意向级别选择器
		 */
		PURPOSE_LEVELS_PICKER;
	}
}
