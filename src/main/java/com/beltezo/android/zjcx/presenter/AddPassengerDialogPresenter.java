/*
 * Loads the user's saved common passengers for the add-passenger dialog, which gets its view
 * through the constructor rather than attach. getPassenger sends a signed request and gives the
 * view the passenger list, or null when the response has no results. A non-empty list also
 * replaces the in-memory copy in DataMemeryInstance, so other screens can read it. Failures go to
 * onGetPassengerError, and cancel forwards to the business object.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.CommonPassengerBiz;
import com.beltezo.android.zjcx.biz.impl.CommonPassengerBizImpl;
import com.beltezo.android.zjcx.common.DataMemeryInstance;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCommonPassengerModel;
import com.beltezo.android.zjcx.model.receive.JsonCommonPassengerModel;
import com.beltezo.android.zjcx.ui.iview.IAddPassengerView;

public class AddPassengerDialogPresenter extends BasePresenter<IAddPassengerView> {

    CommonPassengerBiz biz = new CommonPassengerBizImpl();

    public AddPassengerDialogPresenter(IAddPassengerView view){
        mView = view;
    }

    public void getPassenger(String userId){

        PostCommonPassengerModel model = new PostCommonPassengerModel();
        model.datas.passengerId = userId;
        model.sign();

        biz.getCommonPassenger(model, new OnPostListener<JsonCommonPassengerModel>() {
            @Override
            public void onSuccess(JsonCommonPassengerModel jsonCommonPassengerModel) {
                if (mView!=null){
                    // Null is passed when results is missing, so the view must handle both null
                    // and an empty list.
                    mView.onGetPassenger(jsonCommonPassengerModel.results!=null?jsonCommonPassengerModel.results.passengerList:null);
                    // The shared copy is replaced only for a list with at least one entry and only
                    // while a view is attached. An empty or missing list keeps the previous
                    // passengers.
                    if (jsonCommonPassengerModel.results!=null&&jsonCommonPassengerModel.results.passengerList!=null&&jsonCommonPassengerModel.results.passengerList
                            .size()>0){
                        // clear followed by addAll keeps the same list instance, so code holding
                        // that reference sees the new contents.
                        DataMemeryInstance.getInstance().commonPassenger.clear();
                        DataMemeryInstance.getInstance().commonPassenger.addAll(jsonCommonPassengerModel.results.passengerList);
                    }
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView!=null){
                    mView.onGetPassengerError(msg);
                }
            }
        });
    }


    @Override
    
    public void cancel() {
        biz.cancel();
    }
}
