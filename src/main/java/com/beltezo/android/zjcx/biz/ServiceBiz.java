/*
 * Declares the service hotline info request with its own cancel(); it does not extend BaseBiz, so
 * it is not a BaseBiz.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostServiceInfoModel;
import com.beltezo.android.zjcx.model.receive.JsonServiceInfoModel;

/**
 * Function: 服务热线业务接口
 */

public interface ServiceBiz {

	public void getServiceInfo(PostServiceInfoModel postServiceInfoModel, OnPostListener<JsonServiceInfoModel> postListener);

    public void cancel();

}
