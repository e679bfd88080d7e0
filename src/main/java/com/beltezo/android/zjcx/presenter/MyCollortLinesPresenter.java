/*
 * Loads and deletes a user's saved navigation routes through a NavigationFavoriteDao that
 * getNavigationFavorite creates on first use and then reuses.
 */
package com.beltezo.android.zjcx.presenter;

import android.content.Context;

import com.beltezo.android.zjcx.dao.NavigationFavoriteDao;
import com.beltezo.android.zjcx.dao.entity.FavoriteRouteLine;
import com.beltezo.android.zjcx.ui.iview.ICollectLinesView;

import java.sql.SQLException;
import java.util.List;

public class MyCollortLinesPresenter extends BasePresenter<ICollectLinesView> {

    private NavigationFavoriteDao favoriteDao;

    public List<FavoriteRouteLine> getNavigationFavorite(Context context, String userId){
        if (favoriteDao == null) {
            favoriteDao = new NavigationFavoriteDao(context);
        }
        List<FavoriteRouteLine> list;
        try {
            list = favoriteDao.findAll(userId);
        } catch (SQLException e) {
            e.printStackTrace();
            // A SQLException is printed and turned into a null result, so callers must handle null
            // as well as an empty list.
            list = null;
        }
        return list;
    }

    public void delete(String routeId){
        try {
            // If getNavigationFavorite has not run, favoriteDao is null; the resulting
            // NullPointerException is caught below and reported through onDelError, like any other
            // failure.
            favoriteDao.delete(routeId);
            mView.onDelSuccess();
        } catch (Exception e) {
            mView.onDelError();
        }
    }

    @Override
    public void cancel() {

    }
}
