/*
 * Provides the shared base for the app's activities: it binds views, creates the presenter and
 * reads the cached user id when the content view is set. It attaches the presenter on each resume
 * and detaches it on destroy. It also offers helpers for the toolbar, the right-hand toolbar
 * button, toasts, a loading overlay and login checks. Subclasses supply the presenter through
 * initPresenter and must call setContentView before using the presenter or any bound view.
 */
package com.beltezo.android.zjcx.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Read once when the content view is set; getUserId_2 goes back to the stored preference only
     * when this value is empty.
     */
    private String userId;

    public T presenter;

    /**
     * Called from setContentView after ButterKnife binding, so the presenter may use bound views;
     * it may return null, and the lifecycle hooks check for that.
     */
    public abstract T initPresenter();

    /**
     * Binds views and creates the presenter as the layout-id overload does, but does not set the
     * translucent status bar.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        userId = BusSharePre.getUserId();
        presenter = initPresenter();
    }

    public void showToast(String msg)
    {
        PBToast.showShortToast(this, msg);
    }

    protected Toolbar toolbar;
    TextView toolbarTitle;
    TextView rightBtn;
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Binding must follow super.setContentView so the layout's views exist, and the presenter
        // is created last so it sees bound fields.
        super.setContentView(layoutResID);
        userId = BusSharePre.getUserId();
        ButterKnife.bind(this);
        presenter = initPresenter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    //透明状态栏
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        // Only the translucent-status bit changes; other window flags are kept, and setAttributes
        // applies the edited params.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(winParams);
    }

    protected void initToolbar(int title, boolean showBackButton) {
        initToolbar(getString(title), showBackButton);
    }

    /**
     * The current layout must contain toolbar and toolbar_title; with the back button shown, the
     * home press reaches onOptionsItemSelected, which finishes the activity.
     */
    protected void initToolbar(String title, boolean showBackButton) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        if (showBackButton) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_back);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Needs initToolbar to have run first, since toolbarTitle is set only there.
     */
    protected void setTitle(String title) {
        toolbarTitle.setText(title);
    }

    protected void showRightButton(String text, View.OnClickListener listener) {
        // The button is looked up again on each call, so these helpers need a layout containing
        // right_button.
        rightBtn = (TextView) findViewById(R.id.right_button);
        rightBtn.setText(text);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(listener);
    }

    protected void showRightButton(int resId, View.OnClickListener listener) {
        rightBtn = (TextView) findViewById(R.id.right_button);
        rightBtn.setBackgroundResource(resId);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(listener);
    }

    protected void hideRightButton()
    {
        rightBtn = (TextView) findViewById(R.id.right_button);
        rightBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is attached again on every resume but detached only in onDestroy.
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dettach();
        }
        // 成员变量内存清理
        loading = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The toolbar back arrow reports android.R.id.home, so it closes this screen; all other
        // items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void showToast(int msg)
    {
        PBToast.showShortToast(this, msg);
    }

    PBLoadingView loading;

    protected void showLoading(final String message, final boolean cancel) {
        // Posted to the UI thread so workers may call it; one loading view is reused until
        // hideLoading clears it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading == null) {
                    loading = new PBLoadingView(BaseActivity.this);
                }
                loading.showLoading(message, cancel);
            }
        });
    }

    protected void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loading != null)
                    loading.hideLoading();
                // Dropping the view means the next showLoading builds a fresh one.
                loading = null;
            }
        });
    }

    /**
     * 获取当前登录账户的id
     * @return
     */
    public String getUserId_2()
    {
        return TextUtils.isEmpty(userId) ? BusSharePre.getUserId() : userId;
    }

    /**
     * 获取当前登录账户的姓名
     * @return
     */
    public String getUserName()
    {
        return BusSharePre.getUserName();
    }

    protected boolean isLogin()
    {
        // Logged in means getUserId_2 returns a non-empty id, taken from the cache or the stored
        // preference.
        if(TextUtils.isEmpty(getUserId_2())) {
            return false;
        }

        return true;
    }

    public void goLogin() {
        // 跳转登录页面
        Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(loginIntent);
    }
}
