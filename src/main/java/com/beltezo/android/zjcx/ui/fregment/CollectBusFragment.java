/*
 * Shows the user's favourite bus routes in a swipe-to-delete list and opens a route's detail
 * screen on tap. getBusFavorite fills listObject from the presenter once the activity exists, and
 * the adapter reads that same list, so every change to listObject must be followed by a notify
 * call. A delete happens in two steps: the adapter's onDelete records the row position and
 * SwipeLayout, asks the presenter to delete by route name and broadcasts the update action.
 * onDeleteSuccess later removes that recorded row and switches between the empty image and the
 * delete hint.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.presenter.MyCollectBusPresenter;
import com.beltezo.android.zjcx.ui.activity.HorizontalRouteDetailActivity;
import com.beltezo.android.zjcx.ui.activity.RouteDetailActivity;
import com.beltezo.android.zjcx.ui.adapter.MyBusCollortAdapter;
import com.beltezo.android.zjcx.ui.iview.ICollectBusView;
import com.beltezo.android.zjcx.util.IntentBuilder;

import java.util.ArrayList;
import java.util.List;

public class CollectBusFragment extends BaseFragment<MyCollectBusPresenter> implements ICollectBusView {
    /**
     * Broadcast action sent after each delete request, with an "updateUI" string extra of the same
     * text, so that screens listening for it can refresh.
     */
    public static final String action = "com.beltezo.updateUI";
    @BindView(R.id.bus_line_list)
    RecyclerView collectBusListview;
    @BindView(R.id.default_collect)
    ImageView defaultCollect;
    @BindView(R.id.delete_hint)
    TextView deleteHint;

    private MyBusCollortAdapter myBusCollortAdapter;
    /**
     * The SwipeLayout and the position of the row whose deletion is pending. onDeleteSuccess reads
     * both, so a second delete started before the first one succeeds overwrites them.
     */
    SwipeLayout swipeLayout;
    /**
     * Backing list shared by reference with the adapter. It is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the current rows.
     */
    List<RouteFavoriteEntity> listObject = new ArrayList<>();
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_collect_bus);
        // Uses collectBusListview, which must already be bound here, so this call has to follow
        // the super call.
        initRecyclerView();
        return view;
    }

    void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        collectBusListview.setLayoutManager(layoutManager);
        collectBusListview.setItemAnimator(new DefaultItemAnimator());
        collectBusListview.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        myBusCollortAdapter = new MyBusCollortAdapter(getActivity(), listObject);

        myBusCollortAdapter.setDeleteListener(new MyBusCollortAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int pos, SwipeLayout view) {
                //调用删除listview item数据的方法
                swipeLayout = view;
                position = pos;
                // The presenter deletes by routeName, not routeId, for the current user.
                presenter.deleteRoute(getUserId(), listObject.get(position).routeName);
                myBusCollortAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                intent.setAction(action);
                intent.putExtra("updateUI", "updateUI");
                getContext().sendBroadcast(intent);
            }

            @Override
            public void onItemClick(int position) {
                CollectBusFragment.this.onItemClicked(position);
            }
        });

        collectBusListview.setAdapter(myBusCollortAdapter);
    }


    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Favourites are loaded here rather than in onCreateView; the adapter and list already
        // exist by this point.
        getBusFavorite();
    }

    @Override public MyCollectBusPresenter initPresenter() {
        return new MyCollectBusPresenter();
    }

    /**
     * 查询我的收藏线路
     */
    void getBusFavorite() {
        // A null or empty result shows the default image and hides the delete hint; otherwise the
        // hint is shown and the rows are copied into the shared list.
        List<RouteFavoriteEntity> entities = presenter.getBusFavorite(getContext());
        listObject.clear();
        if (entities != null && entities.size() > 0) {
            deleteHint.setVisibility(View.VISIBLE);
            listObject.addAll(entities);
        } else {
            defaultCollect.setVisibility(View.VISIBLE);
            deleteHint.setVisibility(View.GONE);
        }
        myBusCollortAdapter.notifyDataSetChanged();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    public void onItemClicked(int position) {
        RouteFavoriteEntity busRoute = listObject.get(position);
        long lineId = busRoute.routeId;
        // State 0 opens HorizontalRouteDetailActivity and state 1 opens RouteDetailActivity, both
        // with the route id, the route name and upStopSeq -1. Any other value opens nothing.
        switch (BusSharePre.getBusUIState()) {
            case 0://传统ui
                IntentBuilder.newBuilder(getContext(), HorizontalRouteDetailActivity.class)
                        .extra("routeId", lineId)
                        .extra("routeName", busRoute.routeName)
                        .extra("upStopSeq", -1)
                        .start();
                break;
            case 1://简洁
                IntentBuilder.newBuilder(getContext(), RouteDetailActivity.class)
                        .extra("routeId", lineId)
                        .extra("routeName", busRoute.routeName)
                        .extra("upStopSeq", -1)
                        .start();
                break;
        }
    }

    @Override public void onDeleteSuccess() {
        showToast(getString(R.string.delete_success));
        // Removes the row recorded by the last onDelete. If the list is now empty, the default
        // image comes back and the hint is hidden; otherwise the image is hidden.
        myBusCollortAdapter.removeItem(position, swipeLayout);
        if (listObject.size() == 0) {
            defaultCollect.setVisibility(View.VISIBLE);
            deleteHint.setVisibility(View.GONE);
        } else {
            defaultCollect.setVisibility(View.GONE);
        }
    }
}
