/*
 * Subclass of BusPositionFinderImpl that supplies the threading its annotations ask for. Each find
 * method is wrapped in a BackgroundExecutor task whose id matches its @Background id. doUi and
 * doUiEX are re-posted to the main looper before the parent's versions run. As a result the
 * network call happens off the caller's thread and the callback runs on the UI thread. Instances
 * come only from getInstance_, because the constructor is private.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.base.app.model.post.PostBusPositionModel;
import com.base.app.model.post.PostCommonRealtimeGainModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

public final class BusPositionFinderImpl_
    extends BusPositionFinderImpl
{

    private Context context_;
    /**
     * The handler is bound to the main looper when the object is built, so doUi and doUiEX run on
     * the UI thread whichever thread calls them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private BusPositionFinderImpl_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static BusPositionFinderImpl_ getInstance_(Context context) {
        return new BusPositionFinderImpl_(context);
    }

    private void init_() {
    }

    /**
     * Replaces the stored context and reruns init_, whose body is empty; handler_ stays the same.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BusPositionFinderImpl_.super.doUi(success, findType,model, callBack);
            }

        });
    }

    @Override
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                BusPositionFinderImpl_.super.doUiEX(findType, ex, callBack);
            }

        });
    }

    @Override
    public void findBusPosition(final PostBusPositionModel model, final FinderCallBack callBack) {
        // Task id "9" lets BackgroundExecutor.cancelAll("9") drop pending position requests, and a
        // delay of 0 queues the task immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("9", 0, "") {


            @Override
            public void execute() {
                try {
                    BusPositionFinderImpl_.super.findBusPosition(model, callBack);
                } catch (Throwable $ex) {
                    // The parent already handles HttpPostException. Any other Throwable escaping
                    // it is handed to the default uncaught-exception handler instead of vanishing
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $ex);
                }
            }

        });
    }

    @Override
    public void findLineDetailBusPosition(final PostCommonRealtimeGainModel model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("43", 0, "") {


            @Override
            public void execute() {
                try {
                    BusPositionFinderImpl_.super.findLineDetailBusPosition(model, callBack);
                } catch (Throwable $ex) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $ex);
                }
            }

        });
    }

    /**
     * findBusTime still goes through the executor even though the parent makes no request. Its
     * null-model failure therefore arrives asynchronously, on the UI thread.
     */
    @Override
    public void findBusTime(final Object model, final FinderCallBack callBack) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("10", 0, "") {


            @Override
            public void execute() {
                try {
                    BusPositionFinderImpl_.super.findBusTime(model, callBack);
                } catch (Throwable $ex) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $ex);
                }
            }

        });
    }

}
