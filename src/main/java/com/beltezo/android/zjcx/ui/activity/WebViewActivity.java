/*
 * Opens a URL in an in-app WebView. build() packs the url, title and showShare extras into an
 * Intent and starts the activity. onCreate sets the toolbar from the title, configures the WebView
 * in initWebView and only then loads the url. The chrome client drives the progress bar and
 * supplies the page title when none was passed. The web client keeps links inside the view except
 * tel:, downloads go to other apps, and back walks the page history before leaving.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.presenter.BasePresenter;

/**
 * 统一用这个WebView加载网址.
 * Extras: url, title and showShare. The title, or the page's own title when none is given, is
 * shown in the toolbar. showShare is carried as an extra only; this screen has no share action.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * These are the keys onCreate reads; build() writes all three.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_SHARE = "showShare";

    WebView webView;
    ProgressBar pb;

    /**
     * Null or empty when the caller passed no title; onReceivedTitle uses that to decide whether
     * the page title should be shown instead.
     */
    private String title;

    public static void build(Activity activity, String url, String title) {
        // showShare defaults to false.
        build(activity, url, title, false);
    }

    /**
     * @param showShare 是否显示分享
     */
    public static void build(Activity activity, String url, String title, boolean showShare) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_SHARE, showShare);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.web_view);
        pb = (ProgressBar) findViewById(R.id.pb);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        // initToolbar gets an empty string instead of null when no title was passed.
        initToolbar(TextUtils.isEmpty(title) ? "" : title, true);
        // initWebView runs before loadUrl, so the settings and clients are already in place for
        // the first page.
        initWebView();
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // Pages get JavaScript and DOM storage. A wide viewport with overview mode lays the page
        // out at full width and scales it to fit the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 加载完成时隐藏进度条
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    // This shows pb again when a new page starts loading after an earlier one
                    // reached 100.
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
                // 没有传入标题时用网页的标题
                if (TextUtils.isEmpty(title) && receivedTitle != null) {
                    setTitle(receivedTitle);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This overload reports each load error with a toast and leaves the page as it is.
                showToast(getString(R.string.web_load_erro));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: 打开拨号, 其他地址在当前WebView中加载
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }
                // Returning true means the WebView does not load the url itself: other urls were
                // already loaded on the line above, and tel: urls are never loaded in the page.
                return true;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            // The download url goes to whichever app handles ACTION_VIEW, and this activity saves
            // nothing; if no app can handle it, startActivity throws ActivityNotFoundException.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // 下载交给其他应用处理
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 先在网页历史中后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Back leaves the activity only once the page has no history left.
            super.onBackPressed();
        }
    }
}
