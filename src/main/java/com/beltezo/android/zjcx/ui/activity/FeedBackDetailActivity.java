/*
 * Shows the user's feedback history in a ListView loaded through FeedBackPresenter. Opening it
 * stores the current time as the last reply date, so FeedBackActivity's next reply-count check
 * starts from now. Only the detail callback does anything; the other view callbacks are empty.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.model.FeedBackRecordList;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.zjcx.presenter.FeedBackPresenter;
import com.beltezo.android.zjcx.ui.adapter.FeedBackDetailAdapter;
import com.beltezo.android.zjcx.ui.iview.IFeedBackView;
import com.beltezo.android.zjcx.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailActivity extends BaseActivity<FeedBackPresenter> implements IFeedBackView{

    private FeedBackDetailAdapter feedBackDetailAdapter;
    private List<FeedBackRecordList> datas = new ArrayList<>();

    private ListView feedback_list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);

        //反馈记录
        initToolbar("反馈记录",true);
        initView();
        getAll();
        // From here on, FeedBackActivity's reply count only includes replies newer than this
        // moment.
        BusSharePre.setLastReplyDate(DateTimeUtil.getCurrentTime());
        BusSharePre.setBusUIStateMsg(false);
    }

    private void initView() {
        feedback_list  = (ListView) findViewById(R.id.feedback_list);
    }
    private void getAll() {
        //请求反馈记录列表
        presenter.getFeedBackDetail();
    }

    @Override
    public void onFeedBackDetailSuccess(JsonPassengerFeedBackRecordModel model) {
        hideLoading();
        datas.clear();
        if (model.success) {
            if (model.results.feedbackRecordList.size() > 0) {
                datas.addAll(model.results.feedbackRecordList);
            }
            // A new adapter is made for each successful response, and it is built around the datas
            // list filled just above.
            feedBackDetailAdapter = new FeedBackDetailAdapter(this, 0, datas);
            feedback_list.setAdapter(feedBackDetailAdapter);
        }
    }


    @Override
    public void onFeedBackDetailError(String error) {

    }

    @Override
    public FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    public void showHint(String message) {

    }

    @Override
    public void onSuccessContent(JsonBaseModel jsonBaseModel) {

    }

    @Override
    public void onFeedbackError(String error) {

    }
}
