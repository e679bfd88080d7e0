/*
 * Declares a cancellable withdrawal request and a transfer order list request, each reporting
 * through a listener.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostDoDrawCashModel;
import com.beltezo.android.zjcx.model.post.PostPassengerTransferOrderListModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerTransferOrderListModel;

/**
 * Function: 中转批次转账业务接口
 */

public interface WithDrawCashBiz extends BaseBiz {

	/**
	 * Reports only a JsonBaseModel; MyWalletBiz.getDrawMoney uses different post and result
	 * models.
	 */
	public void doWithDrawCash(PostDoDrawCashModel postDoDrawCashModel, OnPostListener<JsonBaseModel> postListener);

    public void doWithPassengerTransferOrderList(PostPassengerTransferOrderListModel postPassengerTransferOrderListModel, OnPostListener<JsonPassengerTransferOrderListModel> postListener);
	
}
