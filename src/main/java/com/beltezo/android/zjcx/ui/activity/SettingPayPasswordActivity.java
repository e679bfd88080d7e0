/*
 * Verifies the user's phone number by SMS code before a pay password is set. The send button
 * checks the number, disables itself, starts a 60-second countdown and asks the user service for a
 * code. The verify button sends the number and code to the wallet service and, on success, opens
 * SettingPayPasswordStep1Activity and finishes. The shared timer and the type field are read from
 * inside the SMS callback. onDestroy cancels both the user service request and the timer.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.beltezo.android.zjcx.biz.UserBiz;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.biz.impl.UserBizImpl;
import com.beltezo.android.zjcx.listener.OnGetSmsCodeListener;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostCommontSmsCodeCheckModel;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.receive.JsonCommontSmsCodeCheckModel;
import com.beltezo.android.zjcx.presenter.BasePresenter;

/**
 * 设置支付密码，这里分为两个步骤
 */
public class SettingPayPasswordActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.phone_verify_et)
    EditText phoneVerifyEt;
    @BindView(R.id.send_verify_code_btn)
    TextView sendVerifyCodeBtn;
    private UserBiz userBiz;
    private MyWalletBiz myWalletBiz;

    /**
     * Read by the SMS success callback to pick the toast text: 0 shows the "code sent" message and
     * any other value shows the phone-call message. In this class only getSmsCode(EditText)
     * assigns it, and always to 0.
     */
    private int type = 0;
    @BindView(R.id.verifyAccountBtn)
    TextView verifyAccountBtn;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_password);
        ButterKnife.bind(this);
        initToolbar("校验手机号", true);
        userBiz = new UserBizImpl();
        myWalletBiz = new MyWalletImpl();
        initView();
    }


    /**
     * Registers this activity as the verify button's click listener, so taps on it reach onClick
     * and then toNextStep.
     */
    private void initView() {
        verifyAccountBtn = (TextView) findViewById(R.id.verifyAccountBtn);
        verifyAccountBtn.setOnClickListener(this);

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Both bound buttons arrive here and the view id picks the action; any other id falls through
     * and does nothing.
     */
    @OnClick({R.id.send_verify_code_btn, R.id.verifyAccountBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verify_code_btn:
                getCode(phoneNumberEt);

                break;

            case R.id.verifyAccountBtn:
                toNextStep();

                break;
        }
    }

    /**
     * Empty input, or any length other than 11 characters, gets a toast and returns before the
     * countdown or request starts. For example, a 10-digit entry never reaches getSmsCode.
     */
    private void getCode(EditText phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber.getText().toString()) || phoneNumber.getText().length() != 11) {
            showToast(getString(R.string.please_edit_correct_num));
            return;
        }
        getSmsCode(phoneNumber);
    }


    /**
     * The countdown starts before the request is sent, so the button stays disabled while the
     * request is in flight; the failure callback undoes this.
     */
    private void getSmsCode(EditText telNum) {
        type = 0;
        sendSms();
        PostSmsCodeModel codeModel = new PostSmsCodeModel();
        codeModel.datas.type = 0;
        codeModel.datas.registTel = telNum.getText().toString();
        getSmsCode(codeModel);
    }

    /**
     * Signs the model in place, shows a loading message and passes the model to the user service.
     * The anonymous listener below hides the loading message on both outcomes.
     */
    public void getSmsCode(PostSmsCodeModel codeModel) {
        showLoading(getString(R.string.get_vertify_code), false);

        codeModel.setSign(codeModel);
        userBiz.getSmsCode(codeModel, new OnGetSmsCodeListener() {
            @Override
            public void onGetSmsCodeSuccess(JsonBaseModel resultModel) {
                hideLoading();
                // On a rejected reply the button is enabled again for a retry. The timer is not
                // cancelled here, so its label keeps counting down until onFinish.
                if (resultModel.success) {
                    if (type == 0) {
                        showToast(getString(R.string.iden_code_aleardy_sen));
                    } else {
                        showToast(getString(R.string.iden_code_send_call_phone));
                    }
                    phoneVerifyEt.requestFocus();
                } else {
                    showToast(resultModel.msg);
                    sendVerifyCodeBtn.setEnabled(true);

                }
            }

            @Override
            public void onGetSmsCodeFailed(String msg) {
                hideLoading();
                // A failed request stops the countdown and restores both the enabled state and the
                // original label, putting the button back to how it was before the tap.
                timer.cancel();
                sendVerifyCodeBtn.setEnabled(true);
                sendVerifyCodeBtn.setText(R.string.get_code);
                showToast(msg);
            }
        });
    }

    /**
     * Counts down 60 seconds in 1-second ticks and writes the whole seconds left into the send
     * button; for example, 42,500 ms left shows 42. The field is built before onCreate, but it
     * touches the button only after start() is called.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sendVerifyCodeBtn.setText(getString(R.string.left_second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            sendVerifyCodeBtn.setEnabled(true);
            sendVerifyCodeBtn.setText(R.string.get_code);

        }
    };

    private void sendSms() {
        sendVerifyCodeBtn.setEnabled(false);
        timer.start();
    }

    /**
     * Trims both inputs and shows a toast for the first one that is empty. Only when both are
     * present does it build and sign the check model and post it to the wallet service.
     */
    private void toNextStep() {

        String phoneNumber = phoneNumberEt.getText().toString().trim();
        String verfiyCode = phoneVerifyEt.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(verfiyCode)) {
            showToast("请输入验证码");
        } else {
            PostCommontSmsCodeCheckModel model = new PostCommontSmsCodeCheckModel();
            model.datas.userTel = phoneNumber;
            model.datas.smsCode = verfiyCode;
            model.sign();

            myWalletBiz.checkSmsCode(model, new OnPostListener<JsonCommontSmsCodeCheckModel>() {
                @Override
                public void onSuccess(JsonCommontSmsCodeCheckModel responseModel) {

                    // Any onSuccess callback moves on to step 1 and finishes this screen, so Back
                    // does not return to the verification page.
                    Intent intent = new Intent(SettingPayPasswordActivity.this, SettingPayPasswordStep1Activity.class);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onFailue(String msg) {
                    showToast(msg);
                }
            });

        }
    }

    /**
     * Cancels the user service request and stops the timer, so no further ticks write to the
     * button after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        userBiz.cancel();
        timer.cancel();
    }

}
