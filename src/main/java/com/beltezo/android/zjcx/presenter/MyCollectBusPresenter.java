/*
 * Reads and deletes the current user's saved bus routes through a RouteFavoriteDao that
 * getBusFavorite creates on first use.
 */
package com.beltezo.android.zjcx.presenter;

import android.content.Context;

import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.RouteFavoriteDao;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.ui.iview.ICollectBusView;

import java.util.List;

/**
 * @description :我的收藏--查询公交路线
 */

public class MyCollectBusPresenter extends BasePresenter<ICollectBusView>{
    private RouteFavoriteDao routeFavoriteDao;
    public List<RouteFavoriteEntity> getBusFavorite(Context context){
        if (routeFavoriteDao == null) {
            routeFavoriteDao = new RouteFavoriteDao(context);
        }
        // The list is fetched for the user id stored in BusSharePre, not for an id passed by the
        // caller.
        return routeFavoriteDao.selectList(BusSharePre.getUserId());
    }

    public void deleteRoute(String userId, String routeName){
        // getBusFavorite must have run first; otherwise routeFavoriteDao is still null and this
        // line throws NullPointerException.
        routeFavoriteDao.delete(userId,routeName);
        mView.onDeleteSuccess();
    }

    @Override
    public void cancel() {
        
    }
}
