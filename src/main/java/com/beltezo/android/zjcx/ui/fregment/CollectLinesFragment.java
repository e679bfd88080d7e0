/*
 * Shows the user's saved journey plans (start, end and a stored transfer result) in a
 * swipe-to-delete list and opens the navigation detail screen for a tapped plan.
 * getNavigationFavorite loads the rows for BusSharePre's user id into listObject, which the
 * adapter shares. A delete asks the presenter to delete by routeId and drops that id from
 * DataMemeryInstance's in-memory favourite list straight away. onDelSuccess then removes the
 * recorded row from the adapter, while onDelError only shows a toast. A tap rebuilds the search
 * parameters and a one-result transfer model from the row before starting
 * NavigationDetailActivity.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.route.BusPath;
import com.daimajia.swipe.SwipeLayout;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.entity.FavoriteRouteLine;
import com.beltezo.android.zjcx.dao.entity.NavigationFavoriteEntity;
import com.beltezo.android.zjcx.model.receive.JsonTransferModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.presenter.MyCollortLinesPresenter;
import com.beltezo.android.zjcx.ui.activity.NavigationDetailActivity;
import com.beltezo.android.zjcx.ui.adapter.MyLinesCollortAdapter;
import com.beltezo.android.zjcx.ui.iview.ICollectLinesView;
import com.beltezo.android.zjcx.util.NavigationHelper;
import com.beltezo.android.zjcx.vo.NavigationSearchParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectLinesFragment extends BaseFragment<MyCollortLinesPresenter> implements ICollectLinesView {

    private MyLinesCollortAdapter myLinesCollortAdapter;
    @BindView(R.id.line_listview)
    RecyclerView collectBusListview;
    @BindView(R.id.default_collect)
    ImageView defaultCollect;
    @BindView(R.id.delete_hint)
    TextView deleteHint;
    /**
     * Position of the pending delete, written by onDelete together with swipeLayout and read by
     * onDelSuccess; a later swipe overwrites both.
     */
    private int position;
    SwipeLayout swipeLayout;

    private View emptyView;
    /**
     * Backing list shared by reference with the adapter, so it is cleared and refilled in place
     * and never replaced.
     */
    List<FavoriteRouteLine> listObject = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_collect_lines);

        // Needs collectBusListview, which is bound only once the super call has inflated the
        // layout.
        initRecyclerView();
        return view;
    }

    void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        collectBusListview.setLayoutManager(layoutManager);
        collectBusListview.setItemAnimator(new DefaultItemAnimator());
        collectBusListview.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        myLinesCollortAdapter = new MyLinesCollortAdapter(getActivity(), listObject);
        myLinesCollortAdapter.setDeleteListener(new MyLinesCollortAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int pos, SwipeLayout view) {
                //调用删除listview item数据的方法
                swipeLayout = view;
                position = pos;
                Log.e("删除的Postion", String.valueOf(position));
                FavoriteRouteLine entity = listObject.get(position);
                presenter.delete(entity.routeId);
                // The in-memory favourite list is changed here, not in onDelSuccess, so onDelError
                // does not put the routeId back.
                DataMemeryInstance.getInstance().navigtionFavoriteList.remove(entity.routeId);
                myLinesCollortAdapter.notifyDataSetChanged();

            }

            @Override
            public void onClick(int position) {
                CollectLinesFragment.this.onItemClick(position);
            }
        });


        collectBusListview.setAdapter(myLinesCollortAdapter);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the saved plans once the activity exists, after the adapter was set up in
        // onCreateView.
        getNavigationFavorite();
    }

    @Override public MyCollortLinesPresenter initPresenter() {
        return new MyCollortLinesPresenter();
    }

    /**
     * 查询我收藏的线路
     */
    void getNavigationFavorite() {
        List<FavoriteRouteLine> entities = presenter.getNavigationFavorite(getContext(), BusSharePre.getUserId());
        listObject.clear();
        // With rows, the delete hint is shown and the default image hidden; with null or no rows,
        // the reverse.
        if (entities != null && entities.size() > 0) {
            deleteHint.setVisibility(View.VISIBLE);
            defaultCollect.setVisibility(View.GONE);
            listObject.addAll(entities);
        } else {
            defaultCollect.setVisibility(View.VISIBLE);
            deleteHint.setVisibility(View.GONE);
        }
        myLinesCollortAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转的导航的线路详情界面
     */
    public void onItemClick(int position) {
        // The transfer model built here holds only the one stored result, so the position 0 passed
        // to the detail screen selects it.
        FavoriteRouteLine navigationFavoriteEntity = listObject.get(position);
        JsonTransferModel jsonTransferModel = new JsonTransferModel();
        NavigationSearchParam searchParam = new NavigationSearchParam();
        reSultData(navigationFavoriteEntity, jsonTransferModel, searchParam);
        Intent intent = new Intent(getContext(), NavigationDetailActivity.class);
        intent.putExtra("searchParam", searchParam);
        intent.putExtra("position", 0);
        intent.putExtra("navigation", jsonTransferModel);
        startActivity(intent);
    }

    private void reSultData(FavoriteRouteLine navigationFavoriteEntity, JsonTransferModel jsonTransferModel, NavigationSearchParam searchParam) {
        // The row's result field holds the JSON of a single JsonTransferResult, which fastjson
        // parses back into an object. The start and end keys and coordinates are copied so the
        // detail screen gets the original search.
        JsonTransferResult jsonTransferResult = JSON.parseObject(navigationFavoriteEntity.result, JsonTransferResult.class);
        jsonTransferModel.result.add(jsonTransferResult);

        searchParam.startKey = navigationFavoriteEntity.startKey;
        searchParam.startLat = navigationFavoriteEntity.startLat;
        searchParam.startLng = navigationFavoriteEntity.startLng;
        searchParam.endLng = navigationFavoriteEntity.endLng;
        searchParam.endLat = navigationFavoriteEntity.endLat;
        searchParam.endKey = navigationFavoriteEntity.endKey;
    }

    /**
     * Opens the same detail screen from a NavigationFavoriteEntity instead. Its json is turned
     * into a BusPath and sent as a one-element list under "naviHis", with position 0 and a search
     * param built from the entity's places and coordinates. When the conversion gives null,
     * nothing is started.
     */
    void showNaviDetail(NavigationFavoriteEntity entity) {
        Intent naviDetai = new Intent(getContext(), NavigationDetailActivity.class);
        BusPath path = NavigationHelper.convertJsonToBusPath(entity.json);
        if (path != null) {
            List<BusPath> paths = new ArrayList<>(1);
            paths.add(path);
            naviDetai.putExtra("naviHis", (Serializable) paths);
            naviDetai.putExtra("position", 0);
            NavigationSearchParam navigationSearchParam = new NavigationSearchParam();
            navigationSearchParam.setStartKey(entity.startPlace);
            navigationSearchParam.setEndKey(entity.endPlace);
            navigationSearchParam.setStartLat(entity.startLat);
            navigationSearchParam.setStartLng(entity.startLng);
            navigationSearchParam.setEndLat(entity.endLat);
            navigationSearchParam.setEndLng(entity.endLng);
            naviDetai.putExtra("searchParam", navigationSearchParam);
            startActivity(naviDetai);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onDelSuccess() {
        showToast(getString(R.string.delete_success));
        // Removes the row recorded by the last onDelete; if the list is now empty, the default
        // image is shown and the hint hidden.
        myLinesCollortAdapter.removeItem(position, swipeLayout);
        if (listObject.size() == 0) {
            defaultCollect.setVisibility(View.VISIBLE);
            deleteHint.setVisibility(View.GONE);
        } else {
            defaultCollect.setVisibility(View.GONE);
        }
    }

    @Override public void onDelError() {
        // The row stays in the list, and the in-memory favourite list has already lost its id;
        // only the toast reports the failure.
        showToast(getString(R.string.delete_failed_try_again));
    }
}
