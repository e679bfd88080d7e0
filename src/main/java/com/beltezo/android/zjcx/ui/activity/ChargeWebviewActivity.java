/*
 * Hosts a web charge page in a WebView and turns the page's JavaScript pay calls into a wallet
 * recharge followed by a WeChat or Alipay payment. The page calls pay on the object registered as
 * HFXingJS, which stores the chosen pay type and asks the presenter to create a recharge order.
 * The presenter answers through onSuccess, which reads that stored type to request either a WeChat
 * or an Alipay unified order. onWxPayResult hands the returned parameters to the WeChat SDK, while
 * onAliPayResult runs the Alipay call on a background task and maps its result code to a toast or
 * to closing the screen. Back and finish step through the WebView history before the activity
 * closes.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatra.android.pay.ali.AlipayUtil;
import com.pridatra.android.pay.wx.WXpay;
import com.pridatra.android.pay.wx.WxPayParams;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.model.receive.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.zjcx.model.receive.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.zjcx.model.receive.JsonWxpayUnifiedOrderResult;
import com.beltezo.android.zjcx.presenter.ChargePayPresenter;
import com.beltezo.android.zjcx.ui.iview.IChargePayView;
import com.beltezo.android.zjcx.util.CommonUtils;

import java.util.Map;

public class ChargeWebviewActivity extends BaseActivity<ChargePayPresenter> implements IChargePayView {
    @BindView(R.id.web_view)
    WebView wView;
    @BindView(R.id.back_home_btn)
    ImageView backHomeBtn;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Created lazily in onSuccess, only to check whether WeChat is installed; wxPay builds its own
     * instance for the actual request.
     */
    private WXpay pay;

    /**
     * Written by the page through MyJsObject.pay and read in onSuccess; any value other than WX,
     * including this default, sends the order to Alipay.
     */
    private String payType = "ali";
    public static final String WX = "wx";
    public static final String ALI = "ali";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_webview);
        ButterKnife.bind(this);
        initWebView();
    }

    void initWebView() {
        WebSettings webSettings = wView.getSettings();
        webSettings.setAppCacheEnabled(false);
        /**
         * 不使用cache
         */
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /**
         * 允许使用javascript
         */
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Exposes a MyJsObject to page scripts under the name HFXingJS; only its methods annotated
        // with JavascriptInterface can be called from the page.
        wView.addJavascriptInterface(new MyJsObject(), "HFXingJS");

        wView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and any lower value makes it visible again, so a later
                // navigation shows its progress once more.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    if (pb.getVisibility() == View.GONE) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        wView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older form of the error callback; both overloads show the same load-error toast,
                // so a failed load is reported on older and newer platform versions alike.
                showToast(getString(R.string.web_load_erro));
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                showToast(getString(R.string.web_load_erro));
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 仅在当前WebView中加载充值页面所在站点的 https 网页
                if (TextUtils.equals(Uri.parse(url).getScheme(), "https")
                        && TextUtils.equals(Uri.parse(url).getHost(), "charge-host.example")) {
                    view.loadUrl(url);
                }
                // Returning true for every URL means the WebView never follows a link by itself:
                // links that pass the check above are loaded explicitly, and every other URL,
                // including other schemes, is silently ignored.
                return true;
            }

        });

        // Consuming the long press suppresses the WebView's default text selection and context
        // menu.
        wView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        wView.loadUrl("https://charge-host.example/charge/charge.html");

    }

    @Override
    public ChargePayPresenter initPresenter() {
        return new ChargePayPresenter();
    }

    @Override
    public void onSuccess(JsonPassengerMyWalletRechargeResult result) {
        // An empty order number ends the flow here with no toast and no further request.
        if (TextUtils.isEmpty(result.orderNumber)) return;
        if (TextUtils.equals(payType, WX)) {
            if (pay == null) {
                pay = new WXpay(this);
            }
            // When WeChat is missing the user is asked to install it and no unified order is
            // requested.
            if (!pay.wxInstalled()) {
                showToast(getString(R.string.not_add_wecha_please_install));
            } else {
                presenter.weChatPay(CommonUtils.getPsdnIp(), result.orderNumber);
            }
        } else {
            presenter.aliPay(result.orderNumber);
        }

    }

    @Override
    public void onError() {
        hideLoading();
        showToast(getString(R.string.network_failed));
    }

    @Override
    public void onWxPayResult(JsonWxpayUnifiedOrderResult result) {
        wxPay(result);
    }

    @Override
    public void onAliPayResult(JsonAlipayUnifiedOrderResult result) {
        aliPay(result.alipayUnifiedorderResponseData);
    }

    @Override
    public void showLoading(String message) {
        showLoading(message, false);
    }

    /**
     * 微信支付
     *
     * @param result pay result
     */
    void wxPay(JsonWxpayUnifiedOrderResult result) {
        hideLoading();
        WXpay pay = new WXpay(this);
        // Copies every field of the server's unified-order result into the SDK request unchanged,
        // and sendPayReq then hands it to WeChat.
        WxPayParams params = new WxPayParams();
        params.setAppid(result.appid);
        params.setMch_id(result.mch_id);
        params.setPackage_val(result.package_val);
        params.setPay_nonce_str(result.pay_nonce_str);
        params.setPay_sign(result.pay_sign);
        params.setPay_timestamp(result.pay_timestamp);
        params.setPrepay_id(result.prepay_id);
        pay.sendPayReq(params);
    }

    /**
     * 调用支付宝支付
     *
     * @param payInfo result
     */
    void aliPay(String payInfo) {
        payOrder(payInfo);
    }

    void payOrder(String payInfo) {
        // AlipayUtil.payOrder runs in doInBackground, off the main thread, and onPostExecute
        // brings the result back to the main thread for the UI. Any exception leaves the map null,
        // and that null is still passed to afterPay.
        new AsyncTask<String, Integer, Map<String, String>>() {

            @Override
            protected Map<String, String> doInBackground(String... params) {
                Map<String, String> map = null;
                try {
                    map = AlipayUtil.payOrder(ChargeWebviewActivity.this, params[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return map;
            }

            @Override
            protected void onPostExecute(Map<String, String> result) {
                afterPay(result);
                super.onPostExecute(result);
            }
        }.execute(payInfo);
    }

    /**
     * 支付后结果处理
     *
     * @param result 结果
     */
    void afterPay(Map<String, String> result) {
        hideLoading();
        // The returned code picks the outcome: 9000 closes the screen through paySuccess, 6001 and
        // 8000 show their own tips, and anything else, including null, shows the failure toast.
        String alires = AlipayUtil.payResult(1, result);
        if (("9000").equals(alires)) {

            paySuccess();
        } else if (("6001").equals(alires)) {
            showToast(getString(R.string.cancle_order_tips));
        } else if (("8000").equals(alires)) {
            showToast(getString(R.string.waiting_order_tips));
        } else {
            showToast(getString(R.string.pay_failed_tips));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only when the WebView has no page history to return to.
        if (wView.canGoBack()) {
            wView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Overridden so every plain finish call, including the toolbar home button, walks back the
     * page history first; onClick and paySuccess call super.finish to close at once.
     */
    @Override
    public void finish() {
        if (wView.canGoBack()) {
            wView.goBack();
        } else {
            super.finish();
        }
    }

    /**
     * Calls super.finish directly, leaving the screen regardless of page history.
     */
    @OnClick(R.id.back_home_btn)
    public void onClick() {
        super.finish();
    }

    public void paySuccess() {
        super.finish();
        showToast("支付成功");
    }

    class MyJsObject {
        @JavascriptInterface
        public void pay(String money,String type) {
            payType = type;
            float m = Float.parseFloat(money);
            presenter.myWalletRecharge(m);
        }
    }
}
