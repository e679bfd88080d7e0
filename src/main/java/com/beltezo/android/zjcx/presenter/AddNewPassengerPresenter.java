/*
 * Checks and submits a new common passenger for the add-passenger view. The view calls verifyData
 * first, so an empty name or ID number is reported by a toast before any request goes out. save
 * then builds a signed request and passes it to the passenger business layer. Its callback answers
 * through onAddNewPassenger, with null meaning success and a message meaning failure. cancel
 * forwards to the same business object, so a pending add can be stopped.
 */
package com.beltezo.android.zjcx.presenter;

import android.text.TextUtils;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.CommonPassengerBiz;
import com.beltezo.android.zjcx.biz.impl.CommonPassengerBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostAddCommonPassengerModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.ui.iview.IAddNewPassengerView;

public class AddNewPassengerPresenter extends BasePresenter<IAddNewPassengerView> {

    CommonPassengerBiz biz = new CommonPassengerBizImpl();

    /**
     * The name is checked before the ID number, so when both are empty only the name prompt
     * appears. mView is not null-checked here, so a view must be attached.
     */
    public boolean verifyData(String passengerName,String passengerIDCard){

        if (TextUtils.isEmpty(passengerName)){
            mView.showToast(getString(R.string.please_edit_passenger_name));
            return false;
        }
        if (TextUtils.isEmpty(passengerIDCard)){
            mView.showToast(getString(R.string.please_edit_passenger_id_card));
            return false;
        }
        return true;
    }

    public void save(String passengerName,String passengerIDCard, String userId, int idType) {

        PostAddCommonPassengerModel model = new PostAddCommonPassengerModel();
        model.datas.idCode = passengerIDCard;
        model.datas.idType = idType;
        model.datas.passengerId = userId;
        model.datas.name = passengerName;
        // The model signs itself only after every data field is filled in.
        model.setSign(model);


        biz.addCommonPassenger(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                // The view may have been detached by the time the request returns; the result is
                // then dropped.
                if (mView!=null){
                    // A null message is how the view learns that the add succeeded.
                    mView.onAddNewPassenger(null);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView!=null){
                    mView.onAddNewPassenger(msg);
                }
            }
        });
    }


    @Override
    public void cancel() {

        biz.cancel();
    }
}
