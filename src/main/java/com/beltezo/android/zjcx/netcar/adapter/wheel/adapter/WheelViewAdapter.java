package com.beltezo.android.zjcx.netcar.adapter.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the rows of a wheel picker by index. getEmptyItem returns the filler view for the top,
 * bottom or left padding slots, which have no index.
 */
public interface WheelViewAdapter {

	/**
	 * 返回条目数
	 * @return the items count
	 */
	int getItemsCount();

	/**
	 * 返回条目对应的view
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 返回填充在顶部，底部或者左侧view
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item view
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * Observers registered here are told when the item set changes. Each registration should be
     * matched by an unregister call.
     */
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}
