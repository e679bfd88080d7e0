/*
 * Declares requests for the user's message list and for the count of new messages, both
 * cancellable through BaseBiz.
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostMyMessageModel;
import com.beltezo.android.zjcx.model.post.PostNewMessageModel;
import com.beltezo.android.zjcx.model.receive.JsonMessageCountModel;
import com.beltezo.android.zjcx.model.receive.JsonMessageModel;

/**
 * Function: 我的消息业务接口
 */

public interface MyMessageBiz extends BaseBiz {

	public void getMessage(PostMyMessageModel postMyMessageModel, OnPostListener<JsonMessageModel> postListener);

	/**
	 * The count arrives in its own JsonMessageCountModel, so it can be fetched without calling
	 * getMessage.
	 */
	public void getNewMessageCount(PostNewMessageModel postNewMessageModel, OnPostListener<JsonMessageCountModel> postListener);
}
