/*
 * Loads banner entries and bus-ticket date data through the biz layer, and reads the most recent
 * station search from local history, handing the results to the attached ITicketView. Each network
 * call builds a request model, calls sign() once its fields are set, and passes an anonymous
 * OnPostListener. Those callbacks check mView for null before touching the view, so a response
 * that arrives after the view is gone is dropped.
 */
package com.beltezo.android.zjcx.presenter;

import android.util.Log;

import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.biz.BannerBiz;
import com.beltezo.android.zjcx.biz.PassengerBusGetDateBiz;
import com.beltezo.android.zjcx.biz.impl.BannerBizImpl;
import com.beltezo.android.zjcx.biz.impl.PassengerBusGetDateImpl;
import com.beltezo.android.zjcx.dao.SearchStationHistoryDao;
import com.beltezo.android.zjcx.dao.entity.SearchStationsHistory;
import com.beltezo.android.zjcx.dao.entity.Stations;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.beltezo.android.zjcx.model.post.PostPassengerBusGetDateModel;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonGetDateModel;
import com.beltezo.android.zjcx.ui.iview.ITicketView;

public class TicketPresenter extends BasePresenter<ITicketView> {


    BannerBiz bannerBiz = new BannerBizImpl();
    PassengerBusGetDateBiz passengerBusGetDateBiz = new PassengerBusGetDateImpl();


    public void getBanner(){
        PostBannerModel postBannerModel=new PostBannerModel();
        // Banner type 4 is set before sign(); the other presenters here ask for types 2 and 6.
        postBannerModel.datas.type=4;
        postBannerModel.sign();
        bannerBiz.getBanner(postBannerModel, new OnPostListener<JsonBannerModel>() {
            @Override
            public void onSuccess(JsonBannerModel jsonBannerModel) {
                if (mView !=null) {
                     mView.onBanner(jsonBannerModel.results.bannerList);
                }
            }

            @Override
            public void onFailue(String error) {
                // Banner failures appear only as a short toast, and the view gets no error
                // callback.
                if (mView!=null) PBToast.showShortToast(mView.getContext(),error);
            }
        });
    }


    /**
     * 获取最后一次搜索站点
     */
    public Stations getLastStaion(){
        // This reads mView without a null check, so it must be called while a view is attached.
        SearchStationHistoryDao dao = new SearchStationHistoryDao(mView.getContext());
        SearchStationsHistory stationHis = dao.findLastOne();
        Stations stations;
        // With no history yet the method returns null, which the caller must handle; otherwise a
        // new Stations is filled from the history record by convert().
        if(stationHis == null){
            stations = null;
        }
        else{
            stations = new Stations();
            stations.convert(stationHis);
        }
        return stations;
    }

    @Override
    public void cancel() {

    }

    public void passengerBusGetDate(){
        PostPassengerBusGetDateModel postPassengerBusGetDateModel=new PostPassengerBusGetDateModel();
        postPassengerBusGetDateModel.sign();
        passengerBusGetDateBiz.passengerBusGetDate(postPassengerBusGetDateModel, new OnPostListener<JsonGetDateModel>() {
            @Override
            public void onSuccess(JsonGetDateModel jsonPassengerBusGetDateModel) {
                if (mView !=null) {
                     mView.onGetDate(jsonPassengerBusGetDateModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
               if (mView!=null) {
                   // The error is logged under the tag "getDate" only when a view is attached, and
                   // then passed on to onGetDateError.
                   Log.e("getDate",error);
                   mView.onGetDateError(error);
               }

            }
        });
    }
}
