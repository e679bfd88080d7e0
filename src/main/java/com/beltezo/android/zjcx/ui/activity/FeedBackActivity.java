/*
 * Feedback entry screen. The user types a message and submits it through the presenter, and the
 * screen closes after a successful submit. Each time it resumes, it asks the server how many
 * replies arrived after the locally stored last-reply date. The right button's icon switches
 * between "has new" and "none" to match. The right button opens FeedBackDetailActivity, which
 * resets that date, so returning here clears the mark.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.FeedbackBiz;
import com.beltezo.android.zjcx.biz.impl.FeedbackBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.FeedBackRecordList;
import com.beltezo.android.zjcx.model.post.PostPassengerFeedbackReplyCountModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedbackReplyCountModel;
import com.beltezo.android.zjcx.presenter.FeedBackPresenter;
import com.beltezo.android.zjcx.ui.adapter.FeedBackDetailAdapter;
import com.beltezo.android.zjcx.ui.iview.IFeedBackView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements IFeedBackView {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.feedback_info)
    EditText feedbackInfo;
    @BindView(R.id.feedback_submit)
    Button feedbackSubmit;
    private FeedBackDetailAdapter feedBackDetailAdapter;
    private List<FeedBackRecordList> datas = new ArrayList<>();
    FeedbackBiz feedbackBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("titleName");
        }
    }

    //请求反馈消息记录，刷新右边图标
    @Override
    protected void onResume() {
        super.onResume();
        getNewFeedbackReplyCount();
    }

    @Override
    public FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @OnClick({R.id.back_btn, R.id.right_btn, R.id.feedback_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_btn:
                startActivity(new Intent(this, FeedBackDetailActivity.class));
                break;
            case R.id.feedback_submit:
                String content = feedbackInfo.getText().toString();
                // Empty text is refused locally with the feedback_hint toast, and no request is
                // made.
                if (TextUtils.isEmpty(content)) {
                    showToast(R.string.feedback_hint);
                    return;
                }
                presenter.feedBackInfo(getUserId_2(),content);
                break;
        }
    }

    /**
     * Used by the presenter to show a non-cancelable submitting dialog; the message text passed in
     * is not shown.
     */
    @Override
    public void showHint(String message) {
        showLoading(getString(R.string.submitting),false);
    }

    @Override
    public void onSuccessContent(JsonBaseModel jsonBaseModel) {
        hideLoading();
        showToast(getString(R.string.submit_success));
        feedbackInfo.setText("");
        finish();
    }

    @Override
    public void onFeedbackError(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onFeedBackDetailSuccess(JsonPassengerFeedBackRecordModel model) {


    }

    @Override
    public void onFeedBackDetailError(String error) {

    }

    /**
     * 反馈消息返回， 请求反馈信息是否有新的回复？
     */
    private void getNewFeedbackReplyCount() {
        feedbackBiz = new FeedbackBizImpl();
        PostPassengerFeedbackReplyCountModel passengerFeedbackReplyCountModel = new PostPassengerFeedbackReplyCountModel();
        // The server counts replies newer than this stored date. FeedBackDetailActivity sets it to
        // the current time, so replies the user has already seen are no longer counted.
        passengerFeedbackReplyCountModel.datas.lastReplyDate = BusSharePre.getLastReplyDate();
        passengerFeedbackReplyCountModel.datas.passengerId = BusSharePre.getUserId();
        passengerFeedbackReplyCountModel.sign();
        feedbackBiz.feedbackReply(passengerFeedbackReplyCountModel, new OnPostListener<JsonPassengerFeedbackReplyCountModel>() {
            @Override
            public void onSuccess(JsonPassengerFeedbackReplyCountModel jsonPassengerFeedbackReplyCountModel) {
                // A count of 0 or more updates the icon; a negative count leaves it as it was.
                if (jsonPassengerFeedbackReplyCountModel.results.newReplyCount >= 0) {
                    showSeriveNotice(jsonPassengerFeedbackReplyCountModel.results.newReplyCount);
                }
            }

            @Override
            public void onFailue(String error) {
                // A failed count request is only logged, and the icon keeps its previous state.
                Log.e("main -> feedback error", error);
            }
        });
    }

    void showSeriveNotice(int replyCount) {
        if (replyCount > 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_feedback_msg_has);
            // setCompoundDrawables needs explicit bounds, so each drawable is given its intrinsic
            // size before it is placed above the button text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            rightBtn.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_feedback_msg0);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            rightBtn.setCompoundDrawables(null, drawable, null, null);
        }
    }
}
