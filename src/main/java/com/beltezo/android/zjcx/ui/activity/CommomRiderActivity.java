/*
 * Lists the user's common passengers and lets them add or swipe-delete one. Loading starts in
 * onCreate: getRiders asks the presenter, and onRiderList fills the adapter's list and copies it
 * into DataMemeryInstance.commonPassenger. A swipe delete stores the row's position and
 * SwipeLayout, then sends the delete to the presenter. onDelPassengerSuccess removes that stored
 * position from both the shared cache and the adapter. Adding opens AddNewPassengerActivity for a
 * result, and a RESULT_OK answer reloads the list.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.PassengerInfoDao;
import com.beltezo.android.zjcx.dao.entity.PassengerInfoEntity;
import com.beltezo.android.zjcx.model.CommonPassenger;
import com.beltezo.android.zjcx.presenter.CommonRiderPresenter;
import com.beltezo.android.zjcx.ui.adapter.CommonRiderAdapter;
import com.beltezo.android.zjcx.ui.iview.ICommonRiderView;
import com.beltezo.android.zjcx.util.IntentBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommomRiderActivity extends BaseActivity<CommonRiderPresenter> implements ICommonRiderView {
    @BindView(R.id.add_passenger)
    RelativeLayout addPassenger;
    @BindView(R.id.passenger_list)
    RecyclerView mRecyclerView;
    /**
     * Together with position, holds the row whose delete is in flight, so onDelPassengerSuccess
     * can remove it once the server confirms.
     */
    SwipeLayout swipeLayout;
    PassengerInfoDao dao;
    private CommonRiderAdapter mAdapter;
    private List<CommonPassenger> datas = new ArrayList<>();
    List<PassengerInfoEntity> passengerInfoEntityList = new ArrayList<>();
    public static final String updateLastPassenger = "com.beltezo.updatePassenger";
    /**
     * Request code for AddNewPassengerActivity; onActivityResult reloads only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQ_CODE = 100;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commom_rider);
        initToolbar(R.string.add_common_rider, true);
        initRecyclerView();
        getRiders();
    }

    void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter keeps this same datas instance, so later refreshes must change its contents
        // rather than assign a new list.
        mAdapter = new CommonRiderAdapter(this, datas);

        mAdapter.setDeleteListener(new CommonRiderAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete(int positions, SwipeLayout layout) {
                // The position and layout are saved before the request, because the success
                // callback gets no arguments and reads them back from the fields.
                showLoading(getString(R.string.deleting), false);
                swipeLayout = layout;
                position = positions;
                presenter.delete(getUserId_2(), datas.get(positions).passengerCommonId);
                mAdapter.notifyDataSetChanged();
                dao = new PassengerInfoDao(getBaseContext());
                try {
                    // Deletes every locally stored passenger row for this user, not just the
                    // swiped one; an SQLException is only printed.
                    dao.deleteAll(getUserId_2());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    void getRiders() {
        showLoading(getString(R.string.get_common_pressenger), true);
        presenter.getRider(getUserId_2());
    }

    @Override
    public CommonRiderPresenter initPresenter() {
        return new CommonRiderPresenter();
    }

    @OnClick(R.id.add_passenger)
    public void onClick(View view) {
        if (view.getId() == R.id.add_passenger) {
            IntentBuilder.newBuilder(this).build(AddNewPassengerActivity.class).startForResult(REQ_CODE);
        }
    }

    @Override
    public void onRiderList(List<CommonPassenger> datas) {
        // Clear plus addAll keeps the list the adapter was built with (see initRecyclerView), so
        // notifyDataSetChanged sees the new rows.
        this.datas.clear();
        this.datas.addAll(datas);
        mAdapter.notifyDataSetChanged();
        // Clearing first means an empty response leaves the shared cache empty: three cached
        // passengers and an empty reply give zero, not three.
        DataMemeryInstance.getInstance().commonPassenger.clear();//先清空该数组再更新
        if (datas != null && datas.size() > 0) {
            DataMemeryInstance.getInstance().commonPassenger.clear();
            DataMemeryInstance.getInstance().commonPassenger.addAll(datas);
        }
        hideLoading();
    }

    @Override
    public void onRiderListError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            getRiders();
        }

    }

    @Override
    public void onDelPassengerSuccess() {
        hideLoading();
        // Indexes in the shared cache and in datas line up because onRiderList fills both from the
        // same list, so one position serves both removals.
        DataMemeryInstance.getInstance().commonPassenger.remove(position);
        mAdapter.removeItem(position, swipeLayout);
    }

    @Override
    public void onDelPassengerError(String error) {
        hideLoading();
        showToast(error);
    }

}
