/*
 * Fetches the passenger's messages one page at a time and asks for a count of new messages. Each
 * method builds and signs a request model and passes it to one MyMessageBiz. Paged results and
 * errors are forwarded to the IMyMessageView only while a view is attached.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.MyMessageBiz;
import com.beltezo.android.zjcx.biz.impl.MyMessageBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostMyMessageModel;
import com.beltezo.android.zjcx.model.post.PostNewMessageModel;
import com.beltezo.android.zjcx.model.receive.JsonMessageCountModel;
import com.beltezo.android.zjcx.model.receive.JsonMessageModel;
import com.beltezo.android.zjcx.ui.iview.IMyMessageView;

/**
 * @description :获取消息
 */

public class MyMessagePresenter extends BasePresenter<IMyMessageView> {
    /**
     * The field is package-private and created in the constructor, so every request from this
     * presenter goes through the same instance.
     */
    MyMessageBiz biz;

    public MyMessagePresenter() {
        biz = new MyMessageBizImpl();
    }

    @Override
    public void cancel() {

    }

    /**
     * 分页加载消息
     *
     * @param page 页码
     */
    public void getMessageList(String userId, int page) {
        PostMyMessageModel model = new PostMyMessageModel();
        model.datas.page = page;
        model.datas.passengerId = userId;
        // Each page holds ten rows. The page number is sent exactly as given, with no check for
        // zero or negative values.
        model.datas.row = 10;
        model.sign();
        biz.getMessage(model, new OnPostListener<JsonMessageModel>() {
            @Override
            public void onSuccess(JsonMessageModel jsonMessageModel) {
                if (mView != null) {
                    // Only the results part of the reply reaches the view.
                    mView.onGetMessageList(jsonMessageModel.results);
                }
            }

            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    mView.onGetMessageError(error);
                }
            }
        });
    }

    public void getNewMessageCount(String userId, int lastMessageId) {
        PostNewMessageModel model = new PostNewMessageModel();
        // The caller's lastMessageId is sent under the field name lastNewestId, together with the
        // passenger id.
        model.datas.lastNewestId = lastMessageId;
        model.datas.passengerId = userId;
        model.sign();
        biz.getNewMessageCount(model, new OnPostListener<JsonMessageCountModel>() {
            @Override
            public void onSuccess(JsonMessageCountModel jsonMessageCountModel) {

            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

}
