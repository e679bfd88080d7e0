/*
 * Presenter for the refund view; it sends no requests, and cancel() does nothing.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.ui.iview.IRefundView;

public class RefundPresenter extends BasePresenter<IRefundView> {


    @Override
    public void cancel() {

    }
}
