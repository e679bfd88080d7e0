/*
 * Lists the user's messages in a pull-to-refresh list whose adapter shares the datas list. After
 * creation it shows a loading indicator and asks the presenter for messages, and the presenter
 * replies through onGetMessageList or onGetMessageError. getAll and getNext send the same request
 * with the user id and the current page value; that paging state lives in the base class.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.model.receive.JsonMessageData;
import com.beltezo.android.zjcx.model.receive.JsonMessageResult;
import com.beltezo.android.zjcx.presenter.MyMessagePresenter;
import com.beltezo.android.zjcx.ui.adapter.MessageAdapter;
import com.beltezo.android.zjcx.ui.iview.IMyMessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 消息中心
 */
public class MyMessageActivity extends BaseListViewActivity<MyMessagePresenter>
        implements IMyMessageView {

    MessageAdapter mAdapter;
    /**
     * The adapter holds this same list, so changes made here appear once notifyDataSetChanged is
     * called.
     */
    List<JsonMessageData> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        initToolbar(R.string.message_central, true);
        initPullToRefreshListView(R.id.listView);
        mAdapter = new MessageAdapter(this, 0, datas);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first request is made in onPostCreate, after onCreate has built the list and adapter
        // that the reply fills.
        showLoading(getString(R.string.getting_message), true);
        getAll();
    }

    @Override
    public MyMessagePresenter initPresenter() {
        return new MyMessagePresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onGetMessageList(JsonMessageResult results) {

        hideLoading();

        count = results.count;
        // Pulling from the start means a fresh load: the first message's id is saved, an empty
        // reply shows the empty view, and the old items are cleared; in any other mode the reply
        // is appended.
        if (listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {

            if (results.messages != null && results.messages.size() > 0) {
                BusSharePre.setLastMessageId(results.messages.get(0).id);
            } else {
                emptyView.showEmpty("", R.drawable.defaul_no_message);
            }

            datas.clear();
        }
        // A null message list adds nothing but still completes the refresh below.
        if (results.messages != null) {
            datas.addAll(results.messages);
        }
        mAdapter.notifyDataSetChanged();

        listView.onRefreshComplete();

        // Each successful reply resets the stored new-message count to 0.
        BusSharePre.setNewMessageCount(0);
    }

    @Override
    public void onGetMessageError(String error) {
        hideLoading();
        // The refresh is also completed on failure, so the pull indicator stops instead of
        // spinning.
        listView.onRefreshComplete();
        showToast(error);
    }

    @Override
    protected void getAll() {
        presenter.getMessageList(getUserId_2(), page);
    }

    @Override
    protected void getNext() {
        presenter.getMessageList(getUserId_2(), page);
    }
}
