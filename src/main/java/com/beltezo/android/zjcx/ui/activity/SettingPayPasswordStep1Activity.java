/*
 * First pay-password entry screen. A numeric PwdEditText gets focus with the soft keyboard forced
 * visible, and the next button is enabled only while the text is exactly 6 characters long.
 * Tapping next passes the entered text to SettingPayPasswordStep2Activity as the "inputPassword"
 * extra and finishes this screen.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.view.PwdEditText;

public class SettingPayPasswordStep1Activity extends BaseActivity {


    @BindView(R.id.pwd_et)
    PwdEditText pwdEt;
    @BindView(R.id.next_step_btn)
    TextView nextStepBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_password_setp1);
        ButterKnife.bind(this);
        initToolbar("设置支付密码",false);
        initPasswordView();
    }

    private void initPasswordView() {


        pwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        showSoftInputFromWindow(this, pwdEt);
        // This finish callback only logs; the next button's state is driven entirely by the text
        // watcher below.
        pwdEt.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                Log.e("onInputFinish", "onInputFinish");
            }
        });

        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button follows the current length on every change: 5 characters disables it,
                // 6 enables it, and deleting back to 5 disables it again.
                if (s.length() == 6) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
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

    @OnClick(R.id.next_step_btn)
    public void onClick() {
        Intent intent = new Intent(SettingPayPasswordStep1Activity.this,SettingPayPasswordStep2Activity.class);
        // The key must match the one step 2 reads with getStringExtra. The password travels in
        // plain form inside the intent.
        intent.putExtra("inputPassword",pwdEt.getText().toString());
        startActivity(intent);
        // Finishing here means Back from step 2 skips this screen.
        finish();

    }

    /**
     * Makes the field focusable, focuses it, and sets the window's soft input mode to always
     * visible so the keyboard opens with the screen.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }



}
