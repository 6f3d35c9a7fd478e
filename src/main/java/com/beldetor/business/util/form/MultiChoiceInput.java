/*
 * A multi-select row: initListener hands the labels and their values to a multi-choice dialog on
 * the control. getValue reports whatever the control's tag holds, or ERROR with a toast when a
 * required field has no tag, or DEFAULT when an optional one has none.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class MultiChoiceInput extends CommonInputItem {

    private String[] items;//列表项
    /**
     * Values for the labels in items; both arrays are handed to the dialog together.
     */
    private String[] values;//列表项的值

    /**
     * @param name         名称
     * @param isNecessary  是否必填
     * @param items        列表项
     * @param values       列表项值
     */
    public MultiChoiceInput(String name, boolean isNecessary, String[] items, String[] values) {

        super(name, isNecessary);
        this.items = items;
        this.values = values;
    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    @Override
    public InputResult getValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        // The tag is returned untouched as the selection, so its type is whatever the dialog
        // stored there.
        Object obj = super.getCtrlView().getTag();
        InputResult result = null;
        if (obj == null) {
            if (isNecessary()) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                result = new InputResult(EnumConst.ResultType.ERROR);
            } else {
                result = new InputResult(EnumConst.ResultType.DEFAULT);
            }
        } else {
            result = new InputResult(EnumConst.ResultType.NORMAL, obj);
        }

        return result;
    }

    @Override
    public String computerValue(Context context) {
        // Returns null after a toast for a missing required choice but "" for a missing optional
        // one, so a null here means a required field failed; the tag must be a String or the cast
        // throws.
        super.setText(super.getCtrlView().getText().toString().trim());
        Object obj = super.getCtrlView().getTag();
        String result = null;
        if (obj == null) {
            if (isNecessary()) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
            } else {
                result = "";
            }
        } else {
            result = (String) obj;
        }
        return result;
    }

    @Override
    public void initListener(Context context) {
        SelectorHelper.multiChoiceDialog(context,super.getName(), items, values, super.getCtrlView());
    }
}
