/*
 * Shows a payment QR code with the wallet balance and fetches a new code from the presenter when
 * the screen resumes and then every 60 seconds. onResume starts a Timer whose task calls getAll,
 * which starts the spinner and asks the presenter for data. onSuccess or onError then update the
 * balance text, and showQr draws the code on a background thread. Local broadcasts carrying a
 * result code open a success, low-balance or invalid-code dialog, and a success restarts the
 * timer. Brightness is raised to full with the screen kept on in onCreate, and the saved value is
 * put back in onDestroy.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.Util;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.widgets.progressbar.ProgressWheel;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.model.receive.JsonMyQRCodeResult;
import com.beltezo.android.zjcx.presenter.GetQRPresenger;
import com.beltezo.android.zjcx.ui.dialog.MyWalletErrorDialog;
import com.beltezo.android.zjcx.ui.dialog.MyWalletSuccessDialog;
import com.beltezo.android.zjcx.ui.iview.IGetQRView;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.beltezo.android.zjcx.util.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class QRPayActivity extends BaseActivity<GetQRPresenger> implements IGetQRView {

    @BindView(R.id.qr_loading)
    ProgressWheel progressWheel;
    @BindView(R.id.qr_image)
    ImageView qrImg;
    @BindView(R.id.wallet_amount)
    TextView walletAmount;
    Toolbar toolbar;
    Timer timer;
    TimerTask task;
    String myMoney;
    private MyWalletSuccessDialog myWalletSuccessDialog;
    String thisTimePay;
    int screenBrightness;
    MyWalletErrorDialog dialogMonryNotEnough;

    private MyWalletErrorDialog msgAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set before super.onCreate so the window is secure from the start.
        // Screenshots cannot capture the QR code, and non-secure displays cannot show it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrpay);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        keepScreenOn();
        LocalBroadcastManager.getInstance(QRPayActivity.this).registerReceiver(receiver, new IntentFilter(""));
    }
    //开启常亮
    protected void keepScreenOn() {
        // The system brightness is read before this window overrides it, so resetScreenBrightness
        // has a value to put back.
        screenBrightness = getScreenBrightness();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags|=WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // This is a window-level override; 1.0 is full brightness and applies only while this
        // window is shown.
        params.screenBrightness=1.0f;
        getWindow().setAttributes(params);
    }
    //恢复屏幕亮度
    void resetScreenBrightness()
    {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness=screenBrightness;
        getWindow().setAttributes(params);
    }

    //获取屏幕亮度
    protected int getScreenBrightness() {
        int value = 0;
        ContentResolver cr = getContentResolver();
        try {
            // If the setting is missing, the exception is swallowed and 0 is returned.
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return value;
    }
    /**
     * 获取二维码
     */
    private void getAll() {
        // getAll runs on the Timer's thread, so the spinner is changed through the UI thread; the
        // presenter call below still runs on the timer thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressWheel.setVisibility(View.VISIBLE);
                progressWheel.spin();
            }
        });

        presenter.getQrData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    /**
     * Any running timer is cancelled first so only one schedule is ever active. A new TimerTask is
     * built each time because a cancelled task cannot be scheduled again.
     */
    void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                getAll();
            }
        };
        timer = new Timer();
        // A delay of 0 fetches at once, then repeats every 60000 ms, which is one minute.
        timer.schedule(task, 0, 60000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Refreshing stops while the activity is paused; onResume builds a new timer and task.
        task.cancel();
        timer.cancel();
        timer = null;
    }

    void showQr(String content) {
        new AsyncTask<String, Integer, Bitmap>() {

            @Override
            protected Bitmap doInBackground(String... params) {
                // The QR code is a square: the screen width minus 120dp. For example, if 120dp is
                // 360px on a 1080px-wide screen, the bitmap is 720 by 720.
                int w = Session.screenWidth - AndroidUtil.dip2px(QRPayActivity.this, 120);

                Bitmap bitmap = Util.encodeAsBitmap(params[0], w, w, null);
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the UI thread, so the spinner and image view can be
                // touched here.
                progressWheel.setVisibility(View.GONE);
                qrImg.setImageBitmap(bitmap);
                super.onPostExecute(bitmap);
            }
        }.execute(content);
    }

    @Override
    public GetQRPresenger initPresenter() {
        return new GetQRPresenger();
    }

    @Override
    public void onSuccess(JsonMyQRCodeResult result) {
        hideLoading();
        showQr(result.qrcode);
        walletAmount.setText(getString(R.string.wallet_amount, CommonUtils.moneyFormat(result.walletAmount)));
        myMoney = CommonUtils.moneyFormat(result.walletAmount);
        progressWheel.setVisibility(View.GONE);
        // A zero balance stops the periodic refresh. The current code stays on screen until a
        // success broadcast or the next onResume restarts the timer.
        if (result.walletAmount == 0 && timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onError(String error) {
        // After an error the balance reads 0.00.
        walletAmount.setText(getString(R.string.wallet_amount, "0.00"));
        progressWheel.setVisibility(View.GONE);
        // Only the first error builds and shows the recharge dialog. On later errors the existing
        // dialog is dismissed and is not shown again.
        if (dialogMonryNotEnough == null) {
            dialogCharge();
        } else {
            dialogMonryNotEnough.dismiss();
        }
    }

    public void dialogCharge() {
        // The guard means the recharge dialog is created and shown at most once per activity.
        if (dialogMonryNotEnough == null) {
            String monryNotEnough = getString(R.string.dialog_recharge);
            dialogMonryNotEnough = new MyWalletErrorDialog(this, R.drawable.ic_dialog_recharge, getString(R.string.money_less), monryNotEnough, getString(R.string.go_recharge));
            dialogMonryNotEnough.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
                @Override
                public void onSubmit() {
                    Intent intent = new Intent(QRPayActivity.this, ChargeWebviewActivity.class);
                    PBToast.showShortToast(Session.mContext, "该功能暂未开开放");
                }
            });
            dialogMonryNotEnough.show();
        }
    }

    @OnClick(R.id.recharge)
    public void onClick() {
        Intent intent = new Intent(this, ChargeWebviewActivity.class);
        PBToast.showShortToast(Session.mContext, "该功能暂未开开放");
    }
    @Override
    protected void onDestroy() {
        // This matches the registration in onCreate.
        LocalBroadcastManager.getInstance(QRPayActivity.this).unregisterReceiver(receiver);
        if (dialogMonryNotEnough != null) {
            dialogMonryNotEnough.dismiss();
        }
        if (msgAlertDialog != null) {
            msgAlertDialog.dismiss();
        }
        if (myWalletSuccessDialog != null) {
            myWalletSuccessDialog.dismiss();
        }
        // Brightness is restored before super.onDestroy, while the window is still available.
        resetScreenBrightness();
        super.onDestroy();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("消息", "接受");
            // Only intents whose action matches the one given to the filter in onCreate are
            // handled.
            if (TextUtils.equals("", intent.getAction())) {
                String code = intent.getStringExtra("code");
                String amount = intent.getStringExtra("amount");
                // The paid amount is kept in a field because dialogPaySuccess reads it when it
                // formats its message.
                thisTimePay = amount;
                Log.e("code", code);
                // Code 1000 shows the success dialog and restarts the timer so a fresh code is
                // fetched at once. Code 1004 shows the low-balance dialog and 1001 the
                // invalid-code dialog; any other code is ignored.
                switch (code) {
                    case "1000":
                        dialogPaySuccess();
                        startTimer();
                        break;
                    case "1004":
                        dialogMonryNotEnough();
                        break;
                    case "1001":
                        dialogQrError();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 余额不足
     */
    private void dialogMonryNotEnough() {
        String monryNotEnough = getString(R.string.dialog_recharge);
        // msgAlertDialog is shared with the invalid-code and network dialogs. Each call replaces
        // the reference, so onDestroy dismisses only the latest one.
        msgAlertDialog = new MyWalletErrorDialog(this, R.drawable.ic_fail, getString(R.string.ticket_pay_error), monryNotEnough, getString(R.string.go_recharge));
        msgAlertDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
            @Override
            public void onSubmit() {
                Intent intent = new Intent(QRPayActivity.this, ChargeWebviewActivity.class);
                PBToast.showShortToast(Session.mContext, "该功能暂未开开放");
            }
        });
        msgAlertDialog.show();
    }

    /**
     * 支付成功
     */
    private void dialogPaySuccess() {
        String dialogPaySuccess = getString(R.string.dialog_pay_success, thisTimePay);
        myWalletSuccessDialog = new MyWalletSuccessDialog(this, R.drawable.ic_true, getString(R.string.ticket_pay_success), dialogPaySuccess, getString(R.string.i_know));
        myWalletSuccessDialog.setListener(new MyWalletSuccessDialog.OnSubmitBtnListener() {
            @Override
            public void onSubmit() {
                // Confirming a payment closes this screen.
                myWalletSuccessDialog.dismiss();
                finish();
            }
        });
        myWalletSuccessDialog.show();
    }

    /**
     * 二微码自检失败
     */
    private void dialogQrError() {
        String error = getString(R.string.dialog_qr_error);
        msgAlertDialog = new MyWalletErrorDialog(this, R.drawable.ic_fail, getString(R.string.qr_code_not_work), error, getString(R.string.refresh));
        msgAlertDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
            @Override
            public void onSubmit() {
                // This button only closes the dialog; the next timer tick fetches a new code.
                msgAlertDialog.dismiss();
            }
        });
        msgAlertDialog.show();
    }

    /**
     * 网络失败
     */
    private void dialogNetworkFailed() {
        String networkFailed = getString(R.string.network_failed);
        msgAlertDialog = new MyWalletErrorDialog(this, R.drawable.ic_fail, getString(R.string.network_connect_erro), networkFailed, getString(R.string.refresh));
        msgAlertDialog.setListener(new MyWalletErrorDialog.OnSubmitBtnListener() {
            @Override
            public void onSubmit() {
                // A new fetch is started and then the dialog is closed.
                getAll();
                msgAlertDialog.dismiss();
            }
        });
        msgAlertDialog.show();
    }
}
