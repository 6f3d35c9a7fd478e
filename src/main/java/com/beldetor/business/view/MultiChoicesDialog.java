/*
 * Bottom-styled dialog for ticking several entries of a string list, seeded from comma-separated
 * indices stored in a TextView's tag. It reports back through onSubmitListener when the title's
 * right-hand text is tapped. The constructor parses the tag into a position-to-text SparseArray
 * and rewrites the TextView's text. initContainerView then builds the list and gives the adapter
 * its own copy of that map. onItemClick edits adapter.checks in place, and getChecks hands that
 * same live map to the listener; the dialog never writes the result back to the TextView.
 */
package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.MultiChoicesAdapter;
import com.beldetor.library.util.Utils;

import java.util.Arrays;

public class MultiChoicesDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Holds the live selection in its checks map; it is assigned during construction by
     * initContainerView, so onItemClick and getChecks rely on it existing.
     */
    private MultiChoicesAdapter adapter;
    private onSubmitListener onSubmitListener;
    private String tag;
    private String[] items;
    private Object[] values;
    private boolean firstItemIsReset = false;//第一项为 无 时重置为不选状态

    public MultiChoicesDialog(Context context, TextView tvValue, String tag, String[] items, Object[] values, onSubmitListener onSubmitListener) {
        super(context, R.style.bottom_dialog_style);
        this.tag = tag;
        this.onSubmitListener = onSubmitListener;
        this.items = items;
        this.values = values;

        // A null list becomes empty, so any index stored in the tag fails the array bounds check
        // and lands in the catch below.
        if (items == null) {
            items = new String[0];
        } else if (items.length > 0 && "无".equals(items[0])) {
            firstItemIsReset = true;
        }

        this.items = items;
        this.values = values;

        SparseArray<String> checks = new SparseArray<String>();
        {
            StringBuilder selectedText = new StringBuilder();
            if (tvValue.getTag() != null) {
                try {
                    String tagText = String.valueOf(tvValue.getTag());
                    if (Utils.stringIsValid(tagText)) {
                        // A tag such as "0,2" with items {"无","A","B"} yields checks {0:"无",
                        // 2:"B"} and sets the TextView text to "无,B".
                        String[] selectIndex = tagText.split(",");
                        for (String index : selectIndex) {
                            int num = Integer.parseInt(index);
                            selectedText.append(items[num] + ",");
                            checks.append(num, items[num]);
                        }
                        // Removes the comma left after the last appended name.
                        selectedText.deleteCharAt(selectedText.length() - 1);
                        tvValue.setText(selectedText.toString());
                    }

                } catch (Exception e) {
                    // A non-numeric or out-of-range index stops parsing; entries appended before
                    // it stay checked, but the TextView text is not updated.
                    e.printStackTrace();
                }
            }
        }

        setContentView(initContainerView(checks.clone()));//初始化界面数据
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a checked row unchecks it, whatever its position.
        if (adapter.checks.indexOfKey(position) >= 0) {//存在则移除
            adapter.checks.remove(position);
        } else {//不存在
            // With "无" already checked, any other tapped row unchecks "无" before being added;
            // position 0 cannot reach here because the branch above has already handled it.
            if (firstItemIsReset && adapter.checks.indexOfKey(0) >= 0) {//存在“无”
                if (firstItemIsReset && position != 0) {
                    adapter.checks.remove(0);
                }
                adapter.checks.append(position, adapter.getItem(position));

            } else {
                // Choosing "无" clears every other selection first, so checks {1,3} followed by a
                // tap on row 0 leaves only {0}.
                if (position == 0 && firstItemIsReset) {//清空状态
                    adapter.checks.clear();
                }
                adapter.checks.append(position, adapter.getItem(position));
            }
        }

        adapter.notifyDataSetChanged();
    }

    public View initContainerView(SparseArray<String> checks) {
        View view;
        TextView tvTitle, tvTitleRight;
        ImageView btnBack;
        ListView listView;

        view = LayoutInflater.from(super.getContext()).inflate(R.layout.dialog_multi_choices, null);

        btnBack = (ImageView) view.findViewById(R.id.ivTitleBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvTitleRight = (TextView) view.findViewById(R.id.tvTitleRight);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(tag);
        // Tapping 保存 only calls the listener; closing the dialog is left to the listener.
        tvTitleRight.setText("保存");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onSubmitListener != null) {
                    onSubmitListener.onSave(MultiChoicesDialog.this);
                }
            }
        });

        listView = (ListView) view.findViewById(R.id.listView);
        // Reads the items field, so the constructor must assign it before calling this method.
        adapter = new MultiChoicesAdapter(super.getContext(), R.layout.item_muti_check, Arrays.asList(items));
        // The clone keeps the adapter's selection separate from the map passed in.
        adapter.checks = checks.clone();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        return view;
    }

    /**
     * Returns the adapter's live map keyed by list position, with item text as values, so later
     * taps change what a caller holds.
     */
    public SparseArray<String> getChecks() {
        return adapter.checks;
    }

    public static interface onSubmitListener {
        public void onSave(MultiChoicesDialog multiChoicesDialog);
    }
}
