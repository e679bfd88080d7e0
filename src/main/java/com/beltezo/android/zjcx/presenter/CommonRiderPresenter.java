/*
 * Fetches and deletes a passenger's saved fellow riders over the network. Each request is signed
 * before sending, and its outcome goes to the view only while one is attached.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.CommonPassengerBiz;
import com.beltezo.android.zjcx.biz.impl.CommonPassengerBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCommonPassengerModel;
import com.beltezo.android.zjcx.model.post.PostDelCommonPassengerModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonCommonPassengerModel;
import com.beltezo.android.zjcx.ui.iview.ICommonRiderView;

public class CommonRiderPresenter extends BasePresenter<ICommonRiderView> {

    CommonPassengerBiz biz ;

    public CommonRiderPresenter() {
        biz = new CommonPassengerBizImpl();
    }

    @Override
    public void cancel() {
    }

    public void getRider(String passengerId) {
        PostCommonPassengerModel model = new PostCommonPassengerModel();
        model.datas.passengerId = passengerId;
        model.sign();
        biz.getCommonPassenger(model, new OnPostListener<JsonCommonPassengerModel>() {
            @Override
            public void onSuccess(JsonCommonPassengerModel model) {
                if (mView != null) {
                    // Only the passengerList inside results is passed on, not the rest of the
                    // response.
                    mView.onRiderList(model.results.passengerList);
                }
            }

            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    mView.onRiderListError(error);
                }
            }
        });
    }

    /**
     * commonId picks the saved rider to remove and passengerId gives its owner, and both go into
     * the model before sign(). The view gets either a plain success call or the error text. This
     * presenter does not reload the rider list after a deletion, so a fresh list needs another
     * getRider call.
     */
    public void delete(String passengerId, int commonId) {
        PostDelCommonPassengerModel model = new PostDelCommonPassengerModel();
        model.datas.passengerCommonId = commonId;
        model.datas.passengerId = passengerId;
        model.sign();
        biz.delCommonPassenger(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel model) {
                if (mView != null) {
                    mView.onDelPassengerSuccess();
                }
            }

            @Override
            public void onFailue(String error) {

                if (mView != null) {
                    mView.onDelPassengerError(error);
                }
            }
        });
    }
}
