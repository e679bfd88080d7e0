/*
 * Loads and updates the passenger's profile: getUserInfo fetches it, updateUserInfo sends a name
 * and gender, and updateUserAvatar sends a new image URL together with the login id. Each method
 * fills and signs a request model, passes it to one UserBiz, and calls back into the
 * IMySettingView on success or failure. Name, gender and avatar updates all report failure through
 * onUpdateInfoError.
 */
package com.beltezo.android.zjcx.presenter;

import com.beltezo.android.zjcx.biz.UserBiz;
import com.beltezo.android.zjcx.biz.impl.UserBizImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostUpdateAvatarModel;
import com.beltezo.android.zjcx.model.post.PostUpdateUserInfoModel;
import com.beltezo.android.zjcx.model.post.PostUserInfoModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonUserInfoModel;
import com.beltezo.android.zjcx.ui.iview.IMySettingView;

/**
 * @description :设置
 */

public class MySettingPresenter extends BasePresenter<IMySettingView> {
    /**
     * The field is created in the constructor and shared by all three requests; cancel() does not
     * touch it.
     */
    UserBiz biz;

    public MySettingPresenter() {
        biz = new UserBizImpl();
    }

    @Override
    public void cancel() {

    }

    public void getUserInfo(String passengerId) {
        PostUserInfoModel model = new PostUserInfoModel();
        model.datas.passengerId = passengerId;
        // setSign is handed the model itself, the same pattern LoginPresenter uses.
        model.setSign(model);
        biz.getUserInfo(model, new OnPostListener<JsonUserInfoModel>() {
            @Override
            public void onSuccess(JsonUserInfoModel jsonUserInfoModel) {
                // These listeners call mView directly, so a view must still be attached when a
                // reply arrives.
                mView.setUser(jsonUserInfoModel.results);
            }

            @Override
            public void onFailue(String error) {
                mView.getUserInfoError(error);
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param passengerId 乘客ID
     * @param userName    用户名
     * @param gender      性别
     */
    public void updateUserInfo(String passengerId, String userName, int gender) {
        PostUpdateUserInfoModel model = new PostUpdateUserInfoModel();
        model.datas.passengerId = passengerId;
        model.datas.passengerName = userName;
        // gender is sent as the int given, with no range check here.
        model.datas.gender = gender;
        model.setSign(model);
        biz.updateUserInfo(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                mView.onUpdateInfo();
            }

            @Override
            public void onFailue(String error) {
                mView.onUpdateInfoError(error);
            }
        });
    }

    /**
     * 更新用户头像
     *
     * @param passengerId 乘客ID
     * @param avatar      头像地址
     * @param loginId     登录账号
     */
    public void updateUserAvatar(String passengerId, String avatar, String loginId) {
        PostUpdateAvatarModel model = new PostUpdateAvatarModel();
        model.datas.passengerId = passengerId;
        model.datas.imgUrl = avatar;
        model.datas.loginId = loginId;
        model.setSign(model);
        biz.updateAvatar(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                // The view receives the avatar string that was sent, not a value read from the
                // reply; the reply only signals success.
                mView.onUpdateAvatar(avatar);
            }

            @Override
            public void onFailue(String error) {
                // An avatar failure uses the same error callback as a name or gender update.
                mView.onUpdateInfoError(error);
            }
        });
    }


}
