/*
 * Shows paged wallet history for query type 2 in a pull-to-refresh list. getAll and getNext both
 * ask ChargeHistoryPresenter for the current page of SIZE_OF_PAGE rows. onSuccess clears the rows
 * on a pull from the start, appends the new page and stores the total count. onError steps page
 * back after a failed load-more and shows a toast.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.WalletDetails;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletDeatilResult;
import com.beltezo.android.zjcx.presenter.ChargeHistoryPresenter;
import com.beltezo.android.zjcx.ui.adapter.ChargeHistoryAdapter;
import com.beltezo.android.zjcx.ui.iview.IChargeHistoryView;

import java.util.ArrayList;
import java.util.List;

public class ChargeWithdrawFragment extends BaseListViewFragment<ChargeHistoryPresenter> implements IChargeHistoryView {
    private ChargeHistoryAdapter mAdapter;
    /**
     * The backing list shared with the adapter; onSuccess edits it in place and then notifies the
     * adapter.
     */
    private List<WalletDetails> datas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_charge_withdraw_detail);
        initView(view);
        getAll();
        return view;
    }

    private void initView(View view) {
        initPullToRefreshListView(view, R.id.chargeWithdrawListView, mAdapter);
        // datas is handed over by reference, so rows added in onSuccess show once
        // notifyDataSetChanged runs.
        mAdapter = new ChargeHistoryAdapter(getContext(), 0, datas);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void getAll() {
        presenter.getMyWalletDetail(String.valueOf(page), String.valueOf(SIZE_OF_PAGE), 2);
    }

    @Override
    protected void getNext() {
        // The base class has already advanced page, for example 1 to 2.
        presenter.getMyWalletDetail(String.valueOf(page), String.valueOf(SIZE_OF_PAGE), 2);
    }

    @Override
    public ChargeHistoryPresenter initPresenter() {
        return new ChargeHistoryPresenter();
    }

    @Override
    public void onSuccess(JsonPassengerMyWalletDeatilResult result) {
        listView.onRefreshComplete();
        // A pull from the start is a refresh, so old rows are dropped before the new page goes in;
        // a pull from the end keeps them and appends.
        if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
            datas.clear();
        // A page with no rows shows the empty view with the not_charge_history image; otherwise
        // the empty view is hidden and the rows are appended.
        if (result.walletDetails.size() == 0) {
            emptyView.showEmpty("", R.drawable.not_charge_history);
        } else {
            emptyView.hide();
            datas.addAll(result.walletDetails);
        }
        // Stores the total reported in the result in the inherited count field.
        count = result.count;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        // A failed load of more rows leaves page where it was before the base class advanced it.
        if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END && page > 1)
            page--;
        listView.onRefreshComplete();
        showToast(getString(R.string.load_erro_tips));
    }
}
