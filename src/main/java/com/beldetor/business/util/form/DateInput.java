/*
 * A date row: initListener opens a date dialog on the control, and getValue reads the trimmed text
 * the control shows. It returns NORMAL with that text, ERROR with a toast when a required field
 * fails Utils.stringIsValid, or DEFAULT otherwise.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class DateInput extends CommonInputItem {

    public DateInput(String name, boolean isNecessary) {
        super(name, isNecessary);

    }

    @Override
    public void initListener(Context context) {
        SelectorHelper.dateChoiceDialog(context, super.getCtrlView());

    }

    @Override
    public InputResult getValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        InputResult result = null;
        if (!Utils.stringIsValid(super.getText())) {
            if (isNecessary()) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                result = new InputResult(EnumConst.ResultType.ERROR);
            } else {
                result = new InputResult(EnumConst.ResultType.DEFAULT);
            }
        } else {
            result = new InputResult(EnumConst.ResultType.NORMAL, super.getText());
        }
        return result;
    }

    @Override
    public String computerValue(Context context) {
        // Unlike getValue, this does not reread the control, so it works on the text stored by the
        // last getValue call; it returns null after a toast when a required date fails the check.
        String date = null;
        if (isNecessary() && !Utils.stringIsValid(super.getText())) {
            Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");

        } else {
            date = super.getText();

        }

        return date;
    }
}
