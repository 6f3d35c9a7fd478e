/*
 * Base for every form row: it holds a field's name, required flag, shown text and initial tag, and
 * binds them to a row layout. A caller sets the layout view and then calls initCtrlView. That call
 * fills the label, shows the required marker, picks the editable or the read-only text view as the
 * control, and finally asks the subclass to attach its listener. Later, subclasses answer getValue
 * by reading the control's text and, for selector types, its tag, and turning them into an
 * InputResult.
 */
package com.beldetor.business.util.form;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;

import java.io.Serializable;

public abstract class CommonInputItem implements Serializable {

    private String name;//字段名称
    private boolean isNecessary;//是否必填
    private String text = "";//显示值
    private String hint = "";//输入提示
    /**
     * Placed on the control by initCtrlView, so a row can start with a preselected value that
     * tag-reading getValue methods will report.
     */
    private Object initTag = null;

    private TextView ctrlView;//控件基类
    private View layoutView;//布局视图，以下工具的视图对象都用findViewById方法入

    public CommonInputItem() {
    }

    public CommonInputItem(String name, boolean isNecessary) {
        super();
        this.layoutView = layoutView;
        this.name = name;
        this.isNecessary = isNecessary;
    }

    public String getHint() {
        return this instanceof EditInput ? "请输入" : "请选择";
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Object getInitTag() {
        return initTag;
    }

    public void setInitTag(Object initTag) {
        this.initTag = initTag;
    }

    public boolean isNecessary() {
        return isNecessary;
    }

    public void setIsNecessary(boolean isNecessary) {
        this.isNecessary = isNecessary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextView getCtrlView() {
        return ctrlView;
    }

    public void setCtrlView(TextView ctrlView) {
        this.ctrlView = ctrlView;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
    }

    /**
     * 初始化布局中的控件，并绑定监听器等
     *
     * @param context
     */
    public void initCtrlView(Context context) {
        boolean isEditInput = this instanceof EditInput;     //是否是编辑框控件

        // layoutView must be set before this call and must contain all five ids; otherwise a
        // findViewById result is null and the calls below throw.
        TextView tvName = (TextView) layoutView.findViewById(R.id.tvName);    //名称
        TextView tvNecessary = (TextView) layoutView.findViewById(R.id.tvNecessary);//必填标志
        TextView etInput = (EditText) layoutView.findViewById(R.id.etInput);//可编辑框
        TextView tvInput = (TextView) layoutView.findViewById(R.id.tvInput);//不可编辑框
        ImageView ivRightArrow = (ImageView) layoutView.findViewById(R.id.ivRightArrow);//右箭头

        tvName.setText(this.getName());//设置名称
        tvNecessary.setVisibility(isNecessary() ? View.VISIBLE : View.GONE);//必填标志的显示
        etInput.setHint(getHint());//输入框的提示
        tvInput.setHint(getHint());//输入框的提示

        tvInput.setVisibility(isEditInput ? View.GONE : View.VISIBLE);
        etInput.setVisibility(isEditInput ? View.VISIBLE : View.GONE);

        // Empty text leaves both views untouched, so the hint stays visible.
        if (!"".equals(getText())) {
            tvInput.setText(getText());
            ((EditText) etInput).setText(getText());
        }

        ivRightArrow.setVisibility(isEditInput ? View.INVISIBLE : View.VISIBLE);
        // The control is chosen before initListener runs, because the subclass listeners read
        // getCtrlView.
        this.setCtrlView(isEditInput ? etInput : tvInput);//设置控件
        // The tag is reset to initTag on each call, so running initialisation again drops a value
        // picked earlier.
        this.getCtrlView().setTag(initTag);

        this.initListener(context);
    }

    /**
     * 监听事件
     *
     * @param context
     */
    public abstract void initListener(Context context);

    public abstract InputResult getValue(Context context);

    @Deprecated
    public abstract Object computerValue(Context context);

}
