/*
 * Runs the SMS verification-code request on the registration screen. A click on getCode checks for
 * an 11-character phone number. getSmsCode then disables the button, starts a per-second countdown
 * through sendSms, and sends the request through UserBizImpl. A failure stops the countdown and
 * restores the button. sendSms and the countdown Runnable schedule each other on getCode's message
 * queue, and the count is kept in the field second. The FinderCallBack methods choose their branch
 * from type, not from the request code.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.biz.impl.UserBizImpl;
import com.beltezo.android.zjcx.listener.OnGetSmsCodeListener;
import com.beltezo.android.zjcx.model.post.PostSmsCodeModel;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.presenter.BasePresenter;

public class RegisterActivity extends BaseActivity implements FinderCallBack {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initToolbar(R.string.register, true);
        getCode = (TextView) findViewById(R.id.getCode);
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        getSpeechCode = (TextView) findViewById(R.id.getSpeechCode);
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    void getCode(){
        // Any entry that is not exactly 11 characters long shows the verify_mobile toast instead.
        // For example, a 10-digit number is rejected.
        if (!TextUtils.isEmpty(phoneNumber.getText().toString())&&phoneNumber.getText().length()==11){
            getSmsCode();
        }else {
            showToast(R.string.verify_mobile);
        }
    }

    private void getSmsCode() {
        // type is set to 0 before sending, and the callbacks below switch on it.
        type = 0;
        getCode.setText(R.string.geting_identifying_code);
        getCode.setEnabled(false);
        // The countdown starts before the request goes out, so the first tick, 60 to 59, shows at
        // once.
        sendSms();
        PostSmsCodeModel model = new PostSmsCodeModel();
        model.datas.type = 0;
        model.datas.registTel = phoneNumber.getText().toString();
        model.setSign(model);
        new UserBizImpl().getSmsCode(model, new OnGetSmsCodeListener() {
            @Override
            public void onGetSmsCodeSuccess(JsonBaseModel json) {
                showToast(R.string.iden_code_aleardy_sen);
            }

            @Override
            public void onGetSmsCodeFailed(String msg) {
                // The pending tick is removed so the countdown stops. Because second resets to 59,
                // the next request shows 58 on its first tick.
                getCode.removeCallbacks(countdown);
                second = 59;
                getCode.setEnabled(true);
                getCode.setText(R.string.get_code);
                showToast(msg);
            }
        });
    }


    TextView getCode;

    EditText phoneNumber;
    TextView getSpeechCode;
    /**
     * type records which request is running; getSmsCode sets it to 0.
     */
    private int type = 0;

    /**
     * Each step, a second after the last, lowers the count by one and shows it. At zero or below
     * the button is re-enabled, the count resets to 59 and the button text returns. The
     * speech-code view appears when the count reaches 30.
     */
    void sendSms() {
        second--;
        getCode.setText(getString(R.string.left_second, second));
        // The check is <= rather than ==, so when a callback sets second to 0 the next tick still
        // ends the countdown: 0 becomes -1, which is not above 0.
        if (second <= 0) {
            getCode.setEnabled(true);
            second = 59;
            getCode.setText(R.string.get_code);
        } else {
            getCode.postDelayed(countdown, 1000);
            if (second == 30) {
                getSpeechCode.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The count starts at 60, so the first value shown is 59.
     */
    private int second = 60;

    /**
     * One final instance is used so that removeCallbacks can find and cancel the pending tick.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            sendSms();
        }
    };

    @Override
    protected void onDestroy() {
        // getCode is null only if onCreate never set it. Removing the pending tick stops the
        // countdown from running on a destroyed activity.
        if (getCode != null) {
            getCode.removeCallbacks(countdown);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFindDataCallBack(int requestCode, Object data) {
        // Only type 42 is handled; for any other type this callback does nothing.
        switch (type) {
            case 42:
                JsonBaseModel model = (JsonBaseModel) data;
                if (model.success) {
                    if (type == 0) {
                        showToast(getString(R.string.iden_code_aleardy_sen));
                    } else {
                        showToast(getString(R.string.iden_code_send_call_phone));
                    }
                } else {
                    showToast(getString(R.string.iden_code_apply_failed));
                    // Setting second to 0 makes the next pending tick end the countdown and
                    // restore the button.
                    second = 0;
                    getCode.setClickable(true);
                    getCode.setText(R.string.get_code);
                }
                break;
        }
    }

    @Override
    public void onFailedCallBack(int i, Object obj) {
        // The cast happens before the switch, so obj must be a JsonBaseModel whatever the type.
        JsonBaseModel jbm = (JsonBaseModel) obj;
        switch (type) {
            case 3:
                showToast(jbm.msg);
                break;
            case 42:
                // As in the success callback, a count of 0 ends the countdown on the next tick.
                second = 0;
                getCode.setClickable(true);
                getCode.setText(R.string.get_code);
                showToast(jbm.msg);
                break;
        }
    }


}
