/*
 * Lets the user pick one withdrawable transfer order and submit it. The wallet amount arrives as
 * an intent extra. Every onResume asks the presenter for the order list, and each non-empty list
 * replaces the rows and clears any earlier choice. A tap stores that row's order number and
 * amount, and the cash button sends them to the presenter. A success switches setBgView from the
 * form with its detail toolbar button to the success panel.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.Transfers;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTransferOrderListModel;
import com.beltezo.android.zjcx.presenter.WithDrawCashPresenter;
import com.beltezo.android.zjcx.ui.adapter.WithdrawOrderListAdapter;
import com.beltezo.android.zjcx.ui.iview.IWithDrawCashView;
import com.beltezo.android.zjcx.ui.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class WithDrawCashActivity extends BaseActivity<WithDrawCashPresenter> implements
    IWithDrawCashView, AdapterView.OnItemClickListener {

  @BindView(R.id.ll_success_bg)
  LinearLayout ll_success_bg;
  @BindView(R.id.bg_cash_all)
  LinearLayout bg_cash_all;
  @BindView(R.id.tv_cash_count)
  TextView tvCashCount;
  @BindView(R.id.draw_where_tip)
  TextView draw_where_tip;
  @BindView(R.id.layout_draw_detail_lv)
  MyListView drawDetailListView;

  private WithdrawOrderListAdapter mAdapter;

  /**
   * Sum of transferAmount over the loaded orders, for example 5.0 and 2.5 give 7.5; it is
   * recomputed from 0 on each non-empty list.
   */
  private double transferAmount;
  /**
   * Read from the "walletAmount" extra, defaulting to 0f; concatenation shows 12.5f as "12.5".
   */
  private float walletAmount;

  /**
   * Empty until a row is tapped, then the String.valueOf of that order's transferAmount, for
   * example 3.0 becomes "3.0".
   */
  private String amount = "";
  private String orderNumber = "";
  private long paidType = 0L;

  private List<Transfers> withdrawOrderList = new ArrayList<Transfers>();

  /**
   * An empty string means no row is chosen; the cash button checks this before sending.
   */
  private String selectedOrderNumber = "";

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_with_draw_cash);
    initToolbar(getString(R.string.wallet_withdraw_cash), true);
    walletAmount = getIntent().getFloatExtra("walletAmount", 0f);
    tvCashCount.setText(walletAmount + "");
    // Starts on the form panel with the detail button shown.
    setBgView(0);
  }

  private void setBgView(int type) {
    if (type == 0) {
      bg_cash_all.setVisibility(View.VISIBLE);
      ll_success_bg.setVisibility(View.GONE);

      // The toolbar button opens the wallet history screen; returning from it triggers onResume
      // and a fresh list.
      showRightButton(getString(R.string.detail_btn), new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent myMoneyHisIntent = new Intent(WithDrawCashActivity.this, WalletDetailActivity.class);
          startActivity(myMoneyHisIntent);
        }
      });
    } else {
      bg_cash_all.setVisibility(View.GONE);
      ll_success_bg.setVisibility(View.VISIBLE);
      hideRightButton();
    }
  }

  @Override public WithDrawCashPresenter initPresenter() {
    return new WithDrawCashPresenter();
  }

  private void initData() {

  }

  private void setView() {
    tvCashCount.setText(amount + "");
    if (paidType == 2) {
      draw_where_tip.setText(getString(R.string.draw_to_alipay));
    } else if (paidType == 4) {
      draw_where_tip.setText(getString(R.string.draw_to_wechat));
    } else {
      draw_where_tip.setText("");
    }
  }

  @Override protected void onResume() {
    super.onResume();

    // Reloads on every return to the foreground, not only on the first start.
    presenter.getWithdrawList();
  }

  @OnClick({ R.id.btn_cash_now, R.id.btn_cash_know }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_cash_now:
        if (!"".equals(selectedOrderNumber)) {
          // The loading indicator is hidden again in startDraw or drawError, whichever the
          // presenter calls.
          showLoading(getString(R.string.draw_cash_ing), true);
          presenter.doWithDrawCash(amount + "", selectedOrderNumber);
        } else {
          showToast("请选择提现金额");
        }
        break;
      case R.id.btn_cash_know:
        finish();
        break;
    }
  }

  @Override public void startDraw(JsonBaseModel result) {
    // Success hides the form and the detail button, shows the success panel, then passes -1 to the
    // adapter as the selected index.
    setBgView(1);
    hideLoading();

    mAdapter.setSelectedIndex(-1);
  }

  @Override public void drawError(String error) {
    hideLoading();
    showToast(error);
  }

  @Override public void getWithdrawListSuccess(JsonPassengerTransferOrderListModel result) {
    Log.e("success","success");
    // An empty response changes nothing, so the previous rows and any chosen order stay in place.
    if(result.results.transfers.size()>0){
      // A new list can shift positions, so the earlier choice and amount are cleared before the
      // rows are refilled.
      withdrawOrderList.clear();
      selectedOrderNumber = "";
      amount = "";
      transferAmount = 0;
      for (int i=0;i<result.results.transfers.size();i++){
        withdrawOrderList.add(result.results.transfers.get(i));
        transferAmount +=result.results.transfers.get(i).transferAmount;
      }
      Log.e("orderList",String.valueOf(withdrawOrderList.size()));

      // A new adapter is built on every non-empty load, and the item listener is attached again
      // with it.
      mAdapter = new WithdrawOrderListAdapter(this,0,withdrawOrderList);
      drawDetailListView.setOnItemClickListener(this);
      drawDetailListView.setAdapter(mAdapter);
    }
  }

  @Override public void getWithdrawListError(String error) {
    showToast(error);
  }

  @Override protected void onDestroy() {
    // Cancels the presenter's work before the base class tears the activity down.
    presenter.cancel();
    super.onDestroy();
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    mAdapter.setSelectedIndex(position);
    // position indexes withdrawOrderList, the list the current adapter was built on.
    selectedOrderNumber = withdrawOrderList.get(position).orderNumber;
    Log.e("orderNumber",selectedOrderNumber);
    amount = String.valueOf(withdrawOrderList.get(position).transferAmount);
  }
}
