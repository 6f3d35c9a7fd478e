/*
 * A free-text row. initListener applies the configured input type and a length cap to the bound
 * EditText. getValue trims the typed text, checks it against the required flag and then against
 * the optional patterns, and accepts it if any one pattern matches. It returns NORMAL with the
 * text, DEFAULT for an empty optional field, or ERROR with a toast for a missing required value or
 * a format mismatch.
 */
package com.beldetor.business.util.form;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.library.util.Utils;

import java.util.regex.Pattern;

public class EditInput extends CommonInputItem {

    /**
     * A set of android.text.InputType flags; plain text unless a constructor or the setter changes
     * it.
     */
    private int             inputType    = InputType.TYPE_CLASS_TEXT;
    /**
     * Character cap, enforced by an InputFilter.LengthFilter when the listener is bound; the
     * default is 100.
     */
    private int             maxTextLength = 100;
    /**
     * The patterns are alternatives, not all required: the text passes when at least one pattern
     * matches the whole string, and a null or empty array means no format check.
     */
    private Pattern[]        pattern;

    /**
     * @param name        输入项名称
     * @param isNecessary 是否必填
     */
    public EditInput(String name, boolean isNecessary) {
        super(name, isNecessary);
    }
    
    public EditInput(String name, boolean isNecessary, int maxTextLength) {
        super(name, isNecessary);
        this.maxTextLength = maxTextLength;
    }

    public EditInput(String name, boolean isNecessary, int maxTextLength, int inputType) {
        super(name, isNecessary);
        this.inputType = inputType;
        this.maxTextLength = maxTextLength;
    }

    /**
     * @param name        输入项名称
     * @param isNecessary 是否必填
     * @param pattern     校验模式
     */
    public EditInput(String name, boolean isNecessary, int maxTextLength, int inputType,
                     Pattern... pattern) {
        super(name, isNecessary);
        this.inputType = inputType;
        this.maxTextLength = maxTextLength;
        this.pattern = pattern;
    }

    /**
     * @param name        输入项名称
     * @param isNecessary 是否必填
     * @param pattern     校验模式
     */
    public EditInput(String name, boolean isNecessary, int maxTextLength,
                     Pattern... pattern) {
        super(name, isNecessary);
        this.maxTextLength = maxTextLength;
        this.pattern = pattern;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getMaxTextLength() {
        return maxTextLength;
    }

    public void setMaxTextLength(int maxTextLength) {
        this.maxTextLength = maxTextLength;
    }

    public Pattern[] getPattern() {
        return pattern;
    }

    public void setPattern(Pattern[] pattern) {
        this.pattern = pattern;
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
        } else if (pattern != null && pattern != null && pattern.length > 0) {
            for (Pattern p : pattern) {
                // Matching runs on the upper-cased text while the returned value keeps its
                // original case, so a pattern such as [A-Z0-9]+ accepts "ab12" and returns "ab12".
                if (p.matcher(super.getText().toUpperCase()).matches()) {
                    return new InputResult(EnumConst.ResultType.NORMAL, super.getText());
                }
            }

            // Reached only after no pattern matched.
            Utils.toast(context, "亲，" + super.getName() + "格式不对哦~ ");
            return new InputResult(EnumConst.ResultType.ERROR);
        } else {
            result = new InputResult(EnumConst.ResultType.NORMAL, super.getText());
        }

        return result;
    }

    /**
     * Deprecated
     * 请用：getValue(Context context)代替
     */
    @Override
    public Object computerValue(Context context) {
        super.setText(super.getCtrlView().getText().toString().trim());
        Object result = null;

        // Patterns are checked only for required fields, and against the text as typed, not
        // upper-cased, so "ab12" fails [A-Z0-9]+ here although getValue accepts it; a failure
        // returns null after a toast.
        if (isNecessary()) {
            if (!Utils.stringIsValid(super.getText())) {
                Utils.toast(context, "亲，" + super.getName() + "不能为空哦~ ");

                return result;

            } else if (pattern != null && pattern != null && pattern.length > 0) {
                for (Pattern p : pattern) {
                    if (p.matcher(super.getText()).matches()) {
                        return super.getText();
                    }
                }

                Utils.toast(context, "亲，" + super.getName() + "格式不对哦~ ");
                return result;
            }
        }

        // Optional fields skip validation and return the trimmed text, which may be empty.
        result = super.getText();

        return result;
    }

    @Override
    public void initListener(Context context) {
        // Only an EditText gets the type and the filter, and initCtrlView binds one whenever this
        // object is an EditInput; setFilters replaces any filters already on the view with just
        // the length cap.
        if (super.getCtrlView() instanceof EditText) {
            EditText editText = (EditText) super.getCtrlView();
            //设置输入类型
            editText.setInputType(this.getInputType());
            //设置长度
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.getMaxTextLength())});
        }
    }

}
