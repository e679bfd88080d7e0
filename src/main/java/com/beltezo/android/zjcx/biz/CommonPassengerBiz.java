/*
 * Declares list, add and delete requests for the user's saved passengers; the list arrives as a
 * JsonCommonPassengerModel and both changes report a JsonBaseModel.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostAddCommonPassengerModel;
import com.beltezo.android.zjcx.model.post.PostCommonPassengerModel;
import com.beltezo.android.zjcx.model.post.PostDelCommonPassengerModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonCommonPassengerModel;

public interface CommonPassengerBiz {

	public void getCommonPassenger(PostCommonPassengerModel commonPassengerModel, OnPostListener<JsonCommonPassengerModel> postListener);

	public void addCommonPassenger(PostAddCommonPassengerModel postAddCommonPassengerModel, OnPostListener<JsonBaseModel> postListener);

	public void delCommonPassenger(PostDelCommonPassengerModel postDelCommonPassengerModel, OnPostListener<JsonBaseModel> postListener);

	/**
	 * Declared here directly because this interface does not extend BaseBiz, so an instance cannot
	 * be passed where a BaseBiz is expected.
	 */
	public void cancel();
    
}
