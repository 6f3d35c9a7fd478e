/*
 * Builds a single-row grid of sort options and turns cell clicks into sort requests. Callers add
 * Sorter entries with add, then call init, which builds the grid, a SortAdapter over the same
 * list, and the click handling. A click updates the chosen Sorter's direction, reports it to
 * OnItemSortListener, then moves the adapter's selection. A one-time layout callback stretches the
 * cells to the grid's measured height.
 */
package com.beldetor.business.util.sorter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SortHelper implements AdapterView.OnItemClickListener {

    public Context context;
    private List<Sorter> initSorters;
    public GridView gridView;
    public SortAdapter adapter;
    /**
     * Makes the height adjustment run on the first global layout only. Without it, setItemHeight
     * would trigger a redraw on every later layout pass.
     */
    private boolean blockHasGetParams = false;

    private OnItemSortListener onItemSortListener;


    public SortHelper(Context context) {
        this(context, null, null);
    }

    public SortHelper(Context context, OnItemSortListener onItemSortListener) {
        this(context, null, onItemSortListener);
    }

    /**
     * A null list is swapped for an empty one, so add never hits a null list.
     */
    public SortHelper(Context context, List<Sorter> initSorters, OnItemSortListener onItemSortListener) {
        this.context = context;
        this.initSorters = initSorters;
        this.onItemSortListener = onItemSortListener;
        if (this.initSorters == null)
            this.initSorters = new ArrayList<>();
    }

    @Deprecated
    public SortHelper add(Sorter.SorterType type) {
        return add(type, null, null);
    }

    public SortHelper add(Sorter.SorterType type, String code) {
        return add(type, code, null);
    }

    /**
     * A null type is ignored. The code falls back to the type's code when the given one fails
     * Utils.stringIsValid, and a null direction falls back to the type's default. For example,
     * add(PRICE, "p", null) gives code "p" with default ASC.
     */
    public SortHelper add(Sorter.SorterType type, String code, Sorter.SortStatus defaultSort) {
        if (type != null) {
            initSorters.add(new Sorter(type.getName(), Utils.stringIsValid(code) ? code : type.getCode(), defaultSort == null ? type.getDefaultSort() : defaultSort));
        }
        return this;
    }

    public List<Sorter> getInitSorters() {
        return initSorters;
    }

    /**
     * init hands the current list to the adapter. Replacing the list after init doesn't change a
     * grid that already exists.
     */
    public void setInitSorters(List<Sorter> initSorters) {
        this.initSorters = initSorters;
    }

    /**
     * Call this only after all add calls. The column count and the adapter's list are fixed here.
     */
    public SortHelper init() {
        gridView = new NoScrollGridView(context);
        // One column per option, so every option sits in one row. For example, four options give
        // four columns.
        gridView.setNumColumns(initSorters.size());
        gridView.setHorizontalSpacing(2);
        gridView.setVerticalSpacing(2);
        gridView.setPadding(2, 2, 2, 2);
        gridView.setBackgroundColor(context.getResources().getColor(R.color.lighter_gray));
        gridView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new SortAdapter(context, initSorters);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        autoSortersViewParams(gridView);
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Sorter sorter = adapter.getItem(position);
        // Clicking the selected sortable option again flips its direction. Clicking a different
        // one resets it to its default, so ASC gives true and DESC gives false. Options with a
        // null default keep isAsc unchanged.
        if (sorter != null && sorter.getDefaultSort() != null) {
            if (adapter.getSelectPos() == position)
                sorter.setIsAsc(!sorter.isAsc());
            else
                sorter.setIsAsc(sorter.getDefaultSort() == Sorter.SortStatus.ASC);
        }
        // The listener runs before the selection moves, so adapter.getSelectPos() there still
        // returns the previous position.
        if (onItemSortListener != null)
            onItemSortListener.sort(sorter, position);
        adapter.setSelectPos(position);
        adapter.notifyDataSetChanged();
    }

    public OnItemSortListener getOnItemSortListener() {
        return onItemSortListener;
    }

    public void setOnItemSortListener(OnItemSortListener onItemSortListener) {
        this.onItemSortListener = onItemSortListener;
    }

    public interface OnItemSortListener {
        void sort(Sorter sorter, int position);
    }

    /**
     * The grid's height is only known after layout, which is why the row height is taken from a
     * global-layout callback rather than in init.
     */
    private void autoSortersViewParams(final GridView gridView) {

        ViewTreeObserver vto = gridView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!blockHasGetParams) {
                    blockHasGetParams = true;
                    float scale = context.getResources().getDisplayMetrics().density;
                    int totalHeight = gridView.getHeight();
                    // The whole grid height goes to each row, which is correct because all options
                    // share one row.
                    adapter.setItemHeight(totalHeight);
                }
            }
        });
    }
}
