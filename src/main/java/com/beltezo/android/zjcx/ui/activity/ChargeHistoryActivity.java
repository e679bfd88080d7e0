/*
 * Shows the wallet's recharge history as a pull-to-refresh, paged list. onCreate sets up the list
 * with an adapter over the shared datas list, then loads the first page. getAll and getNext both
 * ask the presenter for the current page of SIZE_OF_PAGE rows, using page and count held by
 * BaseListViewActivity. onSuccess stops the refresh indicator, replaces or appends rows depending
 * on the pull direction, stores the total and redraws. onError opens a dialog whose button
 * reloads.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.WalletDetails;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletDeatilResult;
import com.beltezo.android.zjcx.presenter.ChargeHistoryPresenter;
import com.beltezo.android.zjcx.ui.adapter.ChargeHistoryAdapter;
import com.beltezo.android.zjcx.ui.dialog.MyWalletErrorDialog;
import com.beltezo.android.zjcx.ui.iview.IChargeHistoryView;

import java.util.ArrayList;
import java.util.List;

/*
*充值记录
* */
public class ChargeHistoryActivity extends BaseListViewActivity<ChargeHistoryPresenter> implements IChargeHistoryView {
    private ChargeHistoryAdapter adapter;
    /**
     * The adapter reads this same list, so it is changed in place and never reassigned.
     */
    private List<WalletDetails> datas = new ArrayList<>();
    MyWalletErrorDialog msgAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_history);
        initToolbar(getString(R.string.charge_history), true);
        initView();
        getAll();
    }

    private void initView() {
        initPullToRefreshListView(R.id.chargeHisListView);
        adapter = new ChargeHistoryAdapter(this, 0, datas);
        listView.setAdapter(adapter);
    }

    @Override
    protected void getAll() {
        // 充值提现记录 (type 2), SIZE_OF_PAGE rows a page
        presenter.getMyWalletDetail(String.valueOf(page), String.valueOf(SIZE_OF_PAGE), 2);
    }

    @Override
    protected void getNext() {
        // The base class has already advanced page.
        presenter.getMyWalletDetail(String.valueOf(page), String.valueOf(SIZE_OF_PAGE), 2);
    }

    @Override
    public ChargeHistoryPresenter initPresenter() {
        return new ChargeHistoryPresenter();
    }

    @Override
    public void onSuccess(JsonPassengerMyWalletDeatilResult result) {
        // Both success and error end the pull indicator before anything else.
        listView.onRefreshComplete();
        // A pull from the start is a refresh, so old rows are dropped. A pull from the end keeps
        // them and appends the new page.
        if (listView.getCurrentMode()==PullToRefreshBase.Mode.PULL_FROM_START)
            datas.clear();
        // An empty page adds nothing. After a refresh that means an empty list shown behind the
        // placeholder.
        if (result.walletDetails.size()==0){
            emptyView.showEmpty("",R.drawable.not_charge_history);
        }else {
            emptyView.hide();
            datas.addAll(result.walletDetails);
        }
        // The server's total is stored in the inherited count field.
        count = result.count;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        listView.onRefreshComplete();
        dialogNetworkFailed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void dialogNetworkFailed() {
        String networkFailed = getString(R.string.network_failed);
        // A new dialog is built for each failure.
        msgAlertDialog = new MyWalletErrorDialog(this, R.drawable.ic_fail,
                getString(R.string.network_connect_erro), networkFailed, getString(R.string.refresh));
        msgAlertDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
            @Override
            public void onSubmit() {
                // Retrying goes through getAll with the current page value, then closes the
                // dialog.
                getAll();
                msgAlertDialog.dismiss();
            }
        });

        msgAlertDialog.show();
    }
}
