/*
 * Supplies WheelView rows from a list of strings, each row a single-line centred TextView that is
 * reused whenever the wheel passes a TextView back as convertView. The list is held by reference,
 * so a caller that edits it must call notifyDataChanged, which reaches every registered observer
 * so the wheel clamps its selection and remeasures.
 */
package com.beltezo.android.zjcx.netcar.adapter.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字列表为条目的滚轮适配器, 每个条目是一个居中的 TextView
 */
public class ArrayWheelAdapter implements WheelViewAdapter {

	private static final int TEXT_COLOR = Color.parseColor("#333333");
	private static final int TEXT_SIZE_SP = 16;
	private static final int PADDING_DP = 10;

	private final Context context;
	private final List<String> items;
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	public ArrayWheelAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * 条目列表被调用方修改后调用, 通知滚轮重画
	 */
	public void notifyDataChanged() {
		// Iterating a copy lets an observer unregister itself during the callback.
		for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
			observer.onChanged();
		}
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
		textView.setText(items.get(index));
		return textView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// The empty row keeps the same padding and text size as a real one, so it measures to the
		// same height when the wheel sizes rows from it.
		TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
		textView.setText("");
		return textView;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	private TextView createTextView() {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine(true);
		textView.setTextColor(TEXT_COLOR);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
		// Dp to pixels, truncated: 10 dp at density 3 gives 30 px above and below the text.
		int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		// A measured row reused for the next item's text needs layout params to relayout against.
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return textView;
	}
}
