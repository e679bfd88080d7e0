/*
 * Loads wallet detail records into a pull-to-refresh list and pages through them. getAll and
 * getNext both ask the presenter for the current page, and the base class decides which one runs.
 * Results come back through onSuccess, which either restarts or extends the shared datas list
 * behind the adapter, and failures come back through onError.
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

/**
 * Paged list of wallet details, SIZE_OF_PAGE rows a page; page and count are the base class's.
 */
public class ConsumerDetailFragment extends BaseListViewFragment<ChargeHistoryPresenter> implements IChargeHistoryView{


    private ChargeHistoryAdapter mAdapter;
    private List<WalletDetails> datas = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, R.layout.fragment_consumer_detail);
        initView(view);
        // The first page is requested as soon as the view is created.
        getAll();
        return view;
    }
    private void initView(View view) {
        initPullToRefreshListView(view, R.id.consumerDtailListView, mAdapter);
        // The adapter is created over the shared datas list and set on listView, which the base
        // class has set up in the line before.
        mAdapter = new ChargeHistoryAdapter(getContext(),0,datas);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void getAll() {
        presenter.getMyWalletDetail(String.valueOf(page), String.valueOf(SIZE_OF_PAGE), 1);
    }

    @Override
    protected void getNext() {
        // The base class has already advanced page, for example 1 to 2.
        presenter.getMyWalletDetail(String.valueOf(page), String.valueOf(SIZE_OF_PAGE), 1);
    }


    @Override
    public ChargeHistoryPresenter initPresenter() {
        return new ChargeHistoryPresenter();
    }

    @Override
    public void onSuccess(JsonPassengerMyWalletDeatilResult result) {
        listView.onRefreshComplete();
        // A pull from the top starts again from a fresh page, so the old rows are dropped first; a
        // pull from the end keeps them and appends the new ones.
        if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
            datas.clear();
        // An empty page shows the empty view with the not_charge_history image and adds no rows.
        if (result.walletDetails.size() == 0) {
            emptyView.showEmpty("", R.drawable.not_charge_history);
        } else {
            emptyView.hide();
            datas.addAll(result.walletDetails);
        }
        // count is replaced with the result's count on every success, including an empty page.
        count = result.count;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        listView.onRefreshComplete();
        // A failed load of more rows leaves page where it was before the base class advanced it.
        if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END && page > 1)
            page--;
        showToast(getString(R.string.load_erro_tips));
    }
}
