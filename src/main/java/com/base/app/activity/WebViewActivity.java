/*
 * Shows a web page from a URL passed as an intent extra, with load progress and an optional share
 * action in the title bar. Links open in the same view, except tel: links, which go to the dialer.
 * Downloads are handed to whatever app handles the URL. Back, from the title bar or the hardware
 * key, steps through page history before closing. The share action builds an invite link from the
 * stored username and invite code, shares it through the share utility and reports the result with
 * toasts.
 */
package com.base.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.base.app.R;
import com.base.app.util.Prefs_;
import com.beltezo.android.sharesdk.MyShareCallback;
import com.beltezo.android.sharesdk.PBShareUtil;

import java.net.URLEncoder;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * @描述 统一用这个WebView加载网址
 */
@EActivity
public class WebViewActivity extends BaseActivity {

    /**
     * Bound from the layout by AndroidAnnotations using the field name; like web, it is null until
     * afterviews runs.
     */
    @ViewById
    ProgressBar pb;

    @ViewById
    WebView web;

    /**
     * Intent extras injected by AndroidAnnotations; title may be empty, in which case the page's
     * own title is used.
     */
    @Extra
    String url;

    @Extra
    String title;// 标题

    @Extra
    String description; // 简介

    @Extra
    boolean showShare; // 是否显示分享按钮

    /**
     * Created in afterviews and read by inviteFriend for the username and invite code.
     */
    Prefs_ prefs;

    /**
     * Runs once the views are bound, so pb and web are usable here.
     */
    @AfterViews
    void afterviews() {
        prefs = new Prefs_(this);
        // 判断是否显示分享按钮
        if (showShare) {
            // The right button stays hidden unless this is set, so onRight can only come from it
            // when showShare is true.
            this.setRightImage(R.drawable.ic_web_share);
        }

        // Keeps the screen in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 不旋转

        setTitleText(title);
        // 设置WebSettions
        WebSettings wb = web.getSettings();
        wb.setJavaScriptEnabled(true);
        wb.setSupportZoom(false);
        wb.setBuiltInZoomControls(false);
        // Together with the wide viewport, fits the page width to the screen.
        wb.setLoadWithOverviewMode(true);// 可查看全页面
        wb.setUseWideViewPort(true);
        wb.setDomStorageEnabled(true);
        wb.setGeolocationEnabled(true);// 打开地理位置权限
        wb.setCacheMode(WebSettings.LOAD_DEFAULT);
        wb.setJavaScriptCanOpenWindowsAutomatically(true);
        wb.supportMultipleWindows();
        wb.setDefaultTextEncodingName("UTF-8");
        // Single-column layout reflows content to the screen width.
        wb.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 加载网址
        web.removeJavascriptInterface("searchBoxJavaBredge_");
        web.loadUrl(url);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the whole web view is hidden, leaving only the toast and the
                // title bar.
                web.setVisibility(View.GONE);
                showToast("网页加载失败");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // tel: links open the dialer with the number filled in; every other link loads in
                // this view, and returning true stops the system from handling it.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 当页面加载完成的时候progressBar不可见的
                if (newProgress == 100) {
                    // At 100 the bar hides; any lower value shows it again, so each new page load
                    // brings it back.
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
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // 如果没有标题传入，就从h5中获取
                if (TextUtils.isEmpty(title) && receivedTitle != null) {
                    // Runs only when no title extra was given, so a title that was passed in is
                    // never overwritten.
                    setTitleText(receivedTitle);
                }
            }

        });

        web.setDownloadListener(new MyWebViewDownLoadListener());
    }

    /**
     * Hands each download URL to an ACTION_VIEW intent so another app handles the file; user
     * agent, size and MIME type are not used.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }

    @Override
    protected void onActivityFinish() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The back key walks web history first; only when there is none does default handling
        // close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    public void onBack() {
        // Title-bar back behaves like the hardware back key.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onRight() {
        super.onRight();
        inviteFriend();
    }

    /**
     * 邀请好友一起乘车
     */
    void inviteFriend() {
        // QQ is removed from the platform choices before the share sheet opens.
        PBShareUtil share = new PBShareUtil(this);
        share.hidePlatform(QQ.NAME);
        JSONObject paramsShare = new JSONObject();
        try {
            // The username is URL-encoded as UTF-8, and the invite code is appended as stored.
            String shareUrl = "http://share.example/share/voucher/invite.php?name="
                    + URLEncoder.encode(prefs.username().get(), "utf8") + "&code="
                    + prefs.inviteCode().get();
            paramsShare.put("title", "熊猫出行，与您一起分享最好的出行!");
            paramsShare.put("titleUrl", shareUrl);
            paramsShare.put("url", shareUrl);
            paramsShare.put("text", "邀请好友乘车,即可获得班车券,最好的出行时光,我愿与您一起分享!");
            paramsShare.put("imageUrl",
                    "http://images.example/sharelogo.png");

        } catch (Exception e) {
        }

        // Kept for the callbacks, which show each toast through runOnUiThread whatever thread they
        // arrive on.
        final Activity activity = this;
        share.shareWebpage(paramsShare, new MyShareCallback() {

            @Override
            public void onStart(Platform platform) {
            }

            @Override
            public void onError(Platform plat, int action, final Throwable t) {
                System.out.println("onError");
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A missing or outdated WeChat client gets its own message; every other
                        // error gets a generic one.
                        if (t instanceof WechatClientNotExistException) {
                            showToast("目前您的微信版本过低或未安装微信，需要安装微信才能使用");
                        } else {
                            showToast("分享出错了");
                        }
                    }
                });

            }

            @Override
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> arg2) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showToast("分享成功");
                    }
                });
            }

            @Override
            public void onCancel(Platform plat, int action) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showToast("取消分享");
                    }
                });
            }
        });
    }
}
