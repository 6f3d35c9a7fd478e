/*
 * Holds a list of items and a two-level array of related items, but reads no value: initListener
 * is empty and both value methods return null.
 */
package com.beldetor.business.util.form;

import android.content.Context;

import java.util.Arrays;

@Deprecated

public class DoubleChoiceInput extends CommonInputItem {

    /**
     * One inner array per related list; toString prints only references to the inner arrays,
     * because Arrays.toString does not descend into nested arrays.
     */
    private String[][] followItems;//关联列表项
    private String[] items;

    @Override
    public Object computerValue(Context context) {
        return null;
    }

    @Override
    public void initListener(Context context) {

    }

    public String[] getItems() {
        return items;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String[][] getFollowItems() {
        return followItems;
    }

    public void setFollowItems(String[][] followItems) {
        this.followItems = followItems;
    }

    @Override
    public String toString() {
        return "DoubleChoiceInput{" +
                "followItems=" + Arrays.toString(followItems) +
                ", items=" + Arrays.toString(items) +
                '}';
    }

    @Override
    public InputResult getValue(Context context) {
        return null;
    }
}
