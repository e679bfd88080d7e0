/*
 * Serves the home screen. Banners come from the network through a listener the caller supplies.
 * Saved navigation favourites and bus-route favourites are read from local DAOs that are created
 * on first use and then reused. Detaching also cancels the banner business object.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.BannerBiz;
import com.beltezo.android.zjcx.biz.impl.BannerBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.NavigationFavoriteDao;
import com.beltezo.android.zjcx.dao.RouteFavoriteDao;
import com.beltezo.android.zjcx.dao.entity.FavoriteRouteLine;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.ui.iview.IIndexView;

import java.sql.SQLException;
import java.util.List;

public class IndexPresenter extends BasePresenter<IIndexView> {
    /**
     * Set from the constructor argument. The DAO lookups below take their context from mView and
     * getAContext instead.
     */
    IIndexView iIndexView;

    private BannerBiz bannerBiz;
    private NavigationFavoriteDao favoriteDao;
    private RouteFavoriteDao routeFavoriteDao;
    public IndexPresenter(IIndexView IIndexView) {
        iIndexView = IIndexView;
        bannerBiz = new BannerBizImpl();
    }

    @Override
    public void cancel() {

    }

    public void getBanner(OnPostListener<JsonBannerModel> listener) {
        PostBannerModel model = new PostBannerModel();
        // Requests banners of type 0, while LiveBusPresenter asks for type 1.
        model.datas.type = 0;
        model.sign();
        bannerBiz.getBanner(model, listener);
    }

    @Override
    public void dettach() {
        super.dettach();
        // Banner replies go to the caller's own listener, which the mView checks do not guard, so
        // the banner object is cancelled together with detaching.
        bannerBiz.cancel();
    }

    public List<FavoriteRouteLine> getNavigationFavorite(String passengerId) {

        if (favoriteDao == null) {
            // The first call needs an attached view for its context, and later calls reuse the
            // DAO.
            favoriteDao = new NavigationFavoriteDao(mView.getContext());
        }
        List<FavoriteRouteLine> list = null;
        try {
            list = favoriteDao.findAll(passengerId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // On an SQLException, list is still null here, so callers get null.
        return list;
    }

    public List<RouteFavoriteEntity> getBusFavorite() {
        if (routeFavoriteDao == null) {
            routeFavoriteDao = new RouteFavoriteDao(getAContext());
        }
        return routeFavoriteDao.selectList(BusSharePre.getUserId());
    }
}
