/*
 * Manages a route detail screen. It adds or removes a route in the local favorites table, mirrors
 * that change into the shared nearby-routes list and re-sorts it, sends route info and
 * stop/vehicle requests through the shared message sender, and polls vehicle positions on a timer.
 * The favorite calls report success or failure to the view, while the request methods only send
 * and leave replies to whoever handles the sender's messages. sendGldp sends nothing until a route
 * has been stored, which startGetBusPosition does before its first tick, so polling has to be
 * started through startGetBusPosition.
 */
package com.beltezo.android.zjcx.presenter;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.dalretia.beltezo.handler.sender.MessageSender;
import com.dalretia.beltezo.protocol.GLDP_V1;
import com.dalretia.beltezo.protocol.GRRS_V1;
import com.dalretia.beltezo.protocol.GRS_V1;
import com.dalretia.beltezo.protocol.vo.NearbyStopInfo;
import com.dalretia.beltezo.protocol.vo.Route;
import com.dalretia.beltezo.protocol.vo.Stop;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.RouteFavoriteDao;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.ui.iview.IRouteDetailView;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 相关路线管理，包括收藏，定时查询车辆信息
 */
public class RouteDetailPresenter extends BasePresenter {

    /**
     * Receives the favorite and unfavorite outcomes; it is kept in this field rather than in the
     * base class's view.
     */
    IRouteDetailView view;

    public RouteDetailPresenter(IRouteDetailView view) {
        this.view = view;
    }

    /**
     * 收藏某条路线
     */
    public void faviteRoute(Context context, Route route, String userId) {
        if (route == null) {
            PBToast.showShortToast(context, context.getString(R.string.route_data_erro_tips));
            return;
        }
        // Only SQLException is caught below; if the insert fails, updateFav is skipped, so the
        // in-memory list keeps its old flags and the view gets false.
        RouteFavoriteDao favoriteDao = new RouteFavoriteDao(context);
        try {

            RouteFavoriteEntity entity = new RouteFavoriteEntity();
            entity.userId = userId;
            entity.routeId = route.getRouteId();
            entity.routeName = route.getRouteName();
            entity.desination = route.getDesination();
            favoriteDao.insert(entity);
            updateFav(route, true);
            view.faviteRoute(true);
        } catch (SQLException e) {
            view.faviteRoute(false);
        }
    }

    public void unFaviteRoute(Context context, Route route) {
        if (route == null) {
            PBToast.showShortToast(context, context.getString(R.string.route_data_erro_tips));
            return;
        }
        try {
            RouteFavoriteDao favoriteDao = new RouteFavoriteDao(context);
            // Rows are matched by the user id stored in BusSharePre and by route name, not by
            // route id. Any exception, not only SQL ones, reports false to the view.
            favoriteDao.delete(BusSharePre.getUserId(), route.getRouteName());
            updateFav(route, false);
            view.unFaviteRoute(true);
        } catch (Exception e) {
            view.unFaviteRoute(false);
        }
    }

    /**
     * gGenerate Route　Info Query Session
     */
    public void sendGrs(Context context, long routeId) {
        GRS_V1 request = new GRS_V1();
        request.setCityCode(Session.currentCity().cityCode);
        request.setRouteId(routeId);
        MessageSender.getInstance().getRouteMessageSender().sendGrs(context, request);
    }

    /**
     * GRRS （获取常用线路停靠点及车位置信息请求）
     */
    public void sendGrrs(Context context, long routeId) {
        GRRS_V1 request = new GRRS_V1();
        request.setCityCode(Session.currentCity().cityCode);
        request.setRouteId(routeId);
        MessageSender.getInstance().getRouteMessageSender().sendGrrs(context, request);
    }

    /**
     * Each nearByRoutes entry holds, under "stopInfo", an ArrayMap with key 0 for one direction
     * and key 1 for the return direction. Key 1 may be null, but key 0 is read without a check.
     * Every entry whose route name matches gets the flag, then the whole list is re-sorted.
     */
    void updateFav(Route route, boolean isFav) {
        for (ArrayMap<String, Object> infoMap : DataMemeryInstance.getInstance().nearByRoutes) {
            NearbyStopInfo stopInfo = (NearbyStopInfo) ((ArrayMap) infoMap.get("stopInfo")).get(0);
            if (stopInfo.getRouteName().equals(route.getRouteName())) {
                stopInfo.setFavStop(isFav);
            }
            NearbyStopInfo stopInfo2 = (NearbyStopInfo) ((ArrayMap) infoMap.get("stopInfo")).get(1);//returnStop
            if (stopInfo2 != null && stopInfo2.getRouteName().equals(route.getRouteName())) {
                stopInfo2.setFavStop(isFav);
            }
        }
        //收藏的线路在前，其次是有实时车辆的线路
        Collections.sort(DataMemeryInstance.getInstance().nearByRoutes, new Comparator<ArrayMap<String, Object>>() {
            @Override
            public int compare(ArrayMap<String, Object> lhs, ArrayMap<String, Object> rhs) {
                NearbyStopInfo leftInfo = (NearbyStopInfo) ((ArrayMap) lhs.get("stopInfo")).get(0);
                NearbyStopInfo rightInfo = (NearbyStopInfo) ((ArrayMap) rhs.get("stopInfo")).get(0);
                if (leftInfo.isFavStop() != rightInfo.isFavStop()) return leftInfo.isFavStop() ? -1 : 1;
                return leftInfo.isLive() == rightInfo.isLive() ? 0 : leftInfo.isLive() ? -1 : 1;
            }
        });
    }

    /*========自动获取车辆定位数据=====================*/
    private Timer liveBusTimer;
    /**
     * Read by the timer task on each tick and replaced by every sendGldp call.
     */
    private Route route;
    /**
     * The stop sequence that sendGldp tries to match against the route's stops.
     */
    private int index;

    /**
     * Any running timer is cancelled first, so only one polling timer exists at a time. The new
     * timer is a daemon and fires immediately, then every 10000 ms.
     */
    public void startGetBusPosition(final Context context, Route route, int stopSeq) {
        if (liveBusTimer != null) {
            liveBusTimer.cancel();
            liveBusTimer.purge();
            liveBusTimer = null;
        }
        this.route = route;
        this.index = stopSeq;

        liveBusTimer = new Timer(true);
        liveBusTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread and reads the route field at run time, so a later
                // sendGldp call changes what the next tick sends.
                sendGldp(context, RouteDetailPresenter.this.route, index);
            }
        }, 0, 10000);
    }

    public void stopGetBusPosition() {
        if (liveBusTimer != null) {
            liveBusTimer.cancel();
            liveBusTimer.purge();
            liveBusTimer = null;
        }
    }

    /**
     * 发送获取车辆定位的请求
     */
    public void sendGldp(Context context, Route route, int stopSeq) {
        // Nothing is sent while no route has been stored; startGetBusPosition stores one before
        // its first tick.
        if (this.route != null) {
            this.route = route;
            this.index = stopSeq;
            GLDP_V1 gldp = new GLDP_V1();
            gldp.setCityCode(Session.currentCity().cityCode);
            gldp.setRouteId(this.route.getRouteId());
            List<Stop> stops = route.getStops();
            // Uses stop index-1 only when the 1-based sequence is positive, below the list size,
            // and matches that stop's own index; otherwise the last stop is used. With 5 stops and
            // index 3 (stop 2 reporting index 3), stop 2 is sent with sequence 3. With index 5, 5
            // > 5 fails, so the last stop and its own index are sent.
            if (index > 0 && stops.size() > index && stops.get(index - 1).getIndex() == index) {
                gldp.setStopId(this.route.getStops().get(index - 1).getStopId());
                gldp.setStopSequence(index);
            } else {
                Stop endStop = stops.get(route.getStops().size() - 1);
                gldp.setStopId(endStop.getStopId());
                gldp.setStopSequence(endStop.getIndex());
            }
            MessageSender.getInstance().getRouteMessageSender().sendGldp(context, gldp);
        }
    }

    @Override
    public void cancel() {
    }

}
