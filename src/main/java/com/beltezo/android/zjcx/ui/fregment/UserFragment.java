/*
 * Shows the logged-in user's name, mobile and avatar and sends taps on the profile rows to other
 * screens. onCreateView looks up the views and makes the fragment the click listener of nine rows.
 * onResume redraws the user and asks the presenter to show the notice on the message row. A header
 * tap opens the avatar dialog, whose results come back through onActivityResult: a picked picture
 * goes to the dialog's crop, a camera result to its camera method, and a finished crop goes to the
 * presenter as a file URI. The presenter answers through onUpdateAvatar or onUpdateInfoError, and
 * both close the loading state.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.UserPresenter;
import com.beltezo.android.zjcx.ui.activity.AboutUsActivity;
import com.beltezo.android.zjcx.ui.activity.ChangeBindMobileActivity;
import com.beltezo.android.zjcx.ui.activity.CommomRiderActivity;
import com.beltezo.android.zjcx.ui.activity.CouponActivity;
import com.beltezo.android.zjcx.ui.activity.MyCollectActivity;
import com.beltezo.android.zjcx.ui.activity.MyMessageActivity;
import com.beltezo.android.zjcx.ui.activity.MyTicketHistoryOrderActivity;
import com.beltezo.android.zjcx.ui.activity.MyWalletActivity;
import com.beltezo.android.zjcx.ui.dialog.PortraitActionSheetDialog;
import com.beltezo.android.zjcx.ui.iview.IUserView;
import com.beltezo.android.zjcx.util.CircleTransform;
import com.beltezo.android.zjcx.util.UIUtil;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 个人中心: 用户信息和头像, 以及车票、钱包、乘车人、消息、收藏、优惠券、更换手机号和关于我们的入口.
 * Screens that need a user open the login screen instead while nobody is logged in. The avatar
 * is picked or taken through PortraitActionSheetDialog, whose requests come back to
 * onActivityResult here.
 */
public class UserFragment extends BaseFragment<UserPresenter> implements IUserView, View.OnClickListener {

    /**
     * Request codes of PortraitActionSheetDialog.
     */
    private static final int PHOTO = 1000;// 相册
    /**
     * These values must equal the codes the dialog starts its activities with, otherwise the
     * switch in onActivityResult matches no case and the result is dropped.
     */
    private static final int IMAGE_CROP = 1002;// 剪切图片
    private static final int CAMERA = 10001;// 拍照

    ImageView avatar;
    TextView userName;
    TextView userMobile;
    TextView myMessage;

    /**
     * Created on the first avatar tap and then reused; while it is still null, onActivityResult
     * ignores every result.
     */
    private PortraitActionSheetDialog portraitDialog;

    @Override
    public UserPresenter initPresenter() {
        return new UserPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, R.layout.fragment_user);
        avatar = (ImageView) view.findViewById(R.id.user_center_avatar);
        userName = (TextView) view.findViewById(R.id.user_center_name);
        userMobile = (TextView) view.findViewById(R.id.user_center_mobile);
        myMessage = (TextView) view.findViewById(R.id.user_center_my_message);

        // Every id must exist in fragment_user, because findViewById would return null and
        // setOnClickListener would then throw.
        int[] clickIds = {R.id.user_center_header, R.id.user_center_my_ticket, R.id.user_center_my_wallet,
                R.id.user_center_common_rider, R.id.user_center_my_message, R.id.user_center_my_collect,
                R.id.user_center_coupon, R.id.user_center_change_mobile, R.id.user_center_about_us};
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录、改名、改手机号、读消息后回到这里时刷新
        showUser();
        presenter.showNotice(myMessage);
    }

    /**
     * When the stored name is empty, the name row falls back to the getSecurityMobile form of the
     * mobile, so a user without a name still sees a value there; logged out, both rows show the
     * login strings.
     */
    void showUser() {
        if (isLogin()) {
            String mobile = BusSharePre.getUserMobile();
            String name = BusSharePre.getUserName();
            userName.setText(TextUtils.isEmpty(name) ? UIUtil.getSecurityMobile(mobile) : name);
            userMobile.setText(UIUtil.getSecurityMobile(mobile));
        } else {
            userName.setText(R.string.user_center_login);
            userMobile.setText(R.string.user_center_login_tips);
        }
        showAvatar();
    }

    /**
     * A grey oval built here is shown while loading, on error, and whenever nobody is logged in or
     * the stored avatar is empty; otherwise Picasso loads the URL, fits it to the ImageView and
     * applies CircleTransform.
     */
    void showAvatar() {
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(Color.parseColor("#DDDDDD"));
        String url = isLogin() ? BusSharePre.getUserAvatar() : "";
        if (TextUtils.isEmpty(url)) {
            avatar.setImageDrawable(placeholder);
        } else {
            Picasso.with(getContext()).load(url).placeholder(placeholder).error(placeholder)
                    .fit().transform(new CircleTransform()).into(avatar);
        }
    }

    @Override
    public void onClick(View v) {
        // Collect, coupon and about-us open without a login check; every other id first needs
        // isLogin, otherwise goLogin is called and nothing else opens.
        int id = v.getId();
        if (id == R.id.user_center_my_collect) {
            startActivity(new Intent(getContext(), MyCollectActivity.class));
            return;
        }
        if (id == R.id.user_center_coupon) {
            startActivity(new Intent(getContext(), CouponActivity.class));
            return;
        }
        if (id == R.id.user_center_about_us) {
            startActivity(new Intent(getContext(), AboutUsActivity.class));
            return;
        }
        // 以下入口需要登录
        if (!isLogin()) {
            goLogin();
            return;
        }
        if (id == R.id.user_center_header) {
            changeAvatar();
        } else if (id == R.id.user_center_my_ticket) {
            startActivity(new Intent(getContext(), MyTicketHistoryOrderActivity.class));
        } else if (id == R.id.user_center_my_wallet) {
            startActivity(new Intent(getContext(), MyWalletActivity.class));
        } else if (id == R.id.user_center_common_rider) {
            startActivity(new Intent(getContext(), CommomRiderActivity.class));
        } else if (id == R.id.user_center_my_message) {
            startActivity(new Intent(getContext(), MyMessageActivity.class));
        } else if (id == R.id.user_center_change_mobile) {
            startActivity(new Intent(getContext(), ChangeBindMobileActivity.class));
        }
    }

    /**
     * 拍照或从相册选择头像. One dialog is kept, because cropping a photo needs the temp file of
     * the same dialog that took it.
     */
    void changeAvatar() {
        if (portraitDialog == null) {
            portraitDialog = new PortraitActionSheetDialog(this);
        }
        portraitDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result arriving before the dialog was ever created, stops here.
        if (resultCode != Activity.RESULT_OK || portraitDialog == null) {
            return;
        }
        switch (requestCode) {
            case PHOTO:
                // 选好的图片剪切到 BusSharePre 保存的路径
                if (data != null && data.getData() != null) {
                    portraitDialog.crop(data.getData(), Uri.fromFile(new File(BusSharePre.getImagePath())));
                }
                break;
            case CAMERA:
                // 拍好的照片剪切到 BusSharePre 保存的路径
                portraitDialog.camera();
                break;
            case IMAGE_CROP:
                // No image store is in the app, so the cropped file's own address is saved as the
                // avatar.
                File file = new File(BusSharePre.getImagePath());
                // The upload only starts when the crop really wrote the file; the loading shown
                // here is closed again by onUpdateAvatar or onUpdateInfoError.
                if (file.exists()) {
                    showLoading(getString(R.string.user_center_avatar_updating), false);
                    presenter.updateUserAvatar(getUserId(), Uri.fromFile(file).toString(),
                            BusSharePre.getUserMobile());
                }
                break;
        }
    }

    @Override
    public void onUpdateAvatar(String path) {
        hideLoading();
        // Stored before showAvatar runs, because showAvatar reads the URL back from BusSharePre
        // instead of taking the parameter.
        BusSharePre.setUserAvatar(path);
        if (!TextUtils.isEmpty(path)) {
            // 同一路径的新图片, 先清掉内存缓存
            Picasso.with(getContext()).invalidate(Uri.parse(path));
        }
        showAvatar();
        showToast(getString(R.string.user_center_avatar_updated));
    }

    @Override
    public void onUpdateInfoError(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public Activity getAActivity() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }
}
