/*
 * Shows the user's past ticket orders in a pull-to-refresh list that is loaded page by page
 * through MyTicketHistoryPresenter. getAll and getNext both request the current page, and the
 * presenter answers through onMyTicket or onTicketError. onMyTicket writes the returned page and
 * count back into the inherited fields. It then appends rows for a pull from the end and replaces
 * the whole list otherwise. The adapter is bound to the same datas list that onMyTicket changes,
 * so notifyDataSetChanged is enough to redraw.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.TicketList;
import com.beltezo.android.zjcx.model.receive.JsonMyTicketModel;
import com.beltezo.android.zjcx.presenter.MyTicketHistoryPresenter;
import com.beltezo.android.zjcx.ui.adapter.MyTicketHistoryAdapter;
import com.beltezo.android.zjcx.ui.iview.IMyTicketHistoryView;

import java.util.ArrayList;
import java.util.List;

public class MyTicketHistoryOrderActivity extends BaseListViewActivity<MyTicketHistoryPresenter> implements IMyTicketHistoryView{

    private MyTicketHistoryAdapter myTicketHistoryAdapter;
    /**
     * Shared by reference with the adapter, so it must be changed in place and never reassigned.
     */
    private List<TicketList> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket_history_order);
        initPullToRefreshListView(R.id.my_ticket_history_listview);
        initToolbar(getString(R.string.my_ticket_history),true);
        initView();
    }

    private void initView(){
        myTicketHistoryAdapter = new MyTicketHistoryAdapter(this,0,datas);
        listView.setAdapter(myTicketHistoryAdapter);
        // The first load happens only after the adapter is attached, so the first response has a
        // list to draw into.
        getAll();
    }

    @Override
    protected void getAll() {
        presenter.queryMyHistoryTicket(page,getUserId_2());
    }

    @Override
    protected void getNext() {
        // Uses the page value stored from the last response rather than advancing it here.
        presenter.queryMyHistoryTicket(page,getUserId_2());
    }

    @Override
    public MyTicketHistoryPresenter initPresenter() {
        return new MyTicketHistoryPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The subtraction maps list position 1 to datas index 0, because the list counts one row
        // ahead of the data rows.
        TicketList ticketList = datas.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("ORDER_NO",ticketList.orderNumber);
        intent.putExtra("STATUS",ticketList.status);
        TicketOrderInfoAcitivity.startActivity(this, ticketList.orderNumber, ticketList.status);
    }

    @Override
    public void onMyTicket(JsonMyTicketModel model) {
        listView.onRefreshComplete();
        count = model.results.count;
        page = model.results.page;
        // A pull from the end means load-more, so new rows are appended and an empty page changes
        // nothing. Any other mode is a full refresh that replaces the list or, with zero rows,
        // clears it and shows the empty view.
        if(listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            if(model.results.ticketList.size() > 0) datas.addAll(model.results.ticketList);
        }else {
            if(model.results.ticketList.size() == 0){
                datas.clear();
                emptyView.showEmpty("", R.drawable.defaul_my_ticket);
            }else {
                emptyView.hide();
                datas.clear();
                datas.addAll(model.results.ticketList);
            }
        }
        myTicketHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTicketError(String error) {
        listView.onRefreshComplete();
        // On failure the empty view offers a retry button that reruns getAll with the current
        // page.
        emptyView.showWithRefreshButton("",R.drawable.defaul_check_net, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAll();
            }
        });
    }
}
