/*
 * A selector row whose dialog is chosen from SelectorHelper by the NetworkInputType given at
 * construction. initListener opens the dialog for that type on the control. getValue then reads
 * the control's tag as the chosen value and returns NORMAL with it, ERROR with a toast for a
 * missing required choice, or DEFAULT for a missing optional one. AddressItemInput extends this
 * class with ADDRESS_PICKER and supplies its own listener.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.util.help.SelectorHelper;
import com.beldetor.library.util.Utils;

public class NetworkInput extends CommonInputItem {
    /**
     * Fixed at construction; it selects both the dialog that initListener opens and the branch
     * that computerValue takes.
     */
    private NetworkInputType type;

    public NetworkInput(String name, boolean isNecessary, NetworkInputType type) {
        super(name, isNecessary);
        this.type = type;
    }

    @Override
    public void initListener(Context context) {
        switch (type) {
            case REGION_PICKER:
                SelectorHelper.regionChoiceDialog(context, super.getCtrlView());
                break;

            case BRAND_UNIT_PICKER:
                SelectorHelper.brandUnitChioceDialog(context, getCtrlView());
                break;

            case DEPARTMENT_PICKER:
                SelectorHelper.departmentChioceDialog(context, getCtrlView());
                break;

            case COLOR_PICKER:
                SelectorHelper.carColorChioceDialog(context, getCtrlView());
                break;

            case PURPOSE_CLASS_PICKER:
                SelectorHelper.purposeClassChioceDialog(context, getCtrlView());
                break;

            case CAR_TYPE_PICKER:
                SelectorHelper.carTypeChioceDialog(context, getCtrlView());
                break;

            // ADDRESS_PICKER lands here and gets no listener from this class; AddressItemInput
            // overrides initListener for that type.
            default:

                break;

        }
    }

    @Override
    public InputResult getValue(Context context) {
        // The text is refreshed for getText callers, but the value returned is the tag, not the
        // text.
        super.setText(getCtrlView().getText().toString().trim());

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
    public Object computerValue(Context context) {
        super.setText(getCtrlView().getText().toString().trim());
        Object obj = null;

        // All six listed types read the tag the same way, and a missing required value returns
        // null after a toast; ADDRESS_PICKER falls to default and returns null without reading the
        // tag.
        switch (type) {
            case REGION_PICKER:
                obj = getCtrlView().getTag();

                if (obj == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    obj = null;
                }

                break;

            case BRAND_UNIT_PICKER:
                obj = getCtrlView().getTag();

                if (obj == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    obj = null;
                }

                break;

            case DEPARTMENT_PICKER:
                obj = getCtrlView().getTag();

                if (obj == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    obj = null;
                }

                break;

            case COLOR_PICKER:
                obj = getCtrlView().getTag();

                if (obj == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    obj = null;
                }

                break;

            case PURPOSE_CLASS_PICKER:
                obj = getCtrlView().getTag();

                if (obj == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    obj = null;
                }

                break;

            case CAR_TYPE_PICKER:
                obj = getCtrlView().getTag();

                if (obj == null && isNecessary()) {
                    Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");
                    obj = null;
                }

                break;

            default:
                break;
        }

        // A null return cannot tell a missing optional value from a failed required one; getValue
        // separates the two cases as DEFAULT and ERROR.
        return obj;
    }

    public enum NetworkInputType {REGION_PICKER, BRAND_UNIT_PICKER, DEPARTMENT_PICKER, COLOR_PICKER, ADDRESS_PICKER, PURPOSE_CLASS_PICKER, CAR_TYPE_PICKER}
}
