/*
 * Fills a list of Transfers rows with order, giving and transfer amounts plus a radio button.
 * getView checks only the row whose position equals the stored selection index. setSelectedIndex
 * changes that index and redraws the whole list, and each row's ViewHolder is reused through the
 * view tag.
 */
package com.beltezo.android.zjcx.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.base.app.adapter.PBBaseAdapter;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Transfers;

import java.util.List;

public class WithdrawOrderListAdapter extends PBBaseAdapter<Transfers> {

	//记录选中的radio  所在的索引
	private int boxSelect = -1;


	public WithdrawOrderListAdapter(Context context, int resource, List<Transfers> objects) {
		super(context, resource, objects);
		// inflater is inherited from PBBaseAdapter and is set here, before any getView call uses
		// it.
		inflater = LayoutInflater.from(context);

		Log.e("listSize", String.valueOf(objects.size()));
	}


	/**
	 * 改变 RadioBox 的状态
	 */
	public void setSelectedIndex(int i) {
		// The starting value -1 matches no position, so every radio is unchecked; an index past
		// the last row has the same effect.
		boxSelect = i;
		this.notifyDataSetChanged();
	}


	@Override
	public View getView(final int position, View view, ViewGroup viewgroup) {

		//包含UI组件的内部具类类对象
		ViewHolder holder;
		// A null view means there is no row to recycle, so the layout is inflated and its children
		// are looked up once and kept in the tag; otherwise the tag already holds that holder.
		if (view == null) {        //如果缓冲列表没有此项
			holder = new ViewHolder();
			//根据子项的布局文件创建View对象
			view = inflater.inflate(R.layout.item_draw_detail_list_view, viewgroup, false);
			holder.chargeMoney = (TextView) view.findViewById(R.id.charge_money);
			holder.giveMoney = (TextView) view.findViewById(R.id.give_money);
			holder.withdrawMoney = (TextView) view.findViewById(R.id.withdraw_money);
			holder.checkBoxSelectWithdraw = (RadioButton) view.findViewById(R.id.cb_select_withdraw);

			//把该Object对象的引用到该view上
			view.setTag(holder);
		} else

		//从缓冲列表重新取回Object
		holder = (ViewHolder) view.getTag();
		Transfers model = getItem(position);


		//给每个 UI组件赋予数据
		holder.chargeMoney.setText(model.orderAmount + "");
		holder.giveMoney.setText(model.givingAmout + "");
		holder.withdrawMoney.setText(model.transferAmount + "");


		Log.e("boxSelect", String.valueOf(boxSelect));
		Log.e("position", String.valueOf(position));


		// Both branches set the radio because a recycled row keeps the check state it last had.
		if (boxSelect == position) {
			holder.checkBoxSelectWithdraw.setChecked(true);
		} else {
			holder.checkBoxSelectWithdraw.setChecked(false);
		}

		return view;
	}

	//包含 UI 组件的内部类
	class ViewHolder {
		TextView chargeMoney;
		TextView giveMoney;
		TextView withdrawMoney;
		RadioButton checkBoxSelectWithdraw;
	}

}
