/*
 * Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory
 * (wechat-sdk-android). The real API hands requests to the WeChat app, which pays through
 * WeChat's servers. This one plays the WeChat app: it says it is installed, and a PayReq given to
 * sendReq is answered the way WeChat answers it, by starting the app's
 * <package>.wxapi.WXPayEntryActivity with the answer in the intent; that activity's handleIntent
 * call reads it back and hands a BaseResp of type 5 to its onResp.
 *
 * The answer is unpaid by default: errCode -2, the user cancelled. payErrCode is the one hook
 * that decides the answer. Tests alone may replace it (0 acts as a paid order); main code never
 * sets it.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    /** The errCode every pay request is answered with; the default -2 is a user cancel. */
    public static int payErrCode = -2;

    /** Intent extras that carry WeChat's answer to the entry activity. */
    static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }

    private static class StandInWXAPI implements IWXAPI {
        private final Context context;
        private String appId;

        StandInWXAPI(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            final int errCode = payErrCode;
            final Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(EXTRA_COMMAND_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            intent.putExtra(EXTRA_ERR_STR, errCode == 0 ? "" : errCode == -2 ? "用户取消" : "支付失败");
            intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            // WeChat answers after the user has left the pay page, so never inside sendReq.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_COMMAND_TYPE)) {
                return false;
            }
            if (intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != 5) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
