/*
 * Fetches banner data and splash-image data by posting each request model to the root URL on the
 * background executor. Each reply is parsed into its own type, JsonBannerModel or
 * JsonSplashImageModel, and delivered to the listener on the main handler's thread. Both methods
 * store their task in one future field, and the UI callbacks consult that field before delivering.
 * Because cancel uses cancel(false), a post already under way is not interrupted; its parsed
 * result is dropped by the isCancelled check instead.
 */
package com.beltezo.android.zjcx.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.biz.BannerBiz;
import com.base.app.common.Dictionarys;
import com.beltezo.android.zjcx.listener.OnPostListener;
import com.beltezo.android.zjcx.model.post.PostBannerModel;
import com.beltezo.android.zjcx.model.post.PostSplashImageModel;
import com.beltezo.android.zjcx.model.receive.JsonBannerModel;
import com.beltezo.android.zjcx.model.receive.JsonSplashImageModel;

import java.util.concurrent.Future;

public class BannerBizImpl extends BaseImpl implements BannerBiz {
    /**
     * Shared by getBanner and getSplashImage, so it holds whichever task was submitted last, and
     * cancel acts on only that one.
     */
    Future future;

    @Override
    public void getBanner(final PostBannerModel model, final OnPostListener<JsonBannerModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBannerModel jsonModel = getHttpConnectRest().fromJson(result, JsonBannerModel.class);
                    BannerBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Read on the main thread after parsing, so a cancel issued while the
                            // post was running suppresses both onSuccess and onFailue.
                            if (!future.isCancelled()) {
                                if (jsonModel.success) {
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    onError(listener, Session.mContext.getString(R.string.get_pic_erro));
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void getSplashImage(final PostSplashImageModel model, final OnPostListener listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonSplashImageModel jsonModel = getHttpConnectRest().fromJson(result, JsonSplashImageModel.class);
                    BannerBizImpl.this.runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (!future.isCancelled()) {
                                if (jsonModel.success) {
                                    listener.onSuccess(jsonModel);
                                } else {
                                    listener.onFailue(jsonModel.msg);
                                }
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // The banner and splash paths use the same get_pic_erro resource, so users see
                    // one identical message for either failure.
                    onError(listener, Session.mContext.getString(R.string.get_pic_erro));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {
        // The field is null until the first request is submitted, so calling cancel earlier does
        // nothing.
        if (future != null) {
            // Passing false never interrupts a running post. A task that has not started yet will
            // not run at all.
            future.cancel(false);
        }
    }

}
