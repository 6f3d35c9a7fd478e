/*
 * A selector row for one level of an address, bound to an address type and a parent id.
 * initListener opens the item chooser for that level. getValue returns the control's tag as is, or
 * ERROR with an alert when a required field has no tag, or DEFAULT otherwise.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class AddressItemInput extends NetworkInput {

    private EnumConst.AddressType addressType;
    /**
     * Handed unchanged to the chooser together with addressType.
     */
    private int parentId;

    @Override
    public Object computerValue(Context context) {
        return null;
    }

    @Override
    public InputResult getValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        Object obj = super.getCtrlView().getTag();
        InputResult result = null;
        if (obj == null) {
            if (isNecessary()) {
                // Uses an alert here, where the other inputs use a toast.
                Utils.alert(context, "亲，" + super.getName() + "不能为空哦~ ");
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
    public void initListener(Context context) {

        SelectorHelper.addressItemChioceDialog(context, super.getCtrlView(), addressType, parentId);
    }

    public AddressItemInput(String name, boolean isNecessary, EnumConst.AddressType addressType, int parentId) {
        super(name, isNecessary, NetworkInputType.ADDRESS_PICKER);
        this.addressType = addressType;
        this.parentId = parentId;
    }
}
