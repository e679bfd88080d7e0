/*
 * Gives every biz implementation the same plumbing: work goes to the executor held in Session, and
 * results come back through Session.mHandler to the thread its comments call the main thread.
 * Subclasses pair runInBackground with runInUI for parsed replies, or with onError for request
 * failures. doInUi and doEXInUi route outcomes to a FinderCallBack, tagged with a search type.
 */
package com.beltezo.android.zjcx.biz.impl;

import android.content.Context;

import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public abstract class BaseImpl {
    /**
     * Copied from Session when the instance is built, so Session.executorService must already be
     * set by then or submit fails with a NullPointerException. All subclasses submit to that one
     * executor.
     */
    protected ExecutorService service = Session.executorService;

    /**
     * Calls getInstance_() each time instead of caching the client in a field.
     */
    protected HttpConnectRest_ getHttpConnectRest() {
        return HttpConnectRest_.getInstance_();
    }


    /**
     * Subclasses store the returned Future so their main-thread callbacks can test isCancelled.
     */
    protected Future<?> runInBackground(final Runnable runnable) {
        return service.submit(runnable);
    }

    protected void runInUI(Runnable runnable) {
        Session.mHandler.post(runnable);
    }

    /**
     * 执行错误时加入此方法处理,在主线程回调失败
     *
     * @param listener 回调
     * @param msg      错误消息
     */
    protected void onError(final OnPostListener listener, final String msg) {
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailue(msg);
            }
        });
    }

    /**
     * Looks the resource up through Session.mContext by way of getAContext, the same context the
     * subclasses use directly.
     */
    public String getString(int resID) {
        return getAContext().getString(resID);
    }

    public Context getAContext() {
        return Session.mContext;
    }

    /**
     * 在主线程按成功与否回调查询结果
     */
    protected void doInUi(final boolean success, final int searchType, final JsonBaseModel jsonBaseModel,
                          final FinderCallBack model) {
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    model.onFindDataCallBack(searchType, jsonBaseModel);
                } else {
                    model.onFailedCallBack(searchType, jsonBaseModel);
                }
            }
        });
    }

    /**
     * 将请求异常转换为失败的返回信息,在主线程回调
     */
    protected void doEXInUi(final int searchType, final HttpPostException ex,
                            final FinderCallBack model) {
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Builds a failure model from the exception's error code and message, so a
                // transport error reaches onFailedCallBack in the same shape as a reply the server
                // marked unsuccessful.
                JsonBaseModel json = new JsonBaseModel();
                json.success = false;
                json.msgCode = ex.getErrorCode();
                json.msg = ex.getErrorMessage();
                model.onFailedCallBack(searchType, json);
            }
        });
    }

    /**
     * 取消当前操作
     */
    public abstract void cancel();

}
