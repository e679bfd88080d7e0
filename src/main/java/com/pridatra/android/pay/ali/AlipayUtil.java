/*
 * Wraps the Alipay SDK's payment and authorization calls and turns their result maps into status
 * strings. payOrder and auth run the SDK call on the calling thread and return its map. payAsync
 * runs payV2 on an AsyncTask background thread and hands the map to the listener. payResult reads
 * resultStatus from either kind of map, chosen by a case number.
 */
package com.pridatra.android.pay.ali;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtil {

    /**
     * SDK_AUTH_FLAG and SDK_CHECK_FLAG both equal 2, and payResult treats 2 as the authorization
     * case.
     */
    private static final int SDK_AUTH_FLAG = 2;
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    public static final String RESULT_PAY_OK="9000";    //订单支付成功
    public static final String RESULT_PAY_WAIT="8000"; //正在处理中
    public static final String RESULT_PAY_ERROR="7000"; //订单支付失败
    public static final String RESULT_PAY_CANCEL="6001";  //用户中途取消

    public static final int RESULT_CHECK_OK = 3;          //产品通验签成功。
    public static final int RESULT_CHECK_ERROR = 4;        //产品通验签名失败。
    public static final int RESULT_OTHER=5;             //其它状态处理




    public static Map<String, String> payOrder(Activity act, String payInfo) {
        /**
         *  调用SDK支付方法
         */
        PayTask alipay = new PayTask(act);
        Map<String, String> result = alipay.payV2(payInfo,true);
        return result;
    }

    public interface AliPayListener{
        void onPayComplete(Map<String,String> data);
    }
    public static void payAsync(final Activity act, final String payInfo,final AliPayListener listener) {
        /**
         *  异步调用SDK支付方法
         */
        new AsyncTask<String, Integer, Map<String, String>>() {

                    @Override
                    protected Map<String, String> doInBackground(String... params) {
                        PayTask alipay = new PayTask(act);
                        // payInfo arrives here as params[0] through execute(payInfo) below.
                        Map<String, String> result = alipay.payV2(params[0],true);
                        return result;
                    }

                    @Override
                    protected void onPostExecute(Map<String, String> stringStringMap) {
                        // onPostExecute runs on the main thread, so the listener may update views
                        // directly. The listener is called before the superclass hook.
                        listener.onPayComplete(stringStringMap);
                        super.onPostExecute(stringStringMap);
                    }
                }.execute(payInfo);
    }


    public static Map<String, String> auth(Activity act, String authInfo) {
        /**
         * 授权
         */
        AuthTask authTask = new AuthTask(act);
        Map<String, String> result = authTask.authV2(authInfo, true);
        return result;
    }

    /**
     * Case 1 (SDK_PAY_FLAG) reads the status through PayResult, and case 2 reads it through
     * AuthResult. Any other number returns the empty string that rsp starts with.
     */
    public static String payResult(int cases, Map<String, String> data){

        String rsp="";

        switch (cases)
        {
            case 1://支付
                PayResult payResult = new PayResult(data);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultStatus = payResult.getResultStatus();

                // The status can be compared with the RESULT_PAY constants. For example, "9000"
                // equals RESULT_PAY_OK.
                rsp=resultStatus;
                break;
            case 2://授权
                AuthResult authResult = new AuthResult(data, true);
                rsp=authResult.getResultStatus();

                break;
        }
        return rsp;
    }


}
