/*
 * Holds what the app's fragments share: a presenter made by initPresenter, the ButterKnife binding
 * created by the three-argument onCreateView, and a loading view built on demand. It also offers
 * toast and login helpers that read the stored user id. showLoading and hideLoading hop to the UI
 * thread and share one loading field, so they can be called from any thread.
 */
package com.beltezo.android.zjcx.ui.fregment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltezo.android.widgets.loading.PBLoadingView;
import com.beltezo.android.widgets.loading.PBToast;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.LoginActivity;

/**
 * Fragment基类.
 * The presenter is built and attached in onAttach, and attached again before onActivityCreated
 * runs (a fragment whose view is recreated may have detached it), so presenters can use the view
 * from onActivityCreated on. It is detached with the views in onDestroyView, so a reply that comes
 * after a tab switch finds no view to fill.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    /**
     * May be null when initPresenter returns null, which is why each use checks it first.
     */
    public T presenter;

    /**
     * Set only by the three-argument onCreateView; a subclass that inflates another way leaves it
     * null.
     */
    private Unbinder unbinder;

    /**
     * Built by the first showLoading and reused until hideLoading or onDestroy drops it.
     */
    private PBLoadingView loading;

    public abstract T initPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fresh presenter on every attach replaces any earlier one.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    /**
     * 加载布局 layout 并绑定 ButterKnife 注解的控件
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, int layout) {
        View view = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.attach(this);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.dettach();
        }
        // Nulled after unbinding, so a second onDestroyView skips unbind, which throws when called
        // twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Only the reference is released here; hiding is left to hideLoading.
        loading = null;
        super.onDestroy();
    }

    public void showToast(String msg) {
        PBToast.showShortToast(getContext(), msg);
    }

    protected void showLoading(final String message, final boolean cancel) {
        final FragmentActivity activity = getActivity();
        // Without an activity, such as after detach, nothing is shown and the call is a no-op.
        if (activity == null) {
            return;
        }
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so worker
        // threads may call this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading == null) {
                    loading = new PBLoadingView(activity);
                }
                loading.showLoading(message, cancel);
            }
        });
    }

    protected void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null)
                    loading.hideLoading();
                // Cleared even if it was already null, so the next showLoading builds a new view.
                loading = null;
            }
        });
    }

    /**
     * 当前登录用户的id, 未登录为空
     */
    public String getUserId() {
        return BusSharePre.getUserId();
    }

    protected boolean isLogin() {
        // A null or empty stored id counts as logged out.
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * Starts LoginActivity without waiting for a result, so callers learn of a login only by
     * checking isLogin again later.
     */
    public void goLogin() {
        // 跳转登录页面
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
