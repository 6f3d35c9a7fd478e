/*
 * Provides a base adapter for an expandable list whose groups come from a list of T and whose
 * children draw on one shared map of city lists. Groups and children are inflated from the same
 * layout resource and filled by the subclass through the two fillInView hooks. The group count
 * follows the data list, while every group reports the map's entry count as its child count. The
 * row methods change the list in place and leave calling notifyDataSetChanged to the caller.
 */
package com.beldetor.business.util.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.beldetor.business.entity.common.Citys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class BaseExpandableAdapter<T> extends BaseExpandableListAdapter {

	private int viewResourceId;

	private LayoutInflater mInflater;

	/** group组显示列表 */
	private List<T> data;

	/** child组显示列表 */
	private Map<String, List<Citys>> childList;

	private Context context;

	public BaseExpandableAdapter(Context context, int viewResourceId) {
		// Starts with an empty mutable list and no child map, so addRows can append and every
		// group has zero children until setChildList is called.
		this(context, viewResourceId, new ArrayList<T>(), null);
	}

	public BaseExpandableAdapter(Context context, int viewResourceId, List<T> data) {
		this(context, viewResourceId, data, null);
	}

	public BaseExpandableAdapter(Context context, int viewResourceId, List<T> data, Map<String, List<Citys>> childList) {
		this.context = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.viewResourceId = viewResourceId;
		this.data = data;
		this.childList = childList;
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts entries of the whole map, not anything tied to groupPosition, so each group shows
		// the same number of children; a null map gives zero.
		return childList == null ? 0 : childList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// No child object is exposed here; subclasses reach child data through the map passed to
		// the four-argument fillInView.
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// All group and child IDs are 0, which matches hasStableIds returning false.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = convertView;

		// Only a null convertView is inflated; a recycled view is reused as is, so fillInView must
		// reset every field it sets.
		if (convertView == null) {
			v = mInflater.inflate(viewResourceId, parent, false);
		}

		final T row = getItem(groupPosition);

		fillInView(groupPosition, v, row);

		return v;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View v = convertView;

		if (convertView == null) {
			v = mInflater.inflate(viewResourceId, parent, false);
		}

		// The row is looked up by group position, not child position, and the child position goes
		// to the subclass separately.
		final T row = getItem(groupPosition);

		// The subclass gets the child's position, the group's row and the whole map.
		fillInView(childPosition, v, row, this.childList);

		return v;
	}

	/**
	 * This implementation simply appends new rows to the existing list.
	 */
	public void addRows(Collection<T> rows) {
		data.addAll(rows);
	}

	/**
	 * 更新单条数据
	 */
	public void notifySingleDataChanged(Integer position, T t) {
		if (t != null && data != null) {
			// Ignores a null item, a null position, a negative position or one past the end; for
			// example, with 3 rows, position 3 leaves the list unchanged.
			if (position != null && position >= 0 && data.size() > position) {
				data.set(position, t);
			}
		}
	};

	public void clear() {
		data.clear();
	}

	public void remove(T row) {
		data.remove(row);
	}

	/**
	 * An int argument picks this index-based overload rather than remove(T); an index outside the
	 * list throws IndexOutOfBoundsException.
	 */
	public void remove(int location) {
		data.remove(location);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	protected abstract void fillInView(int position, View v, T row);

	protected abstract void fillInView(int childPosition, View v, T row, Map<String, List<Citys>> childList);

	public Map<String, List<Citys>> getChildList() {
		return this.childList;
	}

	public void setChildList(Map<String, List<Citys>> childList) {
		this.childList = childList;
	}

}
