/*
 * Requests the user's QR code data through the wallet business object and passes its results to
 * the view, or the error text on failure.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostMyQRCodeModel;
import com.beltezo.android.zjcx.model.receive.JsonMyQRCodeModel;
import com.beltezo.android.zjcx.ui.iview.IGetQRView;

public class GetQRPresenger extends BasePresenter<IGetQRView> {

    public MyWalletBiz myWalletBiz;
    public GetQRPresenger() {
        myWalletBiz = new MyWalletImpl();
    }
    @Override
    public void cancel() {

    }

    public void getQrData () {
        PostMyQRCodeModel model = new PostMyQRCodeModel();
        // No request fields are set here, so sign() is the only preparation before sending.
        model.sign();
        myWalletBiz.getQrCode(model, new OnPostListener<JsonMyQRCodeModel>() {
            @Override
            public void onSuccess(JsonMyQRCodeModel jsonMyQRCodeModel) {
                if (mView != null) {
                    mView.onSuccess(jsonMyQRCodeModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }
        });
    }
}
