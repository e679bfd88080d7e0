/*
 * Declares two route queries, bus transfer details and a taxi result, each reported through a
 * listener typed to its own received model; there is no cancel().
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostTaxiModel;
import com.beltezo.android.zjcx.model.post.PostTransferModel;
import com.beltezo.android.zjcx.model.receive.JsonTaxiModel;
import com.beltezo.android.zjcx.model.receive.JsonTransferModel;

/**
 * Function: 公交线路换乘接口
 */

public interface TransferBiz {

	public void getTransferDetails(PostTransferModel postTransferModel, OnPostListener<JsonTransferModel> postListener);
	
	public void getTaxi(PostTaxiModel postTaxiModel, OnPostListener<JsonTaxiModel> postListener);
}
