/*
 * Looks up buses for a ride date between a station and a stop for the bus query view. onBusQuery
 * copies the three values into a signed request. It passes the whole response to onBusQuery, or
 * the error text to onBusQueryFailue, and skips either one when the view is detached. cancel does
 * nothing, so a request in flight still completes.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.BusQueryBiz;
import com.beltezo.android.zjcx.biz.impl.BusQueryBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBusQueryModel;
import com.beltezo.android.zjcx.model.receive.JsonBusQueryModel;
import com.beltezo.android.zjcx.ui.iview.IBusQueryView;

public class BusQueryPresenter extends BasePresenter<IBusQueryView> {


    BusQueryBiz biz = new BusQueryBizImpl();

    public void onBusQuery(String rideDate, String stationNo, String stopNo){
        PostBusQueryModel model = new PostBusQueryModel();
        model.datas.rideDate = rideDate;
        model.datas.stationNo = stationNo;
        model.datas.stopNo = stopNo;
        model.sign();
        biz.getBus(model, new OnPostListener<JsonBusQueryModel>() {
            @Override
            public void onSuccess(JsonBusQueryModel jsonBusQueryModel) {
                if (mView!=null){
                    // The full response object goes to the view, which reads the bus data from it
                    // itself.
                    mView.onBusQuery(jsonBusQueryModel);
                }
            }

            @Override
            public void onFailue(String msg) {

                if (mView!=null){
                    mView.onBusQueryFailue(msg);
                }
            }
        });
    }

    @Override
    
    public void cancel() {

    }
}
