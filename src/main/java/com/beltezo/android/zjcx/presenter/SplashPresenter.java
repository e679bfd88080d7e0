/*
 * Presenter for the launch screen; both of its methods are empty.
 */
package com.beltezo.android.zjcx.presenter;

/**
 * 应用启动界面控制类
 */
public class SplashPresenter extends BasePresenter {

    public void getSplashImage() {

    }


    @Override
    public void cancel() {

    }
}
