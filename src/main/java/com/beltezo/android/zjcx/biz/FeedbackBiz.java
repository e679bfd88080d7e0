/*
 * Declares three feedback requests, each with a listener typed to its response: submitting
 * feedback, fetching a reply count, and fetching feedback records. It extends BaseBiz, so
 * implementations also provide cancel().
 */
package com.beltezo.android.zjcx.biz;

import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostFeedbackModel;
import com.beltezo.android.zjcx.model.post.PostPassengerFeedBackRecordModel;
import com.beltezo.android.zjcx.model.post.PostPassengerFeedbackReplyCountModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedbackReplyCountModel;

/**
 * Function: 意见反馈业务接口
 */

public interface FeedbackBiz extends BaseBiz {

	/**
	 * Submission reports only a JsonBaseModel, with no feedback-specific result fields.
	 */
	public void feedback(PostFeedbackModel postFeedbackModel, OnPostListener<JsonBaseModel> postListener);

	public void feedbackReply(PostPassengerFeedbackReplyCountModel postPassengerFeedbackReplyCountModel, OnPostListener<JsonPassengerFeedbackReplyCountModel> postListener);

	/**
	 * Takes a record model and answers with JsonPassengerFeedBackRecordModel, whatever the method
	 * name suggests.
	 */
	public void feedbackDetail(PostPassengerFeedBackRecordModel  postPassengerFeedBackRecordModel, OnPostListener<JsonPassengerFeedBackRecordModel> postListener);
	
}
