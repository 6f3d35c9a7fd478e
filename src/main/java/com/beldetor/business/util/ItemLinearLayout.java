/*
 * Describes one clickable list row and binds it onto an inflated row view. A row has an optional
 * icon, a name, and on the right either a text value or an arrow. Callers build it with a
 * constructor, attach the row view with setLayoutView, then call init, which looks up ivPic,
 * tvName and tvRight inside that view. Calling init before a view is set throws a
 * NullPointerException. The setters change fields, but the view reflects them only after init runs
 * again.
 */
package com.beldetor.business.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;

public class ItemLinearLayout {
    /**
     * 1.图标
     */
    private Drawable drawable;
    /**
     * 2.名称
     */
    private String name;
    /**
     * 3.右边是否显示内容（否则显示箭头图标）
     */
    private boolean isShowRight = false;

    /**
     * 4.右边内容的数据
     */
    private String data;

    private View layoutView;

    private View.OnClickListener clickListener;

    /**
     * 没有右边内容时，使用此构造器
     * @param drawable
     * @param name
     */
    public ItemLinearLayout(Drawable drawable, String name, View.OnClickListener clickListener){
        this.drawable = drawable;
        this.name = name;
        this.clickListener = clickListener;
    }

    /**
     * 没有右边内容,内容图片时，使用此构造器
     * @param name
     */
    public ItemLinearLayout( String name, View.OnClickListener clickListener){
        // Leaves drawable null, so init hides the icon, and leaves isShowRight false, so the arrow
        // is shown.
        this.name = name;
        this.clickListener = clickListener;
    }

    /**
     * 有右边内容时，使用此构造器
     * @param name
     * @param data
     */
    public ItemLinearLayout(String name, boolean isShowRight, String data, View.OnClickListener clickListener){
        // data is stored even when isShowRight is false, but init then shows the arrow instead of
        // it.
        this.name = name;
        this.data = data;
        this.isShowRight = isShowRight;
        this.clickListener = clickListener;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isShowRight() {
        return isShowRight;
    }

    public void setShowRight(boolean showRight) {
        isShowRight = showRight;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void init(Context contetxt) {
        ImageView ivPic = (ImageView) layoutView.findViewById(R.id.ivPic);
        TextView tvName = (TextView) layoutView.findViewById(R.id.tvName);
        TextView tvRight = (TextView) layoutView.findViewById(R.id.tvRight);

        tvName.setText(name);
        // A null drawable collapses the icon with GONE, so the name moves into its space rather
        // than leaving a blank gap.
        if (drawable != null) {
            ivPic.setImageDrawable(drawable);
            ivPic.setVisibility(View.VISIBLE);
        } else {
            ivPic.setVisibility(View.GONE);
        }
        if (!isShowRight) {
            // The arrow becomes the right-side compound drawable of tvRight; the text value is
            // used instead only when isShowRight is true.
            Drawable rightDrawable = contetxt.getResources().getDrawable(R.mipmap.icon_right_arrow);
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else {
            tvRight.setText(data);
        }

        // The listener, possibly null, is attached to the whole row rather than to a child view.
        layoutView.setOnClickListener(clickListener);
    }


}
