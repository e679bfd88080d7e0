/*
 * Builds the home tab, which has a banner, a grid of square shortcut tiles and two lists of saved
 * favourites: bus routes and planned trips. onCreateView binds the views through ButterKnife and
 * sizes the tiles. onActivityCreated then asks the IndexPresenter for both favourite lists and
 * inflates one row per entry, tagging each row with its entity. Tile clicks reach onViewClick,
 * which switches tabs on the host MainActivity, opens a screen or shows a toast. Row clicks reach
 * onClick, which reads the row's tag and opens a route detail or navigation detail screen.
 * onDestroyView detaches the presenter and then releases the binding.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.entity.FavoriteRouteLine;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.model.receive.JsonTransferModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.netcar.NetCarMainActivity;
import com.beltezo.android.zjcx.presenter.IndexPresenter;
import com.beltezo.android.zjcx.ui.activity.HorizontalRouteDetailActivity;
import com.beltezo.android.zjcx.ui.activity.MainActivity;
import com.beltezo.android.zjcx.ui.activity.NavigationDetailActivity;
import com.beltezo.android.zjcx.ui.activity.RouteDetailActivity;
import com.beltezo.android.zjcx.ui.activity.SearchActivity;
import com.beltezo.android.zjcx.ui.iview.IIndexView;
import com.beltezo.android.zjcx.ui.view.BannerView;
import com.beltezo.android.zjcx.util.IntentBuilder;
import com.beltezo.android.zjcx.util.UIUtil;
import com.beltezo.android.zjcx.vo.NavigationSearchParam;

import java.util.List;

/**
 * The fragment is itself the click listener only for the inflated favourite rows; the fixed tiles
 * and search entries are wired to onViewClick by the binding instead.
 */
public class IndexFragment extends BaseFragment<IndexPresenter> implements
        IIndexView, View.OnClickListener {

    @BindView(R.id.live_bus) LinearLayout liveBus;
    @BindView(R.id.trip_planning) LinearLayout tripPlanning;
    @BindView(R.id.parking) LinearLayout parking;
    @BindView(R.id.car_rental) LinearLayout carRental;
    @BindView(R.id.customer_service) LinearLayout customerService;
    @BindView(R.id.carpool) LinearLayout carpoolLl;

    @BindView(R.id.banner_view) public BannerView mBannerView;
    Unbinder unbinder;
    /**
     * Set in onAttach, and used by onViewClick to switch tabs, so those tiles depend on the host
     * being a MainActivity.
     */
    MainActivity mainActivity;
    @BindView(R.id.indexCollectLayoutShowBus) LinearLayout indexCollectLayoutShowBus;
    @BindView(R.id.indexCollectLayoutShowLine) LinearLayout indexCollectLayoutShowLine;
    @BindView(R.id.bus_collect) TextView busCollect;
    @BindView(R.id.lines_collect) TextView linesCollect;
    @BindView(R.id.layout_null1) LinearLayout layoutNull1;

    /**
     * Drawable ids handed to the banner in onActivityCreated, in this array order.
     */
    private int[] banners = {R.drawable.banner_main_1,R.drawable.banner_main_2,R.drawable.banner_main_3};

    @BindView(R.id.search_bar) TextView searchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_index);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields are null whenever the binding is not in place, so the check keeps this from
        // touching an unbound view.
        if (searchBar != null) {
            searchBar.setBackgroundColor(Color.parseColor("#474a62"));
            searchBar.setTextColor(getResources().getColor(R.color.font_toolbar_gray));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the two list containers, because both loaders append
        // rows to them and show their headings.
        getBusFavorite();
        getNavigationFavorite();
        if (mBannerView != null) {
            mBannerView.setBanners(banners);
        }
    }

   @BindView(R.id.search_route) LinearLayout searchRoute;
    @BindView(R.id.search_stop) LinearLayout searchStop;
    @BindView(R.id.custom_made_bus) LinearLayout customMadeBus;

    void initViews() {
        searchBar.setBackgroundColor(Color.argb(100, 0, 100, 0));

        // Each tile is a square one third of the screen wide: a 1080 px screen gives 360 x 360
        // tiles. If Session.screenWidth is still 0, every tile gets zero size.
        int width = Session.screenWidth / 3;
        // One params object is shared by all ten tiles, so a later change to it affects every tile
        // at once.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.gravity = Gravity.CENTER;
        liveBus.setLayoutParams(params);
        tripPlanning.setLayoutParams(params);
        parking.setLayoutParams(params);
        carRental.setLayoutParams(params);
        customerService.setLayoutParams(params);
        carpoolLl.setLayoutParams(params);
        layoutNull1.setLayoutParams(params);

        searchRoute.setLayoutParams(params);
        searchStop.setLayoutParams(params);
        customMadeBus.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the ButterKnife fields are cleared by unbind.
        presenter.dettach();
        unbinder.unbind();
    }

    @OnClick({R.id.live_bus, R.id.trip_planning, R.id.parking, R.id.car_rental, R.id.customer_service,
            R.id.carpool, R.id.search_bar, R.id.search_route,R.id.search_stop,R.id.custom_made_bus})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.live_bus:
                // Live bus and trip planning both switch to tab index 1 and differ only by the
                // string passed to setTag just before the switch.
                mainActivity.setTag("livebus");
                mainActivity.setCurrentTab(1);
                break;
            case R.id.trip_planning:
                mainActivity.setTag("transit");

                mainActivity.setCurrentTab(1);
                break;
            case R.id.parking:
                // Parking, car rental and the custom bus tile only show a toast and open nothing.
                showToast("正在开发中");
                break;
            case R.id.car_rental:
                showToast("正在开发中");
                break;
            case R.id.customer_service:
                mainActivity.setCurrentTab(3);
                break;
            case R.id.carpool:
                // Carpool needs a signed-in user; otherwise goLogin is called instead of opening
                // NetCarMainActivity.
                if (isLogin()) {
                    Intent intent = new Intent(getContext(), NetCarMainActivity.class);
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            // The search bar, route search and stop search all open the same SearchActivity with
            // no extras.
            case R.id.search_bar: {//点击搜索框
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.search_route: {//点击搜索路线搜索框
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.search_stop: {//点击搜索站点
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.custom_made_bus: {//点击公交定制
                showToast("正在开发中");
                break;
            }
        }
    }

    @Override
    public IndexPresenter initPresenter() {
        return new IndexPresenter(this);
    }

    /**
     * Inflates one row per saved bus route into indexCollectLayoutShowBus. Rows are appended to
     * whatever is already there. For a null or empty list, nothing is added and the heading keeps
     * its layout visibility.
     */
    void getBusFavorite() {

        List<RouteFavoriteEntity> busRoute = presenter.getBusFavorite();

        if (busRoute != null && busRoute.size() > 0) {
            busCollect.setVisibility(View.VISIBLE);
            for (int i = 0; i < busRoute.size(); i++) {
                RouteFavoriteEntity route = busRoute.get(i);
                View view = View.inflate(getContext(), R.layout.item_bus_collort_listview, null);
                // The row's tag carries the entity, so the shared onClick can tell a bus row from
                // a trip row.
                view.setOnClickListener(this);
                view.setTag(route);
                TextView busNames = (TextView) view.findViewById(R.id.bus_collect_names);
                TextView busDirections = (TextView) view.findViewById(R.id.bus_collect_dir);
                busNames.setText(route.routeName);
                // The direction line is built from the bus_direction string resource, with the
                // destination filled in.
                busDirections.setText(getString(R.string.bus_direction, route.desination));
                indexCollectLayoutShowBus.addView(view);
            }
        }
    }

    /**
     * Same pattern as getBusFavorite, but the trip favourites are looked up for the current user
     * id, and rows go into indexCollectLayoutShowLine.
     */
    void getNavigationFavorite() {

        List<FavoriteRouteLine> list = presenter.getNavigationFavorite(getUserId());
        // Logs the count, or 0 when the presenter returns null.
        Log.e("FavoriteRouteLineList",String.valueOf(list == null ? 0 : list.size()));
        if (list != null && list.size() > 0) {
            linesCollect.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(getContext(), R.layout.item_line_collort_listview, null);
                FavoriteRouteLine navi = list.get(i);
                view.setOnClickListener(this);
                view.setTag(navi);
                TextView route = (TextView) view.findViewById(R.id.route);
                TextView routeDesc = (TextView) view.findViewById(R.id.route_desc);
                // The start and end names are inserted into an HTML string resource and rendered
                // as styled text.
                route.setText(UIUtil.fromHtml(getString(R.string.line_collort_html, navi.startKey, navi.endKey)));
                // Each '#' in the stored route name becomes a grey arrow, so "A#B" is shown as "A
                // ➝ B".
                routeDesc.setText(UIUtil.fromHtml(navi.routeName.replace("#", "<font color='#b1b1b1'> ➝ </font>")));
                indexCollectLayoutShowLine.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Untagged views are ignored. Any tag that is not a RouteFavoriteEntity is cast to
        // FavoriteRouteLine.
        if (v.getTag() != null) {
            Object obj = v.getTag();
            if (obj instanceof RouteFavoriteEntity) {
                showRouteDetail((RouteFavoriteEntity) obj);
            } else {
                showNavigation((FavoriteRouteLine) obj);
            }
        }
    }

    /**
     * Picks the detail screen from the stored bus UI state: 0 opens HorizontalRouteDetailActivity
     * and 1 opens RouteDetailActivity. Any other value opens nothing. Both receive the route id
     * and name, with upStopSeq set to -1.
     */
    void showRouteDetail(RouteFavoriteEntity favoriteEntity) {
        long routeId = favoriteEntity.routeId;
        switch (BusSharePre.getBusUIState()) {
            case 0:
                IntentBuilder.newBuilder(getContext(), HorizontalRouteDetailActivity.class)
                        .extra("routeId", routeId)
                        .extra("routeName", favoriteEntity.routeName)
                        .extra("upStopSeq", -1)
                        .start();
                break;
            case 1:
                IntentBuilder.newBuilder(getContext(), RouteDetailActivity.class)
                        .extra("routeId", routeId)
                        .extra("routeName", favoriteEntity.routeName)
                        .extra("upStopSeq", -1)
                        .start();
                break;
        }
    }

    /**
     * Rebuilds the search parameters and a one-result transfer model from the saved favourite,
     * then opens NavigationDetailActivity with position 0 to select that result.
     */
    void showNavigation(FavoriteRouteLine favoriteRouteLine) {

        JsonTransferModel transferModel = new JsonTransferModel();
        NavigationSearchParam searchParam = new NavigationSearchParam();
        reSultData(favoriteRouteLine, transferModel, searchParam);
        Intent intent = new Intent(getContext(), NavigationDetailActivity.class);
        intent.putExtra("searchParam", searchParam);
        intent.putExtra("position", 0);
        intent.putExtra("navigation", transferModel);
        startActivity(intent);

    }

    private void reSultData(FavoriteRouteLine favoriteRouteLine, JsonTransferModel transferModel, NavigationSearchParam searchParam) {
        // The favourite stores the plan as a JSON string. It is parsed back into a
        // JsonTransferResult and appended to the new model's result list, which the detail screen
        // reads at position 0.
        JsonTransferResult jsonTransferResult = JSON.parseObject(favoriteRouteLine.result, JsonTransferResult.class);
        transferModel.result.add(jsonTransferResult);
        // The start and end names and coordinates are copied so the detail screen gets the same
        // endpoints as the original search.
        searchParam.startKey = favoriteRouteLine.startKey;
        searchParam.startLat = favoriteRouteLine.startLat;
        searchParam.startLng = favoriteRouteLine.startLng;
        searchParam.endLng = favoriteRouteLine.endLng;
        searchParam.endLat = favoriteRouteLine.endLat;
        searchParam.endKey = favoriteRouteLine.endKey;
    }
}
