/*
 * A single-line EditText that turns the keyboard's search or enter action into onSearchClick and a
 * tap on its right compound drawable into onRightImgClick. Both listeners are optional; while
 * either is unset its event is still consumed but nothing is called.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Search box: the keyboard's search or enter key fires onSearchClick, a tap on the right compound
 * drawable (the microphone) fires onRightImgClick.
 */
public class SearchEditText extends EditText {

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    public interface OnRightImgClickListener {
        void onRightImgClick(View view);
    }

    private OnSearchClickListener onSearchClickListener;
    private OnRightImgClickListener onRightImgClickListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single-line mode keeps enter from inserting a newline, so it reaches the editor action
        // listener instead.
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the search action, or on any key-up event delivered here, such as enter
                // on a hardware keyboard; a key-down does not match.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getAction() == KeyEvent.ACTION_UP) && onSearchClickListener != null)
                    onSearchClickListener.onSearchClick(v);
                // Returning true consumes every editor action, so the default handling for it does
                // not run.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable, or null when none is set.
        Drawable right = getCompoundDrawables()[2];
        // The hit zone is the drawable's width just inside the right padding, e.g. width 500,
        // padding 10 and a 40 wide drawable make any x from 450 a hit.
        if (right != null && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP && onRightImgClickListener != null)
                onRightImgClickListener.onRightImgClick(this);
            // Every touch in the zone is consumed, down and move included, so no cursor or
            // selection starts there; only the up fires the listener.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    public void setOnRightImgClickListener(OnRightImgClickListener onRightImgClickListener) {
        this.onRightImgClickListener = onRightImgClickListener;
    }
}
