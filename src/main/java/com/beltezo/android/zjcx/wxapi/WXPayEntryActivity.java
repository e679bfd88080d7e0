/*
 * Screen that receives a WeChat payment result. onCreate and onNewIntent hand the launching intent
 * to the SDK's handleIntent, which calls back onResp. onResp rebroadcasts the error code locally,
 * then shows a success, cancel or error message. The header shows the ticket origin, destination
 * and total read from BusSharePre, and both buttons call ActivityFinish.clean before closing.
 */
package com.beltezo.android.zjcx.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatra.android.pay.utils.PayUtil;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.BaseActivity;
import com.beltezo.android.zjcx.ui.activity.TicketOrderInfoAcitivity;
import com.beltezo.android.zjcx.util.ActivityFinish;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @BindView(R.id.to_from)
    TextView toFrom;
    private int resultCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_pay_success);
        initToolbar(getString(R.string.ticket_pay_success),false);
        api = WXAPIFactory.createWXAPI(this, PayUtil.getWxAppId(this));
        // handleIntent dispatches the SDK response to onResp on this handler, so api must exist
        // before it is called.
        api.handleIntent(getIntent(), this);
        toFrom.setText(getString(R.string.from_to_with_price,BusSharePre.getTicketFrom(),BusSharePre.getTicketTo(),BusSharePre.getTicketTotal()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp resp) {
        Log.d("beltezo", "onPayFinish, errCode = " + resp.toString());
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            // WeChat's errCode: 0 means paid, -2 means the user cancelled, and any other value is
            // shown as an error with the number appended.
            resultCode = resp.errCode;

            // Sent for every outcome, before any toast or finish: the raw code goes to local
            // receivers of this action under the extra "status".
            Intent intent = new Intent("com.pridatra.hengfengxing.wx.pay");
            intent.putExtra("status",resultCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            // On success the activity stays open for the two buttons; on cancel or error it closes
            // at once.
            if (resultCode == 0) {
                showToast(getString(R.string.ticket_pay_success));
            } else if (resultCode == -2){
                showToast(getString(R.string.cancle_order_tips));
                finish();
            }else{
                showToast(getString(R.string.pay_erro_code_tips)+resultCode);
                finish();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen is left only through the buttons or a cancel or
        // error result.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.back_index, R.id.my_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_index:
                ActivityFinish.getInstance().clean();
                finish();
                break;
            case R.id.my_ticket:
                //订单详情
                TicketOrderInfoAcitivity.startActivity(this,BusSharePre.getOrderNumber(),1);
                ActivityFinish.getInstance().clean();
                finish();
                break;
        }
    }
}
