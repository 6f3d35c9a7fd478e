/*
 * Pairs a validation outcome with the value a form row produced. Because type defaults to NORMAL,
 * the value-only constructor reports success, while the type-only constructor leaves the result
 * null.
 */
package com.beldetor.business.util.form;

import com.beldetor.business.constant.EnumConst;

public class InputResult {
    private EnumConst.ResultType type = EnumConst.ResultType.NORMAL;
    private Object     result;

    public InputResult(EnumConst.ResultType type) {
        this.type = type;
    }

    public InputResult(EnumConst.ResultType type, Object result) {
        this.type = type;
        this.result = result;
    }

    public InputResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public EnumConst.ResultType getType() {
        return type;
    }

    public void setType(EnumConst.ResultType type) {
        this.type = type;
    }
}
