package com.beldetor.library.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * State box that takes the target's place in its parent while there are no rows: a loading view,
 * a "no data" view or an error view. Tapping the no-data or error view calls the retry listener.
 * The target must already sit in a parent when the box is made.
 */
public class DynamicBox {

    private View target;
    private LinearLayout box;
    private ProgressBar progressBar;
    private TextView tvMessage;
    private String noDataMessage = "暂无数据";

    public DynamicBox(Context context, View target, View.OnClickListener onRetry) {
        this.target = target;
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(tvMessage);
        box.setOnClickListener(onRetry);
        box.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        parent.addView(box, parent.indexOfChild(target) + 1, target.getLayoutParams());
    }

    /**
     * With rows (count > 0) the target is shown. Without rows the box shows the loading view while
     * loading, else the error view after an error, else the no-data message.
     */
    public void show(int count, boolean loading, boolean error) {
        target.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        box.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        box.setClickable(!loading);
        tvMessage.setText(loading ? "正在加载…" : error ? "加载失败，点击重试" : noDataMessage);
    }

    public void setNoDataMessage(String noDataMessage) {
        this.noDataMessage = noDataMessage;
    }
}
