/*
 * Shows the app name with its version and offers four actions. These are feedback (login
 * required), rating the app in a market app, a Bugly upgrade check and a web page about the app's
 * functions. The screen has no presenter.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.util.AndroidUtil;
import com.tencent.bugly.beta.Beta;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.app_name)
    TextView appName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initToolbar(R.string.title_activity_about_us, true);

        wrapViews();
    }

    void wrapViews() {
        // Builds the label as the app name, a space, "V" and the version string returned by
        // AndroidUtil.getAppVersion.
        appName.setText(getString(R.string.app_name) + " V" + AndroidUtil.getAppVersion(this));
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this screen runs without a presenter, so no presenter calls may be
        // added without changing this.
        return null;
    }

    @OnClick({R.id.feedback, R.id.comment, R.id.check_version, R.id.function})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.feedback:
                // Feedback is only for logged-in users. Everyone else is sent to LoginActivity
                // instead.
                if (BusSharePre.isLogon()) {
                    intent = new Intent(this, FeedBackActivity.class);
                    // FeedBackActivity reads its title from the "titleName" extra.
                    intent.putExtra("titleName", "意见反馈");
                    startActivity(intent);
                } else {
                    login();
                }
                break;
            case R.id.comment:
                comment();
                break;
            case R.id.check_version:
                // Asks the Tencent Bugly Beta module to check for an app upgrade.
                Beta.checkUpgrade();
                break;
            case R.id.function:
                // Opens the app's function introduction page in WebViewActivity, titled with the
                // introduction string.
                WebViewActivity.build(this, "http://app.example:8080/yiXing/appDisc.html", getString(R.string.introduction));
                break;
        }
    }


    void login() {
        Intent signInIntent = new Intent(this, LoginActivity.class);
        startActivity(signInIntent);
    }

    void comment() {
        try {
            // The market scheme with this package name asks any installed app-store app to open
            // this app's details page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store open in its own task rather than on top of this screen's
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {   // 防止没有安装或者禁用了该应用市场
            e.printStackTrace();
            showToast(getString(R.string.not_rating_was_found));
        }
    }


}
