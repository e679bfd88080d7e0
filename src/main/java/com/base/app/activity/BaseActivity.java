/*
 * Base screen for the app's activities: it wraps each subclass layout in a shared frame with a
 * title bar holding a back button, a title and an optional right button, and sends their clicks to
 * overridable hooks. setContentView must run before any title-bar method, because it inflates the
 * frame and looks up those views. One loading view is created on demand and reused for progress
 * display. Lifecycle callbacks keep a stopped flag and call the subclass cleanup hook on destroy.
 */
package com.base.app.activity;

import android.annotation.SuppressLint;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.beltezo.android.widgets.button.PBImageButton;
import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.widgets.loading.PBToast;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@SuppressLint("NewApi")
@EActivity
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created on first use by showProgressDialog or refreshLoadingMessage, and cleared in
     * onDestroy.
     */
    private PBLoadingView loadingView;

    protected ImageButton back;
    protected PBImageButton right;
    private RelativeLayout titleLayout;
    protected TextView titleName;
    private FrameLayout mainLayout;
    /**
     * True from onStop until the next onStart.
     */
    private boolean activityFinish = false;

    @UiThread
    public void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    @UiThread
    public void showProgressDialog(String message, boolean cancelable) {
        if (loadingView == null) {
            loadingView = new PBLoadingView(this);
        }
        // A second call while the dialog is showing does nothing, so its message is ignored; use
        // refreshLoadingMessage to change the text.
        if (!loadingView.isShowing()) {
            loadingView.showLoading(message, cancelable);
        }
    }

    @UiThread
    public void refreshLoadingMessage(String message) {
        if (loadingView == null) {
            loadingView = new PBLoadingView(this);
        }
        loadingView.refreshMessage(message);
    }

    @UiThread
    public void dismissProgressDialog() {
        if (loadingView != null) {
            // Hides the view without releasing it, so the same instance is shown again on the next
            // call.
            loadingView.hideLoadingNoRelease();
        }
    }

    public void showToast(String msg) {
        PBToast.showToast(this, msg, Toast.LENGTH_SHORT);
    }

    public void showToast(int msg_id) {
        PBToast.showToast(this, msg_id, Toast.LENGTH_SHORT);
    }

    public void hideBack() {
        back.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setContentView(View contentView) {
        // The shared frame is inflated first and the caller's view is added into its mainLayout,
        // filling it, so ids from both layouts resolve through findViewById.
        super.setContentView(R.layout.activity_base);
        mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
        mainLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        initActionBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
        // Inflated with a null parent, so the layout's own root params are dropped and the
        // match-parent params given to addView apply.
        View contentView = getLayoutInflater().inflate(layoutResID, null);
        mainLayout.addView(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        initActionBar();
    }

    /**
     * Until this runs, back, right and titleName are null and the title-bar methods throw.
     */
    private void initActionBar() {
        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        titleName = (TextView) findViewById(R.id.titleName);
        back = (ImageButton) findViewById(R.id.back);
        right = (PBImageButton) findViewById(R.id.right);

        back.setOnClickListener(clickListener);
        right.setOnClickListener(clickListener);
        titleName.setOnClickListener(clickListener);
    }

    public void setRightText(String text) {
        right.setVisibility(View.VISIBLE);
        right.setText(text);
    }

    public void setRightText(int text) {
        right.setVisibility(View.VISIBLE);
        right.setText(text);
    }

    public void setRightImage(int resource) {
        right.setVisibility(View.VISIBLE);
        right.setImage(resource);
    }

    /**
     * One listener serves all three title-bar views and dispatches by view id; the pb_button and
     * pb_image ids route to onRight.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.titleName) {
                onTitleClick();
            } else if (v.getId() == R.id.back) {
                onBack();
            } else if (v.getId() == R.id.pb_button || v.getId() == R.id.pb_image) {
                onRight();
            }

        }
    };

    /**
     * Empty hooks for subclasses to override.
     */
    public void onRight() {

    }

    public void onTitleClick() {

    }

    public void setTitleText(int res) {
        titleName.setText(res);
    }

    public void setTitleText(String text) {
        titleName.setText(text);
    }

    public void setTitleDiaplay(int visibility) {
        titleLayout.setVisibility(visibility);
    }

    /**
     * Default back action closes the screen; WebViewActivity overrides it to step through page
     * history first.
     */
    public void onBack() {
        finish();
    }

    protected abstract void onActivityFinish();// 重写种方法释放掉一些可能不用的控件

    @Override
    protected void onStart() {
        activityFinish = false;
        super.onStart();
    }

    @Override
    protected void onStop() {
        activityFinish = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The loading view is dropped before super.onDestroy, and the subclass cleanup hook runs
        // last, after the framework teardown.
        loadingView = null;
        super.onDestroy();
        onActivityFinish();
    }

    @Deprecated
    public boolean isActivityFinish() {
        return activityFinish;
    }

    /**
     * df.show commits the transaction itself, with the open transition applied.
     */
    public void showDialog(DialogFragment df, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        df.show(ft, tag);
    }
}
