/*
 * Shows one list that mixes saved search history, live route and stop search results, and section
 * header or "see all" strings, all held in the shared filterData list behind a SearchAdapter.
 * onCreate opens the history DAOs, binds the adapter, loads the current user's history into the
 * list and registers local broadcast receivers for route (GRL) and stop (GSL) replies. It then
 * passes the search bar to the presenter. Each reply appends a header and up to four items to
 * filterData. A tap is handled by the element's runtime type: strings expand a section, and a
 * route or stop is saved to history if new and then opens a detail screen.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.beltezo.protocol.client.RGRL_V1;
import com.dalretia.beltezo.protocol.client.RGSL_V1;
import com.dalretia.beltezo.protocol.enums.Protocols;
import com.dalretia.beltezo.protocol.vo.RouteInfo;
import com.dalretia.beltezo.protocol.vo.StopInfo;
import com.beltezo.android.widgets.dialog.CommonDialog;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.RouteSearchHistoryDao;
import com.beltezo.android.zjcx.dao.StopSearchHistoryDao;
import com.beltezo.android.zjcx.dao.entity.RouteSearchHistoryEntity;
import com.beltezo.android.zjcx.dao.entity.StopSearchHistoryEntity;
import com.beltezo.android.zjcx.presenter.SearchPresenter;
import com.beltezo.android.zjcx.ui.adapter.SearchAdapter;
import com.beltezo.android.zjcx.ui.iview.ISearchView;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is created through initPresenter and reached through the inherited presenter
 * field. It is attached in onResume and detached in onDestroy.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements ISearchView, AdapterView.OnItemClickListener {

    @BindView(R.id.search_bar)
    AppCompatEditText searchBar;
    @BindView(R.id.search_list)
    ListView searchList;

    /**
     * Wraps filterData itself, so every change to filterData must be followed by
     * notifyDataSetChanged before the list shows it.
     */
    private SearchAdapter adapter;

    /**
     * The "clear history" row is inflated only when history exists at startup. It is compared by
     * identity in onItemClick, and removed whenever search results or an expanded section replace
     * the history.
     */
    View footer;

    private RouteSearchHistoryDao routeSearchHistoryDao;//历史线路访问
    private StopSearchHistoryDao stopSearchHistoryDao;//历史车站访问
    /**
     * These hold the history loaded at startup, or the empty lists set by clearHistory. The
     * isInHistory checks scan them, and nothing adds newly saved entries to them.
     */
    List<StopSearchHistoryEntity> stopSearchHistoryEntityList = new ArrayList<>();
    List<RouteSearchHistoryEntity> routeSearchHistoryEntityList = new ArrayList<>();

    /**
     * Full result sets from the latest replies. filterData holds at most four of each until a "see
     * all" entry is tapped.
     */
    private List<Object> stopDatas = new ArrayList<>();
    private List<Object> routeDatas = new ArrayList<>();
    private List<Object> filterData = new ArrayList<>();
    /**
     * Handles the route-search reply. The payload sits under the extra key Protocols.GRL.name(),
     * and the receiver appends a route section after whatever filterData already holds.
     */
    BroadcastReceiver grlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismisses the loading indicator whenever any reply arrives, including an empty or
            // failed one.
            if (loading != null) {
                loading.hideLoadingNoRelease();
            }
            // The previous routes are dropped before parsing, so an empty reply leaves routeDatas
            // empty, and showAllRoute then lists no routes.
            routeDatas.clear();
            Serializable obj = intent.getSerializableExtra(Protocols.GRL.name());
            // A String payload is treated as "no routes". Any other non-null value is cast to
            // RGRL_V1.
            if (!(obj instanceof String)) {
                RGRL_V1 grl = (RGRL_V1) obj;
                if (grl != null
                        && grl.getRoutes() != null
                        && grl.getRoutes().size() > 0) {
                    routeDatas.addAll(grl.getRoutes());
                }
            }
            if (routeDatas.size() > 0) {
                // Removes the history footer once real results exist, so the clear row is not
                // shown under search results.
                if (searchList.getFooterViewsCount() > 0) {
                    searchList.removeFooterView(footer);
                }
                filterData.add(getString(R.string.route));
                // With six routes, this appends the header, routes 0 to 3 and the see-all string,
                // which is six entries. With three routes it appends the header and the three
                // routes, and no see-all entry.
                if (routeDatas.size() >= 4) {
                    filterData.addAll(routeDatas.subList(0, 4));
                    filterData.add(filterData.size(), getString(R.string.see_all_route));
                } else {
                    filterData.addAll(routeDatas);
                }
            }
            // Runs even when no routes came back, so the adapter always reflects the cleared
            // state.
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Mirrors the route receiver for the stop reply under Protocols.GSL.name(). The stop section
     * is appended after any route section already in filterData.
     */
    BroadcastReceiver gslReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loading != null) {
                loading.hideLoadingNoRelease();
            }
            stopDatas.clear();
            Serializable obj = intent.getSerializableExtra(Protocols.GSL.name());
            if (!(obj instanceof String)) {
                RGSL_V1 gsl = (RGSL_V1) obj;
                if (gsl != null
                        && gsl.getStops() != null
                        && gsl.getStops().size() > 0) {
                    stopDatas.addAll(gsl.getStops());
                }
            }
            if (stopDatas.size() > 0) {
                if (searchList.getFooterViewsCount() > 0) {
                    searchList.removeFooterView(footer);
                }
                filterData.add(filterData.size(), getString(R.string.station));
                if (stopDatas.size() >= 4) {
                    filterData.addAll(stopDatas.subList(0, 4));
                    filterData.add(filterData.size(), getString(R.string.see_all_station));
                } else {
                    filterData.addAll(stopDatas);
                }
                // Here the notify happens only when stops were found, so an empty stop reply
                // leaves the displayed list as it was.
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        routeSearchHistoryDao = new RouteSearchHistoryDao(this);
        stopSearchHistoryDao = new StopSearchHistoryDao(this);
        // init must run before initHistory, because initHistory adds rows to the adapter created
        // there.
        init();
        initHistory();
        // The receivers are registered with LocalBroadcastManager, so only in-process broadcasts
        // with these action names reach them. They are unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(grlReceiver,
                new IntentFilter(Protocols.GRL.name()));
        LocalBroadcastManager.getInstance(this).registerReceiver(gslReceiver,
                new IntentFilter(Protocols.GSL.name()));
        presenter.registSearchBar(searchBar);
    }

    void init(){
        // Sets a semi-transparent green (alpha 100 of 255). onResume overwrites it with a solid
        // colour each time the screen resumes.
        searchBar.setBackgroundColor(Color.argb(100, 0, 100, 0));
        adapter = new SearchAdapter(this, 0, filterData);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(this);
    }

    private void initHistory(){
        try{
            // Both lists are keyed by the stored user id. Any exception is swallowed, so on
            // failure the lists keep their earlier values, and no footer is added when the first
            // lookup already failed.
            routeSearchHistoryEntityList = routeSearchHistoryDao.findAllHistory(BusSharePre.getUserId());
            stopSearchHistoryEntityList = stopSearchHistoryDao.findAllHistory(BusSharePre.getUserId());
            // The footer is added when either history list is non-empty. Routes are checked first,
            // and stops only when there are no routes.
            if(routeSearchHistoryEntityList != null && routeSearchHistoryEntityList.size() > 0){
                footer = LayoutInflater.from(this).inflate(R.layout.bus_view_clear_record, null);
                searchList.addFooterView(footer);
            }else{
                if(stopSearchHistoryEntityList != null && stopSearchHistoryEntityList.size() > 0){
                    footer = LayoutInflater.from(this).inflate(R.layout.bus_view_clear_record, null);
                    searchList.addFooterView(footer);
                }
            }
        }catch (Exception ex){}

        // History rows are converted into the same RouteInfo and StopInfo types used for search
        // results, so onItemClick handles them the same way. Routes come first, then stops, with
        // no section headers.
        if(routeSearchHistoryEntityList.size() > 0){
            for(RouteSearchHistoryEntity historyEntity : routeSearchHistoryEntityList){
                RouteInfo routeInfo = new RouteInfo();
                routeInfo.setRouteId(historyEntity.routeId);
                routeInfo.setRouteName(historyEntity.routeName);
                routeInfo.setDestination(historyEntity.routeDestination);
                filterData.add(routeInfo);
            }
            adapter.notifyDataSetChanged();
        }
        if(stopSearchHistoryEntityList.size() > 0){
            for(StopSearchHistoryEntity historyEntity : stopSearchHistoryEntityList){
                StopInfo stopInfo = new StopInfo();
                stopInfo.setKey(historyEntity.stopId);
                stopInfo.setStopName(historyEntity.stopName);
                filterData.add(stopInfo);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the view on every resume. The presenter is detached only in onDestroy.
        presenter.attach(this);
        if(searchBar != null){
            searchBar.setBackgroundColor(Color.parseColor("#474a62"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers so that later broadcasts no longer touch this activity's
        // views.
        presenter.dettach();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(grlReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gslReceiver);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    public SearchActivity getActivity() {
        return this;
    }

    @Override
    public void showLoading(String message) {
        showLoading(message, true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Empties only the displayed list. It does not notify the adapter, and it keeps routeDatas and
     * stopDatas.
     */
    @Override
    public void clear() {
        filterData.clear();
    }

    /**
     * Drops both result sets and the displayed list, then refreshes the adapter so the list shows
     * empty.
     */
    @Override
    public void reset() {
        routeDatas.clear();
        stopDatas.clear();
        filterData.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer is checked first because its position lies past the end of filterData, and
        // filterData.get(position) would not apply to it.
        if(view == footer){
            showClearHisDialog();
        }else {
            Object obj = filterData.get(position);
            // String rows are either headers or see-all entries. Only the two literal see-all
            // texts trigger an action, and tapping a header does nothing.
            if (obj instanceof String) {
                switch (obj.toString()) {
                    case "查看全部线路":
                        showAllRoute();
                        break;
                    case "查看全部车站":
                        showAllStop();
                        break;
                }
            } else if (obj instanceof RouteInfo) {
                RouteInfo route = (RouteInfo) filterData.get(position);
                saveSearchRoute(route);
                // UI state 0 opens the horizontal detail screen and 1 opens the vertical one, and
                // any other value opens nothing. Both are passed upStopSeq -1 along with the
                // route's id and name.
                switch (BusSharePre.getBusUIState()) {
                    case 0: {
                        Intent intent = new Intent(this, HorizontalRouteDetailActivity.class);
                        intent.putExtra("routeId", route.getRouteId());
                        intent.putExtra("upStopSeq", -1);
                        intent.putExtra("routeName", route.getRouteName());
                        startActivity(intent);
                    }
                    break;
                    case 1: {
                        Intent vIntent = new Intent(this, RouteDetailActivity.class);
                        vIntent.putExtra("routeId", route.getRouteId());
                        vIntent.putExtra("upStopSeq", -1);
                        vIntent.putExtra("routeName", route.getRouteName());
                        startActivity(vIntent);
                    }
                    break;
                }
            } else if (obj instanceof StopInfo) {
                // A stop opens the route chooser keyed only by the stop name. The key is used only
                // for the history row.
                StopInfo stop = (StopInfo) filterData.get(position);
                saveSearchStop(stop);
                Intent intent = new Intent(this, RouteChooseActivity.class);
                intent.putExtra("STOP_NAME", stop.getStopName());
                startActivity(intent);
            }
        }
    }

    /**
     * Clears the history only when the positive button is pressed, and cancelling does nothing.
     */
    void showClearHisDialog(){
        CommonDialog dialog = new CommonDialog(this, getString(R.string.are_you_sure_clear_history));
        dialog.setOnButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object o) {
                clearHistory();
            }

            @Override
            public void onNagativeButtonClick() {

            }
        });
        dialog.show();
    }

    private void clearHistory() {
        // Deletes the stored rows for the current user only.
        routeSearchHistoryDao.deleteAllHistory(BusSharePre.getUserId());
        stopSearchHistoryDao.deleteAllHistory(BusSharePre.getUserId());
        // Fresh empty lists make both isInHistory checks return false, so later taps save their
        // items again.
        routeSearchHistoryEntityList = new ArrayList<>();
        stopSearchHistoryEntityList = new ArrayList<>();
        filterData.clear();
        adapter.notifyDataSetChanged();
        if (searchList.getFooterViewsCount() > 0) {
            searchList.removeFooterView(footer);
        }
    }

    private void saveSearchRoute(RouteInfo route){
        // Duplicates are detected by route name, not by id, so two routes sharing a name keep only
        // the first one seen in history.
        if(isInHistory(route)){
            return;
        }
        System.out.println("save ---- >> " + route.getRouteId());
        RouteSearchHistoryEntity routeSearchHistoryEntity = new RouteSearchHistoryEntity();
        routeSearchHistoryEntity.routeId = route.getRouteId();
        routeSearchHistoryEntity.routeName = route.getRouteName();
        routeSearchHistoryEntity.routeDestination = route.getDestination();
        routeSearchHistoryEntity.userId = BusSharePre.getUserId();
        // An SQLException is swallowed, so a failed insert leaves the history unchanged.
        try{
            routeSearchHistoryDao.insertRoute(routeSearchHistoryEntity);
        }catch (SQLException ex){}
    }

    /**
     * Same flow as saveSearchRoute, keyed on stop name. A matching name skips the insert.
     */
    private void saveSearchStop(StopInfo stop){
        if(isInHistory(stop)){
            return;
        }
        StopSearchHistoryEntity stopSearchHistoryEntity = new StopSearchHistoryEntity();
        stopSearchHistoryEntity.stopId = stop.getKey();
        stopSearchHistoryEntity.stopName = stop.getStopName();
        stopSearchHistoryEntity.userId = BusSharePre.getUserId();
        try{
            stopSearchHistoryDao.insertStop(stopSearchHistoryEntity);
        }catch (SQLException exc){}
    }

    /**
     * Linear scan of the in-memory list that stops at the first name match. Null names match each
     * other through TextUtils.equals.
     */
    private boolean isInHistory(RouteInfo route){
        boolean isIn = false;
        for(RouteSearchHistoryEntity r : routeSearchHistoryEntityList){
            if(TextUtils.equals(r.routeName, route.getRouteName())){
                isIn = true;
                break;
            }
        }
        return isIn;
    }

    private boolean isInHistory(StopInfo stop){
        boolean isIn = false;
        for(StopSearchHistoryEntity s : stopSearchHistoryEntityList){
            if(TextUtils.equals(s.stopName, stop.getStopName())){
                isIn = true;
                break;
            }
        }
        return isIn;
    }

    /**
     * Rebuilds filterData so that every route is shown, keeping the stop section in its current
     * state: absent, fully shown or collapsed to four.
     */
    void showAllRoute(){
        if (searchList.getFooterViewsCount() > 0) {
            searchList.removeFooterView(footer);
        }
        // Searches for the literal stop header text to learn whether a stop section is present.
        int indexStop = filterData.indexOf("车站");
        if (indexStop == -1) {//没有车站数据
            filterData.clear();
            filterData.add("线路");
            filterData.addAll(routeDatas);
            adapter.notifyDataSetChanged();
        } else {
            // For example, [routes header, r0..r3, see-all routes, stops header, s0, s1] has no
            // see-all-stops entry, so it becomes the routes header, all routes, the stops header,
            // s0 and s1.
            int indexAllStop = filterData.indexOf("查看全部车站");
            if (indexAllStop == -1) {//车站已全部显示
                filterData.clear();
                filterData.add("线路");
                filterData.addAll(routeDatas);
                filterData.add(filterData.size(), "车站");
                filterData.addAll(stopDatas);
                adapter.notifyDataSetChanged();
            } else {//车站只显示前4条

                // The stop section stays collapsed: its header, up to four stops and the
                // see-all-stops entry, added only when stops exist.
                filterData.clear();
                filterData.add("线路");
                filterData.addAll(routeDatas);
                if (stopDatas.size() > 0) {
                    filterData.add(filterData.size(), "车站");
                    if (stopDatas.size() >= 4) {//是否不少于4条
                        filterData.addAll(stopDatas.subList(0, 4));
                    } else {
                        filterData.addAll(stopDatas);
                    }
                    filterData.add(filterData.size(), "查看全部车站");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Counterpart of showAllRoute that expands the stop section. Unlike showAllRoute, it leaves
     * the footer in place.
     */
    void showAllStop(){
        // Without a route header, the list becomes just the stop header and every stop.
        int indexRoute = filterData.indexOf("线路");
        if (indexRoute == -1) {//没有线路数据
            filterData.clear();
            filterData.add("车站");
            filterData.addAll(stopDatas);
            adapter.notifyDataSetChanged();
        } else {
            // No see-all-routes entry means the routes are already fully shown, so both full
            // sections are rebuilt.
            int indexAllStop = filterData.indexOf("查看全部线路");
            if (indexAllStop == -1) {//线路已全部显示
                filterData.clear();
                filterData.add("线路");
                filterData.addAll(routeDatas);
                filterData.add(filterData.size(), "车站");
                filterData.addAll(stopDatas);
                adapter.notifyDataSetChanged();
            } else {//线路只显示前4条
                // The routes stay collapsed to at most four with their see-all entry, and the full
                // stop list follows.
                filterData.clear();
                if (routeDatas.size() > 0) {
                    filterData.add(filterData.size(), "线路");
                    if (routeDatas.size() >= 4) {//是否不少于4条
                        filterData.addAll(routeDatas.subList(0, 4));
                    } else {
                        filterData.addAll(routeDatas);
                    }
                    filterData.add(filterData.size(), "查看全部线路");
                }
                // The stop header is added here even if stopDatas is empty.
                filterData.add("车站");
                filterData.addAll(stopDatas);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
