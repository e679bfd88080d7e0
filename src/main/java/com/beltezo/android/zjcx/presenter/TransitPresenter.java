/*
 * Drives the transit screen: it fetches banners, route details and taxi data from the server, runs
 * a bus route search through a RouteQuery wrapper, sets the plan-type label, and saves or removes
 * favourite routes. Favourites are written to a lazily created NavigationFavoriteDao and mirrored
 * into the shared DataMemeryInstance map keyed by routeIds. Both stores change only when the
 * database call succeeds. Server responses reach ITransitView through OnPostListener callbacks
 * that skip a detached view, while route search results are pushed to the view directly.
 */
package com.beltezo.android.zjcx.presenter;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.BannerBiz;
import com.beltezo.android.zjcx.biz.TransferBiz;
import com.beltezo.android.zjcx.biz.impl.BannerBizImpl;
import com.beltezo.android.zjcx.biz.impl.TransferBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.dao.NavigationFavoriteDao;
import com.beltezo.android.zjcx.dao.entity.FavoriteRouteLine;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.beltezo.android.zjcx.model.post.PostTaxiModel;
import com.beltezo.android.zjcx.model.post.PostTransferModel;
import com.beltezo.android.zjcx.model.Transfer.Segments;
import com.beltezo.android.zjcx.model.receive.JsonTaxiModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferResult;
import com.beltezo.android.zjcx.ui.iview.ITransitView;
import com.beltezo.android.zjcx.vo.NavigationSearchParam;
import com.brinevik.android.amap.route.RouteQuery;

import java.sql.SQLException;

/**
 * @Title: TransitPresenter
 * @Package com.beltezo.android.zjcx.presenter
 */

public class TransitPresenter extends BasePresenter<ITransitView> {


    private BannerBiz bannerBiz = new BannerBizImpl();
    public TransferBiz transferBiz = new TransferBizImpl();


    /**
     * Unlike the other requests here, the banner response goes straight to the caller's listener,
     * so the caller handles both success and failure.
     */
    public void getBanner(OnPostListener listener){
        PostBannerModel postBannerModel=new PostBannerModel();
        postBannerModel.datas.type=2;
        postBannerModel.sign();
        bannerBiz.getBanner(postBannerModel, listener);
    }

    private RouteQuery routeQuery;

    public void searchTexi(NavigationSearchParam param, int model) {
        // The RouteQuery is built once with the current session city and then reused for every
        // later search.
        if (routeQuery == null) {
            routeQuery = new RouteQuery(mView.getContext(), Session.currentCity().amapCityName);
        }
        // The listener is replaced on each call, so results go only to the listener set by the
        // latest search.
        routeQuery.setSearchListener(new RouteQuery.OnSearchRouteListener() {
            @Override
            public void onSearchResult(BusRouteResult result, int errorCode) {
                // 1000: search succeeded
                if (errorCode == 1000) {
                    // A successful search that has a null result or no paths clears the view, just
                    // like a failed search.
                    if (result == null || result.getPaths() == null || result.getPaths().size() == 0) {
                        mView.clear();
                    } else {
                        mView.onSearchResult(result);
                    }

                } else {
                    mView.clear();
                }
            }
        });
        // The caller's model value is passed through as the search mode, together with a fixed
        // last argument of 1.
        routeQuery.searchRoute(new LatLonPoint(param.startLat, param.startLng),
                new LatLonPoint(param.endLat, param.endLng),
                model, 1);
    }

    private static final String ARROW = "<font color='#b1b1b1'> ➝ </font>";

    /**
     * 设置公交方案显示方式：推荐，BRT优先，步行少，换乘少
     */
    public void setTransitType(int type, TextView txt) {
        // Types 0 to 3 map to the recommended label or one of the labelled variants; any other
        // type leaves the TextView's text unchanged.
        switch (type) {
            case 0:
                txt.setText(Session.mContext.getString(R.string.suggest_transit));
                break;
            case 1:
                txt.setText(Session.mContext.getString(R.string.suggest_transit_type, "BRT优先"));
                break;
            case 2:
                txt.setText(Session.mContext.getString(R.string.suggest_transit_type, "步行少"));
                break;
            case 3:
                txt.setText(Session.mContext.getString(R.string.suggest_transit_type, "换乘少"));
                break;
        }
    }

    private NavigationFavoriteDao favoriteDao;

    public void favorite(Context content, JsonTransferResult jsonTransferResult, NavigationSearchParam param, String segment, int type) {
        // The DAO is created on first use from the given context and is shared with unFavorite.
        if (favoriteDao == null) {
            favoriteDao = new NavigationFavoriteDao(content);
        }
        try {
            FavoriteRouteLine favoriteRouteLine=new FavoriteRouteLine();
            resultData(favoriteRouteLine,jsonTransferResult,param,segment,type);
            // The memory map is updated only after insert returns; a SQLException skips that
            // update and reports the collect_erro string instead.
            favoriteDao.insert(favoriteRouteLine);
            DataMemeryInstance.getInstance().navigtionFavoriteList.put(jsonTransferResult.routeIds, jsonTransferResult);
            // Null marks success here, while the catch branch passes an error message to the same
            // callback.
            mView.onFavorite(null);
        } catch (SQLException e) {
            e.printStackTrace();
            mView.onFavorite(getString(R.string.collect_erro));
        }
    }

    private void resultData(FavoriteRouteLine favoriteRouteLine,JsonTransferResult jsonTransferResult,NavigationSearchParam param,String segment, int type){
        // The route names of the segments with a bus, joined by '#' as the favourite lists show them.
        StringBuilder routeName = new StringBuilder();
        // Worked example: the segments K1, a walk, then B2 give "K1#B2", and a plan with no bus
        // segment leaves the name empty.
        for (Segments s : jsonTransferResult.segments) {
            if (s.bus != null) {
                routeName.append(routeName.length() == 0 ? "" : "#").append(s.bus.routeName);
            }
        }
        favoriteRouteLine.routeName = routeName.toString();
        // routeIds serves as the favourite's key: unFavorite deletes by it and the memory map is
        // keyed by it.
        favoriteRouteLine.routeId=jsonTransferResult.routeIds;
        favoriteRouteLine.userId= BusSharePre.getUserId();
        favoriteRouteLine.startKey=param.startKey;
        favoriteRouteLine.startLat = param.startLat;
        favoriteRouteLine.startLng = param.startLng;
        favoriteRouteLine.endLng = param.endLng;
        favoriteRouteLine.endLat = param.endLat;
        favoriteRouteLine.endKey=param.endKey;
        // The segment string from the caller is stored as-is in result.
        favoriteRouteLine.result=segment;
    }

    public void unFavorite(Context content, JsonTransferResult bus) {
        if (favoriteDao == null) {
            favoriteDao = new NavigationFavoriteDao(content);
        }
        try {
            // The row is deleted first; the memory map entry is removed and success reported only
            // if the delete does not throw.
            favoriteDao.delete(bus.routeIds);
            DataMemeryInstance.getInstance().navigtionFavoriteList.remove(bus.routeIds);
            mView.onUnFavorite(null);
        } catch (SQLException e) {
            e.printStackTrace();
            mView.onUnFavorite(content.getString(R.string.cancle_like_erro));
        }
    }



    @Override
    public void cancel() {

    }

    /**
     * 获取公交详情
     */
    public void transferDetail(double startPointLat, double startPointLon, double endPointLat,
                               double endPointLon, final int planKey) {
        PostTransferModel model = new PostTransferModel();
        model.startLat = startPointLat;
        model.startLng = startPointLon;
        model.endLat = endPointLat;
        model.endLng = endPointLon;
        model.sortType = planKey;
        transferBiz.getTransferDetails(model, new OnPostListener<JsonTransferModel>() {
            @Override
            public void onSuccess(JsonTransferModel jsonTransferModel) {
                if (mView != null)
                    mView.onSuccessRequest(jsonTransferModel);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.onFailed(error);
            }
        });

    }

    /**
     * 获取出租车信息
     */
    public void doTaxiCost(String start,String end){
        PostTaxiModel model = new PostTaxiModel();
        // Origin and destination are passed on as the caller's strings, without any parsing.
        model.origin = start;
        model.destination = end;
        transferBiz.getTaxi(model, new OnPostListener<JsonTaxiModel>() {
            @Override
            public void onSuccess(JsonTaxiModel jsonTaxiModel) {
                if (mView != null)
                    mView.doTaxiSuccess(jsonTaxiModel);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.doTaxiError(error);
            }
        });
    }
}
