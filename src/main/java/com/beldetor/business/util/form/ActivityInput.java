/*
 * Turns a form row into a launcher: clicking the bound control starts the stored Intent for a
 * result, using the stored request code. When a fragment was given, the fragment starts the
 * Intent, so the result comes back through that fragment; otherwise the activity starts it. The
 * constructors capture the intent, the code and the host, and initListener wires the click once
 * the row's control has been bound.
 */
package com.beldetor.business.util.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

public class ActivityInput extends CommonInputItem {

    private Activity activity;
    private Intent   intent;

    public ActivityInput(Activity activity, String name, boolean isNecessary, Intent intent,
                         int callBackCode) {
        super(name, isNecessary);
        this.intent = intent;
        this.callBackCode = callBackCode;
        this.activity = activity;
    }

    public ActivityInput(Fragment fragment, String name, boolean isNecessary, Intent intent,
                         int callBackCode) {
        super(name, isNecessary);
        this.intent = intent;
        this.callBackCode = callBackCode;
        this.fragment = fragment;
        // The activity is read from the fragment at construction, so it is null if the fragment is
        // not yet attached; the click still works in that case because a non-null fragment is used
        // instead.
        this.activity = fragment.getActivity();
    }

    /**
     * Request code passed to startActivityForResult, and the code the host sees again when the
     * launched screen returns its result.
     */
    private int callBackCode;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int getCallBackCode() {
        return callBackCode;
    }

    public void setCallBackCode(int callBackCode) {
        this.callBackCode = callBackCode;
    }

    private boolean hasCallBack = true;

    private Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isHasCallBack() {
        return hasCallBack;
    }

    public void setHasCallBack(boolean hasCallBack) {
        this.hasCallBack = hasCallBack;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * 监听事件
     *
     * @param context
     */
    @Override
    public void initListener(Context context) {
        getCtrlView().setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null fragment takes priority, so the result is delivered to the fragment
                // rather than its host activity; calling setFragment(null) switches clicks back to
                // the activity path.
                if (fragment == null) {
                    activity.startActivityForResult(getIntent(), getCallBackCode());
                } else {
                    fragment.startActivityForResult(getIntent(), getCallBackCode());
                }
            }

        });
    }

    /**
     * 获取输入框的值
     *
     * @param context
     * @return
     */
    @Override
    public InputResult getValue(Context context) {
        return null;
    }

    @Override
    public Object computerValue(Context context) {
        return null;
    }

}
