/*
 * Stacks an optional tab row above a frame that layers the content, a translucent mask and a white
 * popup container, added in that order so the popup draws over the mask. Every popup is added to
 * the container hidden. current records which one is visible, and openMenu and closeMenu keep the
 * popup, container and mask visibility in step with it. Tapping the mask or the open tab closes
 * the menu, and tapping another tab switches popups. A setDropDownMenu overload must run once
 * before any menu method, since it creates the container and the mask.
 */
package com.beldetor.library.view.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab row over the content; a popup view drops down over the content under a dim mask. The tab
 * row is text tabs (one per popup, a tap toggles its popup), a view of the caller's (which opens
 * the first popup through showOrCloseMenu) or absent.
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Text tabs in popup order; only the text-tab overload fills it, so it stays empty when the
     * tab row is the caller's view or absent.
     */
    private List<TextView> tabs = new ArrayList<TextView>();
    private List<View> popupViews;
    private FrameLayout popupContainer;
    private View mask;
    /** Index of the open popup, -1 when closed. */
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Tab i opens popup i, so tabTexts and popupViews are expected to match one to one.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        LinearLayout tabRow = new LinearLayout(getContext());
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // Padding here is in raw pixels, not dp.
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open tab closes the menu; any other tab opens its own popup,
                    // replacing one already open.
                    if (current == index)
                        closeMenu();
                    else
                        openMenu(index, true);
                }
            });
            tabs.add(tab);
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setDropDownMenu(tabRow, popupViews, contentView);
    }

    public void setDropDownMenu(View tabView, List<View> popupViews, View contentView) {
        addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setDropDownMenu(popupViews, contentView);
    }

    public void setDropDownMenu(List<View> popupViews, View contentView) {
        this.popupViews = popupViews;
        FrameLayout container = new FrameLayout(getContext());
        // Zero height with weight 1 lets the frame take all the height left under the tab row.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask = new View(getContext());
        // Alpha 136 of 255 dims the content with about 53 percent black.
        mask.setBackgroundColor(Color.argb(136, 0, 0, 0));
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // E.g. a 1200 px content area caps the popup at 900 px.
        popupContainer = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // A popup covers at most 3/4 of the content, leaving mask to tap for closing.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) * 3 / 4, MeasureSpec.AT_MOST));
            }
        };
        popupContainer.setBackgroundColor(Color.WHITE);
        popupContainer.setVisibility(GONE);
        // Every popup starts hidden; openMenu shows one at a time.
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.addView(popupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void openMenu(int index, boolean hasAnim) {
        // Hides the previous popup so only one shows in the shared container.
        if (current != -1)
            popupViews.get(current).setVisibility(GONE);
        current = index;
        popupViews.get(index).setVisibility(VISIBLE);
        popupContainer.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
        if (hasAnim) {
            // Slides the container down from one of its own heights above its place to its resting
            // spot, over 200 ms.
            TranslateAnimation drop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            drop.setDuration(200);
            popupContainer.startAnimation(drop);
        }
    }

    /** Closes an open menu; when closed and not forced to close, opens the first popup. */
    public void showOrCloseMenu(boolean isConstraintClose, boolean hasAnim) {
        if (isShowing())
            closeMenu();
        else if (!isConstraintClose)
            openMenu(0, hasAnim);
    }

    public void closeMenu() {
        // Closing while already closed does nothing, so the mask and the tabs can call it at any
        // time.
        if (current != -1) {
            popupViews.get(current).setVisibility(GONE);
            current = -1;
            popupContainer.setVisibility(GONE);
            mask.setVisibility(GONE);
        }
    }

    public boolean isShowing() {
        return current != -1;
    }

    /** Renames the text tab of the open popup. */
    public void setTabText(String text) {
        // Does nothing while the menu is closed.
        if (current != -1)
            tabs.get(current).setText(text);
    }
}
