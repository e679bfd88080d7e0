/*
 * Supplies the car rental home screen from two business objects. getBanner requests banners and
 * leaves the result to the caller's listener, so it neither touches nor needs the view. getBusInfo
 * requests the charter bus index for the user id stored in BusSharePre. It reports to onGetBus or
 * onGetBusError when a view is attached.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.BannerBiz;
import com.beltezo.android.zjcx.biz.CarRentalBiz;
import com.beltezo.android.zjcx.biz.impl.BannerBizImpl;
import com.beltezo.android.zjcx.biz.impl.CarRentalImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.beltezo.android.zjcx.model.post.PostPassengerCBBusIndexModel;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerCBBusIndexModel;
import com.beltezo.android.zjcx.ui.iview.ICarRentalView;

public class CarRentalPresenter extends BasePresenter<ICarRentalView> {

    private BannerBiz bannerBiz = new BannerBizImpl();

    private CarRentalBiz carRentalBiz = new CarRentalImpl();

    public void getBanner(OnPostListener<JsonBannerModel> listener){

        PostBannerModel model  = new PostBannerModel();
        // The type is fixed, so this presenter always asks for the same banner category.
        model.datas.type = 3;
        model.sign();
        bannerBiz.getBanner(model,listener);

    }

    public void getBusInfo(){
        PostPassengerCBBusIndexModel model = new PostPassengerCBBusIndexModel();

        // The user id is set on the model itself rather than on a datas field. It is read at call
        // time, so a change of login takes effect on the next call.
        model.userId = BusSharePre.getUserId();
        model.sign();
        carRentalBiz.getInfo(model, new OnPostListener<JsonPassengerCBBusIndexModel>() {
            @Override
            public void onSuccess(JsonPassengerCBBusIndexModel jsonBaseModel) {
                if (mView!=null){
                    mView.onGetBus(jsonBaseModel);
                }
            }

            @Override
            public void onFailue(String msg) {

                if (mView!=null){
                    mView.onGetBusError(msg);
                }
            }
        });
    }


    @Override
    
    public void cancel() {

    }
}
