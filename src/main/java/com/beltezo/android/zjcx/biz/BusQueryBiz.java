/*
 * Declares the ticket search request, cancellable through BaseBiz; its raw listener leaves the
 * result type unfixed by the signature.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBusQueryModel;

/**
 * Function: 车票查询业务接口
 */

public interface BusQueryBiz extends BaseBiz{

	public void getBus(PostBusQueryModel postBusQueryModel, OnPostListener postListener);
}
