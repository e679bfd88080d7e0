/*
 * Second step of changing the bound phone number: the user enters the new number and the SMS code.
 * The send button disables itself and starts a 60-second countdown before it asks the presenter
 * for a code. The bind button checks the input and calls bindNewMobile. Presenter callbacks show
 * toasts, and a successful bind saves the new number to BusSharePre and closes the screen.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BindMobilePresenter;
import com.beltezo.android.zjcx.ui.iview.IBindMobileView;

/**
 * 修改绑定手机号2
 */
public class ChangeBindMobileAcitivty2 extends BaseActivity<BindMobilePresenter>
    implements IBindMobileView {

  @BindView(R.id.oldLoginMobile)
  EditText phoneNumber;
  @BindView(R.id.bindMobileCode)
  EditText bindMobileCode;
  @BindView(R.id.send_smsCode)
  TextView sendSmsCode;

  /**
   * Runs 60 s with a tick every second; each tick shows the whole seconds left, e.g. 59000 ms
   * shows 59, and onFinish enables the button again.
   */
  CountDownTimer timer = new CountDownTimer(60000, 1000) {
    @Override public void onTick(long millisUntilFinished) {
      sendSmsCode.setText(getString(R.string.left_second, millisUntilFinished / 1000));
    }

    @Override public void onFinish() {
      sendSmsCode.setEnabled(true);
      sendSmsCode.setText(R.string.resend_code);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_bind_mobile_step_2);
    initToolbar(R.string.change_bind_mobile, true);
  }

  @Override public BindMobilePresenter initPresenter() {
    return new BindMobilePresenter();
  }

  @OnClick({ R.id.send_smsCode, R.id.bindMobile }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.send_smsCode:
        getSmsCode();
        break;
      case R.id.bindMobile:
        changeMobileStepTwo();
        break;
    }
  }

  /**
   * 校验输入后绑定新手机号
   */
  private void changeMobileStepTwo() {

    // Checks run in order: the number must not be empty, must be exactly 11 characters, and the
    // code must not be empty; only the first failure is shown.
    String num = phoneNumber.getText().toString();
    String code = bindMobileCode.getText().toString();
    if(TextUtils.isEmpty(num)){
      showToast(R.string.phone_number);
    }else if(num.length()!=11) {
      showToast(R.string.verify_mobile);
    }else if(TextUtils.isEmpty(code)){
      showToast(R.string.phone_editText);
    }else {
      presenter.bindNewMobile(num,code,getUserId_2());
    }
  }

  /**
   * 获取验证码
   */
  private void getSmsCode() {
    // The button is disabled and the countdown starts whether or not the number is valid; a failed
    // send only shows a toast and leaves the countdown running.
    sendSms();
    presenter.getSmsCode(phoneNumber.getText().toString(), 0);
  }

  /**
   * 发送验证码
   */
  private void sendSms() {
    sendSmsCode.setEnabled(false);
    timer.start();
  }

  @Override public void showLoading(String message) {
    showLoading(message, false);
  }

  @Override public void hideLoading() {
    super.hideLoading();
  }

  @Override public void onReceiveSmsCode() {
    showToast("验证码发送成功，请注意接收短信");
  }

  @Override public void onReceiveSmsCodeError(String error) {
    showToast(error);
  }

  @Override public void onVerifyMobileSuccess() {

  }

  @Override public void onVerifyMobileError(String error) {

  }

  @Override public void onBindMobile() {
    showToast("绑定新手机号成功");
    // The saved number is trimmed, while the length check in changeMobileStepTwo counted the
    // untrimmed text.
    String newPhoneNub = phoneNumber.getText().toString().trim();
    BusSharePre.setUserMobile(newPhoneNub);
    finish();
  }

  @Override public void onBindMobileError(String error) {
    showToast(error);
  }

  @Override protected void onDestroy() {
    // The timer is cancelled so its ticks stop updating sendSmsCode after the screen is destroyed.
    timer.cancel();
    super.onDestroy();
  }
}
