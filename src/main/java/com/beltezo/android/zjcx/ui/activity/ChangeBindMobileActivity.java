/*
 * Runs the first step of changing the bound phone number: it shows the stored mobile, lets the
 * user request an SMS code, and sends the old login password to the presenter for checking.
 * Tapping the send view disables it and starts a 60-second countdown that re-enables it at the
 * end. The timer is cancelled in onDestroy. Presenter results come back through the
 * IBindMobileView callbacks. A successful check opens step two and closes this screen, and errors
 * are shown as toasts.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BindMobilePresenter;
import com.beltezo.android.zjcx.ui.iview.IBindMobileView;
import com.beltezo.android.zjcx.util.IntentBuilder;

//修改绑定的手机号   步骤一：本人验证
public class ChangeBindMobileActivity extends BaseActivity<BindMobilePresenter> implements IBindMobileView {
    @BindView(R.id.bindNewMobile)
    TextView phoneNumber;
    @BindView(R.id.send_smsCode)
    TextView sendSmsCode;
    @BindView(R.id.oldLoginPw)
    EditText oldLoginPw;
    @BindView(R.id.verifyAccount)
    Button verifyAccount;

    //倒计时
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are shown, so 59400 ms remaining displays as 59.
            sendSmsCode.setText(getString(R.string.left_second, millisUntilFinished / 1000));
        }
        @Override
        public void onFinish() {
            // The send view is enabled again only here, once the full 60 s has run out.
            sendSmsCode.setEnabled(true);
            sendSmsCode.setText(R.string.resend_code);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_mobile_step_1);
        initToolbar(R.string.change_bind_mobile, true);
        phoneNumber.setText(BusSharePre.getUserMobile());
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops later ticks from writing to views of a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public BindMobilePresenter initPresenter() {
        return new BindMobilePresenter();
    }

    @OnClick({R.id.send_smsCode, R.id.verifyAccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_smsCode:
                getSmsCode();
                break;
            case R.id.verifyAccount:
                // The password is read at click time. The mobile sent with it comes from
                // BusSharePre, not from the displayed TextView.
                String oldPW = oldLoginPw.getText().toString();
                presenter.verifyStepOne(BusSharePre.getUserMobile(), oldPW, getUserId_2());
                break;
            default:
                break;
        }
    }

    //验证成功，跳到修改绑定手机号的第二步
    private void changeMobileStepTwo(){
        IntentBuilder.newBuilder(this).build(ChangeBindMobileAcitivty2.class).start();
        // Finishing removes step one from the back stack, so Back from step two does not return
        // here.
        finish();
    }

    private void getSmsCode() {
        // The view is disabled and the countdown started before the request goes out, so repeated
        // taps during the request send nothing more.
        sendSms();
        presenter.getSmsCode(phoneNumber.getText().toString(), 0);
    }

    private void sendSms() {
        sendSmsCode.setEnabled(false);
        timer.start();
    }

    @Override
    public void showLoading(String str) {
        super.showLoading(str, false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onReceiveSmsCode() {
        showToast(getString(R.string.iden_code_aleardy_sen));
    }

    @Override
    public void onReceiveSmsCodeError(String message) {
        showToast(message);
    }

    /**
     * Left empty: this screen only asks the presenter for SMS codes and the step-one check, so the
     * bind callbacks have no work here.
     */
    @Override
    public void onBindMobile() {
    }

    @Override
    public void onBindMobileError(String message) {
    }

    @Override
    public void onVerifyMobileSuccess() {
        changeMobileStepTwo();
    }

    @Override
    public void onVerifyMobileError(String message) {
        showToast(message);
    }
}
