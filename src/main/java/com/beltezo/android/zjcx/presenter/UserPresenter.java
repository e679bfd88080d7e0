/*
 * Updates the passenger's avatar on the server and picks the message icon for a TextView from the
 * stored unread count, working through IUserView. The avatar request reports back through
 * OnPostListener callbacks that skip a detached view.
 */
package com.beltezo.android.zjcx.presenter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.UserBiz;
import com.beltezo.android.zjcx.biz.impl.UserBizImpl;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostUpdateAvatarModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.ui.iview.IUserView;

/**
 * 个人中心逻辑层
 */

public class UserPresenter extends BasePresenter<IUserView> {

    UserBiz biz = new UserBizImpl();


    /**
     * avatar is final so the success callback can report the same URL the caller sent; the
     * response body is not read.
     */
    public void updateUserAvatar(String passengerId, final String avatar, String loginId) {
        PostUpdateAvatarModel model = new PostUpdateAvatarModel();
        model.datas.passengerId = passengerId;
        model.datas.imgUrl = avatar;
        model.datas.loginId = loginId;
        model.sign();
        biz.updateAvatar(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel model) {
                if (mView != null)
                    mView.onUpdateAvatar(avatar);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.onUpdateInfoError(error);
            }
        });
    }

    /**
     * 根据是否有新消息设置消息图标
     */
    public void showNotice(TextView view) {
        // Either a missing TextView or a detached view ends the call before any drawable is
        // loaded.
        if (view == null) return;
        if (mView == null) return;
        Drawable left = null;
        // Any positive unread count selects the notice icon, and a count of zero or less selects
        // the plain one.
        if (BusSharePre.getNewMessageCount() > 0) {
            left = ContextCompat.getDrawable(mView.getAActivity(), R.drawable.ic_message_notice);
        } else {
            left = ContextCompat.getDrawable(mView.getAActivity(), R.drawable.ic_message);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first or the icon would not show.
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        view.setCompoundDrawables(left, null, null, null);//给左侧添加一个图标
    }

    @Override
    public void cancel() {

    }
}
