/*
 * Sends a charter-bus booking through the vehicle business object and reports the outcome to the
 * attached view.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.VehicleBiz;
import com.beltezo.android.zjcx.biz.impl.VehicleBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCharterBusModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.ui.iview.ICharterBusBookingView;

public class CharterBusBookingPresenter extends BasePresenter<ICharterBusBookingView> {

    VehicleBiz biz;

    public CharterBusBookingPresenter() {
        biz = new VehicleBizImpl();
    }

    @Override
    public void cancel() {
    }

    /**
     * The caller builds the model, and this method does not call sign() on it. Success becomes a
     * plain bookingSuccess call, and failure passes the error text to bookingError. Both are
     * skipped when no view is attached.
     */
    public void booking(PostCharterBusModel model) {
        biz.booking(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel model) {
                if (mView != null) {
                    mView.bookingSuccess();
                }
            }

            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    mView.bookingError(error);
                }
            }
        });
    }
}
