/*
 * Posts signed request models and hands each reply or HTTP failure back to a FinderCallBack. There
 * are two delivery paths. doUi and doUiEX are marked @UiThread, so the main-thread switch only
 * happens in a generated subclass that overrides them. doInUi and doEXInUi post to the main looper
 * themselves, so they work from any subclass. An HttpPostException is turned into a JsonBaseModel
 * with success false, and it reaches the callback through the same onFailedCallBack as a failed
 * server reply.
 */
package com.base.app.finder;

import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.BaseFinderImpl;
import com.beltezo.android.http.finder.FinderCallBack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean
public class PBBaseFinder extends BaseFinderImpl {

    /**
     * Bound to the main looper, so runnables posted here run on the main thread whichever thread
     * posts them.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Each finder instance builds its own cached pool, which creates threads on demand and reuses
     * idle ones.
     */
    protected ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Called directly on this class, this runs on the caller's thread; only an overriding subclass
     * such as PBBaseFinder_ moves it onto the main thread.
     */
    @UiThread
    protected void doUiEX(int findType, HttpPostException ex, FinderCallBack callBack) {
        JsonBaseModel exModel = new JsonBaseModel();
        exModel.success = false;
        // Copying the error code and message into the model lets callers handle transport errors
        // the same way as server-reported failures.
        exModel.msgCode = ex.getErrorCode();
        exModel.msg = ex.getErrorMessage();

        callBack.onFailedCallBack(findType, exModel);
    }

    @UiThread
    protected void doUi(boolean success, int findType, JsonBaseModel model, FinderCallBack callBack) {
        // The flag comes from the parsed reply, so a reply with success false goes to
        // onFailedCallBack with the server's own model.
        if (success) {
            callBack.onFindDataCallBack(findType, model);
        } else {
            callBack.onFailedCallBack(findType, model);
        }
    }

    // Delivers the result on the main thread through uiHandler
    protected void doInUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        // post returns at once and the callback runs later on the main thread; the parameters are
        // final so the runnable can capture them.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.onFindDataCallBack(findType, model);
                } else {
                    callBack.onFailedCallBack(findType, model);
                }
            }
        });
    }

    /**
     * Same conversion as doUiEX, but it posts through uiHandler itself, so it needs no generated
     * subclass.
     */
    protected void doEXInUi(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                JsonBaseModel exModel = new JsonBaseModel();
                exModel.success = false;
                exModel.msgCode = ex.getErrorCode();
                exModel.msg = ex.getErrorMessage();
                callBack.onFailedCallBack(findType, exModel);
            }
        });
    }

    /**
     * Every request in the subclasses fetches its HTTP client through this method, so overriding
     * it swaps the client for all of them.
     */
    protected HttpConnectRest_ getHttpConnectRest() {
        return HttpConnectRest_.getInstance_();
    }
}
