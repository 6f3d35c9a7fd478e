/*
 * Base list adapter that keeps rows in a List, reuses or inflates one layout per row, and hands
 * each row to the subclass's fillInView to bind. The row methods only edit the list and none of
 * them calls notifyDataSetChanged, so callers must call it after changing rows or the list view
 * shows stale data.
 */
package com.beldetor.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 抽象BaseAdapter
 *
 */
public abstract class AbstractBaseAdapter<T> extends BaseAdapter {

	private Context context;
	
	private LayoutInflater mInflater;

	private int viewResourceId;

	private List<T> data;
	
	public AbstractBaseAdapter(Context context, int viewResourceId) {
		this(context, viewResourceId, new ArrayList<T>());
	}

	/**
	 * The given list is stored itself, not copied, so later changes the caller makes to it also
	 * change what the adapter shows.
	 */
	public AbstractBaseAdapter(Context context, int viewResourceId, List<T> data) {
		this.context = context;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.viewResourceId = viewResourceId;
		this.data = data;
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public List<T> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted or removed above it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the layout's params while leaving the
			// list view to attach the row.
			v = mInflater.inflate(this.viewResourceId, parent, false);
		} else {
			v = convertView;
		}

		T row = getItem(position);

		fillInView(position, v, row);
		return v;
	}

	protected abstract void fillInView(final int position, View current,
			T row);

	public void addRow(T row) {
		data.add(row);
	}

	public void addRows(Collection<T> rows) {
		data.addAll(rows);
	}

	public void setRow(T row, int location) {
		data.set(location, row);
	}

	public void addFirstRow(T row) {
		data.add(0, row);
	}

	public void insertRow(T row, int location) {
		data.add(location, row);
	}

	public void clear() {
		data.clear();
	}

	public void remove(T row) {
		data.remove(row);
	}

	/**
	 * When T is Integer, remove(3) picks this index overload rather than remove(T).
	 */
	public void remove(int location) {
		data.remove(location);
	}

	public void addFirstRows(Collection<T> rows) {
		data.addAll(0, rows);
	}

	/**
	 * 更新单条数据
	 * 
	 * @param position
	 * @param newData
	 */
	public void notifySingleDataChanged(Integer position, T newData) {
		// Null or out-of-range input is ignored without error: with three rows, position 3 returns
		// unchanged. Only the element is replaced, and the adapter is not notified here.
		if (newData == null || data == null || position == null || position < 0
				|| data.size() <= position) {
			return;
		}
		data.set(position, newData);
	}
}
