/*
 * Confirmation screen where the user re-enters the password, which must equal the "inputPassword"
 * extra from step 1. When the field reports input finished, a match stores the text in
 * payPassword; a mismatch clears the field and shows a toast. Submit is enabled only at exactly 6
 * characters. sendPayPassword posts payPassword rather than the field's current text. On a success
 * reply it shows a toast and finishes.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.MyWalletBiz;
import com.beltezo.android.zjcx.biz.impl.MyWalletImpl;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostPassengerPayPwdResetModel;
import com.beltezo.android.zjcx.model.receive.JsonPassengerPayPwdResetModel;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.view.PwdEditText;

/**
 * 设置支付密码--2,
 * 需要输入支付密码，每次都需要输入2次
 */
public class SettingPayPasswordStep2Activity extends BaseActivity {

    @BindView(R.id.pwd_et)
    PwdEditText pwdEt;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    /**
     * Set only when the confirmation matches the first entry; it, not the field text, is what
     * sendPayPassword submits.
     */
    private String payPassword;
    private MyWalletBiz myWalletBiz;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_password_setp2);
        ButterKnife.bind(this);
        initToolbar("确定支付密码", false);
        initPasswordView();

        myWalletBiz = new MyWalletImpl();
        Intent intent = getIntent();
        if (intent != null) {
            // The finish listener reads this field only when it fires, so assigning it after
            // initPasswordView has registered the listener still takes effect before the user can
            // finish typing.
            lastInputPassword = intent.getStringExtra("inputPassword");
        }

    }
    /**
     * Stays an empty string only when getIntent() returns null. A missing extra sets it to null,
     * and TextUtils.equals then fails for any typed text.
     */
    private String lastInputPassword = "";

    private void initPasswordView() {


        pwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        showSoftInputFromWindow(this, pwdEt);
        pwdEt.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                // TextUtils.equals compares contents and accepts null. For example, "123456"
                // against "123456" stores the password, while "123457" clears the field. Clearing
                // also drops the length below 6, which disables submit through the watcher.
                if (TextUtils.equals(lastInputPassword, password)) {
                    payPassword = password;
                } else {
                    pwdEt.setText("");
                    showToast("两次密码内容不一致");
                }
            }
        });

        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 6) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        sendPayPassword();
    }


    /**
     * Fills the model with the stored matching password, signs it, and posts it to the wallet
     * service.
     */
    private void sendPayPassword() {
        PostPassengerPayPwdResetModel model = new PostPassengerPayPwdResetModel();
        model.datas.walletPwd = payPassword;
        model.sign();

        myWalletBiz.checkPayPasswordReset(model, new OnPostListener<JsonPassengerPayPwdResetModel>() {
            @Override
            public void onSuccess(JsonPassengerPayPwdResetModel responseModel) {
                // Only a reply whose success flag is set shows the toast and finishes; otherwise
                // the screen stays open without a message.
                if (responseModel.success){
                    showToast("支付密码设置成功");
                    finish();
                }

            }

            @Override
            public void onFailue(String msg) {
                showToast(msg);
            }
        });

    }

    /**
     * Same focus-and-keyboard helper as in step 1: it focuses the field and keeps the soft
     * keyboard visible.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
