/*
 * Adds and removes route favourites in the local database and mirrors each change into the shared
 * in-memory list of nearby routes. After a database write succeeds, updateFav flags the matching
 * stop entries and re-sorts that list. Any screen reading the list then sees the new order. A null
 * route shows a toast and returns before any database work.
 */
package com.beltezo.android.zjcx.presenter;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.dalretia.beltezo.protocol.vo.GrslInfo;
import com.dalretia.beltezo.protocol.vo.NearbyStopInfo;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.RouteFavoriteDao;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.ui.iview.IRouteDetailView;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;

public class HorBusRouteChoosePresenter extends BasePresenter{

    public HorBusRouteChoosePresenter(IRouteDetailView routeDetailView){
    }

    /**
     * The new row records the user, route id, route name and direction. If the insert throws,
     * updateFav is skipped, so the in-memory flags change only after a successful write.
     */
    public void faviteRoute(Context context, GrslInfo route, String userId) {
        if (route == null) {
            PBToast.showShortToast(context,
                    context.getString(R.string.route_data_erro_tips));
            return;
        }
        RouteFavoriteDao routeFavoriteDao;
        try {
        	routeFavoriteDao = new RouteFavoriteDao(context);
            RouteFavoriteEntity entity =new RouteFavoriteEntity();
            entity.userId = userId;
            entity.routeId = route.getRouteId();
            entity.routeName =route.getRouteName();
            entity.desination = route.getDiection();
            routeFavoriteDao.insert(entity);
            updateFav(route, true);
        } catch (SQLException e) {
        }
    }

    public void unFaviteRoute(Context context, GrslInfo route) {
        if (route == null) {
            PBToast.showShortToast(context,
                    context.getString(R.string.route_data_erro_tips));
            return;
        }
        try {
        	RouteFavoriteDao routeFavoriteDao = new RouteFavoriteDao(context);
        	// The row is matched by the stored user id and the route name, not the route id, and
        	// updateFav runs only if the delete does not throw.
        	routeFavoriteDao.delete(BusSharePre.getUserId(), route.getRouteName());
            updateFav(route, false);
        } catch (Exception e) {
        }
    }

    void updateFav(GrslInfo route, boolean fav) {
        for (ArrayMap<String, Object> maps : DataMemeryInstance.getInstance().nearByRoutes) {
            // Each map's stopInfo entry is keyed 0 and 1. Key 0 is read without a check, while key
            // 1 may be null and is checked first.
            NearbyStopInfo info = (NearbyStopInfo) ((ArrayMap) maps.get("stopInfo")).get(0);
            // Matching is by route name, so every nearby entry with that name is flagged, on
            // either of its two stop infos.
            if (info.getRouteName().equals(route.getRouteName())) {
                info.setFavStop(fav);
            }
            NearbyStopInfo info2 = (NearbyStopInfo) ((ArrayMap) maps.get("stopInfo")).get(1);
            if (info2 != null) {
                if (info2.getRouteName().equals(route.getRouteName())) {
                    info2.setFavStop(fav);
                }
            }
        }
        // Favourites first, then live routes
        Collections.sort(DataMemeryInstance.getInstance().nearByRoutes,
                new Comparator<ArrayMap<String, Object>>() {
                    @Override
                    public int compare(ArrayMap<String, Object> arg0,
                                       ArrayMap<String, Object> arg1) {

                        // Only the first stop info of each entry decides its place in the sort.
                        NearbyStopInfo info1 = (NearbyStopInfo) ((ArrayMap) arg0
                                .get("stopInfo")).get(0);
                        NearbyStopInfo info2 = (NearbyStopInfo) ((ArrayMap) arg1
                                .get("stopInfo")).get(0);
                        // Example: a favourite that is not live sorts before a live non-favourite,
                        // because favourite status is compared first. Entries equal on both keys
                        // keep their order, since Collections.sort is stable.
                        if (info1.isFavStop() != info2.isFavStop()) {
                            return (info1.isFavStop() ? -1 : 1);
                        }
                        if (info1.isLive() == info2.isLive()) {
                            return 0;
                        }
                        return (info1.isLive() ? -1 : 1);
                    }
                });
    }

    @Override
    public void cancel() {

    }

}
