/*
 * Reads an address picked through a dialog and reports it in one of four formats. initListener
 * opens either the street-level dialog or the picker dialog on the bound control. getValue treats
 * the control's tag as the chosen address, a String whose parts are separated by tabs, and
 * reformats it according to resultType. A missing tag yields ERROR with a toast when the field is
 * required, else DEFAULT.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class AddressInput extends CommonInputItem {

    public enum AddressResultType {DOLLAR_DIVIDER, SPACE_TAB, TEXT, ADDRESS_ID}

    /**
     * Defaults give a dollar-separated result and street depth when the two-argument constructor
     * is used.
     */
    private AddressResultType resultType = AddressResultType.DOLLAR_DIVIDER;
    private EnumConst.AddressType minType = EnumConst.AddressType.STREET;

    public AddressInput(String name, boolean isNecessary) {
        super(name, isNecessary);
    }

    public AddressInput(String name, boolean isNecessary, EnumConst.AddressType minType,
                        AddressResultType resultType) {
        super(name, isNecessary);
        this.minType = minType;
        this.resultType = resultType;

    }

    @Override
    public Object computerValue(Context context) {
        return null;
    }

    @Override
    public InputResult getValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        Object obj = super.getCtrlView().getTag();
        InputResult result = null;
        String address = null;
        if (obj == null) {
            if (isNecessary()) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                result = new InputResult(EnumConst.ResultType.ERROR);
            } else {
                result = new InputResult(EnumConst.ResultType.DEFAULT);
            }
        } else {
            // The tag must be a String, otherwise this cast throws ClassCastException.
            address = (String) obj;

            // For a tag "A\tB\tC": DOLLAR_DIVIDER gives "A$B$C", TEXT gives "ABC", and ADDRESS_ID
            // gives the tag unchanged; SPACE_TAB ignores the tag and returns the trimmed text
            // shown in the control.
            switch (resultType) {
                case DOLLAR_DIVIDER:
                    result = new InputResult(EnumConst.ResultType.NORMAL, address.replace("\t", "$"));
                    break;

                case SPACE_TAB:
                    result = new InputResult(EnumConst.ResultType.NORMAL, getText());
                    break;

                case TEXT:
                    result = new InputResult(EnumConst.ResultType.NORMAL, address.replace("\t", ""));
                    break;

                case ADDRESS_ID:
                    result = new InputResult(EnumConst.ResultType.NORMAL, address);
                    break;

                default:
                    result = new InputResult(EnumConst.ResultType.NORMAL, address.replace("\t", "$"));
                    break;

            }

        }

        return result;
    }

    @Override
    public void initListener(Context context) {
        // STREET uses the dialog that is titled with the field name; any other minimum type is
        // handed to the picker dialog together with minType.
        if (minType == EnumConst.AddressType.STREET) {
            SelectorHelper.addressChoiceDialog(context, super.getName(), super.getCtrlView());
        } else {
            SelectorHelper.addressPickerChioceDialog(context, minType, super.getCtrlView());
        }

    }
}
