/*
 * Logs a user in with a phone number and an SMS code. Tapping the send control checks the number,
 * disables the control, starts a 60-second countdown and asks the presenter for a code. The
 * presenter answers through onReceiveSmsCode or onReceiveSmsCodeError, and each failure path
 * cancels the countdown and re-enables the control. Tapping sign-in checks that both fields are
 * filled before calling the presenter's login; on success toMainActivity saves the returned user
 * details, sets a push tag from the phone number and closes the screen.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonLoginModel;
import com.beltezo.android.zjcx.presenter.LoginPresenter;
import com.beltezo.android.zjcx.ui.iview.ILoginView;
import com.beltezo.android.zjcx.util.IntentBuilder;
import com.beltezo.android.zjcx.util.JpushUtil;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    private EditText phoneNumber;
    private EditText smsCode;
    private TextView send_smsCode;
    private Button sign_in_button;
    @BindView(R.id.user_rig_agreement)
    TextView userRigAgreement;
    /**
     * Picks the success toast in onReceiveSmsCode: 0 shows the text-message notice, any other
     * value the phone-call notice; getSmsCode always resets it to 0.
     */
    private int type = 0;//短信验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so userRigAgreement is found in the inflated layout,
        // and initEvent must follow initView because it sets listeners on the fields initView
        // assigns.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        send_smsCode.setOnClickListener(this);
        sign_in_button.setOnClickListener(this);
        userRigAgreement.setOnClickListener(this);

    }

    private void initView() {
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        smsCode = (EditText) findViewById(R.id.smsCode);
        send_smsCode = (TextView) findViewById(R.id.send_smsCode);
        sign_in_button = (Button) findViewById(R.id.sign_in_button);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.send_smsCode:
                getCode();

                break;
            case R.id.sign_in_button:
                login();

                break;
            case R.id.user_rig_agreement:
                WebViewActivity.build(this, "file:///android_asset/login.html", getString(R.string.user_register_agreement));
                break;
        }

    }

    private void getCode() {

        // Only the character count is checked, so a 10-character entry is rejected, while any
        // 11-character entry, even one that is not all digits, is accepted.
        if (!TextUtils.isEmpty(phoneNumber.getText().toString()) && phoneNumber.getText().length() == 11) {
            getSmsCode();

        } else {
            showToast(getString(R.string.please_edit_correct_num));
        }
    }

    private void getSmsCode() {
        type = 0;
        // The countdown starts before the request is made, so a failed request must undo it; both
        // failure callbacks do this.
        sendSms();
        PostSmsCodeModel postModel = new PostSmsCodeModel();
        postModel.datas.type = 0;
        postModel.datas.registTel = phoneNumber.getText().toString();
        presenter.getSmsCode(postModel);
    }

    /**
     * 发送验证码, 按钮设为不可点击并开始倒计时
     */
    private void sendSms() {
        send_smsCode.setEnabled(false);
        timer.start();
    }

    /**
     * 登录
     */
    private void login() {
        String user = phoneNumber.getText().toString();
        String code = smsCode.getText().toString();

        // verifyLogin reports only the first empty field, checking the phone before the code.
        if (verifyLogin(user, code)) {
            presenter.login(user, code);
        }
    }

    /**
     * 验证登录数据
     */
    boolean verifyLogin(String phone, String code) {
        boolean isSuccess = false;
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phone_number));
        } else if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.smsCode));
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg, false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void toMainActivity(JsonLoginModel user) {
        // The work is posted through Session.mHandler rather than run inline, so the field read,
        // toast and finish run on that handler's thread.
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The number is read from the field when this runs, not taken from the login call,
                // so an edit made after tapping sign-in is what gets stored.
                String tel = phoneNumber.getText().toString();
                JpushUtil.setJpushTag(LoginActivity.this, tel);
                showToast(getString(R.string.login_success));
                BusSharePre.setUserId(user.results.passengerId);
                BusSharePre.setUserMobile( tel);
                BusSharePre.setUserAvatar(user.results.imgUrl);
                BusSharePre.setUserName(user.results.passengerName);
                // No other activity is started here; closing this screen returns to whatever is
                // below it.
                finish();
            }
        });

    }


    @Override
    public void showFailedError(String msg) {
        PBToast.showShortToast(this, msg);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    /**
     * 60000 ms in steps of 1000 ms; each tick shows whole seconds left, so 59400 ms shows 59. It
     * is created with the activity but only started in sendSms.
     */
    CountDownTimer timer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            send_smsCode.setText(getString(R.string.left_second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            send_smsCode.setEnabled(true);
            send_smsCode.setText(R.string.get_code);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's callbacks from writing to the view after the screen is
        // gone.
        timer.cancel();
        presenter.cancel();
    }

    @Override
    public void onReceiveSmsCode(JsonBaseModel model) {

        if (model.success) {
            if (type == 0) {
                showToast(getString(R.string.iden_code_aleardy_sen));
            } else {
                showToast(getString(R.string.iden_code_send_call_phone));
            }
            smsCode.requestFocus();
        } else {
            // On a failed send the control is put back to the same state onFinish leaves it in, so
            // the user can retry at once.
            showToast(model.msg);
            timer.cancel();
            send_smsCode.setEnabled(true);
            send_smsCode.setText(R.string.get_code);
        }
    }

    @Override
    public void onReceiveSmsCodeError(String msg) {
        timer.cancel();
        send_smsCode.setEnabled(true);
        send_smsCode.setText(R.string.get_code);
        showToast(msg);
    }

    /**
     * Static entry point that opens this screen through IntentBuilder.
     */
    public static void intent(Context context) {
        IntentBuilder.newBuilder(context, LoginActivity.class).start();
    }
}
