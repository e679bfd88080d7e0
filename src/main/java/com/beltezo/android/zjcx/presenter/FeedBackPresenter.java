/*
 * Submits passenger feedback and loads the current user's past feedback records through one
 * feedback business object. Both calls sign their model and forward either the response or the
 * error text to the attached view.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.FeedbackBiz;
import com.beltezo.android.zjcx.biz.impl.FeedbackBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostFeedbackModel;
import com.beltezo.android.zjcx.model.post.PostPassengerFeedBackRecordModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.zjcx.ui.iview.IFeedBackView;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {

	private FeedbackBiz feedbackBiz;

	public FeedBackPresenter() {
		feedbackBiz = new FeedbackBizImpl();
	}

	@Override
	public void cancel() {

	}

	public void feedBackInfo(String passengerId, String content) {
		// The hint is shown before anything is sent, and mView is read without a null check, so a
		// view must be attached.
		mView.showHint(getString(R.string.updating_data));
		PostFeedbackModel model = new PostFeedbackModel();
		model.datas.passengerId = passengerId;
		model.datas.content = content;
		model.sign();
		feedbackBiz.feedback(model, new OnPostListener<JsonBaseModel>() {
			@Override
			public void onSuccess(JsonBaseModel jsonBaseModel) {
				if (mView != null) {
					// The whole response goes to the view, which decides how to read it.
					mView.onSuccessContent(jsonBaseModel);
				}
			}

			@Override
			public void onFailue(String error) {
				if (mView != null) {
					mView.onFeedbackError(error);
				}
			}
		});

	}

	public void getFeedBackDetail() {
		PostPassengerFeedBackRecordModel model = new PostPassengerFeedBackRecordModel();
		// The passenger id is read from stored preferences at call time, not taken as a parameter
		// like feedBackInfo does.
		model.datas.passengerId = BusSharePre.getUserId();
		model.sign();
		feedbackBiz.feedbackDetail(model, new OnPostListener<JsonPassengerFeedBackRecordModel>() {
			@Override
			public void onSuccess(JsonPassengerFeedBackRecordModel jsonBaseModel) {
				if (mView != null) {
					mView.onFeedBackDetailSuccess(jsonBaseModel);
				}
			}

			@Override
			public void onFailue(String error) {
				if (mView != null) {
					mView.onFeedBackDetailError(error);
				}
			}
		});
	}
}
