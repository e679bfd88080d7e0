/*
 * Runs each wallet request of MyWalletFinderImpl on a BackgroundExecutor thread and routes the
 * result reporting back to the UI thread. The caller's thread only builds a Task around the
 * postModel and callback, then returns. The task calls the parent's method, and any doUi or doUiEX
 * call that code makes on this object reaches the overrides here. Those overrides post the
 * parent's handling to the main looper. Instances come from getInstance_, and the stored Context
 * can be replaced through rebind.
 */
package com.base.app.finder.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletDetailModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.zjcx.model.post.PostDrawCashModel;
import com.base.app.model.post.PostMallUrlModel;
import com.beltezo.android.zjcx.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.zjcx.model.post.PostMyQRCodeModel;
import com.beltezo.android.zjcx.model.post.PostPassengerTransferOrderListModel;
import com.base.app.model.post.PostScoreHistoryModel;
import com.beltezo.android.zjcx.model.post.PostDoDrawCashModel;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Subclass of MyWalletFinderImpl that adds the threading its annotations ask for. Each @Background
 * method is queued on BackgroundExecutor under its id and runs the parent's request code there;
 * doUi and doUiEX are posted to the main looper.
 */
public final class MyWalletFinderImpl_ extends MyWalletFinderImpl {
    /**
     * Bound to the main looper rather than the creating thread's, so it works even when the finder
     * is built off the UI thread. As a field initializer it is ready before the constructor body
     * runs.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private Context context_;

    /**
     * Private constructor; outside code goes through getInstance_.
     */
    private MyWalletFinderImpl_(Context context) {
        // The context is set first and init_ runs after it, the same order rebind uses.
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new finder, with its own thread pool and handler.
     */
    public static MyWalletFinderImpl_ getInstance_(Context context) {
        return new MyWalletFinderImpl_(context);
    }

    /**
     * Empty; it runs at construction and on each rebind.
     */
    private void init_() {

    }

    /**
     * Only swaps the stored context; tasks already queued keep the arguments they captured.
     */
    public void rebind(Context context) {
        context_ = context;
        // Re-runs init_ after the swap, matching the constructor.
        init_();
    }

    /**
     * @see PBBaseFinder#doUi(boolean, int, JsonBaseModel, FinderCallBack)
     */
    public void doUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        // Posted to the main looper, so the callback runs on the UI thread whichever thread
        // finished the request.
        handler_.post(new Runnable() {
            public void run() {
                // The outer-class super form reaches the parent's doUi. Calling doUi plainly here
                // would reach this override and post again forever.
                MyWalletFinderImpl_.super.doUi(success, findType, model, callBack);
            }
        });
    }

    /**
     * @see PBBaseFinder#doUiEX(int, HttpPostException, FinderCallBack)
     */
    public void doUiEX(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        // doUiEX hops the same way: findType and the exception arrive on the main thread
        // unchanged, after messages already queued there.
        handler_.post(new Runnable() {
            public void run() {
                MyWalletFinderImpl_.super.doUiEX(findType, ex, callBack);
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getMyMoney(PostPassengerMyWalletModel, FinderCallBack)
     */
    public void getMyMoney(final PostPassengerMyWalletModel postModel, final FinderCallBack callBack) {
        // The task id is the @Background id, so a queued task can be cancelled by it through
        // BackgroundExecutor. A delay of 0 queues the task at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("60", 0, "") {
            public void execute() {
                try {
                    // The outer-class super runs the parent's getMyMoney on this executor thread.
                    // A plain call would re-enter this override and queue yet another task.
                    MyWalletFinderImpl_.super.getMyMoney(postModel, callBack);
                } catch (Throwable e) {
                    // Anything thrown goes to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#chargeAli(PostPassengerMyWalletRechargeModel, FinderCallBack)
     */
    public void chargeAli(final PostPassengerMyWalletRechargeModel postModel, final FinderCallBack callBack) {
        // chargeAli and chargeWX take the same model type but have their own ids, "61" and "62",
        // so each can be cancelled without touching the other.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("61", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.chargeAli(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#chargeWX(PostPassengerMyWalletRechargeModel, FinderCallBack)
     */
    public void chargeWX(final PostPassengerMyWalletRechargeModel postModel, final FinderCallBack callBack) {
        // The same postModel reference reaches the parent, so changing it before the task runs
        // changes what the parent reads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("62", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.chargeWX(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getChargeHistory(PostPassengerMyWalletDetailModel, FinderCallBack)
     */
    public void getChargeHistory(final PostPassengerMyWalletDetailModel postModel, final FinderCallBack callBack) {
        // Two calls queue two tasks; nothing here merges repeats or orders them by when they
        // finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("63", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getChargeHistory(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getDrawCashSum(PostDrawCashModel, FinderCallBack)
     */
    public void getDrawCashSum(final PostDrawCashModel postModel, final FinderCallBack callBack) {
        // The ids follow no numeric order across methods ("106" sits between "63" and "65"); they
        // are only labels matched as strings.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("106", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getDrawCashSum(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#withDrawals(PostDoDrawCashModel, FinderCallBack)
     */
    public void withDrawals(final PostDoDrawCashModel postModel, final FinderCallBack callBack) {
        // This returns before any request is made. A caller that needs the result of
        // getDrawCashSum first must start this from that call's callback, because nothing here
        // orders the two tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("65", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.withDrawals(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getScoreHistory(PostScoreHistoryModel, FinderCallBack)
     */
    public void getScoreHistory(final PostScoreHistoryModel postModel, final FinderCallBack callBack) {
        // The catch names Throwable, so Errors raised in the parent go to the uncaught handler as
        // well as exceptions.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("68", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getScoreHistory(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getLinkUrlOfMall(PostMallUrlModel, FinderCallBack)
     */
    public void getLinkUrlOfMall(final PostMallUrlModel postModel, final FinderCallBack callBack) {
        // postModel and callBack are final so the anonymous Task can capture them; the task uses
        // the references held at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("83", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getLinkUrlOfMall(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getPassengerMyQrcode(PostMyQRCodeModel, FinderCallBack)
     */
    public void getPassengerMyQrcode(final PostMyQRCodeModel postModel, final FinderCallBack callBack) {
        // The caller's thread only builds and queues this Task; the parent's getPassengerMyQrcode
        // runs later on an executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("104", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getPassengerMyQrcode(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * @see MyWalletFinderImpl#getWithdrawOrderList(PostPassengerTransferOrderListModel, FinderCallBack)
     */
    public void getWithdrawOrderList(final PostPassengerTransferOrderListModel postModel, final FinderCallBack callBack) {
        // This is the last request method. A new one added here needs an id not used above and the
        // same outer-class super call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("107", 0, "") {
            public void execute() {
                try {
                    MyWalletFinderImpl_.super.getWithdrawOrderList(postModel, callBack);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
